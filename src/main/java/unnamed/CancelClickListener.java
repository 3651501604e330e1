package unnamed;

import android.view.View;

public final class CancelClickListener implements android.view.View.OnClickListener {
  public final SettingsDialog settingsDialog;
  public final android.widget.EditText nameInput;
  public final android.widget.EditText urlInput;
  public final android.widget.EditText userInput;
  public final android.widget.EditText portInput;
  public final android.widget.EditText configTextInput;
  public final android.widget.EditText keyInput;
  public final android.widget.EditText pathInput;
  public final android.widget.EditText passwordInput;
  public final androidx.appcompat.app.AlertDialog dialog;

  public CancelClickListener(
      SettingsDialog settingsDialog,
      android.widget.EditText nameInput,
      android.widget.EditText urlInput,
      android.widget.EditText userInput,
      android.widget.EditText portInput,
      android.widget.EditText configTextInput,
      android.widget.EditText keyInput,
      android.widget.EditText pathInput,
      android.widget.EditText passwordInput,
      androidx.appcompat.app.AlertDialog dialog) {
    this.settingsDialog = settingsDialog;
    this.nameInput = nameInput;
    this.urlInput = urlInput;
    this.userInput = userInput;
    this.portInput = portInput;
    this.configTextInput = configTextInput;
    this.keyInput = keyInput;
    this.pathInput = pathInput;
    this.passwordInput = passwordInput;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    SettingsDialog.onSaveClick(
        settingsDialog,
        nameInput,
        urlInput,
        userInput,
        portInput,
        configTextInput,
        keyInput,
        pathInput,
        passwordInput,
        dialog,
        view
    );
  }
}
