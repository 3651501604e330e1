/*
 * Passes each click, with its dialog and the clicked view, to the static
 * SettingsDialog2.dismissDialog.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Cancel button of SettingsDialog2's entry dialog. */
public class DismissListener implements View.OnClickListener {
    public final SettingsDialog2 settingsDialog;
    public final AlertDialog dialog;

    public DismissListener(SettingsDialog2 settingsDialog, AlertDialog dialog) {
        this.settingsDialog = settingsDialog;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SettingsDialog2.dismissDialog(dialog, view);
    }
}
