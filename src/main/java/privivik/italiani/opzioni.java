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
	public static anywheresoftware.b4a.sql.SQL _db = null;

	public static Class<?> getObject() {
		return opzioni.class;
	}

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		activityBA = new BA(this, null, null, "privivik.italiani", "privivik.italiani.opzioni");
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
		mostCurrent._btnsalvachiudi.setOnClickListener(v -> {
			try {
				_btnsalvachiudi_click();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		_opendb();
		java.util.LinkedHashMap<String, View> campi = _campi();
		for (String colonna : campi.keySet()) {
			String valore = _db.ExecQuerySingleResult("SELECT " + colonna + " FROM TBL_OPZIONI WHERE ID = 1");
			if (valore != null) _mostra(campi.get(colonna), valore);
		}
		_db.Close();
		return "";
	}

	public static String _btnsalvachiudi_click() throws Exception {
		java.util.LinkedHashMap<String, View> campi = _campi();
		java.util.ArrayList<Object> valori = new java.util.ArrayList<>();
		for (View v : campi.values()) valori.add(_valore(v));
		_opendb();
		_db.ExecNonQuery2("INSERT OR REPLACE INTO TBL_OPZIONI (ID, " + String.join(", ", campi.keySet()) + ") VALUES (1"
				+ ", ?".repeat(campi.size()) + ")", Common.ArrayToList(valori.toArray()));
		_db.Close();
		Common.StartService(mostCurrent.activityBA, alert_terremoto.getObject());
		mostCurrent.finish();
		return "";
	}

	/** The columns of TBL_OPZIONI that alert_terremoto reads, each with the view that sets it. */
	private static java.util.LinkedHashMap<String, View> _campi() {
		opzioni m = mostCurrent;
		java.util.LinkedHashMap<String, View> campi = new java.util.LinkedHashMap<>();
		campi.put("attivaAlert", m._cbtimer);
		campi.put("minutiAlert", m._ddltimer);
		campi.put("attivaDistanza", m._cbdistanza);
		campi.put("distanzaKm", m._txtdistanza);
		campi.put("attivaMagni", m._cbmagnitudine);
		campi.put("gradoMagni", m._ddlmagnitudine);
		campi.put("alertSonoro", m._cbalertsonoro);
		campi.put("alertVibra", m._cbalertvibrazione);
		campi.put("alertLed", m._cbalertled);
		campi.put("filtroTerrItalia", m._cbfiltroterritalia);
		return campi;
	}

	private static void _opendb() {
		_db.Initialize(Common.File.getDirInternalCache(), "privivik_fgs.db", Common.True);
		_db.ExecNonQuery("CREATE TABLE IF NOT EXISTS TBL_OPZIONI (ID INTEGER PRIMARY KEY, attivaAlert TEXT, minutiAlert TEXT, "
				+ "attivaDistanza TEXT, distanzaKm TEXT, attivaMagni TEXT, gradoMagni TEXT, alertSonoro TEXT, alertVibra TEXT, "
				+ "alertLed TEXT, filtroTerrItalia TEXT)");
	}

	/** Check boxes as "True" / "False", the strings that alert_terremoto compares. */
	private static String _valore(View v) {
		if (v instanceof CheckBox) return ((CheckBox) v).isChecked() ? "True" : "False";
		if (v instanceof Spinner) return String.valueOf(((Spinner) v).getSelectedItem());
		return ((TextView) v).getText().toString();
	}

	private static void _mostra(View v, String valore) {
		if (v instanceof CheckBox) {
			((CheckBox) v).setChecked(valore.equals("True"));
		} else if (v instanceof Spinner) {
			Spinner s = (Spinner) v;
			for (int i = 0; i < s.getCount(); i++)
				if (s.getItemAtPosition(i).toString().equals(valore)) s.setSelection(i);
		} else {
			((TextView) v).setText(valore);
		}
	}
}
