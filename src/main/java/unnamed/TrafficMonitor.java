/*
 * Keeps one process-wide monitor. Its Session samples this app's uid byte counters once a second
 * on the main looper and sends Logger both totals since start and deltas since the last sample.
 * startSession removes the old session's callbacks before starting a new one, so only one sampler
 * runs.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

/** Counts the app's traffic (all of the VPN's) while the VPN runs and reports it to Logger's traffic listeners each second. */
public class TrafficMonitor {
    public static final TrafficMonitor instance = new TrafficMonitor();
    public Session session = new Session();

    public static TrafficMonitor getInstance() {
        return instance;
    }

    public Session getSession() {
        return session;
    }

    public void startSession() {
        session.stop();
        session = new Session();
        session.start();
    }

    public static class Session implements Runnable {
        public final int uid = Process.myUid();
        public Handler handler;
        /**
         * Each tick sends in - startIn as the total and in - lastIn as the rate: with start 1000,
         * last 1500 and now 2100, it sends 1100 total and 600 for the last second.
         */
        public long startIn, startOut, lastIn, lastOut;

        public void start() {
            startIn = lastIn = TrafficStats.getUidRxBytes(uid);
            startOut = lastOut = TrafficStats.getUidTxBytes(uid);
            handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this, 1000);
        }

        @Override
        public void run() {
            long in = TrafficStats.getUidRxBytes(uid), out = TrafficStats.getUidTxBytes(uid);
            Logger.updateTraffic(in - startIn, out - startOut, in - lastIn, out - lastOut);
            lastIn = in;
            lastOut = out;
            handler.postDelayed(this, 1000);
        }

        public void stop() {
            if (handler != null) handler.removeCallbacks(this);
        }
    }
}
