/*
 * The activity that main's menu opens as "Mappa". onCreate records the instance in mostCurrent and
 * loads layout "2". Unlike main, it does not run the process globals.
 */
package privivik.italiani;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class map extends android.app.Activity {
	public static map mostCurrent;

	public static Class<?> getObject() {
		return map.class;
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		try {
			_activity_create(true);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String _activity_create(boolean _firsttime) throws Exception {
		LayoutBuilder.LoadLayout(mostCurrent, "2");
		return "";
	}
}
