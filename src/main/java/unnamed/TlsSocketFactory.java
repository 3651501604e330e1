/*
 * Layers TLS over the socket already stored in SocketHolder.remoteSocket, stores the TLS socket in
 * SocketHolder.tlsSocket and returns that field from the two host-name createSocket overloads. The
 * SSLContext is built once per factory, using the protocol name given by a decoded string and
 * TrustAllManager. connectTls chooses the enabled protocols and attaches a HandshakeLogger, which
 * writes the negotiated protocol, masked host, port and cipher suite to Logger after the handshake
 * finishes. Because the socket passes through static fields, the returned socket is whichever one
 * connectTls stored last.
 */
package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.utils.FileUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class TlsSocketFactory extends SSLSocketFactory {

    public final SSLContext sslContext;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        this.sslContext = SSLContext.getInstance(StringDecoder.decode("", ""));
        this.sslContext.init(null, new TrustManager[]{new TrustAllManager()}, new SecureRandom());
    }

    public final void connectTls(String host, int port, boolean autoClose) throws IOException {
        // wraps the already connected remote socket in TLS
        SocketHolder.tlsSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(SocketHolder.remoteSocket, host, port, autoClose);
        // A LinkedHashSet keeps the socket's protocol order and drops duplicates.
        Set<String> protocols = new LinkedHashSet<>();
        String enabledProtocol = StringDecoder.decode("", "");
        // If the decoded setting equals either of two decoded values, every protocol the socket
        // already enables is kept; otherwise only that single protocol name is enabled.
        if (enabledProtocol.equals(StringDecoder.decode("", "")) || enabledProtocol.equals(StringDecoder.decode("", ""))) {
            Collections.addAll(protocols, SocketHolder.tlsSocket.getEnabledProtocols());
        } else {
            protocols.add(enabledProtocol);
        }

        SocketHolder.tlsSocket.setEnabledProtocols(protocols.toArray(new String[protocols.size()]));
        SSLSocket tlsSocket = SocketHolder.tlsSocket;
        // The handshake is not started here; the listener fires only once it completes, either on
        // first I/O or after an explicit startHandshake.
        tlsSocket.addHandshakeCompletedListener(new HandshakeLogger(host, port, tlsSocket));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // Always asks for autoClose, so closing the returned socket also closes the stored remote
        // socket.
        connectTls(host, port, true);
        return SocketHolder.tlsSocket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) {
        return null;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The passed socket s is not used; callers must place their connected socket in
        // SocketHolder.remoteSocket beforehand.
        connectTls(host, port, autoClose);
        return SocketHolder.tlsSocket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    public class HandshakeLogger implements HandshakeCompletedListener {
        public final int port;
        public final SSLSocket socket;
        public final String host;

        public HandshakeLogger(String host, int port, SSLSocket socket) {
            this.host = host;
            this.port = port;
            this.socket = socket;
        }

        @Override
        public void handshakeCompleted(HandshakeCompletedEvent event) {
            Logger.log(StringDecoder.decode("", ""));
            // The host goes through FileUtils.repeatMask before it is logged, while the port and
            // the event's cipher suite are logged as they are.
            Logger.log(StringDecoder.decode("", "") + event.getSession().getProtocol() +
                    StringDecoder.decode("", "") + FileUtils.repeatMask(host) + StringDecoder.decode("", "") + port +
                    StringDecoder.decode("", "") + event.getCipherSuite() + StringDecoder.decode("", ""));
            // These two lines log the cipher suite and protocol again, read from the session
            // rather than from the event.
            Logger.log(StringDecoder.decode("", "") + event.getSession().getCipherSuite());
            Logger.log(StringDecoder.decode("", "") + event.getSession().getProtocol());
            Logger.log(StringDecoder.decode("", ""));
        }
    }

    public class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return null;
        }
    }
}
