package com.trilead.ssh2.transport;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Stand-in for the SSH library fork's transport: only the host lookup that HttpProxyConnection and CoreRunner call. */
public class TransportManager {
    public static InetAddress createInetAddress(String host) throws UnknownHostException {
        return InetAddress.getByName(host);
    }
}
