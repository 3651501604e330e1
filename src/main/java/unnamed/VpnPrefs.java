/*
 * Reads and writes app settings in the application's shared preferences, some directly and some
 * through PreferenceStore, and returns a default when a key is absent. The theme colour getters
 * fall back to colour resources. getInstance makes a new object on each call, so nothing is cached
 * and every getter sees the current stored value. Static helpers format byte counts and build the
 * launch intent.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import app.pridevex.vpncore.blackhorsev2ray.R;
import app.pridevex.vpncore.blackhorsev2ray.activities.OpenVPNClient;

import java.util.Locale;

/** The app's settings and theme colours, kept in the app's preferences. */
public class VpnPrefs {
    public final Context context;
    public final SharedPreferences prefs;
    public final PreferenceStore store;

    public VpnPrefs(Context context) {
        // The application context is preferred so an instance does not keep an activity alive; the
        // given context is used only when no application context is available.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = PrideVexApplication.getAppPrefs();
        this.store = new PreferenceStore(prefs);
    }

    public static VpnPrefs getInstance(Context context) {
        return new VpnPrefs(context);
    }

    public static String formatSize(long bytes, boolean perSecond) {
        String unit = perSecond ? "/s" : "";
        if (bytes < 1024) return bytes + " B" + unit;
        // exp is the whole power of 1024 below bytes: 1536 gives exp 1 and "1.5 KiB", and 3145728
        // gives exp 2 and "3.0 MiB"; perSecond appends "/s".
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %siB%s", bytes / Math.pow(1024, exp), "KMGTPE".charAt(exp - 1), unit);
    }

    public static PendingIntent getLaunchIntent(Context context) {
        Intent intent = new Intent(context, OpenVPNClient.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Newer Android versions reject PendingIntents that lack a mutability flag; SINGLE_TOP
        // reuses the activity when it is already on top.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public int color(String key, int res) {
        // A stored int wins; if the key is unset, the resource colour is returned, resolved with
        // no theme.
        return prefs.getInt(key, context.getResources().getColor(res, null));
    }

    public int getDefaultColor() {
        return color("defaultColor", R.color.defaultText);
    }

    public int getAccentColor() {
        return color("accentColor", R.color.accent);
    }

    public int getPrimaryColor() {
        return color("primaryColor", R.color.primary);
    }

    public int getHighlightColor() {
        return color("highlightColor", R.color.highlight);
    }

    public int getBackgroundColor() {
        return color("backgroundColor", R.color.background);
    }

    public int getTextColor() {
        return color("textColor", R.color.defaultText);
    }

    /** True gives black text on light screens. */
    public boolean isDarkMode() {
        return store.getBoolean("darkMode", true);
    }

    public int getThemeAccent() {
        return AnimStyles.dialogTheme;
    }

    public String getCurrentState() {
        return prefs.getString("currentState", "");
    }

    public String getCurrentType() {
        return prefs.getString("currentType", "");
    }

    public String getOvpnPath() {
        // Reads the same "serverName" key that setServerName writes through the store.
        return prefs.getString("serverName", "");
    }

    public void setServerName(String name) {
        store.putString("serverName", name);
    }

    public String getLastConfigHash() {
        return prefs.getString("configName", "");
    }

    public boolean isNotificationsEnabled() {
        return store.getBoolean("notifications", true);
    }

    public boolean isDebugEnabled() {
        return store.getBoolean("debug", false);
    }

    public boolean isLicenseValidated() {
        return store.getBoolean("licenseValidated", false);
    }

    public int getRetryCount() {
        return prefs.getInt("retryCount", 3);
    }

    public int getSelectedMode() {
        return prefs.getInt("selectedMode", 0);
    }

    public void setSelectedMode(int mode) {
        // apply() writes to disk asynchronously, but a read straight after still sees the new
        // value from the in-memory map.
        prefs.edit().putInt("selectedMode", mode).apply();
    }

    public boolean shouldUseProxy() {
        return store.getBoolean("useProxy", false);
    }

    public String resolveField(String key) {
        return prefs.getString(key, "");
    }

    public boolean isLogEnabled() {
        return store.getBoolean("logOnly", false);
    }

    public void showVersionInfo() {
        Logger.addEntry(new ErrorMessage(Logger.Severity.INFO, StringIds.buildInfo));
    }

    public boolean isRootChecked() {
        return store.getBoolean("rootChecked", false);
    }

    public void setAutoSwitch(boolean on) {
        store.putBoolean("autoSwitch", on);
    }

    public String parseServerConfig() {
        return prefs.getString("serverConfig", "{}");
    }

    public String getServerHost() {
        return prefs.getString(PrefKeys.HOST_KEY, "");
    }

    public int getServerPort() {
        // Port defaults to 22 here and the proxy port to 8080; both are read as ints, so a string
        // stored under either key would make getInt throw ClassCastException.
        return prefs.getInt("serverPort", 22);
    }

    public String getSshUser() {
        return prefs.getString("sshUser", "");
    }

    public String getSshPassword() {
        return prefs.getString("sshPassword", "");
    }

    public String getProxyHost() {
        return prefs.getString("proxyHost", "");
    }

    public int getProxyPort() {
        return prefs.getInt("proxyPort", 8080);
    }

    /** The custom payload sent to the proxy, or null for the plain request. */
    public String getPayload() {
        return prefs.getString("payload", null);
    }

    /** The TLS server name, or null for no TLS. */
    public String getSslServerName() {
        return prefs.getString("sslServerName", null);
    }
}
