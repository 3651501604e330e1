/*
 * Tests the VPN service through the main screen's connect button. setUp points the app's proxy
 * preferences at a local socket that accepts but never replies, gives the service a
 * NotificationManager, creates the service and routes binds to its binder, then sets up the
 * activity. connect clicks the button, passes the started intent to onStartCommand and drains the
 * main looper. The tests check the foreground notification, log entries, the worker thread chosen
 * by the selected mode, shutdown when the tunnel stops or the status server refuses, and the
 * notification text after a CONNECTED state. tearDown clears Logger's static listeners and entries
 * and stops the traffic session so that tests share no state.
 */
package app.pridevex.vpncore.blackhorsev2ray.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import app.pridevex.vpncore.blackhorsev2ray.R;
import app.pridevex.vpncore.blackhorsev2ray.activities.OpenVPNClient;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import unnamed.ConnectionLevel;
import unnamed.ErrorMessage;
import unnamed.Logger;
import unnamed.StringDecoder;
import unnamed.StringIds;
import unnamed.TextConstants;
import unnamed.TrafficMonitor;

/** The VPN service as the main screen's connect button starts it. */
@RunWith(RobolectricTestRunner.class)
public class PrideVexServiceTest {
    Application app;
    NotificationManager nm;
    PrideVexService service;
    OpenVPNClient activity;
    ServerSocket silentProxy;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The tunnel threads connect through a proxy that accepts and never answers, so they stay up during a test.
        silentProxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        // commit rather than apply stores the values synchronously, before the service reads them.
        PrideVexApplication.getAppPrefs().edit().putString("proxyHost", "127.0.0.1")
                .putInt("proxyPort", silentProxy.getLocalPort()).commit();
        nm = app.getSystemService(NotificationManager.class);
        // The service asks for its NotificationManager under a hidden name (null in the app): the test hands it one under that name.
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService(StringDecoder.decode("", ""), nm);
        service = Robolectric.buildService(PrideVexService.class).create().get();
        // Binds to PrideVexService are answered with this service's binder, so the activity and
        // the test work on one instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PrideVexService.class), service.onBind(null));
        activity = Robolectric.buildActivity(OpenVPNClient.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        silentProxy.close();
        // The traffic session belongs to a singleton that outlives the test, so it is stopped
        // here.
        TrafficMonitor.getInstance().getSession().stop();
        // Listeners and the log are static in Logger; clearing them keeps one test's service from
        // reacting to the next test's state and keeps logged from seeing old entries.
        Logger.stateListeners.clear();
        Logger.trafficListeners.clear();
        Logger.clearLog();
    }

    /** Presses connect and hands the service the intent the button sent. */
    Intent connect() {
        activity.findViewById(R.id.connectButton).performClick();
        Intent intent = shadowOf(app).getNextStartedService();
        if (intent.getAction() == null) intent = shadowOf(app).getNextStartedService(); // skips the bind
        // onStartCommand is called by hand because Robolectric only records startService; it is
        // called with flags 0 and start id 1.
        service.onStartCommand(intent, 0, 1);
        // Runs whatever the service posted to the main looper before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return intent;
    }

    Notification shown() {
        // The lookup uses the service's own notificationId, so it follows whatever id the service
        // posted under.
        return shadowOf(nm).getNotification(service.notificationId);
    }

    static boolean logged(String text) {
        // Compares the whole message text against every log entry, treating each entry as an
        // ErrorMessage.
        for (Object e : Logger.getEntries()) if (text.equals(((ErrorMessage) e).message)) return true;
        return false;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, for work done on background threads,
        // then asserts once more so that a timeout fails the test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void connectShowsNotificationLogsAndRunsSelectedMode() {
        // With the default mode the intent carries ACTION_START, and the notification shows the
        // connecting status, carries two actions and is the one passed to startForeground.
        assertEquals(PrideVexService.ACTION_START, connect().getAction());
        Notification n = shown();
        assertEquals(app.getString(StringIds.connectingStatus), n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, n.actions.length);
        assertEquals(n, shadowOf(service).getLastForegroundNotification());
        assertTrue(logged(app.getString(StringIds.connectingStatus)));
        assertTrue(PrideVexService.isRunning());
        assertNotNull(service.retryThread); // mode 0: the SSH tunnel

        // Mode 3 is stored before reconnecting, and the same service then starts a watchdog
        // thread.
        PrideVexApplication.getAppPrefs().edit().putInt("selectedMode", 3).commit();
        connect();
        assertNotNull(service.watchdogThread); // mode 3: the proxy

        // A mode that no hidden name matches goes to the OpenVPN engine through the main screen, the service's starter.
        PrideVexApplication.getAppPrefs().edit().putString("currentState", "openvpn").commit();
        connect();
        // The hand-off shows up as OpenVPNService being the next service started on the
        // application.
        assertEquals(OpenVPNService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void tunnelStopLogsDisconnectedEndsThreadsAndRemovesNotification() throws Exception {
        connect();
        // Running the thread's onStop callback directly is how the test ends the tunnel.
        service.retryThread.onStop.run();
        assertFalse(PrideVexService.isRunning());
        assertTrue(logged(app.getString(StringIds.disconnectedStatus)));
        // Clearing the thread, removing the notification and marking the VPN inactive finish
        // asynchronously, so they are polled.
        await(() -> service.retryThread == null && shadowOf(nm).getAllNotifications().isEmpty() && !Logger.isVpnActive());
    }

    @Test
    public void trafficChangesNotificationTextOnlyWhileConnected() {
        connect();
        // Advancing the main looper one second lets any periodic update run; while the service is
        // only connecting, the text stays the connecting status.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(StringIds.connectingStatus), shown().extras.getString(Notification.EXTRA_TEXT));

        // After a CONNECTED state the same tick formats the text with trafficFormat; with no
        // traffic, the four values read 0 B, 0 B/s, 0 B and 0 B/s.
        Logger.updateState(ConnectionLevel.CONNECTED.name(), "tunnel up");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(app.getString(StringIds.trafficFormat, "0 B", "0 B/s", "0 B", "0 B/s"),
                shown().extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void refusingStatusServerStopsVpn() throws Exception {
        AtomicReference<String> asked = new AtomicReference<>();
        // A local HTTP server records the request path and answers 403 with no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            asked.set(ex.getRequestURI().toString());
            ex.sendResponseHeaders(403, -1);
            ex.close();
        });
        server.start();
        try {
            PrideVexApplication.getAppPrefs().edit()
                    .putString(TextConstants.statusUrlKey, "http://127.0.0.1:" + server.getAddress().getPort() + "/status?q=")
                    .putString(StringDecoder.decode("", ""), "id7") // id and licence, both under hidden keys
                    .commit();
            connect();
            // Advancing the looper 23 seconds reaches the delayed status check, and the background
            // request thread is then joined for up to ten seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(23));
            service.statusClient.join(10000);
            // Worked example: the server sees the configured URL, then id7 twice, then the
            // providers string and the device model.
            assertEquals("/status?q=id7id7" + OpenVPNClient.getProviders() + Build.MODEL, asked.get());
            // A refusal stops the VPN, and the notification is gone once shutdown finishes.
            assertFalse(PrideVexService.isRunning());
            await(() -> shadowOf(nm).getAllNotifications().isEmpty());
        } finally {
            // The server is stopped even when an assertion fails, so that its port and thread do
            // not carry into later tests.
            server.stop(0);
        }
    }
}
