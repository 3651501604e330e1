package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;

/**
 * The tunnel of the proxy modes: connects to the server through the proxy with HttpProxyConnection,
 * without SSH, then starts the VPN tunnel, which keeps the connection
 * open until interrupt(). It calls onStop when the connection fails.
 */
public class ProxyThread extends Thread {
    public final PrideVexService service;
    public final Runnable onStop;
    public volatile HttpProxyConnection connection;

    public ProxyThread(PrideVexService service, Runnable onStop) {
        this.service = service;
        this.onStop = onStop;
    }

    @Override
    public void run() {
        VpnPrefs prefs = VpnPrefs.getInstance(service);
        // A failure after interrupt() returns quietly, because interrupt closes the connection on
        // purpose. Other failures are logged and call onStop.
        try {
            connection = SshTunnelThread.proxyConnection(service, prefs);
            connection.openConnection(prefs.getServerHost(), prefs.getServerPort(), SshTunnelThread.TIMEOUT_MS, SshTunnelThread.TIMEOUT_MS);
        } catch (Exception e) {
            if (isInterrupted()) return;
            Logger.logException(e);
            onStop.run();
            return;
        }

        SshTunnelThread.tunnelUp(service);
    }

    @Override
    public void interrupt() {
        // Closing the connection unblocks an openConnection that is still waiting. connection is
        // volatile, so this thread sees the current one.
        super.interrupt();
        HttpProxyConnection c = connection;
        if (c != null) c.close();
    }
}
