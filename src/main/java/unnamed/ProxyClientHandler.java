/*
 * Runs one HTTP proxy session on its own thread. It reads the request line and headers byte by
 * byte and works out the target host and port. A CONNECT is answered with 200 and then relayed as
 * raw bytes. Any other request is rewritten from an absolute URI to a path and forwarded with the
 * collected headers. A daemon thread copies client to server while the handler thread copies
 * server to client, and both sockets close when run() leaves its try blocks. A malformed request
 * gets a 400 and no upstream connection.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * The worker for one client of ProxyService: reads the client's HTTP request, opens the connection it
 * asks for (CONNECT host:port, or the host of an absolute URI) and relays both ways until one side ends.
 */
public class ProxyClientHandler extends Thread {
    public final Socket client;

    public ProxyClientHandler(Socket client) {
        this.client = client;
    }

    @Override
    public void run() {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            // String.valueOf turns a null line (an empty stream) into the text "null", which
            // splits into one part and is rejected below as a bad request.
            String[] request = String.valueOf(readLine(in)).split(" ");
            StringBuilder headers = new StringBuilder();
            // Headers are read up to the blank line; only the forwarded request uses them, and a
            // CONNECT drops them.
            for (String line = readLine(in); line != null && !line.isEmpty(); line = readLine(in)) {
                headers.append(line).append("\r\n");
            }
            String host;
            int port;
            String forward = null;
            try {
                // Exactly three parts (method, target, version) are required, and any failure in
                // this block, such as a missing colon (substring(0, -1) throws) or a non-numeric
                // port, ends in the 400 below.
                if (request.length != 3) throw new IllegalArgumentException(request[0]);
                if (request[0].equalsIgnoreCase("CONNECT")) {
                    // lastIndexOf splits at the final colon: "example.com:443" gives host
                    // "example.com" and port 443.
                    int colon = request[1].lastIndexOf(':');
                    host = request[1].substring(0, colon);
                    port = Integer.parseInt(request[1].substring(colon + 1));
                } else {
                    URI uri = new URI(request[1]);
                    if (uri.getHost() == null) throw new IllegalArgumentException(request[1]);
                    host = uri.getHost();
                    port = uri.getPort() < 0 ? 80 : uri.getPort();
                    String path = uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath();
                    if (uri.getRawQuery() != null) path += "?" + uri.getRawQuery();
                    forward = request[0] + " " + path + " " + request[2] + "\r\n" + headers + "\r\n";
                }
            } catch (Exception e) {
                out.write("HTTP/1.1 400 Bad Request\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                return;
            }
            try (Socket server = new Socket(host, port)) {
                OutputStream serverOut = server.getOutputStream();
                if (forward == null) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                } else {
                    serverOut.write(forward.getBytes(StandardCharsets.ISO_8859_1));
                    serverOut.flush();
                }
                Thread upstream = new Thread(() -> {
                    try {
                        copy(in, serverOut);
                        server.shutdownOutput();
                    } catch (IOException ignored) {
                        // the other direction closes both sockets
                    }
                });
                upstream.setDaemon(true);
                upstream.start();
                copy(server.getInputStream(), out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Reads one header line (without its CR LF), or null at the end of the stream.
    public static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') line.write(b);
        }
        return b == -1 && line.size() == 0 ? null : line.toString("ISO-8859-1");
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
            out.flush();
        }
    }
}
