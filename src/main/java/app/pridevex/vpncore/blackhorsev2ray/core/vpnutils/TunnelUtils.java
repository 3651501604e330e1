package app.pridevex.vpncore.blackhorsev2ray.core.vpnutils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The custom payload sent to the proxy instead of the plain request. In the payload, [host], [port]
 * and [host_port] name the server, [crlf] a line end, and [split] where the request is sent in parts.
 */
public class TunnelUtils {
    public static final String SPLIT = "[split]";

    /**
     * Example: host "a.com", port 80, "CONNECT [host_port][crlf]" gives "CONNECT a.com:80\r\n".
     */
    public static String formatCustomPayload(String host, int port, String payload) {
        return payload.replace("[host_port]", host + ":" + port)
                .replace("[host]", host)
                .replace("[port]", String.valueOf(port))
                .replace("[crlf]", "\r\n");
    }

    /** Sends a request that holds [split] in its parts, each flushed on its own; false when it holds none. */
    public static boolean injectSplitPayload(String request, OutputStream out) throws IOException {
        if (!request.contains(SPLIT))
            return false;

        // Example: "A[split]B" writes "A", flushes, then writes "B". Trailing empty parts are
        // dropped by split.
        for (String part : request.split("\\[split\\]")) {
            out.write(part.getBytes("UTF-8"));
            out.flush();
        }
        return true;
    }
}
