package unnamed;

import org.json.JSONObject;

/** Receives the config that an editor dialog built on Save. */
public interface ConfigCallback {
    /**
     * Receives the whole config as built by the dialog.
     */
    void onConfigSaved(JSONObject config);
}
