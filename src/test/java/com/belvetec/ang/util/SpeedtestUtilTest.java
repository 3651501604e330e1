/*
 * Checks SpeedtestUtil.getPing in two cases. Against a local server that answers 204, it must
 * return a time between 0 and TIMEOUT_MS, and the server must log one request for /ping. Against a
 * port with no listener, it must return -1.
 */
package com.belvetec.ang.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import unnamed.TunnelServers;

public class SpeedtestUtilTest {
    @Test
    public void pingTimesRequestToUrlOrGivesMinusOne() throws Exception {
        List<String> paths = new CopyOnWriteArrayList<>();
        HttpServer http = TunnelServers.httpServer(paths);
        long ping = SpeedtestUtil.getPing("http://127.0.0.1:" + http.getAddress().getPort() + "/ping", "3");
        http.stop(0);
        assertTrue(ping >= 0 && ping < SpeedtestUtil.TIMEOUT_MS);
        assertEquals(List.of("/ping"), paths);

        // Binding to port 0 and then closing the socket leaves a port with nothing listening, so
        // the connection attempt is refused.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        assertEquals(-1, SpeedtestUtil.getPing("http://127.0.0.1:" + closed.getLocalPort() + "/", "2"));
    }
}
