package unnamed;

public class TrafficMonitor {
    public static final TrafficMonitor instance = new TrafficMonitor();
    public final Session session = new Session();

    public static TrafficMonitor getInstance() {
        return instance;
    }

    public Session getSession() {
        return session;
    }

    public static class Session {
        public void stop() {
        }
    }
}
