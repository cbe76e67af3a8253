/*
 * The options screen. On create it loads its layout, binds the save button, opens the SQLite file
 * in the internal cache and creates TBL_OPZIONI if the table is absent. It then shows each stored
 * column of row ID 1 in its view. Saving reads the views back, writes them as row 1, closes the
 * file, starts the alert_terremoto service and finishes the screen. _colonne and _viste() are
 * paired by index. The static _db is shared, so _opendb runs before each use and every path closes
 * the file afterwards.
 */
package privivik.italiani;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class opzioni extends android.app.Activity {
	public static opzioni mostCurrent;
	public BA activityBA;
	public CheckBox _cbtimer, _cbdistanza, _cbmagnitudine, _cbalertsonoro, _cbalertvibrazione, _cbalertled, _cbfiltroterritalia;
	public Spinner _ddltimer, _ddlmagnitudine;
	public TextView _txtdistanza;
	public android.widget.Button _btnsalvachiudi;
	/**
	 * Stays null until _process_globals runs through main.initializeProcessGlobals.
	 */
	public static anywheresoftware.b4a.sql.SQL _db = null;

	public static Class<?> getObject() {
		return opzioni.class;
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		activityBA = new BA(this, null, null, "privivik.italiani", "privivik.italiani.opzioni");
		// This call makes _db exist even when Android starts this screen without main's onCreate
		// having run in this process.
		main.initializeProcessGlobals();
		try {
			_activity_create(true);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static String _process_globals() throws Exception {
		_db = new anywheresoftware.b4a.sql.SQL();
		return "";
	}

	public static String _activity_create(boolean _firsttime) throws Exception {
		LayoutBuilder.LoadLayout(mostCurrent, "opzioni");
		// The listener is bound only after LoadLayout, because LoadLayout is what fills
		// _btnsalvachiudi.
		mostCurrent._btnsalvachiudi.setOnClickListener(v -> {
			try {
				_btnsalvachiudi_click();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		_opendb();
		for (int i = 0; i < _colonne.length; i++) {
			// A null result, such as on a first run with no row yet, leaves the view as the layout
			// set it.
			String valore = _db.ExecQuerySingleResult("SELECT " + _colonne[i] + " FROM TBL_OPZIONI WHERE ID = 1");
			if (valore != null) _mostra(_viste()[i], valore);
		}
		_db.Close();
		return "";
	}

	public static String _btnsalvachiudi_click() throws Exception {
		Object[] valori = new Object[_colonne.length];
		for (int i = 0; i < valori.length; i++) valori[i] = _valore(_viste()[i]);
		_opendb();
		// With ten columns this builds "VALUES (1, ?, ?, ... )" with ten placeholders. The ID is
		// fixed at 1, so there is only ever one row, and a second save replaces it.
		_db.ExecNonQuery2("INSERT OR REPLACE INTO TBL_OPZIONI (ID, " + String.join(", ", _colonne) + ") VALUES (1"
				+ ", ?".repeat(valori.length) + ")", Common.ArrayToList(valori));
		_db.Close();
		// The service is started only after the row is written and the file is closed.
		Common.StartService(mostCurrent.activityBA, alert_terremoto.getObject());
		mostCurrent.finish();
		return "";
	}

	/** The columns of TBL_OPZIONI that alert_terremoto reads, and the views that set them, in the same order. */
	static final String[] _colonne = {"attivaAlert", "minutiAlert", "attivaDistanza", "distanzaKm", "attivaMagni", "gradoMagni",
			"alertSonoro", "alertVibra", "alertLed", "filtroTerrItalia"};

	/**
	 * The order must match _colonne. The array is rebuilt on each call from mostCurrent, so it
	 * needs a screen whose layout is already loaded.
	 */
	private static View[] _viste() {
		opzioni m = mostCurrent;
		return new View[] {m._cbtimer, m._ddltimer, m._cbdistanza, m._txtdistanza, m._cbmagnitudine, m._ddlmagnitudine,
				m._cbalertsonoro, m._cbalertvibrazione, m._cbalertled, m._cbfiltroterritalia};
	}

	private static void _opendb() {
		_db.Initialize(Common.File.getDirInternalCache(), "privivik_fgs.db", Common.True);
		// The join gives "attivaAlert TEXT, minutiAlert TEXT, ..., filtroTerrItalia TEXT", so
		// every value is stored as text. IF NOT EXISTS leaves an existing table as it is.
		_db.ExecNonQuery("CREATE TABLE IF NOT EXISTS TBL_OPZIONI (ID INTEGER PRIMARY KEY, " + String.join(" TEXT, ", _colonne) + " TEXT)");
	}

	/** Check boxes as "True" / "False", the strings that alert_terremoto compares. */
	private static String _valore(View v) {
		if (v instanceof CheckBox) return ((CheckBox) v).isChecked() ? "True" : "False";
		// With nothing selected, String.valueOf gives "null".
		if (v instanceof Spinner) return String.valueOf(((Spinner) v).getSelectedItem());
		// Any other view is cast to TextView, so a view of another type would throw here.
		return ((TextView) v).getText().toString();
	}

	private static void _mostra(View v, String valore) {
		if (v instanceof CheckBox) {
			((CheckBox) v).setChecked(valore.equals("True"));
		} else if (v instanceof Spinner) {
			Spinner s = (Spinner) v;
			// The match is made on toString. When several items match, the last one is selected.
			// When none match, the selection is left unchanged.
			for (int i = 0; i < s.getCount(); i++)
				if (s.getItemAtPosition(i).toString().equals(valore)) s.setSelection(i);
		} else {
			((TextView) v).setText(valore);
		}
	}
}
