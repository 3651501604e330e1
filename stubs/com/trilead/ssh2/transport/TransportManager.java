package com.trilead.ssh2.transport;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class TransportManager {
    public static InetAddress createInetAddress(String host) throws UnknownHostException {
        return InetAddress.getByName(host);
    }
}
