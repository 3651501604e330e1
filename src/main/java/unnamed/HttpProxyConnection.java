/*
 * Lets an SSH session open its TCP connection through an HTTP proxy by implementing the SSH
 * library's proxy interface. openConnection connects to the configured proxy, protects that socket
 * from the VPN tunnel, and can wrap it in TLS with a chosen server name through createSslSocket.
 * It then sends the text from buildRequest, which is either a formatted custom payload or a
 * request line with an optional Base64 credential header. Unless skipResponse is set, it reads the
 * proxy's status line, and for a non-200 status the rest of the headers, before returning the
 * socket. The last opened socket is kept in the socket field so close can shut it.
 */
package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.core.vpnutils.TunnelUtils;
import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;
import app.pridevex.vpncore.blackhorsev2ray.service.VPNTunnelService;
import app.pridevex.vpncore.blackhorsev2ray.utils.FileUtils;

import com.trilead.ssh2.ProxyData;
import com.trilead.ssh2.crypto.Base64;
import com.trilead.ssh2.transport.ClientServerHello;
import com.trilead.ssh2.transport.TransportManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * A class representing a connection via HTTP proxies.
 */
public class HttpProxyConnection implements ProxyData {
    /**
     * Address of the proxy itself; the host and port passed to openConnection and buildRequest are
     * the destination.
     */
    public final String host;
    public final int port;
    public final String username;
    public final String password;

    /**
     * Holds the most recently opened socket, replaced by the TLS wrapper when one is used, so
     * close shuts the outermost layer.
     */
    public Socket socket;
    /**
     * When non-null, it replaces the built request entirely and also stops openConnection from
     * binding a local port first.
     */
    public final String customPayload;
    /**
     * When true, openConnection returns right after sending the request and reads nothing from the
     * proxy.
     */
    public boolean skipResponse = false;

    /**
     * A non-null value turns on TLS over the proxy connection and becomes the server name handed
     * to the socket.
     */
    public final String sslServerName;
    public final PrideVexService service;

    public HttpProxyConnection(
            String proxyHost,
            int proxyPort,
            String username,
            String password,
            String customPayload,
            String sslServerName,
            boolean skipResponse,
            PrideVexService service
    ) {
        // Only a null host and a negative port are rejected; port 0 passes this check.
        if (proxyHost == null)
            throw new IllegalArgumentException(StringDecoder.decode("", ""));

        if (proxyPort < 0)
            throw new IllegalArgumentException(StringDecoder.decode("", ""));

        host = proxyHost;
        port = proxyPort;
        this.username = username;
        this.password = password;
        this.customPayload = customPayload;
        this.skipResponse = skipResponse;
        this.sslServerName = sslServerName;
        this.service = service;
    }

    public final void logMessage(String message) {
        Logger.log(message);
    }

    /**
     * Layers TLS over an already connected plain socket; the autoClose flag of true means closing
     * the returned socket also closes plainSocket. Every protocol the socket supports is enabled,
     * the handshake finishes before the method returns, and any failure comes back as an
     * IOException that keeps the original message and cause.
     */
    public final SSLSocket createSslSocket(Socket plainSocket, final String destinationHost, final int destinationPort, String serverName) throws IOException {
        try {
            TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }};
            SSLContext sc = SSLContext.getInstance(StringDecoder.decode("", ""));
            sc.init(null, trustAllCerts, new SecureRandom());
            LenientSslSocketFactory factory = new LenientSslSocketFactory();
            SSLSocket socket = (SSLSocket) factory.createSocket(plainSocket, destinationHost, destinationPort, true);

            // Pass the server name to the socket via reflection; failures are ignored
            try {
                // The method is looked up on the socket's concrete runtime class, so the name is
                // applied only where that class has a public method of that name taking one
                // String.
                Method m = socket.getClass().getMethod(StringDecoder.decode("", ""), String.class);
                m.invoke(socket, serverName);
            } catch (Throwable ex) {
            }

            socket.setEnabledProtocols(socket.getSupportedProtocols());
            // Registered before startHandshake so that the listener sees this handshake and logs
            // its session details.
            socket.addHandshakeCompletedListener(new HttpProxyConnection.HandshakeLogger(destinationHost, destinationPort, socket));
            socket.startHandshake();
            return socket;
        } catch (Exception e) {
            throw new IOException(StringDecoder.decode("", "") + e.getMessage(), e);
        }
    }

    @Override
    public void close() {
        if (socket == null)
            return;

        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    /**
     * With a custom payload, all formatting goes to TunnelUtils with the destination host and
     * port. Otherwise the request names host:port, so host example.org and port 22 put
     * example.org:22 between the two fixed pieces, followed by an optional credential header and a
     * blank line.
     */
    public final String buildRequest(String host, int port) {
        if (customPayload != null) {
            return TunnelUtils.formatCustomPayload(host, port, customPayload);
        }

        final StringBuffer sb = new StringBuffer();

        sb.append(StringDecoder.decode("", ""));
        sb.append(host);
        sb.append(':');
        sb.append(port);
        sb.append(StringDecoder.decode("", ""));

        // A header is added only when both username and password are set; if either one is null,
        // no credentials are sent.
        if (username != null && password != null) {
            final String credential = username + StringDecoder.decode("", "") + password;
            char[] encoded = null;

            try {
                // Falls back to the platform default charset if the named encoding is unsupported.
                encoded = Base64.encode(credential.getBytes(StringDecoder.decode("", "")));
            } catch (UnsupportedEncodingException e) {
                encoded = Base64.encode(credential.getBytes());
            }

            sb.append(StringDecoder.decode("", ""));
            sb.append(encoded);
            sb.append("\r\n");
        }

        // This second CRLF ends the header block; without it the proxy would keep waiting for more
        // headers.
        sb.append("\r\n");
        return sb.toString();
    }

    @Override
    public Socket openConnection(String host, int port, int connectTimeout, int readTimeout) throws IOException {
        Socket sock;

        String ret;
        byte[] buffer;
        InputStream sockIn;
        OutputStream sockOut;

        // Stored in the field at once so close can reach the socket even if a later step throws.
        socket = sock = new Socket();

        // The bind happens only when TLS is used without a custom payload; port 0 lets the system
        // pick the local port.
        if (sslServerName != null && customPayload == null) {
            // Bind to an ephemeral local port before connecting
            sock.bind(new InetSocketAddress(0));
        }

        // Resolves the proxy's host name, not the destination's.
        InetAddress addr = TransportManager.createInetAddress(this.host);

        logMessage(StringDecoder.decode("", "") +
                this.host.substring(0, 2) + StringDecoder.decode("", "") + this.port + StringDecoder.decode("", ""));

        sock.connect(new InetSocketAddress(addr, this.port), connectTimeout);
        sock.setSoTimeout(readTimeout);
        // Keep-alive and no-delay are set on the plain socket, so they also apply beneath any TLS
        // layer added later.
        sock.setKeepAlive(true);
        sock.setTcpNoDelay(true);

        // Keep this socket outside the VPN tunnel
        VPNTunnelService vpnService = new VPNTunnelService();
        vpnService.protect(sock);

        // Wrap the connection in SSL when a server name is set
        if (sslServerName != null) {
            // The TLS socket is created for the destination host and port, and sslServerName is
            // passed as the server name.
            socket = sock = createSslSocket(sock, host, port, sslServerName);
        }

        logMessage(StringDecoder.decode("", ""));
        ret = buildRequest(host, port);
        sockOut = sock.getOutputStream();

        // Write the whole request when no split payload was injected
        if (!TunnelUtils.injectSplitPayload(ret, sockOut)) {
            try {
                sockOut.write(ret.getBytes(StringDecoder.decode("", "")));
            } catch (UnsupportedEncodingException e) {
                sockOut.write(ret.getBytes());
            }
            sockOut.flush();
        }

        // Returning here leaves the proxy's reply unread in the stream for the code that uses the
        // socket next.
        logMessage(StringDecoder.decode("", "") + service.getResources().getString(StringIds.payloadSent));
        if (skipResponse)
            return sock;

        // The status line is read into a 1024-byte buffer, and readLineRN returns the number of
        // bytes in the line.
        buffer = new byte[1024];
        sockIn = sock.getInputStream();

        int pos = ClientServerHello.readLineRN(sockIn, buffer);
        try {
            ret = new String(buffer, 0, pos, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            ret = new String(buffer, 0, pos);
        }

        logMessage(StringDecoder.decode("", "") + ret + StringDecoder.decode("", ""));
        // Takes the characters at indexes 9 to 11 as the status code: for "HTTP/1.1 200 OK", the
        // nine characters "HTTP/1.1 " come first, so the code is 200. A line shorter than 12
        // characters, or one without digits there, throws here.
        int httpResponse = Integer.parseInt(ret.substring(9, 12));
        String line;

        // A 200 status returns at once and leaves any further header lines in the stream; any
        // other status first reads and logs the remaining lines.
        if (httpResponse != 200) {
            StringBuilder response = new StringBuilder(ret);
            line = ret;

            String httpStatusCodeStr = String.valueOf(httpResponse);
            line.replace(line, StringDecoder.decode("", ""));

            logMessage(StringDecoder.decode("", ""));

            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            int httpStatusNumber = Integer.parseInt(httpStatusCodeStr.replace(httpStatusCodeStr, StringDecoder.decode("", "")));

            // Reads header lines until the first empty one, which ends the response headers, then
            // logs them in detail, joined by newlines after the status line.
            do {
                pos = ClientServerHello.readLineRN(sockIn, buffer);
                if (pos == 0) {

                    if (response.length() > 0)
                        Logger.logDetail(response.toString());

                    break;
                }

                response.append("\n");

                try {
                    line = new String(buffer, 0, pos, StringDecoder.decode("", ""));
                } catch (UnsupportedEncodingException e) {
                    line = new String(buffer, 0, pos);
                }

                response.append(line);
            } while (true);

            // Checks the status line's form: a required prefix, at least 14 characters, and spaces
            // (character code 32) at indexes 8 and 12 around the three-digit code.
            if (!ret.startsWith(StringDecoder.decode("", ""))) {
                throw new IOException(StringDecoder.decode("", ""));
            } else if (ret.length() < 14) {
                throw new IOException(StringDecoder.decode("", ""));
            } else if (ret.charAt(8) != 32) {
                throw new IOException(StringDecoder.decode("", ""));
            } else if (ret.charAt(12) != 32) {
                throw new IOException(StringDecoder.decode("", ""));
            } else {
                int status = pos;
                if (status >= 0 && status <= 999) {
                    if (pos != 200) {
                        sockOut.write((StringDecoder.decode("", "") + "\r\n\r\n").getBytes());
                        sockOut.flush();
                    }

                    return sock;
                } else {
                    throw new IOException(StringDecoder.decode("", ""));
                }
            }
        } else {
            return sock;
        }
    }

    /**
     * Because this is an inner class, its logging goes through the enclosing connection's
     * logMessage; it keeps the destination host and port it was created with for its log lines.
     */
    public class HandshakeLogger implements HandshakeCompletedListener {
        public final String host;
        public final int port;
        public final SSLSocket socket;

        public HandshakeLogger(String host, int port, SSLSocket socket) {
            this.host = host;
            this.port = port;
            this.socket = socket;
        }

        @Override
        public void handshakeCompleted(HandshakeCompletedEvent event) {
            // The host is logged only as its first two characters or masked by
            // FileUtils.repeatMask, together with the port, the negotiated protocol and the cipher
            // suite.
            logFromListener(HttpProxyConnection.this, StringDecoder.decode("", "") +
                    host.substring(0, 2) + StringDecoder.decode("", ""));
            logFromListener(HttpProxyConnection.this, StringDecoder.decode("", "") +
                    event.getSession().getProtocol() + StringDecoder.decode("", "") + FileUtils.repeatMask(host) + StringDecoder.decode("", "") +
                    port + StringDecoder.decode("", "") + event.getCipherSuite() + StringDecoder.decode("", ""));
            logFromListener(HttpProxyConnection.this, StringDecoder.decode("", "") + event.getSession().getCipherSuite());
            logFromListener(HttpProxyConnection.this, StringDecoder.decode("", "") + event.getSession().getProtocol());
            logFromListener(HttpProxyConnection.this, StringDecoder.decode("", ""));
        }
    }

    /**
     * A static bridge that lets the inner listener log through a given connection.
     */
    public static void logFromListener(HttpProxyConnection proxy, String s) {
        proxy.logMessage(s);
    }
}
