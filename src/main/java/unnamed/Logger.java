/*
 * Process-wide static log and event hub. Entries go into a synchronized Vector, and each new entry
 * is pushed straight away to every LogListener. Connection state and traffic counters go to their
 * own listener sets. updateState records the level, logs the message and informs the state
 * listeners, in that order, so a listener that reads getLastState sees the new level.
 */
package unnamed;

import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;

public class Logger {
    public static byte[] primarySignatureDigest = {};
    public static byte[] secondarySignatureDigest = {};

    public static final Vector<ErrorMessage> entries = new Vector<>();
    /**
     * The sets are copy-on-write, so a listener can add or remove listeners while an event is
     * being delivered without a ConcurrentModificationException.
     */
    public static final Set<LogListener> listeners = new CopyOnWriteArraySet<>();
    public static final Set<StateListener> stateListeners = new CopyOnWriteArraySet<>();
    public static final Set<DialogListener> trafficListeners = new CopyOnWriteArraySet<>();
    /**
     * Starts as CONNECTING until updateState receives a CONNECTED state.
     */
    public static ConnectionLevel lastLevel = ConnectionLevel.CONNECTING;
    public static boolean loggingEnabled = true;

    public enum Severity {
        DEFAULT(0), INFO(1), WARNING(2), DEBUG(3);

        public final int value;

        Severity(int value) {
            this.value = value;
        }

        /**
         * An unknown value falls back to DEFAULT; for example 7 gives DEFAULT.
         */
        public static Severity fromValue(int value) {
            for (Severity s : values())
                if (s.value == value) return s;
            return DEFAULT;
        }

        public int getValue() {
            return value;
        }
    }

    public interface LogListener {
        void onLogCleared();

        void onEntryAdded(ErrorMessage entry);
    }

    public interface StateListener {
        void onStateChanged(String state, String message, int resId, ConnectionLevel level);
    }

    public interface DialogListener {
        void onTrafficUpdate(long in, long out, long diffIn, long diffOut);
    }

    public static void addEntry(ErrorMessage entry) {
        entries.add(entry);
        // Listeners run synchronously on the caller's thread, so a slow listener delays the code
        // that logged.
        for (LogListener l : listeners) l.onEntryAdded(entry);
    }

    public static void log(String message) {
        addEntry(new ErrorMessage(Severity.DEFAULT, message));
    }

    public static void logInfo(String message) {
        addEntry(new ErrorMessage(Severity.INFO, message));
    }

    public static void logDetail(String message) {
        addEntry(new ErrorMessage(Severity.DEBUG, message));
    }

    public static void logException(Exception e) {
        addEntry(new ErrorMessage(Severity.WARNING, String.valueOf(e)));
    }

    public static void clearLog() {
        entries.clear();
        for (LogListener l : listeners) l.onLogCleared();
    }

    public static Object[] getEntries() {
        // Returns a snapshot array; later entries do not show up in it.
        return entries.toArray();
    }

    public static void addListener(LogListener l) {
        listeners.add(l);
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    /** The VPN counts as active while a VPN service listens for its state. */
    public static boolean isVpnActive() {
        return !stateListeners.isEmpty();
    }

    public static void addStateListener(StateListener l) {
        stateListeners.add(l);
    }

    public static void removeStateListener(StateListener l) {
        stateListeners.remove(l);
    }

    public static void addTrafficListener(DialogListener l) {
        trafficListeners.add(l);
    }

    public static void removeTrafficListener(DialogListener l) {
        trafficListeners.remove(l);
    }

    public static void updateState(String state, String message) {
        // Only the exact text "CONNECTED" selects CONNECTED; "connected" or any other state
        // becomes CONNECTING.
        lastLevel = ConnectionLevel.CONNECTED.name().equals(state) ? ConnectionLevel.CONNECTED : ConnectionLevel.CONNECTING;
        logInfo(message);
        for (StateListener l : stateListeners) l.onStateChanged(state, message, getStateResId(lastLevel), lastLevel);
    }

    public static ConnectionLevel getLastState() {
        return lastLevel;
    }

    public static int getStateResId(ConnectionLevel level) {
        // Maps a level to its status string: connectedTicker for CONNECTED, connectingStatus for
        // everything else.
        return level == ConnectionLevel.CONNECTED ? StringIds.connectedTicker : StringIds.connectingStatus;
    }

    public static void updateTraffic(long in, long out, long diffIn, long diffOut) {
        // Passes the counters through unchanged; with no traffic listeners nothing happens.
        for (DialogListener l : trafficListeners) l.onTrafficUpdate(in, out, diffIn, diffOut);
    }
}
