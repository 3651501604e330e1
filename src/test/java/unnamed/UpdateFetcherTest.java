/*
 * Checks that UpdateFetcher maps each server answer to one UpdateListener callback: status
 * disabled, status update, status import with its label and value, and a plain message. The local
 * server echoes the request's query string as the response body, so the URL-encoded JSON given to
 * each fetcher comes back as its answer. Each fetcher is a thread joined for up to 10 seconds
 * before the next one starts, which keeps the callbacks in the order of the answers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateFetcherTest {
    @Test
    public void tellsListenerWhatServerAnswered() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> { // answers the JSON given in the query
            // getQuery returns the query already decoded, so the body is the plain JSON text.
            byte[] body = ex.getRequestURI().getQuery().getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        List<String> heard = new ArrayList<>();
        UpdateFetcher.UpdateListener listener = new UpdateFetcher.UpdateListener() {
            public void onDisabled() { heard.add("disabled"); }
            public void onMessage(String message) { heard.add("message " + message); }
            public void onUpdateAvailable() { heard.add("update"); }
            public void onImport(String label, String value) { heard.add("import " + label + "=" + value); }
        };
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/?";
            for (String answer : new String[]{"{'status':'disabled'}", "{'status':'update'}",
                    "{'status':'import','label':'k','value':'v'}", "{'message':'hi'}"}) {
                // Single quotes become double quotes so the text is valid JSON, and URL encoding
                // keeps it intact inside the query string.
                UpdateFetcher fetcher = new UpdateFetcher(url, URLEncoder.encode(answer.replace('\'', '"'), "UTF-8"), "", true, listener);
                fetcher.start();
                fetcher.join(10000);
            }
        } finally {
            server.stop(0);
        }
        // Every answer yields exactly one callback, in the order the answers were sent.
        assertEquals(List.of("disabled", "update", "import k=v", "message hi"), heard);
    }
}
