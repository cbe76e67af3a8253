// Stands in for the B4A runtime's BA: a module's table of subs, the events raised to them, and the helpers its emitted code calls.
package anywheresoftware.b4a;

import java.lang.reflect.Method;
import java.util.HashMap;

public class BA {
	public static android.app.Application applicationContext;
	public final String className;
	public final HashMap<String, Method> htSubs = new HashMap<>();
	public android.app.Service service;
	private boolean activityPaused;

	/**
	 * Keeps only the class name, and ignores the package name and shared process BA, which B4A's
	 * BA keeps.
	 */
	public BA(android.content.Context context, Object layout, BA sharedProcessBA, String packageName, String className) {
		this.className = className;
		applicationContext = (android.app.Application) context.getApplicationContext();
		anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods())
			if (m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1), m);
	}

	/** Events of a paused module are dropped; an error in the sub is logged. */
	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
		Method sub = htSubs.get(event.toLowerCase());
		if (sub == null || (activityPaused && !allowDuringPause)) {
			if (throwErrorIfMissingSub) throw new RuntimeException("Sub not found: " + event);
			return null;
		}
		try {
			return sub.invoke(null, params);
		} catch (Exception e) {
			android.util.Log.e("B4A", "Error in sub " + event, e);
			return null;
		}
	}

	/** Events from a worker thread reach the module on the main thread. */
	public void raiseEventFromDifferentThread(Object sender, String event, Object... params) {
		new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> raiseEvent(sender, event, params));
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return htSubs.containsKey(hook) && raiseEvent(target, hook, args == null ? new Object[0] : args) != null;
	}

	public void setActivityPaused(boolean value) {
		activityPaused = value;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static void LogInfo(String message) {
		android.util.Log.i("B4A", message);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(test)) return i;
		return -1;
	}

	public static String NumberToString(double value) {
		return value == Math.rint(value) && Math.abs(value) < 1e15 ? String.valueOf((long) value) : String.valueOf(value);
	}

	public static double ObjectToNumber(Object value) {
		return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
	}

	/** The app's hidden strings: nothing is decoded; the value comes from the setting b4a.string.KEY ("" when none). */
	public static String __b(byte[] hidden, int key) {
		return System.getProperty("b4a.string." + key, "");
	}
}
