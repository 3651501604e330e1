/*
 * Keeps the running Application in a static field set in onCreate, so static code anywhere can
 * reach a Context and the app's private preferences; both getters need onCreate to have run first.
 */
package app.pridevex.vpncore.blackhorsev2ray;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class PrideVexApplication extends Application {
    public static PrideVexApplication instance;

    public static Context getInstance() {
        return instance;
    }

    public static SharedPreferences getAppPrefs() {
        // The file name is the package name plus "_preferences", the same name Android uses for an
        // app's default shared preferences.
        return instance.getSharedPreferences(instance.getPackageName() + "_preferences", MODE_PRIVATE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
