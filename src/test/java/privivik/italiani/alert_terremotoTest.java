/*
 * Robolectric tests that run the alert_terremoto service from start to finish. Each test writes an
 * options row and a table of records already seen into the app cache, writes an RSS file that a
 * loopback HttpServer serves, and starts the service. It then pumps the main looper until the
 * record count reaches a target, and checks notifications, alarms, location listeners and stops.
 * rules() calls the distance and boolean helpers directly.
 */
package privivik.italiani;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.location.*;
import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.nio.file.*;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;

/** The alert service as Android starts it, on a feed served on loopback at the address that the setting gives. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class alert_terremotoTest {
	/**
	 * The temporary file that the server returns. feed() rewrites it before each start.
	 */
	static Path feed;
	static HttpServer server;
	Application app = RuntimeEnvironment.getApplication();
	AlarmManager alarms = app.getSystemService(AlarmManager.class);

	@BeforeClass
	public static void serveFeed() throws Exception {
		feed = Files.createTempFile("feed", ".xml");
		// One server for the whole class, listening on the port of the address the setting gives.
		server = earthquakefeed.FeedServer.serve(feed, URI.create(anywheresoftware.b4a.BA.__b(null, 828526)).getPort());
	}

	@AfterClass
	public static void stopFeed() {
		server.stop(0);
	}

	@Before
	public void newProcess() {
		alert_terremoto.processBA = null; // Robolectric keeps statics between tests: each test is a new start
		// With _my_lati at 0, _calculatedistance gives "-", as rules() shows, so each test starts
		// without a location fix.
		alert_terremoto._my_lati = 0;
	}

	SQLiteDatabase db(String name) {
		// These files sit in the app cache directory, the same place opzioni's _opendb uses.
		return SQLiteDatabase.openOrCreateDatabase(app.getCacheDir() + "/" + name, null);
	}

	/** The options row as the options screen writes it, and records already seen, dated today. */
	void options(String alert, String minuti, String distanza, String km, String magni, String grado, String italia, int records) {
		SQLiteDatabase db = db("privivik_fgs.db");
		db.execSQL("CREATE TABLE TBL_OPZIONI (ID, attivaAlert, minutiAlert, attivaDistanza, distanzaKm, attivaMagni, gradoMagni, alertSonoro, alertVibra, alertLed, filtroTerrItalia)");
		// Sound 'True', vibration 'False' and LED 'True' are fixed. The other columns come from
		// the arguments in table order.
		db.execSQL("INSERT INTO TBL_OPZIONI VALUES (1, ?, ?, ?, ?, ?, ?, 'True', 'False', 'True', ?)", new Object[] {alert, minuti, distanza, km, magni, grado, italia});
		db.close();
		db = db("privivik_rec_fgs.db");
		db.execSQL("CREATE TABLE TBL_REC (lati TEXT, longi TEXT, dta TEXT, ora TEXT)");
		for (int i = 0; i < records; i++)
			db.execSQL("INSERT INTO TBL_REC VALUES (?, '1', date('now', 'localtime'), '10:00')", new Object[] {"1." + i});
		db.close();
	}

	static void feed(String... items) throws Exception {
		// The geo and emsc prefixes are bound, so the namespace-aware SaxParser accepts the item
		// elements.
		Files.writeString(feed, "<rss xmlns:geo='urn:geo' xmlns:emsc='urn:emsc'><channel>" + String.join("", items) + "</channel></rss>");
	}

	static String item(String title, String lat, String lon, String magnitude) {
		// For example, item("CENTRAL ITALY", "42.35", "13.40", "4.1") gives the title "ML 4.1
		// CENTRAL ITALY" and the magnitude "ML 4.1".
		return "<item><title>ML " + magnitude + "  " + title + "</title><link>l</link><geo:lat>" + lat + "</geo:lat><geo:long>" + lon
				+ "</geo:long><emsc:magnitude>ML " + magnitude + "</emsc:magnitude></item>";
	}

	static void start() {
		Robolectric.buildService(alert_terremoto.class, new Intent()).create().startCommand(0, 1);
	}

	int records(String where) {
		try (SQLiteDatabase db = db("privivik_rec_fgs.db")) {
			// The where text is raw SQL. "1" counts every row.
			return (int) DatabaseUtils.longForQuery(db, "SELECT count(*) FROM TBL_REC WHERE " + where, null);
		}
	}

	/** Runs the main thread, where the service's events arrive, until the condition holds. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms and fails after 10 seconds. idle() runs the tasks posted to the main
		// looper, such as CallSubDelayed calls and events raised from other threads.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(10)) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	List<Notification> notifications() {
		return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
	}

	static String text(Notification n, String key) {
		return n.extras.getCharSequence(key).toString().trim();
	}

	boolean stopped() {
		// Each call consumes the next stop intent. It is true only when that intent names
		// alert_terremoto.
		Intent stop = shadowOf(app).getNextStoppedService();
		return stop != null && stop.getComponent().getClassName().equals(alert_terremoto.class.getName());
	}

	@Test
	public void notifiesNewQuakesNearAndStrongEnough() throws Exception {
		// Fifty records are already seen today. Options: timer every 15 minutes, distance rule at
		// 100 km, magnitude rule at 3.0, no Italy filter.
		options("True", "15", "True", "100", "True", "3.0", "False", 50);
		// A record dated 2020 is added. The check at 448 expects the run to delete it.
		db("privivik_rec_fgs.db").execSQL("INSERT INTO TBL_REC VALUES ('9', '9', '2020-01-01', '10:00')");
		// The first item is roughly 90 km from Rome with magnitude 4.1. The second is about 477 km
		// away, as rules() computes for Milan. The third is close but only 2.1. Only the first
		// item passes both rules.
		feed(item("CENTRAL ITALY", "42.35", "13.40", "4.1"), item("NORTHERN ITALY", "45.46", "9.19", "4.5"), item("CENTRAL ITALY", "42.40", "12.86", "2.1"));
		long now = System.currentTimeMillis();
		start();
		Location rome = new Location(LocationManager.NETWORK_PROVIDER);
		rome.setLatitude(41.9028);
		rome.setLongitude(12.4964);
		LocationManager locations = app.getSystemService(LocationManager.class);
		shadowOf(locations).simulateLocation(rome);
		// All three items are recorded, 50 + 3 = 53, even though only one of them notifies.
		await(() -> records("1") == 53);

		assertEquals(1, notifications().size());
		Notification n = notifications().get(0);
		assertEquals("CENTRAL ITALY", text(n, Notification.EXTRA_TITLE));
		assertEquals("Magnitudine: 4.1", text(n, Notification.EXTRA_TEXT));
		assertEquals("Terremoto!", n.tickerText.toString());
		assertEquals(0, records("dta = '2020-01-01'"));
		long next = shadowOf(alarms).peekNextScheduledAlarm().triggerAtTime;
		// The next alarm falls 15 minutes after a moment between the test's start and now.
		assertTrue(next >= now + 15 * 60000 && next <= System.currentTimeMillis() + 15 * 60000);
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
	}

	@Test
	public void underFiftyRecordsOnlyRecordsAndTheAlarmStartsTheServiceAgain() throws Exception {
		// Only ten records exist today, so the 4.1 item is recorded but nothing is notified,
		// although it passes the 2.0 rule.
		options("True", "5", "False", "0", "True", "2.0", "False", 10);
		feed(item("CENTRAL ITALY", "42.35", "13.40", "4.1"));
		start();
		await(() -> records("lati = '42.35'") == 1);
		assertTrue(notifications().isEmpty());

		// The fired alarm broadcasts to the receiver, and idle() delivers it so the service starts
		// again.
		shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(alert_terremoto.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void distanceRuleWithoutAFixNotifiesNothingAndTheItalyFilterDropsTheRest() throws Exception {
		// The distance rule is on at 10 km, but no location is simulated. The Italy filter is on.
		options("True", "5", "True", "10", "False", "0", "True", 50);
		// The test expects the item titled GREECE not to be recorded, and the SOUTHERN ITALY item
		// to be recorded.
		feed(item("GREECE", "38.1", "22.1", "5.0"), item("SOUTHERN ITALY", "38.2", "15.6", "2.2"));
		start();
		await(() -> records("lati = '38.2'") == 1);
		assertEquals(0, records("lati = '38.1'"));
		assertTrue(notifications().isEmpty());
	}

	@Test
	public void magnitudeRuleAlone() throws Exception {
		options("True", "5", "False", "0", "True", "3.0", "False", 50);
		// The 3.0 item equals the threshold and notifies, while the 2.9 item does not. Both are
		// recorded: 50 + 2 = 52.
		feed(item("SICILY, ITALY", "37.5", "15.0", "3.0"), item("CRETE, GREECE", "35.0", "25.0", "2.9"));
		start();
		await(() -> records("1") == 52);
		assertEquals(1, notifications().size());
		assertEquals("Magnitudine: 3.0", text(notifications().get(0), Notification.EXTRA_TEXT));
	}

	@Test
	public void optionsOffCancelTheAlarmAndStop() throws Exception {
		options("True", "0", "False", "0", "False", "0", "False", 0);
		// First pass: alerts on but zero minutes. Second pass: alerts off with five minutes.
		for (String off : new String[] {"", "UPDATE TBL_OPZIONI SET attivaAlert = 'False', minutiAlert = '5'"}) {
			if (!off.isEmpty()) db("privivik_fgs.db").execSQL(off);
			Intent receiver = new Intent(app, alert_terremoto.alert_terremoto_BR.class);
			// The same receiver class with request code 0 matches the PendingIntent that Common
			// builds, so a cancel made there removes this alarm.
			alarms.set(AlarmManager.RTC, 0, PendingIntent.getBroadcast(app, 0, receiver, PendingIntent.FLAG_IMMUTABLE));
			start();
			// Checked straight after start, without pumping the looper.
			assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
			assertTrue(stopped());
		}
	}

	@Test
	public void unreachableFeedOrFailedDownloadStopsAndRecordsNothing() throws Exception {
		options("True", "5", "False", "0", "False", "0", "False", 0);
		feed(item("CENTRAL ITALY", "42.35", "13.40", "4.1"));
		main.initializeProcessGlobals(); // once a process, as the first start does: the address set below stays
		String address = alert_terremoto._rss;
		HttpServer broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		broken.createContext("/", exchange -> {
			byte[] body = Files.readAllBytes(feed);
			// The client hits the end of the stream before the declared length, so the download
			// fails.
			exchange.sendResponseHeaders(200, body.length + 1000); // promises more than it sends
			exchange.getResponseBody().write(body);
			exchange.getResponseBody().flush();
			exchange.close();
		});
		broken.start();
		try {
			// The second port is one above the feed server's port, and the test expects it to
			// refuse the connection.
			for (int port : new int[] {broken.getAddress().getPort(), server.getAddress().getPort() + 1}) {
				alert_terremoto._rss = "http://127.0.0.1:" + port + "/feed.xml";
				start();
				await(this::stopped);
			}
		} finally {
			alert_terremoto._rss = address;
			broken.stop(0);
		}
		// The record table started empty, and neither run added a row.
		assertEquals(0, records("1"));
	}

	@Test
	public void rules() throws Exception {
		assertEquals("-", alert_terremoto._calculatedistance("45.4642", "9.19"));
		alert_terremoto._my_lati = 41.9028;
		alert_terremoto._my_longi = 12.4964;
		// Rome to Milan, as whole kilometres in a string.
		assertEquals("477", alert_terremoto._calculatedistance("45.4642", "9.19"));
		assertTrue(alert_terremoto._toboolean("True") && alert_terremoto._toboolean("1"));
		assertFalse(alert_terremoto._toboolean("False") || alert_terremoto._toboolean("0") || alert_terremoto._toboolean(""));
	}
}
