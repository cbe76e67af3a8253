/*
 * Robolectric tests that launch main, click one of its menu items and build whichever activity the
 * started intent names. They then check the places that designer scripts gave the views. The
 * options test saves twice and checks the stored row each time. It also checks that the alert
 * service started by the save schedules an alarm only while the timer box is checked.
 */
package privivik.italiani;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.AbsoluteLayout.LayoutParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

/** main, and the screens its menu opens, as Android starts them; the views placed by their designer scripts. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class ScreensTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * These values come from the default Robolectric display of the test application.
	 */
	int width = app.getResources().getDisplayMetrics().widthPixels, height = app.getResources().getDisplayMetrics().heightPixels;

	static LayoutParams place(Activity a, String id) {
		// Finds the view by its resource id name. The cast assumes an AbsoluteLayout parent, which
		// is what LayoutBuilder inflates.
		return (LayoutParams) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName())).getLayoutParams();
	}

	@SuppressWarnings("unchecked")
	Activity open(int menuItem) throws Exception {
		main home = Robolectric.buildActivity(main.class).setup().get();
		// Every check through open first confirms that main's "pactivity" view sits 40 pixels
		// down.
		assertEquals(40, place(home, "pactivity").y);
		shadowOf(home).clickMenuItem(menuItem);
		android.content.Intent screen = shadowOf(home).getNextStartedActivity();
		// The class is resolved from the intent's component name, and the intent itself is passed
		// on to the new activity.
		return Robolectric.buildActivity((Class<Activity>) Class.forName(screen.getComponent().getClassName()), screen).setup().get();
	}

	@Test
	public void optionsAreShownSavedAndStartTheService() throws Exception {
		alert_terremoto.processBA = null; // Robolectric keeps statics between tests
		AlarmManager alarms = app.getSystemService(AlarmManager.class);
		// The first pass sets values. The second pass opens a fresh screen, sees those values read
		// back from the database, and then unchecks the timer.
		for (boolean on : new boolean[] {true, false}) {
			opzioni o = (opzioni) open(1);
			if (on) {
				assertTrue(place(o, "cbtimer").y >= place(o, "lbltimer").y + place(o, "lbltimer").height);
				assertTrue(place(o, "ddltimer").x >= place(o, "cbtimer").x + place(o, "cbtimer").width);
				// The button's bottom edge sits at 99% of the screen height and its right edge at
				// 95% of the width, truncated to int.
				assertEquals((int) (0.99 * height), place(o, "btnsalvachiudi").y + place(o, "btnsalvachiudi").height);
				assertEquals((int) (0.95 * width), place(o, "btnsalvachiudi").x + place(o, "btnsalvachiudi").width);
				o._cbtimer.setChecked(true);
				o._ddltimer.setSelection(2);
				o._cbdistanza.setChecked(true);
				o._txtdistanza.setText("80");
			} else {
				assertTrue(o._cbtimer.isChecked() && o._cbdistanza.isChecked());
				// Position 2 of the timer spinner is "15". The first pass selected it, and the
				// stored row shows it.
				assertEquals("15", o._ddltimer.getSelectedItem());
				assertEquals("80", o._txtdistanza.getText().toString());
				o._cbtimer.setChecked(false);
			}
			o._btnsalvachiudi.performClick();
			assertTrue(o.isFinishing());
			try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getCacheDir() + "/privivik_fgs.db", null)) {
				// The five columns are joined with spaces. attivaMagni is "False" in both passes
				// because its box is never checked.
				assertEquals((on ? "True" : "False") + " 15 True 80 False", DatabaseUtils.stringForQuery(db,
						"SELECT attivaAlert || ' ' || minutiAlert || ' ' || attivaDistanza || ' ' || distanzaKm || ' ' || attivaMagni FROM TBL_OPZIONI WHERE ID = 1", null));
			}
			// The service is built from the intent that the save started, so the test runs the
			// same start.
			Robolectric.buildService(alert_terremoto.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
			assertEquals(on, !shadowOf(alarms).getScheduledAlarms().isEmpty());
			alert_terremotoTest.await(() -> shadowOf(app).getNextStoppedService() != null); // no feed here: the run stops
		}
	}

	@Test
	public void mapFillsTheScreenUnderTheBar() throws Exception {
		Activity m = open(2);
		assertEquals(40, place(m, "wv").y);
		// On the map screen, "wv" fills the full width and everything below the 40-pixel bar.
		assertEquals(height - 40, place(m, "wv").height);
		assertEquals(width, place(m, "wv").width);
	}
}
