package unnamed;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/** Save button of SettingsDialog2's entry dialog (edit path). */
public class EditSaveListener implements View.OnClickListener {
    public final SettingsDialog2 settingsDialog;
    public final EditText host, remark, mode, type, port, level, size, timeout;
    public final AlertDialog dialog;

    public EditSaveListener(SettingsDialog2 settingsDialog, EditText host, EditText remark, EditText mode, EditText type,
                        EditText port, EditText level, EditText size, EditText timeout, AlertDialog dialog) {
        this.settingsDialog = settingsDialog;
        this.host = host;
        this.remark = remark;
        this.mode = mode;
        this.type = type;
        this.port = port;
        this.level = level;
        this.size = size;
        this.timeout = timeout;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        SettingsDialog2.runSaveEntryAlt(settingsDialog, remark, host, port, level, mode, type, size, timeout, dialog, view);
    }
}
