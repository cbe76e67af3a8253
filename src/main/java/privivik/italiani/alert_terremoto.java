/*
 * Runs as a background Android service that fetches an earthquake RSS feed, stores each new item's
 * coordinates in a local SQLite table, and posts a notification when the item meets the user's
 * distance or magnitude thresholds. A broadcast reaches the nested receiver, which starts the
 * service. onCreate builds the shared processBA once per process, and onStartCommand routes
 * through handleStart to _service_start. That method loads options, reschedules the next run, asks
 * for a location fix, prunes old rows and fires an HTTP GET. The response is written to rss.xml
 * and parsed with SAX, and each end element flows through _parser_endelement into _processitemend.
 * Static fields carry the current item's values and the device position between these asynchronous
 * callbacks.
 */
package privivik.italiani;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class alert_terremoto extends  android.app.Service {
	/**
	 * Wraps the incoming broadcast intent under the "b4a_internal_intent" extra so the original
	 * intent travels with the service start request.
	 */
	public static class alert_terremoto_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (alert_terremoto) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, alert_terremoto.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; _service_start and _processitemend reach
     * _dateutils and _main through it, so they depend on a live service instance.
     */
    static alert_terremoto mostCurrent;
	/**
	 * Shared by every instance in the process; the null check in onCreate means it is built only
	 * by the first instance.
	 */
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    public static Class<?> getObject() {
		return alert_terremoto.class;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "privivik.italiani", "privivik.italiani.alert_terremoto");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                // Invokes main.initializeProcessGlobals by reflection; any failure is rethrown
                // unchecked, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs, the map that handleStart searches for "service_start".
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "privivik.italiani.alert_terremoto", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
		// When StarterHelper defers here, service_create is raised later by the wait-for-layout
		// runnable in onStartCommand instead.
		if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (alert_terremoto) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
        @Override

	public void onStart(android.content.Intent intent, int startId) {
		// Forwards the legacy start callback with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    
		// If StarterHelper accepts the runnable, handleStart runs through it; otherwise the
		// deferred runnable raises service_create first, then handleStart, then clears the wait.
		if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (alert_terremoto) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
    processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system does not recreate the service after a kill; periodic runs rely on
		// StartServiceAt in _service_start.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);

    }
    private void handleStart(android.content.Intent intent) {
    	
        BA.LogInfo("** Service (alert_terremoto) Start **");
        // Passes an IntentWrapper only when the service_start sub declares a parameter, which
        // _service_start does.
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            }
            else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
    @Override
	public void onDestroy() {
        super.onDestroy();
       	BA.LogInfo("** Service (alert_terremoto) Destroy **");
		// service_destroy is raised before processBA.service and mostCurrent are cleared, so the
		// handler can still use them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.SaxParser _parser = null;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
public static anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _hr = null;
/**
 * Fields of the item being parsed; each is overwritten as its element closes and read when "item"
 * closes, so an item lacking a tag keeps the previous item's value.
 */
public static String _qlati = "";
public static String _qlongi = "";
public static String _qmagni = "";
public static String _qtitolo = "";
public static anywheresoftware.b4a.sql.SQL _db = null;
public static anywheresoftware.b4a.sql.SQL _dbopt = null;
/**
 * Row count of TBL_REC taken once per run in _service_start; inserts during the run do not update
 * it.
 */
public static int _recs = 0;
public b4a.example.dateutils _dateutils = null;
public static com.rootsoft.locationmanager.LocationManager1 _cl = null;
/**
 * Set by the location callback; a value of 0 means no fix yet, and _calculatedistance then returns
 * "-".
 */
public static double _my_lati = 0;
public static double _my_longi = 0;
/**
 * Option values read as text by _loadopzioni from row ID 1 of TBL_OPZIONI and compared against
 * "True", "False" or "0".
 */
public static String _cfgaviso = "";
public static String _cfgminuti = "";
public static String _cfgaviso2 = "";
public static String _cfgprossimita = "";
public static String _cfgmagni2 = "";
public static String _cfgmagniman = "";
public static String _cfgsuono = "";
public static String _cfgled = "";
public static String _cfgvibra = "";
public static String _cfgsolo_italia = "";
public static String _numero = "";
/**
 * Reset to 0 each run and incremented for every new item; used as the notification id, so each
 * alert in one run gets its own id.
 */
public static int _key = 0;
/**
 * Feed URL used by InitializeGet in _service_start, assigned in _process_globals.
 */
public static String _rss = "";
public privivik.italiani.main _main = null;
public privivik.italiani.map _map = null;
public privivik.italiani.opzioni _opzioni = null;
public privivik.italiani.imagedownloader _imagedownloader = null;
public privivik.italiani.starter _starter = null;
public privivik.italiani.httputils2service _httputils2service = null;
/**
 * Completion of the body download; on failure the service stops, otherwise rss.xml is parsed with
 * the "Parser" prefix, which routes SAX callbacks to the _parser_ subs, and the stream is closed
 * even if parsing throws.
 */
public static String  _getrss_streamfinish (boolean _success,int _requestcode) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _s = null;
if (_success==Common.False) { 
Common.StopService(processBA,"alert_terremoto");
return "";};
_s = Common.File.OpenInput(Common.File.getDirInternalCache(),"rss.xml");
try {
_parser.Parse(_s.getObject(),"Parser");
} finally {
_s.Close();}
return "";
}
/**
 * Releases the response when one exists and stops the service; the next run is already scheduled
 * because StartServiceAt ran before the request.
 */
public static String  _hc_responseerror (anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
if (_response!= null) { 
_response.Release();};
Common.StopService(processBA,"alert_terremoto");
return "";
}
public static String  _hc_responsesuccess (anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
// Writes the body to rss.xml, overwriting it (append False) and closing the output when done; the
// "GetRSS" prefix routes completion to _getrss_streamfinish.
_response.GetAsynchronously(processBA,"GetRSS",Common.File.OpenOutput(Common.File.getDirInternalCache(),"rss.xml",Common.False).getObject(),Common.True,_taskid);
return "";
}
public static String  _location_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location1) throws Exception{
_my_lati = _location1.getLatitude();
_my_longi = _location1.getLongitude();
// A single fix is enough for one run, so the starter service is asked to stop GPS after the
// coordinates are stored.
Common.CallSubDelayed(processBA,mostCurrent._starter.getObject(),"StopGPS");
return "";
}
public static String  _parser_endelement(String _uri,String _name,anywheresoftware.b4a.keywords.StringBuilderWrapper _text) throws Exception{
// Only elements nested inside an item update the current item; the link element is ignored.
if (_parser.Parents.IndexOf("item")>-1) { 
switch (BA.switchObjectToInt(_name,"title","link","lat","long","magnitude")) {
case 0: {
// The first 7 characters of the title are dropped; a title shorter than 7 characters would throw
// here.
_qtitolo = _text.ToString().substring(7);
 break; }
case 1: {
 break; }
case 2: {
_qlati = _text.ToString();
 break; }
case 3: {
_qlongi = _text.ToString();
 break; }
case 4: {
// Keeps the last three characters of the magnitude text, e.g. "ML 3.1" becomes "3.1".
_qmagni = _text.ToString().substring(_text.ToString().length()-3,_text.ToString().length());
 break; }
}
;
 };
// Runs for every end element, and _processitemend acts only on "item". With the Italy filter on,
// only items whose title contains "italy" in any case are handled.
if ((_cfgsolo_italia).equals("True")) { 
if (_qtitolo.toLowerCase().contains("italy")) { 
_processitemend(_name);
 };
 }else {
_processitemend(_name);
 };
return "";
}
public static String  _parser_startelement(String _uri,String _name,anywheresoftware.b4a.objects.SaxParser.AttributesWrapper _attributes) throws Exception{
return "";
}
/**
 * Runs once per process through initializeProcessGlobals; the parser, HTTP objects and SQL handles
 * created here are reused across runs.
 */
public static String  _process_globals() throws Exception{
_parser = new anywheresoftware.b4a.objects.SaxParser();
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
_hr = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_qlati = "";
_qlongi = "";
_qmagni = "";
_qtitolo = "";
_db = new anywheresoftware.b4a.sql.SQL();
_dbopt = new anywheresoftware.b4a.sql.SQL();
_recs = 0;
_cl = new com.rootsoft.locationmanager.LocationManager1();
_my_lati = 0;
_my_longi = 0;
_cfgaviso = "";
_cfgminuti = "";
_cfgaviso2 = "";
_cfgprossimita = "";
_cfgmagni2 = "";
_cfgmagniman = "";
_cfgsuono = "";
_cfgled = "";
_cfgvibra = "";
_cfgsolo_italia = "";
_numero = "";
_key = 0;
_rss = BA.__b(new byte[]{}, 828526);
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
int _minuti = 0;
b4a.example.dateutils._period _nd = null;
long _tt = 0L;
String _ta = "";
String _tg = "";
String _tm = "";
String _data = "";
_loadopzioni();
// A minute interval of "0" or alerts not set to "True" cancels the schedule and stops the service
// without fetching.
if ((_cfgminuti).equals("0") || !(_cfgaviso).equals("True")) { 
Common.CancelScheduledService(processBA,"alert_terremoto");
Common.StopService(processBA,"alert_terremoto");
 }else {
_cl.Initialize(processBA,"Location");
_cl.requestMobileLocation();
_minuti = (int)(Double.parseDouble(_cfgminuti));
// Schedules the next start minutes*60000 ms from now, e.g. "15" gives 900000 ms; a non-numeric
// value makes parseDouble throw.
Common.StartServiceAt(processBA,"",Common.DateTime.getNow()+_minuti*60000L,Common.False);
// records dated before two days ago are removed
_nd = new b4a.example.dateutils._period();
// The empty period adds nothing, so _tt is simply now minus two days.
_tt = mostCurrent._dateutils._addperiod(processBA,Common.DateTime.Add(Common.DateTime.getNow(),0,0,-2),_nd);
_ta = BA.NumberToString(Common.DateTime.GetYear(_tt));
_tm = BA.NumberToString(Common.DateTime.GetMonth(_tt));
_tg = BA.NumberToString(Common.DateTime.GetDayOfMonth(_tt));
// Zero padding, e.g. month 3 becomes "03", keeps the yyyy-MM-dd text comparable with the dta
// column in string order.
if (_tm.length()==1) { 
_tm = "0"+_tm;};
if (_tg.length()==1) { 
_tg = "0"+_tg;};
_data = _ta+"-"+_tm+"-"+_tg;
_deleteoldrecords(_data);
// Creates the database and table on first use; otherwise counts existing rows into _recs for the
// 50-row threshold.
if (Common.File.Exists(Common.File.getDirInternalCache(),"privivik_rec_fgs.db")==Common.False) { 
_db.Initialize(Common.File.getDirInternalCache(),"privivik_rec_fgs.db",Common.True);
_db.ExecNonQuery("CREATE TABLE TBL_REC (lati TEXT, longi TEXT, dta TEXT, ora TEXT)");
_db.Close();
_recs = 0;
 }else {
_db.Initialize(Common.File.getDirInternalCache(),"privivik_rec_fgs.db",Common.True);
_recs = (int)(Double.parseDouble(_db.ExecQuerySingleResult("SELECT count(*) FROM TBL_REC ")));
_db.Close();
 };
_key = 0;
_parser.Initialize(processBA);
// The "hc" prefix routes responses to _hc_responsesuccess and _hc_responseerror; 2 is the task id
// carried through.
_hc.Initialize("hc");
_hr.InitializeGet(_rss);
_hc.Execute(processBA,_hr,2);
 };
return "";
}
public static String  _processitemend(String _name) throws Exception{
String _ta = "";
String _tg = "";
String _tm = "";
String _to = "";
String _tt2 = "";
barkernetdesign.customnotification.CustomNotification _n = null;
// Acts only when an item closes and its coordinates are not already stored, so an item seen in an
// earlier run is neither stored nor notified again.
if ((_name).equals("item")) { 
if (_recordexists(_qlati,_qlongi)==Common.False) { 
_key = _key+1;
// alerts are raised only once the record table holds at least 50 entries
if (_recs>=50) { 
_ta = BA.NumberToString(Common.DateTime.GetYear(Common.DateTime.getNow()));
_tm = BA.NumberToString(Common.DateTime.GetMonth(Common.DateTime.getNow()));
_tg = BA.NumberToString(Common.DateTime.GetDayOfMonth(Common.DateTime.getNow()));
_to = Common.DateTime.Time(Common.DateTime.getNow());
if (_tm.length()==1) { 
_tm = "0"+_tm;};
if (_tg.length()==1) { 
_tg = "0"+_tg;};
_db.Initialize(Common.File.getDirInternalCache(),"privivik_rec_fgs.db",Common.True);
_db.ExecNonQuery2("insert into TBL_REC (lati, longi, dta, ora) values (?, ?, ?, ?) ",Common.ArrayToList(new Object[]{_qlati,_qlongi,_ta+"-"+_tm+"-"+_tg,_to}));
_db.Close();
// Turning off a mode zeroes its threshold, and a threshold of "0" blocks notification in the
// checks below.
if ((_cfgaviso2).equals("True") == false) { 
_cfgprossimita = "0";};
if ((_cfgmagni2).equals("True") == false) { 
_cfgmagniman = "0";};
// Distance only, magnitude only, or both; any other combination, such as both off, stores the row
// without notifying.
if ((_cfgaviso2).equals("True") && (_cfgmagni2).equals("False")) { 
_tt2 = _calculatedistance(_qlati,_qlongi);
// "-" means no device fix yet, so no alert is raised; the row is already inserted, so this item
// will not alert on later runs either.
if (Common.IsNumber(_tt2)==Common.False) { 
return "";};
// Notifies when the item is within the configured radius, e.g. threshold "100" and distance "85"
// triggers an alert.
if ((_cfgprossimita).equals("0") == false && _tonumber(_cfgprossimita)>=_tonumber(_tt2)) { 
_n = new barkernetdesign.customnotification.CustomNotification();
_n.Initialize(1);
_n.SetIntent(mostCurrent._main.getObject());
_n.setNumber(1);
_n.setIcon(processBA,"ico_36");
_n.setTickerText("Terremoto!");
_n.setAutoCancel(Common.True);
_n.setDefaultSound(_toboolean(_cfgsuono));
_n.setDefaultVibrate(_toboolean(_cfgvibra));
_n.setDefaultLED(_toboolean(_cfgled));
_n.SetTextColor(processBA,"title",Common.Colors.Blue);
_n.SetTextColor(processBA,"text",Common.Colors.Red);
_n.SetText(processBA,"title",_qtitolo);
_n.SetText(processBA,"text","Magnitudine: "+_qmagni);
_n.SetTextSize(processBA,"title",14);
_n.Notify(processBA,_key);
 };
 }else if ((_cfgmagni2).equals("True") && (_cfgaviso2).equals("False")) { 
// Notifies when the magnitude reaches the threshold, e.g. threshold "3.0" and magnitude "4.2"
// triggers an alert.
if ((_cfgmagniman).equals("0") == false && _tonumber(_cfgmagniman)<=_tonumber(_qmagni)) { 
_n = new barkernetdesign.customnotification.CustomNotification();
_n.Initialize(1);
_n.SetIntent(mostCurrent._main.getObject());
_n.setNumber(1);
_n.setIcon(processBA,"ico_36");
_n.setTickerText("Terremoto!");
_n.setAutoCancel(Common.True);
_n.setDefaultSound(_toboolean(_cfgsuono));
_n.setDefaultVibrate(_toboolean(_cfgvibra));
_n.setDefaultLED(_toboolean(_cfgled));
_n.SetTextColor(processBA,"title",Common.Colors.Blue);
_n.SetTextColor(processBA,"text",Common.Colors.Red);
_n.SetText(processBA,"title",_qtitolo);
_n.SetText(processBA,"text","Magnitudine: "+_qmagni);
_n.SetTextSize(processBA,"title",14);
_n.Notify(processBA,_key);
 };
 }else if(_cfgmagni2.equals("True") && _cfgaviso2.equals("True")) { 
_tt2 = _calculatedistance(_qlati,_qlongi);
if (Common.IsNumber(_tt2)==Common.False) { 
return "";};
// Both thresholds must be nonzero and both conditions hold for an alert.
if ((_cfgprossimita).equals("0") == false && _cfgmagniman.equals("0") == false && _tonumber(_cfgprossimita)>=_tonumber(_tt2) && _tonumber(_cfgmagniman)<=_tonumber(_qmagni)) { 
_n = new barkernetdesign.customnotification.CustomNotification();
_n.Initialize(1);
_n.SetIntent(mostCurrent._main.getObject());
_n.setNumber(1);
_n.setIcon(processBA,"ico_36");
_n.setTickerText("Terremoto!");
_n.setAutoCancel(Common.True);
_n.setDefaultSound(_toboolean(_cfgsuono));
_n.setDefaultVibrate(_toboolean(_cfgvibra));
_n.setDefaultLED(_toboolean(_cfgled));
_n.SetTextColor(processBA,"title",Common.Colors.Blue);
_n.SetTextColor(processBA,"text",Common.Colors.Red);
_n.SetText(processBA,"title",_qtitolo);
_n.SetText(processBA,"text","Magnitudine: "+_qmagni);
_n.SetTextSize(processBA,"title",14);
_n.Notify(processBA,_key);
 };
 };
 }else {
// Below 50 stored rows, the item is only recorded, with the current date and time.
_ta = BA.NumberToString(Common.DateTime.GetYear(Common.DateTime.getNow()));
_tm = BA.NumberToString(Common.DateTime.GetMonth(Common.DateTime.getNow()));
_tg = BA.NumberToString(Common.DateTime.GetDayOfMonth(Common.DateTime.getNow()));
_to = Common.DateTime.Time(Common.DateTime.getNow());
if (_tm.length()==1) { 
_tm = "0"+_tm;};
if (_tg.length()==1) { 
_tg = "0"+_tg;};
_db.Initialize(Common.File.getDirInternalCache(),"privivik_rec_fgs.db",Common.True);
_db.ExecNonQuery2("insert into TBL_REC (lati, longi, dta, ora) values (?, ?, ?, ?) ",Common.ArrayToList(new Object[]{_qlati,_qlongi,_ta+"-"+_tm+"-"+_tg,_to}));
_db.Close();
 };
 };
 };
return "";
}
/**
 * Returns the distance in km between the item and the device as a rounded number string, or "-"
 * when either device coordinate is 0.
 */
public static String  _calculatedistance(String _lati,String _longi) throws Exception{
double _slati = 0;
double _slongi = 0;
double _dlati = 0;
double _dlongi = 0;
double _dmil = 0;
_slati = Double.parseDouble(_lati);
_slongi = Double.parseDouble(_longi);
_dlati = _my_lati;
_dlongi = _my_longi;
if (_dlati==0 || _dlongi==0) { 
return "-";};
// great-circle distance in km
_dmil = 6378.137*Common.ACos(Common.SinD(_slati)*Common.SinD(_dlati)+Common.CosD(_slati)*Common.CosD(_dlati)*Common.CosD(_dlongi-_slongi));
// Rounded to whole kilometres, e.g. 85.4 becomes 85.
return BA.NumberToString(Common.Round2(_dmil,0));
}
/**
 * Reads each option with its own single-value query on row ID 1, opening the options database with
 * create set to true.
 */
public static String  _loadopzioni() throws Exception{
_dbopt.Initialize(Common.File.getDirInternalCache(),"privivik_fgs.db",Common.True);
_cfgaviso = _dbopt.ExecQuerySingleResult("SELECT attivaAlert FROM TBL_OPZIONI where ID = 1");
_cfgminuti = _dbopt.ExecQuerySingleResult("SELECT minutiAlert FROM TBL_OPZIONI where ID = 1");
_cfgaviso2 = _dbopt.ExecQuerySingleResult("SELECT attivaDistanza FROM TBL_OPZIONI where ID = 1");
_cfgprossimita = _dbopt.ExecQuerySingleResult("SELECT distanzaKm FROM TBL_OPZIONI where ID = 1");
_cfgmagni2 = _dbopt.ExecQuerySingleResult("SELECT attivaMagni FROM TBL_OPZIONI where ID = 1");
_cfgmagniman = _dbopt.ExecQuerySingleResult("SELECT gradoMagni FROM TBL_OPZIONI where ID = 1");
_cfgsuono = _dbopt.ExecQuerySingleResult("SELECT alertSonoro FROM TBL_OPZIONI where ID = 1");
_cfgled = _dbopt.ExecQuerySingleResult("SELECT alertLed FROM TBL_OPZIONI where ID = 1");
_cfgvibra = _dbopt.ExecQuerySingleResult("SELECT alertVibra FROM TBL_OPZIONI where ID = 1");
_cfgsolo_italia = _dbopt.ExecQuerySingleResult("SELECT filtroTerrItalia FROM TBL_OPZIONI where ID = 1");
_dbopt.Close();
return "";
}
public static double _tonumber(Object _v) throws Exception{
// BA.ObjectToNumber converts numeric text such as "4.2", so option strings and feed values compare
// as numbers.
return BA.ObjectToNumber(_v);
}
public static boolean  _toboolean(String _v) throws Exception{
boolean _result = false;
// Only "1" or "true" in any case count as true; every other string yields false.
if (_v.equals("1") || _v.toLowerCase().equals("true")) { 
_result = true;
 };
return _result;
}
/**
 * Reports whether a stored row's coordinates start with the given ones; the LIKE prefix match
 * counts lati "42.1" as matching a stored "42.13". A missing database is created and reported as
 * false.
 */
public static boolean  _recordexists(String _lati,String _longi) throws Exception{
boolean _esiste = false;
int _risult = 0;
if (Common.File.Exists(Common.File.getDirInternalCache(),"privivik_rec_fgs.db")==Common.False) { 
_db.Initialize(Common.File.getDirInternalCache(),"privivik_rec_fgs.db",Common.True);
_db.ExecNonQuery("CREATE TABLE TBL_REC (lati TEXT, longi TEXT, dta TEXT, ora TEXT)");
_db.Close();
 }else {
_db.Initialize(Common.File.getDirInternalCache(),"privivik_rec_fgs.db",Common.True);
_risult = (int)(Double.parseDouble(_db.ExecQuerySingleResult2("SELECT count(*) FROM TBL_REC where lati like ? and longi like ? ",new String[]{_lati+"%",_longi+"%"})));
_db.Close();
if (_risult>0) { 
_esiste = Common.True;};
 };
return _esiste;
}
public static String  _deleteoldrecords(String _data) throws Exception{
if (Common.File.Exists(Common.File.getDirInternalCache(),"privivik_rec_fgs.db")==Common.False) { 
_db.Initialize(Common.File.getDirInternalCache(),"privivik_rec_fgs.db",Common.True);
_db.ExecNonQuery("CREATE TABLE TBL_REC (lati TEXT, longi TEXT, dta TEXT, ora TEXT)");
_db.Close();
 }else {
_db.Initialize(Common.File.getDirInternalCache(),"privivik_rec_fgs.db",Common.True);
// Removes rows whose dta sorts before the cutoff; because both use zero-padded yyyy-MM-dd, text
// order matches date order.
_db.ExecNonQuery("DELETE FROM TBL_REC where dta < '"+_data+"' ");
_db.Close();
 };
return "";
}
}
