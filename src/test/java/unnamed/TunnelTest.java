/*
 * Runs PrideVexService's tunnel paths against the servers from TunnelServers: SSH login through an
 * HTTP CONNECT proxy, the proxy-only watchdog path, and HttpProxyConnection's request building.
 * Settings go into the app prefs before a handler message starts a connection. The tests then poll
 * Logger's last state or the static stopped flag, because the work finishes on the service's
 * retryThread and watchdogThread. setUp resets the shared statics, and tearDown interrupts both
 * threads before it stops the SSH server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.TunnelServers.await;

import android.content.Intent;
import android.os.Looper;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;
import app.pridevex.vpncore.blackhorsev2ray.service.VPNTunnelService;

import com.belvetec.ang.util.Utils;

import java.net.ServerSocket;

import org.apache.sshd.server.SshServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TunnelTest {
    SshServer sshd;
    PrideVexService service;

    @Before
    public void setUp() throws Exception {
        // The SSH server accepts only user "user" with password "secret". Tests pass "wrong" to
        // force a failed login.
        sshd = TunnelServers.sshServer("user", "secret");
        service = Robolectric.buildService(PrideVexService.class).create().get();
        // ACTION_START sets it, then stops at the null NotificationManager (its service name is hidden)
        PrideVexService.profileTitle = "";
        // These statics survive from one test to the next in the same JVM, so each test starts
        // from a known state.
        PrideVexService.stopped = false;
        Logger.lastLevel = ConnectionLevel.CONNECTING;
    }

    @After
    public void tearDown() throws Exception {
        if (service.retryThread != null) service.retryThread.interrupt();
        if (service.watchdogThread != null) service.watchdogThread.interrupt();
        sshd.stop(true);
    }

    /**
     * The payload's [host_port] and [crlf] markers expand into the request the proxy records, as
     * the asserts on proxy.requests show.
     */
    void settings(int proxyPort, int serverPort, String password) {
        PrideVexApplication.getAppPrefs().edit().putString(PrefKeys.HOST_KEY, "127.0.0.1").putInt("serverPort", serverPort)
                .putString("sshUser", "user").putString("sshPassword", password)
                .putString("proxyHost", "127.0.0.1").putInt("proxyPort", proxyPort)
                // without a payload the plain request is sent: its verb, version and blank line are hidden texts
                .putString("payload", "CONNECT [host_port] HTTP/1.1[crlf][crlf]").commit();
    }

    void send(int what) {
        // Idling after the send makes the handler run the message before the test starts polling.
        service.handler.sendEmptyMessage(what);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void assertTunnelStarted() {
        // Each call takes the next recorded start intent, so calling it again checks a second
        // start.
        Intent intent = shadowOf(service).getNextStartedService();
        assertEquals(VPNTunnelService.class.getName(), intent.getComponent().getClassName());
    }

    void awaitStopped() throws Exception {
        // The stop must be complete: the stopped flag is set and both thread fields are cleared.
        await(() -> PrideVexService.stopped && service.retryThread == null && service.watchdogThread == null);
    }

    @Test
    public void sshSignsInThroughProxyStartsTunnelAndReconnects() throws Exception {
        TunnelServers.Proxy proxy = new TunnelServers.Proxy(TunnelServers.OK);
        settings(proxy.port(), sshd.getPort(), "secret");
        send(service.msgV2RayTunnel);
        await(() -> Logger.getLastState() == ConnectionLevel.CONNECTED);
        // The payload expands to the SSH server's address, with two CRLFs ending the request.
        assertEquals("CONNECT 127.0.0.1:" + sshd.getPort() + " HTTP/1.1\r\n\r\n", proxy.requests.get(0));
        assertEquals(1, sshd.getActiveSessions().size());
        assertTunnelStarted();

        // The level is reset so that the next await waits for the reconnect and not for the
        // earlier CONNECTED.
        Logger.lastLevel = ConnectionLevel.CONNECTING;
        service.retryThread.reconnect();
        await(() -> Logger.getLastState() == ConnectionLevel.CONNECTED);
        // The reconnect sends a second CONNECT through the same proxy and starts the tunnel
        // service again.
        assertEquals(2, proxy.requests.size());
        assertTunnelStarted();

        Thread thread = service.retryThread;
        thread.interrupt();
        // Interrupting the retry thread ends it and closes the SSH session, but does not mark the
        // service stopped.
        await(() -> !thread.isAlive() && sshd.getActiveSessions().isEmpty());
        assertFalse(PrideVexService.stopped);
    }

    @Test
    public void wrongPasswordOrRefusingProxyStopsService() throws Exception {
        TunnelServers.Proxy proxy = new TunnelServers.Proxy(TunnelServers.OK);
        // A wrong password still passes the proxy once. The SSH login then fails, no session
        // remains open, and the service stops.
        settings(proxy.port(), sshd.getPort(), "wrong");
        send(service.msgV2RayTunnel);
        awaitStopped();
        assertEquals(1, proxy.requests.size());
        assertEquals(0, sshd.getActiveSessions().size());

        PrideVexService.stopped = false;
        // This proxy answers 403 and closes the connection, so the tunnel fails before SSH and the
        // state never reaches CONNECTED.
        TunnelServers.Proxy refusing = new TunnelServers.Proxy("HTTP/1.1 403 Forbidden\r\n\r\n");
        settings(refusing.port(), sshd.getPort(), "secret");
        send(service.msgV2RayTunnel);
        awaitStopped();
        assertEquals(1, refusing.requests.size());
        assertFalse(Logger.getLastState() == ConnectionLevel.CONNECTED);
    }

    @Test
    public void proxyModeConnectsThroughProxyAndItsFailureStopsV2Ray() throws Exception {
        TunnelServers.Proxy proxy = new TunnelServers.Proxy(TunnelServers.OK);
        settings(proxy.port(), sshd.getPort(), "secret");
        // The watchdog message connects through the proxy and starts the tunnel just like the SSH
        // path.
        send(service.msgWatchdog);
        await(() -> Logger.getLastState() == ConnectionLevel.CONNECTED);
        assertEquals("CONNECT 127.0.0.1:" + sshd.getPort() + " HTTP/1.1\r\n\r\n", proxy.requests.get(0));
        assertTunnelStarted();

        // msgV2RayService sets Utils.running. The next watchdog run, through a port with no
        // listener, fails, stops the service and clears the flag.
        send(service.msgV2RayService);
        assertTrue(Utils.running);
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        settings(closed.getLocalPort(), sshd.getPort(), "secret");
        send(service.msgWatchdog);
        awaitStopped();
        assertFalse(Utils.running);
    }

    @Test
    public void proxyRequestCarriesCredentialsOrPayloadAndRefusalFails() throws Exception {
        HttpProxyConnection withCredentials = new HttpProxyConnection("127.0.0.1", 1, "user", "pass", null, null, false, service);
        // verb, version, header name and separator are hidden: Base64 of "user" + "" + "pass"
        assertEquals("ssh.test:22dXNlcnBhc3M=\r\n\r\n", withCredentials.buildRequest("ssh.test", 22));

        TunnelServers.Proxy proxy = new TunnelServers.Proxy(TunnelServers.OK);
        String payload = "CONNECT [host_port] HTTP/1.1[crlf]Host: [host][split][crlf][crlf]";
        // Only the request the proxy records matters, so the opened socket is closed at once. The
        // [split] marker leaves no text in the recorded head.
        new HttpProxyConnection("127.0.0.1", proxy.port(), null, null, payload, null, false, service)
                .openConnection("127.0.0.1", sshd.getPort(), 5000, 5000).close();
        assertEquals("CONNECT 127.0.0.1:" + sshd.getPort() + " HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n", proxy.requests.get(0));

        TunnelServers.Proxy refusing = new TunnelServers.Proxy("HTTP/1.1 407 Proxy Authentication Required\r\n\r\n");
        HttpProxyConnection refused = new HttpProxyConnection("127.0.0.1", refusing.port(), "user", "pass", null, null, false, service);
        // a non-200 status is parsed again from a hidden text: the answer gives no connection
        assertThrows(NumberFormatException.class, () -> refused.openConnection("ssh.test", 22, 5000, 5000));
        // The refusal is still recorded as exactly one request.
        assertEquals(1, refusing.requests.size());
    }
}
