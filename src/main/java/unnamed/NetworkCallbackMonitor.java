package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

public abstract class NetworkCallbackMonitor {
    public static String logTag = StringDecoder.decode("", "");
    public ConnectivityManager connectivityManager = null;
    public Context context;
    public Object networkCallback;

    public abstract void onNetworkAvailable(Object network);

    public abstract void onNetworkLost(Object network);

    public void onNetworkLosing(Object network) {
    }

    public NetworkCallbackMonitor(Context context) {
        this.context = context;
    }

    public static String getLogTag() {
        return logTag;
    }

    public ConnectivityManager getConnectivityManager() {
        if (this.connectivityManager == null) {
            this.connectivityManager = (ConnectivityManager) this.context.getSystemService(StringDecoder.decode("", ""));
        }
        return this.connectivityManager;
    }

    public void start() {
        registerCallback();
        onStart();
    }

    public final void onStart() {

    }

    public final void registerCallback() {
        ConnectivityManager manager = getConnectivityManager();
        NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED).build();
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                NetworkCallbackMonitor.getLogTag();
                StringDecoder.decode("", "");
                NetworkCallbackMonitor.this.onNetworkAvailable(network);
            }

            @Override
            public void onLosing(Network network, int maxMsToLive) {
                NetworkCallbackMonitor.getLogTag();
                StringDecoder.decode("", "");
                NetworkCallbackMonitor.this.onNetworkLosing(network);
            }

            @Override
            public void onLost(Network network) {
                NetworkCallbackMonitor.getLogTag();
                StringDecoder.decode("", "");
                NetworkCallbackMonitor.this.onNetworkLost(network);
            }
        };
        this.networkCallback = networkCallback;
        manager.registerNetworkCallback(request, networkCallback);
    }

    public void stop() {
        unregisterCallback();
        onStop();
    }

    public final void onStop() {

    }

    public final void unregisterCallback() {
        getConnectivityManager().unregisterNetworkCallback((ConnectivityManager.NetworkCallback) this.networkCallback);
    }
}
