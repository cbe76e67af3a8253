// Stands in for the custom notification library: a notification posted through NotificationManager, its texts "title"
// and "text" styled with their colour and size.
package barkernetdesign.customnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import anywheresoftware.b4a.BA;
import java.util.HashMap;

public class CustomNotification {
	private final HashMap<String, String> texts = new HashMap<>();
	private final HashMap<String, Integer> colors = new HashMap<>();
	private final HashMap<String, Float> sizes = new HashMap<>();
	private Class<?> activity;
	private int number, defaults;
	private String icon, ticker;
	private boolean autoCancel;

	/**
	 * The layout is ignored here: where the library fills the named views of that layout, this
	 * stub shows only the texts named title and text in the standard notification.
	 */
	public void Initialize(int layout) {
	}

	public void SetIntent(Object activity) {
		this.activity = (Class<?>) activity;
	}

	public void setNumber(int number) {
		this.number = number;
	}

	public void setIcon(BA ba, String drawableName) {
		icon = drawableName;
	}

	public void setTickerText(String ticker) {
		this.ticker = ticker;
	}

	public void setAutoCancel(boolean autoCancel) {
		this.autoCancel = autoCancel;
	}

	public void setDefaultSound(boolean on) {
		setDefault(Notification.DEFAULT_SOUND, on);
	}

	public void setDefaultVibrate(boolean on) {
		setDefault(Notification.DEFAULT_VIBRATE, on);
	}

	public void setDefaultLED(boolean on) {
		setDefault(Notification.DEFAULT_LIGHTS, on);
	}

	private void setDefault(int flag, boolean on) {
		defaults = on ? defaults | flag : defaults & ~flag;
	}

	public void SetTextColor(BA ba, String name, int color) {
		colors.put(name, color);
	}

	public void SetText(BA ba, String name, String text) {
		texts.put(name, text);
	}

	public void SetTextSize(BA ba, String name, float size) {
		sizes.put(name, size);
	}

	private CharSequence styled(String name) {
		SpannableString s = new SpannableString(texts.getOrDefault(name, ""));
		if (colors.containsKey(name)) s.setSpan(new ForegroundColorSpan(colors.get(name)), 0, s.length(), 0);
		if (sizes.containsKey(name)) s.setSpan(new AbsoluteSizeSpan(Math.round(sizes.get(name)), true), 0, s.length(), 0);
		return s;
	}

	public void Notify(BA ba, int id) {
		Context c = BA.applicationContext;
		NotificationManager manager = c.getSystemService(NotificationManager.class);
		// since Android 8 the channel holds the sound, vibration and light: one channel for each set of them
		NotificationChannel channel = new NotificationChannel("alert" + defaults, "Alert", NotificationManager.IMPORTANCE_DEFAULT);
		channel.enableVibration((defaults & Notification.DEFAULT_VIBRATE) != 0);
		channel.enableLights((defaults & Notification.DEFAULT_LIGHTS) != 0);
		if ((defaults & Notification.DEFAULT_SOUND) == 0) channel.setSound(null, null);
		manager.createNotificationChannel(channel);
		manager.notify(id, new Notification.Builder(c, channel.getId())
				.setSmallIcon(c.getResources().getIdentifier(icon, "drawable", c.getPackageName()))
				.setTicker(ticker).setNumber(number).setAutoCancel(autoCancel).setDefaults(defaults)
				.setContentTitle(styled("title")).setContentText(styled("text"))
				.setContentIntent(PendingIntent.getActivity(c, 0, new Intent(c, activity), PendingIntent.FLAG_IMMUTABLE))
				.build());
	}
}
