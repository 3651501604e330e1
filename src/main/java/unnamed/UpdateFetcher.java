package unnamed;

public class UpdateFetcher extends Thread {
    public final String url, query, mode;
    public final boolean running;
    public final UpdateListener listener;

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

    public void close() {
        interrupt();
    }
}
