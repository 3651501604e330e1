/*
 * Starts test servers bound to the loopback address on ports the system picks: a
 * one-thread-per-connection HTTP CONNECT proxy, an SSH server with password login, and a JDK
 * HttpServer that logs request paths. Each helper thread is a daemon, so a server left running
 * does not keep the JVM alive. await polls a condition every 50 ms, up to 400 times (about 20
 * seconds), and then asserts it.
 */
package unnamed;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;

import static org.junit.Assert.assertTrue;

/** Local servers on 127.0.0.1 for the tunnel tests: an HTTP CONNECT proxy, an SSH server, an HTTP server. */
public class TunnelServers {
    /**
     * Binding to the loopback address keeps every server off the other network interfaces.
     */
    public static final InetAddress LOCAL = InetAddress.getLoopbackAddress();

    /** Records each request head and sends the answer; after a 200 it relays to the host:port the request names. */
    public static class Proxy extends Thread {
        public final ServerSocket server;
        public final String answer;
        public final List<String> requests = new CopyOnWriteArrayList<>();

        /**
         * Port 0 with a backlog of 50. The accept thread starts inside the constructor, so port()
         * can be used as soon as the object exists.
         */
        public Proxy(String answer) throws Exception {
            this.answer = answer;
            server = new ServerSocket(0, 50, LOCAL);
            setDaemon(true);
            start();
        }

        public int port() {
            return server.getLocalPort();
        }

        @Override
        public void run() {
            try {
                // Accepts until accept throws, for example when the server socket is closed. Each
                // client is served on its own daemon thread.
                while (true) {
                    Socket client = server.accept();
                    daemon(() -> serve(client));
                }
            } catch (Exception ignore) {
            }
        }

        void serve(Socket client) {
            try {
                InputStream in = client.getInputStream();
                StringBuilder head = new StringBuilder();
                // Reads one byte at a time up to the blank line, so no byte after the head is
                // consumed. After a 200, everything that follows is tunnel data. If the stream
                // ends first, nothing is recorded.
                while (head.indexOf("\r\n\r\n") < 0) {
                    int b = in.read();
                    if (b < 0) return;
                    head.append((char) b);
                }
                requests.add(head.toString());
                // The answer is sent exactly as given, whatever the request was.
                client.getOutputStream().write(answer.getBytes());
                if (!answer.startsWith("HTTP/1.1 200")) {
                    client.close();
                    return;
                }
                Matcher m = Pattern.compile("([\\w.]+):(\\d+)").matcher(head);
                m.find();
                Socket target = new Socket(m.group(1), Integer.parseInt(m.group(2)));
                // One pipe copies each direction. The current thread copies client to target and
                // the daemon copies target to client.
                daemon(() -> pipe(target, client));
                pipe(client, target);
            } catch (Exception ignore) {
            }
        }
    }

    public static final String OK = "HTTP/1.1 200 Connection established\r\n\r\n";

    static void pipe(Socket from, Socket to) {
        // The streams close when copying ends, and that closes their sockets, which ends the pipe
        // going the other way.
        try (InputStream in = from.getInputStream(); OutputStream out = to.getOutputStream()) {
            in.transferTo(out);
        } catch (Exception ignore) {
        }
    }

    static void daemon(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    /** An SSH server that signs in the given user with the given password. */
    public static SshServer sshServer(String user, String password) throws Exception {
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost(LOCAL.getHostAddress());
        sshd.setPort(0);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // Only an exact match of both user and password signs in.
        sshd.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        sshd.start();
        return sshd;
    }

    /** An HTTP server that records each path asked for and answers 204. */
    public static HttpServer httpServer(List<String> paths) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress(LOCAL, 0), 0);
        http.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            // The length -1 sends a 204 with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        http.start();
        return http;
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // 400 tries at 50 ms each is about 20 seconds before the final assert.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++)
            Thread.sleep(50);
        assertTrue(condition.getAsBoolean());
    }
}
