/*
 * Decides on a background thread whether the device's mobile network counts as blocked and reports
 * the answer through ResultCallback on that thread. It is blocked when the operator's mobile
 * country code matches one of four decoded codes, or when the operator name is empty or equals a
 * decoded name and PrideVexService.verifySecondary returns true. Each call creates its own
 * executor, which runCheck shuts down after the callback.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class NetworkRestrictionChecker {

    public interface ResultCallback {
        void onResult(boolean blocked);
    }

    public static void checkNetworkAsync(final Context context, final ResultCallback callback) {
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        // The executor is passed into the task so runCheck can shut it down once its work is done.
        executor.submit(() -> runCheck(context, callback, executor));
    }

    public static void runCheck(Context context, ResultCallback callback, ExecutorService executor) {
        boolean blocked = false;

        try {
            // Short-circuit evaluation means isNetworkRestricted is consulted only when the
            // country-code test is false.
            if (isAllowedOperator(context) || isNetworkRestricted(context)) {
                blocked = true;
            }
        } catch (Exception e) {
            // An exception here ends the task before the callback and the shutdown below run.
            throw new RuntimeException(e);
        }

        if (callback != null) {
            callback.onResult(blocked);
        }
        executor.shutdown();
    }

    public static boolean isAllowedOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
        if (tm != null) {
            String networkOperator = tm.getNetworkOperator();
            // Operator strings shorter than three characters are skipped; for "310260" the country
            // code taken is "310".
            if (networkOperator != null && networkOperator.length() >= 3) {
                // the first three digits are the mobile country code
                String mcc = networkOperator.substring(0, 3);

                return mcc.equals(StringDecoder.decode("", ""))
                        || mcc.equals(StringDecoder.decode("", ""))
                        || mcc.equals(StringDecoder.decode("", ""))
                        || mcc.equals(StringDecoder.decode("", ""));
            }
        }

        return false;
    }

    public static boolean isNetworkRestricted(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode("", ""));
        // A missing TelephonyManager counts as an empty operator name, which also leads to the
        // secondary check.
        String networkOperatorName = tm != null ? tm.getNetworkOperatorName() : "";
        if (StringDecoder.decode("", "").equals(networkOperatorName) || networkOperatorName.isEmpty()) {
            return PrideVexService.verifySecondary();
        }
        return false;
    }
}
