/*
 * A service that refuses binding. Its _stopgps stops the location listening of alert_terremoto's
 * shared _cl.
 */
package privivik.italiani;

public class starter extends android.app.Service {
	public static Class<?> getObject() {
		return starter.class;
	}

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}

	public static String _stopgps() throws Exception {
		alert_terremoto._cl.StopMobileListening();
		return "";
	}
}
