package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.pridevex.vpncore.blackhorsev2ray.adapter.ConfigSpinnerAdapter;

public final class ConfigSaveClickListener implements View.OnClickListener {
    public final ConfigSpinnerAdapter adapter;
    public final EditText hostInput;
    public final EditText portInput;
    public final EditText userInput;
    public final EditText passInput;
    public final TextView statusText;
    public final String title;
    public final AlertDialog dialog;

    public ConfigSaveClickListener(ConfigSpinnerAdapter adapter, EditText hostInput, EditText portInput, EditText userInput, EditText passInput, TextView statusText, String title, AlertDialog dialog) {
        this.adapter = adapter;
        this.hostInput = hostInput;
        this.portInput = portInput;
        this.userInput = userInput;
        this.passInput = passInput;
        this.statusText = statusText;
        this.title = title;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        adapter.validateForm(hostInput, portInput, userInput, passInput, statusText, title, dialog, view);
    }
}
