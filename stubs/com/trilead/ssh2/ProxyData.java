package com.trilead.ssh2;

import java.io.IOException;
import java.net.Socket;

/**
 * Stand-in for the SSH library fork's proxy hook that HttpProxyConnection implements: it opens the
 * socket to a server through a proxy and closes it. Only the members its callers use.
 */
public interface ProxyData {
    Socket openConnection(String host, int port, int connectTimeout, int readTimeout) throws IOException;

    void close();
}
