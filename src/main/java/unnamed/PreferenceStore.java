package unnamed;

import android.content.SharedPreferences;

public class PreferenceStore {
    public static final String logTag = StringDecoder.decode("", "");
    public Object logContext;
    public final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        try {
            boolean result = this.prefs.getBoolean(key, defaultValue);
            String.format(StringDecoder.decode("", ""), new Object[]{key, Boolean.valueOf(result)});
            return result;
        } catch (ClassCastException e) {
            String.format(StringDecoder.decode("", ""), new Object[]{key});
            return defaultValue;
        }
    }

    public String getString(String key) {
        try {
            String result = this.prefs.getString(key, null);
            String.format(StringDecoder.decode("", ""), new Object[]{key, result});
            return result;
        } catch (ClassCastException e) {
            String.format(StringDecoder.decode("", ""), new Object[]{key});
            return null;
        }
    }

    public String getScopedString(String scope, String key) {
        try {
            String scopeKey = buildScopedKey(scope, key);
            String result = this.prefs.getString(scopeKey, null);
            String.format(StringDecoder.decode("", ""), new Object[]{logContext, result});
            return result;
        } catch (ClassCastException e) {
            StringDecoder.decode("", "");
            return null;
        }
    }

    public final String buildScopedKey(String scope, String key) {
        return String.format(StringDecoder.decode("", ""), new Object[]{key, scope});
    }

    public void removeScopedKey(String scope, String key) {
        SharedPreferences.Editor editor = this.prefs.edit();
        String scopeKey = buildScopedKey(scope, key);
        String.format(StringDecoder.decode("", ""), new Object[]{scopeKey});
        editor.remove(scopeKey);
        editor.apply();
    }

    public void removeKey(String key) {
        SharedPreferences.Editor editor = this.prefs.edit();
        String.format(StringDecoder.decode("", ""), new Object[]{key});
        editor.remove(key);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        String.format(StringDecoder.decode("", ""), new Object[]{key, value});
        editor.apply();
    }

    public void putScopedString(String scope, String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        String scopeKey = buildScopedKey(scope, key);
        String.format(StringDecoder.decode("", ""), new Object[]{scopeKey, value});
        editor.putString(scopeKey, value);
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        String.format(StringDecoder.decode("", ""), new Object[]{key, Boolean.valueOf(value)});
        editor.apply();
    }
}
