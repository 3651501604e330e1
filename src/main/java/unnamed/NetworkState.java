/*
 * Takes a snapshot of whether the device has a connected active network and of what type, so two
 * snapshots can be compared to spot a connect, a disconnect or a switch between network types.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The device's network at one moment: connected or not, and of which type. */
public class NetworkState {
    public final boolean connected;
    public final int type;

    public NetworkState(boolean connected, int type) {
        this.connected = connected;
        this.type = type;
    }

    public static NetworkState of(ConnectivityManager cm) {
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Having no active network and having one that is not yet connected both map to (false,
        // -1), so two disconnected snapshots never differ.
        return info != null && info.isConnected() ? new NetworkState(true, info.getType()) : new NetworkState(false, -1);
    }

    public boolean differsFrom(NetworkState other) {
        return connected != other.connected || type != other.type;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isDisconnected() {
        return !connected;
    }
}
