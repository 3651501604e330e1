package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Proxy;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SocketFactory;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * The SSH tunnel: signs in to the SSH server over the connection that HttpProxyConnection opens through
 * the proxy, then starts the VPN tunnel. It calls onStop when the session fails or is lost.
 */
public class SshTunnelThread extends Thread {
    /**
     * Used as the connect timeout, the read timeout and the keep-alive interval, all in
     * milliseconds.
     */
    public static final int TIMEOUT_MS = 15000;
    public final PrideVexService service;
    public final Runnable onStop;
    public volatile Session session;
    public volatile boolean reconnecting;

    public SshTunnelThread(PrideVexService service, Runnable onStop) {
        this.service = service;
        this.onStop = onStop;
    }

    /** The connection to the server through the proxy, with the payload and TLS server name set. */
    public static HttpProxyConnection proxyConnection(PrideVexService service, VpnPrefs prefs) {
        // Builds a new connection on every call, so each session attempt and each ProxyThread
        // start has its own.
        return new HttpProxyConnection(prefs.getProxyHost(), prefs.getProxyPort(), null, null,
                prefs.getPayload(), prefs.getSslServerName(), false, service);
    }

    /** Starts the VPN tunnel over the open connection and reports it connected. */
    public static void tunnelUp(PrideVexService service) {
        // Called only after the connection or session is up.
        service.setTunnelAction(true);
        Logger.updateState(ConnectionLevel.CONNECTED.name(), service.getResources().getString(StringIds.connectedTicker));
    }

    @Override
    public void run() {
        VpnPrefs prefs = VpnPrefs.getInstance(service);
        // Loops only to reconnect. A session dropped by reconnect() is opened again; any other
        // loss calls onStop once and ends the thread.
        while (!isInterrupted()) {
            // Cleared before each attempt so a reconnect() meant for the previous session does not
            // carry over.
            reconnecting = false;
            try {
                session = new JSch().getSession(prefs.getSshUser(), prefs.getServerHost(), prefs.getServerPort());
                session.setPassword(prefs.getSshPassword());
                // With host key checking off, a server seen for the first time is accepted without
                // a known_hosts entry.
                session.setConfig("StrictHostKeyChecking", "no");
                session.setConfig("PreferredAuthentications", "password");
                session.setProxy(new ProxyAdapter(proxyConnection(service, prefs)));
                // A keep-alive every 15 s. A server that stops answering ends isConnected and so
                // ends the poll loop.
                session.setServerAliveInterval(TIMEOUT_MS);
                session.connect(TIMEOUT_MS);
            } catch (Exception e) {
                // A failure after interrupt() comes from the disconnect it makes, so it is not
                // reported.
                if (isInterrupted()) return;
                Logger.logException(e);
                onStop.run();
                return;
            }

            tunnelUp(service);
            try {
                // Polls every 500 ms. interrupt() both disconnects and wakes the sleep, and either
                // one ends run.
                while (session.isConnected())
                    Thread.sleep(500);
            } catch (InterruptedException e) {
                return;
            }

            if (isInterrupted()) return;
            if (!reconnecting) {
                onStop.run();
                return;
            }
        }
    }

    /** Drops the session; run() opens a new one. */
    public void reconnect() {
        // The flag is set before the disconnect so run() sees it when the poll loop ends.
        reconnecting = true;
        Session s = session;
        if (s != null) s.disconnect();
    }

    @Override
    public void interrupt() {
        super.interrupt();
        Session s = session;
        if (s != null) s.disconnect();
    }

    /** Hands the session the socket that HttpProxyConnection opens through the proxy. */
    public static class ProxyAdapter implements Proxy {
        /**
         * The SocketFactory is ignored, and one timeout serves for both connect and read. close()
         * closes the whole HttpProxyConnection.
         */
        public final HttpProxyConnection connection;
        public Socket socket;
        public InputStream in;
        public OutputStream out;

        public ProxyAdapter(HttpProxyConnection connection) {
            this.connection = connection;
        }

        @Override
        public void connect(SocketFactory socketFactory, String host, int port, int timeout) throws Exception {
            socket = connection.openConnection(host, port, timeout, timeout);
            in = socket.getInputStream();
            out = socket.getOutputStream();
        }

        @Override
        public InputStream getInputStream() {
            return in;
        }

        @Override
        public OutputStream getOutputStream() {
            return out;
        }

        @Override
        public Socket getSocket() {
            return socket;
        }

        @Override
        public void close() {
            connection.close();
        }
    }
}
