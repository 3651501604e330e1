/*
 * Checks that VpnStateMonitor, once started with a state listener registered, turns the loss and
 * return of the network into PrideVexService start intents. Each intent carries the disconnected
 * or reconnected text. In the default mode no intent is sent. The test calls the monitor's
 * registered NetworkCallback directly and first sets the shadow ConnectivityManager's active
 * network to null or to a Wi-Fi network.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class VpnStateMonitorTest {
    @After
    public void tearDown() {
        // Logger.stateListeners is static, so the listener added here would otherwise carry into
        // other tests.
        Logger.stateListeners.clear();
    }

    @Test
    public void lostThenRegainedNetworkEachSendServiceItsIntent() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The monitor asks for its ConnectivityManager under a hidden name (null in the app): the test hands it one under that name.
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService(StringDecoder.decode("", ""), cm);
        Logger.addStateListener((state, message, resId, level) -> { }); // a VPN service runs
        VpnStateMonitor monitor = new VpnStateMonitor(app);
        monitor.start();
        // The monitor registers the only callback, so the first one found is the monitor's.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);

        // With the default mode "" the mode tests (hidden names) all match: the OpenVPN mode returns early.
        shadowOf(cm).setActiveNetworkInfo(null);
        callback.onLost(null);
        // In the default mode a loss starts nothing.
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(cm).setActiveNetworkInfo(wifi);
        callback.onAvailable(null);

        // In the "ssh" mode, losing the network starts PrideVexService.
        PrideVexApplication.getAppPrefs().edit().putString("currentState", "ssh").commit();
        shadowOf(cm).setActiveNetworkInfo(null);
        callback.onLost(null);
        Intent lost = shadowOf(app).getNextStartedService();
        assertEquals(PrideVexService.class.getName(), lost.getComponent().getClassName());
        // The extra's text is the networkDisconnected string resource.
        assertEquals(app.getString(StringIds.networkDisconnected), lost.getStringExtra(StringDecoder.decode("", "")));

        shadowOf(cm).setActiveNetworkInfo(wifi);
        callback.onAvailable(null);
        // Each getNextStartedService call takes one intent, so this is the intent sent for the
        // regained network.
        Intent regained = shadowOf(app).getNextStartedService();
        assertEquals(PrideVexService.class.getName(), regained.getComponent().getClassName());
        assertEquals(app.getString(StringIds.networkReconnected), regained.getStringExtra(StringDecoder.decode("", "")));
    }
}
