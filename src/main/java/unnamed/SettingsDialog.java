package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;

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
        HintEditText editTxtT = new HintEditText(context);
        editTxtT.setHint(StringDecoder.decode("", ""));
        editTxtT.setText(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        wrapperT.addView(editTxtT);
        
        TextInputLayout wrapperE = new TextInputLayout(context);
        HintEditText editTxtE = new HintEditText(context);
        editTxtE.setHint(StringDecoder.decode("", ""));
        editTxtE.setText(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        wrapperE.addView(editTxtE);
        
        layout.addView(wrapperT);
        layout.addView(wrapperE);
        
        dialog = new AlertDialog.Builder(context);
        dialog.d(false);
        dialog.o(StringDecoder.decode("", ""));
        dialog.g(StringDecoder.decode("", ""));
        dialog.p(layout);
        dialog.l(StringDecoder.decode("", ""), (DialogInterface dialog, int id) -> saveSettings(editTxtT, editTxtE, dialog, id));
        dialog.i(StringDecoder.decode("", ""), null);
        dialog.j(StringDecoder.decode("", ""), (DialogInterface dialog, int id) -> resetSettings(dialog, id));
    }
    
    public final void saveSettings(HintEditText editTxtT, HintEditText editTxtE, DialogInterface dialog, int id)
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
     
    public void setListener(Listener li)
    {
        this.listener = li;
    }
    
    public void dismiss()
    {
        dialog.q();
    }
}
