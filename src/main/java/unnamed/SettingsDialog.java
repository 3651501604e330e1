package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class SettingsDialog
{
    public interface Listener
    {
        public void onReset();
        public void onSave();
    }
    
    public Listener listener;
    public AlertDialog.Builder dialog;
    public static SharedPreferences.Editor editor;
    public SharedPreferences prefs;
    
    
    public SettingsDialog(Context context)
    {
        prefs = PrideVexApplication.getAppPrefs();
        editor = prefs.edit();
        
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 0, 40, 0);
        layout.setLayoutParams(params);
        
        TextInputLayout wrapperT = new TextInputLayout(context);
        TextInputEditText editTxtT = new TextInputEditText(context);
        editTxtT.setHint(StringDecoder.decode("", ""));
        editTxtT.setText(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        wrapperT.addView(editTxtT);
        
        TextInputLayout wrapperE = new TextInputLayout(context);
        TextInputEditText editTxtE = new TextInputEditText(context);
        editTxtE.setHint(StringDecoder.decode("", ""));
        editTxtE.setText(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        wrapperE.addView(editTxtE);
        
        layout.addView(wrapperT);
        layout.addView(wrapperE);
        
        dialog = new AlertDialog.Builder(context);
        dialog.setCancelable(false);
        dialog.setTitle(StringDecoder.decode("", ""));
        dialog.setMessage(StringDecoder.decode("", ""));
        dialog.setView(layout);
        dialog.setPositiveButton(StringDecoder.decode("", ""), (DialogInterface dialog, int id) -> saveSettings(editTxtT, editTxtE, dialog, id));
        dialog.setNegativeButton(StringDecoder.decode("", ""), null);
        dialog.setNeutralButton(StringDecoder.decode("", ""), (DialogInterface dialog, int id) -> resetSettings(dialog, id));
    }
    
    public final void saveSettings(TextInputEditText editTxtT, TextInputEditText editTxtE, DialogInterface dialog, int id)
    {
        editor.putString(StringDecoder.decode("", ""), editTxtT.getText().toString()).apply();
        editor.putString(StringDecoder.decode("", ""), editTxtE.getText().toString()).apply();
        listener.onSave();
    }
    
    public final void resetSettings(DialogInterface dialog, int which)
    {
        editor.putString(StringDecoder.decode("", ""), StringDecoder.decode("", "")).apply();
        editor.putString(StringDecoder.decode("", ""), StringDecoder.decode("", "")).apply();
        listener.onReset();
    }

    public static void onSaveClick(SettingsDialog settingsDialog, EditText nameInput, EditText urlInput, EditText userInput, EditText portInput, EditText configTextInput, EditText keyInput, EditText pathInput, EditText passwordInput, AlertDialog dialog, View view)
    {
        editor.putString(StringDecoder.decode("", ""), nameInput.getText().toString()).apply();
        editor.putString(StringDecoder.decode("", ""), urlInput.getText().toString()).apply();
        editor.putString(StringDecoder.decode("", ""), userInput.getText().toString()).apply();
        editor.putString(StringDecoder.decode("", ""), portInput.getText().toString()).apply();
        editor.putString(StringDecoder.decode("", ""), configTextInput.getText().toString()).apply();
        editor.putString(StringDecoder.decode("", ""), keyInput.getText().toString()).apply();
        editor.putString(StringDecoder.decode("", ""), pathInput.getText().toString()).apply();
        editor.putString(StringDecoder.decode("", ""), passwordInput.getText().toString()).apply();
        settingsDialog.listener.onSave();
    }

    public static void onConfirmClick(SettingsDialog settingsDialog, EditText nameInput, EditText urlInput, EditText userInput, EditText portInput, EditText configTextInput, EditText keyInput, EditText pathInput, EditText passwordInput, AlertDialog dialog, View view)
    {
        onSaveClick(settingsDialog, nameInput, urlInput, userInput, portInput, configTextInput, keyInput, pathInput, passwordInput, dialog, view);
        dialog.dismiss();
    }
     
    public void setListener(Listener li)
    {
        this.listener = li;
    }
    
    public void show()
    {
        dialog.show();
    }
}
