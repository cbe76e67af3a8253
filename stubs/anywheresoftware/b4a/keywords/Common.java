// Stands in for B4A's Common keywords: constants, services and their alarms, delayed sub calls and the maths the app calls.
package anywheresoftware.b4a.keywords;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import anywheresoftware.b4a.BA;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static float Density = 1;
	public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
	public static final DateTime DateTime = new DateTime();

	public static class Colors {
		public static final int Blue = 0xFF0000FF;
		public static final int Red = 0xFFFF0000;
	}

	public static class DateTime {
		public long getNow() {
			return System.currentTimeMillis();
		}

		public long Add(long ticks, int years, int months, int days) {
			java.util.Calendar c = calendar(ticks);
			c.add(java.util.Calendar.YEAR, years);
			c.add(java.util.Calendar.MONTH, months);
			c.add(java.util.Calendar.DAY_OF_MONTH, days);
			return c.getTimeInMillis();
		}

		public int GetYear(long ticks) {
			return calendar(ticks).get(java.util.Calendar.YEAR);
		}

		public int GetMonth(long ticks) {
			return calendar(ticks).get(java.util.Calendar.MONTH) + 1;
		}

		public int GetDayOfMonth(long ticks) {
			return calendar(ticks).get(java.util.Calendar.DAY_OF_MONTH);
		}

		public String Time(long ticks) {
			return new java.text.SimpleDateFormat("HH:mm:ss").format(ticks);
		}

		private static java.util.Calendar calendar(long ticks) {
			java.util.Calendar c = java.util.Calendar.getInstance();
			c.setTimeInMillis(ticks);
			return c;
		}
	}

	/** A module given by its class or by its name; "" is the module of the caller. */
	private static Class<?> module(BA ba, Object service) throws ClassNotFoundException {
		if (service instanceof Class) return (Class<?>) service;
		String name = (String) service;
		return Class.forName(name.isEmpty() ? ba.className : BA.applicationContext.getPackageName() + "." + name.toLowerCase());
	}

	/** The broadcast that the service's receiver (its _BR class) gets when the alarm goes off. */
	private static PendingIntent alarm(BA ba, Object service) throws ClassNotFoundException {
		Class<?> c = module(ba, service);
		Intent intent = new Intent(BA.applicationContext, Class.forName(c.getName() + "$" + c.getSimpleName() + "_BR"));
		return PendingIntent.getBroadcast(BA.applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		BA.applicationContext.startService(new Intent(BA.applicationContext, module(ba, service)));
	}

	public static void StopService(BA ba, Object service) throws ClassNotFoundException {
		BA.applicationContext.stopService(new Intent(BA.applicationContext, module(ba, service)));
	}

	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
		BA.applicationContext.getSystemService(AlarmManager.class).set(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, alarm(ba, service));
	}

	public static void CancelScheduledService(BA ba, Object service) throws ClassNotFoundException {
		BA.applicationContext.getSystemService(AlarmManager.class).cancel(alarm(ba, service));
	}

	/**
	 * Unlike B4A's CallSubDelayed, which starts the target service or activity when it is not
	 * running, this stub only posts a reflective call to the static sub. A reflection failure is
	 * rethrown on the main thread.
	 */
	public static void CallSubDelayed(BA ba, Object component, String sub) {
		new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
			try {
				module(ba, component).getMethod("_" + sub.toLowerCase()).invoke(null);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
	}

	public static boolean IsNumber(String text) {
		try {
			Double.parseDouble(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static anywheresoftware.b4a.objects.collections.List ArrayToList(Object[] array) {
		anywheresoftware.b4a.objects.collections.List list = new anywheresoftware.b4a.objects.collections.List();
		java.util.Collections.addAll(list.items, array);
		return list;
	}

	public static double ACos(double value) {
		return Math.acos(value);
	}

	public static double SinD(double degrees) {
		return Math.sin(Math.toRadians(degrees));
	}

	public static double CosD(double degrees) {
		return Math.cos(Math.toRadians(degrees));
	}

	public static double Round2(double number, int decimalPlaces) {
		double shift = Math.pow(10, decimalPlaces);
		return Math.round(number * shift) / shift;
	}
}
