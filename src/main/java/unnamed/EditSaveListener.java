/*
 * Keeps SaveListener's stored fields and dialog, but its onClick replaces the parent's and hands
 * the save to SettingsDialog2.runSaveEntryAlt.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/** Save button of SettingsDialog2's entry dialog (edit path). */
public class EditSaveListener extends SaveListener {
    public EditSaveListener(SettingsDialog2 settingsDialog, EditText host, EditText remark, EditText mode, EditText type,
                            EditText port, EditText level, EditText size, EditText timeout, AlertDialog dialog) {
        super(settingsDialog, host, remark, mode, type, port, level, size, timeout, dialog);
    }

    @Override
    public void onClick(View view) {
        // The arguments follow runSaveEntryAlt's order (remark, host, port, level, mode, type,
        // size, timeout), not the constructor's order; keep them matched when changing either
        // signature.
        SettingsDialog2.runSaveEntryAlt(settingsDialog, remark, host, port, level, mode, type, size, timeout, dialog, view);
    }
}
