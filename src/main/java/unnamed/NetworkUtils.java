/*
 * Small helpers: a connectivity check built on NetworkState, and a toast that can be asked for
 * from any thread because it is posted to the main looper.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;

public class NetworkUtils {
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline instead of causing a null dereference.
        return cm != null && NetworkState.of(cm).isConnected();
    }

    public static void showToast(String title, String message) {
        String text = message == null || message.isEmpty() ? title : title + "\n" + message;
        new Handler(Looper.getMainLooper()).post(() ->
                Toast.makeText(PrideVexApplication.getInstance(), text, Toast.LENGTH_SHORT).show());
    }
}
