package unnamed;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

/** The connection to the server, and its TLS wrapper made by TlsSocketFactory. */
public class SocketHolder {
    /**
     * Static fields: one pair for the whole process, shared by every thread.
     */
    public static Socket remoteSocket;
    public static SSLSocket tlsSocket;
}
