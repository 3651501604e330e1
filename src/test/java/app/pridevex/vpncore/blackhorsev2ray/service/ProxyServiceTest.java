/*
 * Exercises ProxyService's HTTP proxy listener over loopback sockets. startProxy finds a free port
 * and runs a ProxyListener on it as a daemon thread. proxy retries connecting until the listener
 * accepts, and server starts a one-connection backend whose behaviour comes from a Handler lambda.
 * The tests send raw request text through the proxy and read replies with ProxyClientHandler's own
 * readLine and copy. An absolute-URI GET must reach the backend in origin form, CONNECT must
 * tunnel bytes both ways and an unreadable request gets 400; a listener on a taken port must leave
 * isRunning false, and stopping a service must free its port.
 */
package app.pridevex.vpncore.blackhorsev2ray.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ProxyClientHandler;

@RunWith(RobolectricTestRunner.class)
public class ProxyServiceTest {
    /**
     * Port the shared listener binds, chosen by briefly binding port 0.
     */
    private int proxyPort;

    interface Handler {
        /**
         * Backend behaviour for one accepted socket; server closes the socket after this returns.
         */
        void handle(Socket s) throws IOException;
    }

    @Before
    public void startProxy() throws IOException {
        // Binding port 0 and closing the socket again yields a free port number for the listener
        // to bind.
        try (ServerSocket free = new ServerSocket(0)) {
            proxyPort = free.getLocalPort();
        }
        // ProxyListener is an inner class, so it needs a service instance as its outer object.
        ProxyService.ProxyListener listener = Robolectric.buildService(ProxyService.class).get().new ProxyListener(proxyPort);
        // Daemon, so that a listener still blocked in accept does not keep the test JVM running.
        listener.setDaemon(true);
        listener.start();
    }

    // A one-connection server on 127.0.0.1; returns its port.
    private static int server(Handler handler) throws IOException {
        // Backlog 1 and a single accept: each backend serves exactly one connection.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread t = new Thread(() -> {
            // try-with-resources closes both the accepted socket and the server socket after the
            // handler; IOExceptions are dropped because the assertions run on the client side.
            try (ServerSocket ss = server; Socket s = ss.accept()) {
                handler.handle(s);
            } catch (IOException ignored) {
            }
        });
        t.setDaemon(true);
        t.start();
        return server.getLocalPort();
    }

    private Socket proxy() throws Exception {
        // The listener starts on its own thread, so connections may be refused at first; it
        // retries every 100 ms and rethrows on the 52nd failure, about five seconds in.
        for (int i = 0; ; i++) {
            try {
                Socket s = new Socket(InetAddress.getLoopbackAddress(), proxyPort);
                // A 5 second read timeout makes a silent proxy fail the test instead of hanging
                // it.
                s.setSoTimeout(5000);
                return s;
            } catch (IOException e) {
                if (i > 50) throw e;
                Thread.sleep(100);
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProxyClientHandler.copy(in, out);
        // ISO-8859-1 maps each byte to one char, so the text matches what was sent byte for byte.
        return out.toString("ISO-8859-1");
    }

    private static void send(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    @Test
    public void getWithAbsoluteUriReachesServerInOriginForm() throws Exception {
        int port = server(s -> {
            String line = ProxyClientHandler.readLine(s.getInputStream());
            // Reads header lines up to the blank line that ends them, so the reply is sent only
            // after the whole request has arrived.
            while (!ProxyClientHandler.readLine(s.getInputStream()).isEmpty()) { }
            String body = "got " + line;
            send(s.getOutputStream(), "HTTP/1.1 200 OK\r\nContent-Length: " + body.length() + "\r\n\r\n" + body);
        });
        try (Socket c = proxy()) {
            // The request line carries an absolute URI; the backend echoes the line it got, so a
            // reply ending in GET /page?q=1 shows the proxy cut it to the path alone.
            send(c.getOutputStream(), "GET http://127.0.0.1:" + port + "/page?q=1 HTTP/1.1\r\nHost: 127.0.0.1\r\n\r\n");
            String answer = readAll(c.getInputStream());
            assertTrue(answer, answer.startsWith("HTTP/1.1 200 OK"));
            assertTrue(answer, answer.endsWith("got GET /page?q=1 HTTP/1.1"));
        }
    }

    @Test
    public void connectTunnelsToEchoServer() throws Exception {
        // Echo backend: copies everything it receives back until the client side closes.
        int port = server(s -> ProxyClientHandler.copy(s.getInputStream(), s.getOutputStream()));
        try (Socket c = proxy()) {
            send(c.getOutputStream(), "CONNECT 127.0.0.1:" + port + " HTTP/1.1\r\n\r\n");
            // The proxy answers CONNECT with a 200 line and a blank line before raw tunnelling
            // begins.
            assertEquals("HTTP/1.1 200 Connection established", ProxyClientHandler.readLine(c.getInputStream()));
            assertEquals("", ProxyClientHandler.readLine(c.getInputStream()));
            send(c.getOutputStream(), "ping\n");
            assertEquals("ping", ProxyClientHandler.readLine(c.getInputStream()));
            // Half-closing the client's output ends the echo's copy loop, the backend closes and
            // the proxy passes the end of stream back, so nothing more arrives.
            c.shutdownOutput();
            assertEquals("", readAll(c.getInputStream()));
        }
    }

    @Test
    public void busyPortIsNotRunningAndStopFreesThePort() throws Exception {
        // Connecting once waits until that listener has actually bound the port.
        proxy().close(); // the listener of @Before holds proxyPort
        ProxyService busy = Robolectric.buildService(ProxyService.class).get();
        busy.port = proxyPort;
        // startListener on a taken port: the listener thread ends and isRunning stays false.
        busy.startListener();
        busy.listener.join(5000);
        assertFalse(ProxyService.isRunning);

        ProxyService service = Robolectric.buildService(ProxyService.class).get();
        try (ServerSocket free = new ServerSocket(0)) {
            service.port = free.getLocalPort();
        }
        service.startListener();
        ProxyService.ProxyListener first = service.listener;
        // A second startListener call keeps the existing listener rather than starting another.
        service.startListener();
        assertSame(first, service.listener);
        assertTrue(ProxyService.isRunning);
        while (first.socket == null) Thread.sleep(10);
        service.onDestroy();
        first.join(5000);
        assertFalse(first.isAlive());
        // Binding the same port succeeds only if the listener released it.
        new ServerSocket(service.port).close();
    }

    @Test
    public void unreadableRequestGetsErrorAndClose() throws Exception {
        try (Socket c = proxy()) {
            // A line with no method, target and version is answered with 400, and the connection
            // is closed.
            send(c.getOutputStream(), "nonsense\r\n\r\n");
            assertTrue(readAll(c.getInputStream()).startsWith("HTTP/1.1 400 Bad Request"));
        }
    }
}
