/*
 * The launcher activity. onCreate records itself as mostCurrent, runs the process-wide setup of
 * alert_terremoto and opzioni, and loads layout "1". Its options menu has two items: one starts
 * the opzioni screen and the other starts the map screen.
 */
package privivik.italiani;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class main extends android.app.Activity {
	public static main mostCurrent;
	private static boolean processGlobalsRun = false;

	public static Class<?> getObject() {
		return main.class;
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		initializeProcessGlobals();
		try {
			_activity_create(true);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void initializeProcessGlobals() {
		if (processGlobalsRun == false) {
			// The flag is set before the two calls run. If either call throws, the flag stays
			// true, so later calls do not retry the setup.
			processGlobalsRun = true;
			try {
				alert_terremoto._process_globals();
				opzioni._process_globals();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		menu.add(0, 1, 0, "Opzioni");
		menu.add(0, 2, 0, "Mappa");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
		// Item id 1 opens opzioni, and any other id opens map.
		startActivity(new android.content.Intent(this, item.getItemId() == 1 ? opzioni.getObject() : map.getObject()));
		return true;
	}

	public static String _activity_create(boolean _firsttime) throws Exception {
		LayoutBuilder.LoadLayout(mostCurrent, "1");
		return "";
	}
}
