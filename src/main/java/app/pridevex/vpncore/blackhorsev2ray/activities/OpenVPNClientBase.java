/*
 * Base activity giving screens short access to the VpnPrefs config, the app-wide preferences from
 * PrideVexApplication, and resource strings.
 */
package app.pridevex.vpncore.blackhorsev2ray.activities;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;

import unnamed.VpnPrefs;

public class OpenVPNClientBase extends AppCompatActivity {
    public VpnPrefs getConfig() {
        return VpnPrefs.getInstance(this);
    }

    public SharedPreferences getPref() {
        return PrideVexApplication.getAppPrefs();
    }

    /**
     * Returns a new editor on each call, so a caller must apply or commit that same editor.
     */
    public SharedPreferences.Editor getEditor() {
        return getPref().edit();
    }

    public String resString(int id) {
        return getResources().getString(id);
    }
}
