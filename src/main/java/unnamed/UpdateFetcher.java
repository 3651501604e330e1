package unnamed;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The status client: asks the status server (its URL followed by the query) once and tells the listener
 * what it answered. A refusal (HTTP 403) means disabled; otherwise the answer is a JSON object whose
 * "status" is "disabled", "update", "import" (with "label" and "value") or a "message".
 */
public class UpdateFetcher extends Thread {
    public final String url, query, mode;
    public final boolean running;
    public final UpdateListener listener;
    public HttpURLConnection connection;

    public interface UpdateListener {
        void onDisabled();

        void onMessage(String message);

        void onUpdateAvailable();

        void onImport(String label, String value);
    }

    public UpdateFetcher(String url, String query, String mode, boolean running, UpdateListener listener) {
        this.url = url;
        this.query = query;
        this.mode = mode;
        this.running = running;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Any failure is only logged and the listener hears nothing. That includes timeouts, other
        // error codes and answers that are not JSON. The listener is called on this thread, not
        // the main thread.
        try {
            // query is appended as it stands, so it must carry its own "?" and encoding.
            connection = (HttpURLConnection) new URL(url + query).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // 403 is checked before reading because getInputStream throws on error codes.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_FORBIDDEN) {
                listener.onDisabled();
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                ProxyClientHandler.copy(in, body);
            }
            JSONObject answer = new JSONObject(body.toString("UTF-8"));
            // A missing status reads as "" and falls through to onMessage, which gets "" when
            // "message" is missing too.
            String status = answer.optString("status");
            if (status.equals("disabled")) listener.onDisabled();
            else if (status.equals("update")) listener.onUpdateAvailable();
            else if (status.equals("import")) listener.onImport(answer.optString("label"), answer.optString("value"));
            else listener.onMessage(answer.optString("message"));
        } catch (Exception e) {
            Logger.logDetail(String.valueOf(e));
        }
    }

    public void close() {
        // Disconnecting aborts a blocked read. The failure then lands in run()'s catch and is
        // logged.
        if (connection != null) connection.disconnect();
        interrupt();
    }
}
