package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.pridevex.vpncore.blackhorsev2ray.utils.FileUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class VpnConfigDialog implements TextConstants {

    public final Context context;
    public final VpnPrefs themeManager;
    public final AlertDialog dialog;

    public View rootView;
    public Spinner assetSpinner;
    public Spinner levelSpinner;
    public Spinner typeSpinner;
    public RadioGroup protocolGroup;
    public EditText addressEdit;
    public EditText certificateEdit;
    public EditText remarksEdit;
    public EditText pathEdit;
    public CheckBox enableCheckBox;
    public EditText privateKeyEdit;

    public EditText portEdit;
    public EditText extraEdit;
    public boolean editMode = false;

    public VpnConfigDialog(Context ctx) {
        this.context = ctx;
        this.themeManager = VpnPrefs.getInstance(ctx);

        AlertDialog.Builder dialogBuilder = new
                AlertDialog.Builder(context, themeManager.getThemeAccent());
        dialog = dialogBuilder.create();
        dialog.setCancelable(false);
    }

    public final void onCancel(View ignored) {
        dialog.dismiss();
    }

    public final void onSave(ConfigCallback callback, View ignored) {
        JSONObject result = new JSONObject();

        try {
            int typePosition = typeSpinner.getSelectedItemPosition();
            if (typePosition == 0) {
                Toast.makeText(context, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
                return;
            }

            int assetIndex = assetSpinner.getSelectedItemPosition();
            String[] assetFiles = context.getAssets().list(StringDecoder.decode("", ""));

            result.put(StringDecoder.decode("", ""), assetFiles[assetIndex].replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), ""));

            // The stored level is the spinner position shifted by 3
            result.put(StringDecoder.decode("", ""), levelSpinner.getSelectedItemPosition() + 3);
            result.put(StringDecoder.decode("", ""), getSelectedProtocol());
            result.put(StringDecoder.decode("", ""), addressEdit.getText().toString());
            result.put(StringDecoder.decode("", ""), typeSpinner.getSelectedItemPosition());
            result.put(StringDecoder.decode("", ""), FileUtils.decryptWithKey(certificateEdit.getText().toString()));
            result.put(StringDecoder.decode("", ""), FileUtils.decryptWithKey(privateKeyEdit.getText().toString()));
            result.put(StringDecoder.decode("", ""), remarksEdit.getText().toString());
            result.put(StringDecoder.decode("", ""), enableCheckBox.isChecked());
            result.put(StringDecoder.decode("", ""), FileUtils.decryptWithKey(pathEdit.getText().toString()));
            result.put(StringDecoder.decode("", ""), portEdit.getText().toString());
            result.put(StringDecoder.decode("", ""), extraEdit.getText().toString());
            if (editMode) {
                result.put(StringDecoder.decode("", ""), true);
            }

            callback.onConfigSaved(result);
            dialog.dismiss();
        } catch (Exception e) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
        }
    }

    private void onPathToggle(View ignored) {
        if (enableCheckBox.isChecked()) {
            pathEdit.setText(StringDecoder.decode("", ""));
            pathEdit.setEnabled(false);
            portEdit.setEnabled(false);
        } else {
            pathEdit.setText("");
            pathEdit.setEnabled(true);
            portEdit.setEnabled(true);
        }
    }

    public void buildView() {
        rootView = LayoutInflater.from(context).inflate(LayoutIds.configDialog, null);

        rootView.findViewById(ResourceIdsMain.headerBackground).setBackgroundColor(themeManager.getDefaultColor());
        ((TextView) rootView.findViewById(ResourceIdsMain.titleText)).setTextColor(themeManager.getDefaultColor());

        rootView.findViewById(ResourceIdsMain.saveButton).setBackgroundTintList(ColorStateList.valueOf(themeManager.getDefaultColor()));
        assetSpinner = rootView.findViewById(ResourceIdsMain.assetSpinner);
        levelSpinner = rootView.findViewById(ResourceIdsMain.levelSpinner);
        protocolGroup = rootView.findViewById(ResourceIdsMain.protocolGroup);
        addressEdit = rootView.findViewById(ResourceIdsMain.addressInput);
        certificateEdit = rootView.findViewById(ResourceIdsMain.certificateInput);
        typeSpinner = rootView.findViewById(ResourceIdsMain.typeSpinner);
        privateKeyEdit = rootView.findViewById(ResourceIdsMain.privateKeyInput);
        remarksEdit = rootView.findViewById(ResourceIdsMain.remarksInput);
        enableCheckBox = rootView.findViewById(ResourceIdsMain.enableCheckBox);
        pathEdit = rootView.findViewById(ResourceIdsMain.pathInput);
        portEdit = rootView.findViewById(ResourceIdsMain.portInput);
        extraEdit = rootView.findViewById(ResourceIdsMain.extraInput);
        enableCheckBox.setTextColor(themeManager.getDefaultColor());
        enableCheckBox.setButtonTintList(ColorStateList.valueOf(themeManager.getDefaultColor()));
        ((TextView) rootView.findViewById(ResourceIdsMain.primaryLabel)).setTextColor(themeManager.isDarkMode() ? Color.BLACK : Color.WHITE);
        ((TextView) rootView.findViewById(ResourceIdsMain.secondaryLabel)).setTextColor(themeManager.isDarkMode() ? Color.BLACK : Color.WHITE);

        int[] tabIds = {
                ResourceIdsMain.sectionHeaderFirst,
                ResourceIdsMain.sectionHeaderSecond,
                ResourceIdsMain.sectionHeaderThird,
                ResourceIdsMain.sectionHeaderFourth
        };
        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) rootView.findViewById(tabIds[i])).setTextColor(themeManager.isDarkMode() ? Color.BLACK : Color.WHITE);
            rootView.findViewById(tabIds[i]).setBackgroundColor(themeManager.getDefaultColor());
        }

        int[] radioIds = {
                ResourceIdsMain.protocolFirstRadio,
                ResourceIdsMain.protocolSecondRadio,
                ResourceIdsMain.protocolThirdRadio
        };
        for (int i = 0; i < radioIds.length; i++) {
            ((RadioButton) rootView.findViewById(radioIds[i])).setButtonTintList(ColorStateList.valueOf(themeManager.getDefaultColor()));
        }

        int[] tilIds = {
                ResourceIdsMain.inputLayoutFirst,
                ResourceIdsMain.inputLayoutSecond,
                ResourceIdsMain.inputLayoutThird,
                ResourceIdsMain.inputLayoutFourth,
                ResourceIdsMain.inputLayoutFifth,
                ResourceIdsMain.inputLayoutSixth,
                ResourceIdsMain.inputLayoutSeventh
        };
        for (int i = 0; i < tilIds.length; i++) {
            TextInputLayout til = rootView.findViewById(tilIds[i]);
            til.setBoxStrokeColor(themeManager.getDefaultColor());
        }
        enableCheckBox.setChecked(true);
        pathEdit.setEnabled(false);
        portEdit.setEnabled(false);
        protocolGroup.check(ResourceIdsMain.protocolFirstRadio);
        levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    rootView.findViewById(ResourceIdsMain.levelOptionsGroup).setVisibility(View.GONE);
                } else if (position == 1) {
                    rootView.findViewById(ResourceIdsMain.levelOptionsGroup).setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    rootView.findViewById(ResourceIdsMain.levelOptionsGroup).setVisibility(View.VISIBLE);
                    rootView.findViewById(ResourceIdsMain.levelExtraOptionsGroup).setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
                rootView.findViewById(ResourceIdsMain.levelExtraOptionsGroup).setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        enableCheckBox.setOnClickListener(this::onPathToggle);

        try {
            String[] files = context.getAssets().list(StringDecoder.decode("", ""));
            ArrayList<String> list = new ArrayList<>();
            for (String f : files) {
                list.add(f.replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), ""));
            }
            FlagAdapter adapter = new FlagAdapter(context, list);
            assetSpinner.setAdapter(adapter);
        } catch (Exception e) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
        }

        editMode = true;
        dialog.setView(rootView);
    }

    private String getSelectedProtocol() {
        if (protocolGroup.getCheckedRadioButtonId() == ResourceIdsMain.protocolFirstRadio) {
            return StringDecoder.decode("", "");
        } else if (protocolGroup.getCheckedRadioButtonId() == ResourceIdsMain.protocolSecondRadio) {
            return StringDecoder.decode("", "");
        }
        return StringDecoder.decode("", "");
    }

    public void loadFrom(JSONObject config) {
        rootView = LayoutInflater.from(context).inflate(LayoutIds.configDialog, null);

        rootView.findViewById(ResourceIdsMain.headerBackground).setBackgroundColor(themeManager.getDefaultColor());
        ((TextView) rootView.findViewById(ResourceIdsMain.titleText)).setTextColor(themeManager.getDefaultColor());
        rootView.findViewById(ResourceIdsMain.saveButton).setBackgroundTintList(ColorStateList.valueOf(themeManager.getDefaultColor()));
        assetSpinner = rootView.findViewById(ResourceIdsMain.assetSpinner);
        levelSpinner = rootView.findViewById(ResourceIdsMain.levelSpinner);
        protocolGroup = rootView.findViewById(ResourceIdsMain.protocolGroup);
        addressEdit = rootView.findViewById(ResourceIdsMain.addressInput);
        certificateEdit = rootView.findViewById(ResourceIdsMain.certificateInput);
        privateKeyEdit = rootView.findViewById(ResourceIdsMain.privateKeyInput);
        typeSpinner = rootView.findViewById(ResourceIdsMain.typeSpinner);
        remarksEdit = rootView.findViewById(ResourceIdsMain.remarksInput);
        enableCheckBox = rootView.findViewById(ResourceIdsMain.enableCheckBox);
        pathEdit = rootView.findViewById(ResourceIdsMain.pathInput);
        portEdit = rootView.findViewById(ResourceIdsMain.portInput);
        extraEdit = rootView.findViewById(ResourceIdsMain.extraInput);
        enableCheckBox.setTextColor(themeManager.getDefaultColor());
        ((TextView) rootView.findViewById(ResourceIdsMain.primaryLabel)).setTextColor(themeManager.isDarkMode() ? Color.BLACK : Color.WHITE);
        ((TextView) rootView.findViewById(ResourceIdsMain.secondaryLabel)).setTextColor(themeManager.isDarkMode() ? Color.BLACK : Color.WHITE);

        int[] tabIds = {
                ResourceIdsMain.sectionHeaderFirst,
                ResourceIdsMain.sectionHeaderSecond,
                ResourceIdsMain.sectionHeaderThird,
                ResourceIdsMain.sectionHeaderFourth
        };

        for (int i = 0; i < tabIds.length; i++) {
            ((TextView) rootView.findViewById(tabIds[i])).setTextColor(themeManager.isDarkMode() ? Color.BLACK : Color.WHITE);
            rootView.findViewById(tabIds[i]).setBackgroundColor(themeManager.getDefaultColor());
        }

        int[] radioIds = {
                ResourceIdsMain.protocolFirstRadio,
                ResourceIdsMain.protocolSecondRadio,
                ResourceIdsMain.protocolThirdRadio
        };

        for (int i = 0; i < radioIds.length; i++) {
            ((RadioButton) rootView.findViewById(radioIds[i])).setButtonTintList(ColorStateList.valueOf(themeManager.getDefaultColor()));
        }

        int[] tilIds = {
                ResourceIdsMain.inputLayoutFirst,
                ResourceIdsMain.inputLayoutSecond,
                ResourceIdsMain.inputLayoutThird,
                ResourceIdsMain.inputLayoutFourth,
                ResourceIdsMain.inputLayoutFifth,
                ResourceIdsMain.inputLayoutSixth,
                ResourceIdsMain.inputLayoutSeventh
        };

        for (int i = 0; i < tilIds.length; i++) {
            TextInputLayout til = rootView.findViewById(tilIds[i]);
            til.setBoxStrokeColor(themeManager.getDefaultColor());
        }
        levelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    rootView.findViewById(ResourceIdsMain.levelOptionsGroup).setVisibility(View.GONE);
                } else if (position == 1) {
                    rootView.findViewById(ResourceIdsMain.levelOptionsGroup).setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    rootView.findViewById(ResourceIdsMain.levelOptionsGroup).setVisibility(View.VISIBLE);
                    rootView.findViewById(ResourceIdsMain.levelExtraOptionsGroup).setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
                rootView.findViewById(ResourceIdsMain.levelExtraOptionsGroup).setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        enableCheckBox.setOnClickListener(this::onPathCheckClick);
        try {
            String[] files = context.getAssets().list(StringDecoder.decode("", ""));
            ArrayList<String> list = new ArrayList<>();
            for (String f : files) {
                list.add(f.replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), ""));
            }
            FlagAdapter adapter = new FlagAdapter(context, list);
            assetSpinner.setAdapter(adapter);
        } catch (Exception e) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
        }
        try {
            String[] files = context.getAssets().list(StringDecoder.decode("", ""));
            for (int i = 0; i < files.length; i++) {
                if (files[i].replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), "").equals(config.getString(StringDecoder.decode("", "")))) {
                    assetSpinner.setSelection(i);
                }
            }
            levelSpinner.setSelection(config.getInt(StringDecoder.decode("", "")) - 3);
            addressEdit.setText(config.getString(StringDecoder.decode("", "")));
            typeSpinner.setSelection(config.getInt(StringDecoder.decode("", "")));
            certificateEdit.setText(FileUtils.encryptWithKey(config.getString(StringDecoder.decode("", ""))));
            privateKeyEdit.setText(FileUtils.encryptWithKey(config.getString(StringDecoder.decode("", ""))));
            remarksEdit.setText(config.getString(StringDecoder.decode("", "")));
            enableCheckBox.setChecked(config.getBoolean(StringDecoder.decode("", "")));
            portEdit.setText(config.getString(StringDecoder.decode("", "")));
            extraEdit.setText(config.getString(StringDecoder.decode("", "")));
            editMode = config.has(StringDecoder.decode("", ""));
            if (config.getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", "")))
                protocolGroup.check(ResourceIdsMain.protocolFirstRadio);
            if (config.getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", "")))
                protocolGroup.check(ResourceIdsMain.protocolSecondRadio);
            if (config.getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", "")))
                protocolGroup.check(ResourceIdsMain.protocolThirdRadio);
            if (config.getBoolean(StringDecoder.decode("", ""))) {
                pathEdit.setText(StringDecoder.decode("", ""));
                pathEdit.setEnabled(false);
                portEdit.setEnabled(false);
            } else {
                pathEdit.setText(FileUtils.encryptWithKey(config.getString(StringDecoder.decode("", ""))));
                pathEdit.setEnabled(true);
                portEdit.setEnabled(true);
            }
        } catch (Exception e) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
        }
        dialog.setView(rootView);
    }

    public void show() {
        dialog.show();
    }

    public final void onPathCheckClick(View v) {
        if (enableCheckBox.isChecked()) {
            pathEdit.setText(StringDecoder.decode("", ""));
            pathEdit.setEnabled(false);
            portEdit.setEnabled(false);
        } else {
            pathEdit.setText("");
            pathEdit.setEnabled(true);
            portEdit.setEnabled(true);
        }
    }

    public void bindButtons(ConfigCallback callback) {
        rootView.findViewById(ResourceIdsMain.cancelButton).setOnClickListener(this::onCancel);
        rootView.findViewById(ResourceIdsMain.saveButton).setOnClickListener(v -> onSave(callback, v));
    }
}
