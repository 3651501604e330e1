/*
 * Layout resource ids for the app's screens, dialogs and list rows.
 */
package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.R;

public abstract class LayoutIds {
    public static int webLayout = R.layout.web_layout;
    public static int dialog_info = R.layout.dialog_info;
    public static int activity_wifi_tethering = R.layout.activity_wifi_tethering;
    public static int dialogAccessCode = R.layout.dialog_access_code;
    public static int activityConfigSpinner = R.layout.activity_config_spinner;
    public static int itemConfig = R.layout.item_config;
    public static int configDialog = R.layout.config_dialog;
    /**
     * logItem is the row of the log list, and flagItem the row that AssetImageAdapter builds for
     * each asset image.
     */
    public static int logItem = R.layout.log_item;
    public static int flagItem = R.layout.flag_item;
    public static int config_form = R.layout.config_form;
    public static int entry_dialog = R.layout.entry_dialog;
    public static int spinnerDropdownItem = R.layout.spinner_dropdown_item;
    public static int spinnerItem = R.layout.spinner_item;
    public static int editorDialog = R.layout.editor_dialog;
    /**
     * Set as the content view of the main screen, OpenVPNClient.
     */
    public static int activityMain = R.layout.activity_main;
}
