package unnamed;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import app.pridevex.vpncore.blackhorsev2ray.utils.FileUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class EditorDialog implements PrefKeys{

    public final Context context;
    public final AlertDialog dialog;
    public final VpnPrefs themeSettings;
    public final SharedPreferences prefs;

    public View rootView;
    public EditText titleField, addressField, passwordField,
            extraField, pathField, sniField, emailField, remarkField, certField,
            noteField, aliasField, pubKeyField, privKeyField,
            uuidField, hostField;
    public TextView dateLabel;
    public Spinner assetSpinner, typeSpinner, modeSpinner, levelSpinner;
    public CheckBox advancedCheck, enableCheck, expiryCheck;
    public TextInputLayout dateLayout;

    public long selectedDateMillis = 0;
    public boolean hasExtra = false;

    public final int formatMode = -100;

    public EditorDialog(Context context) {
        this.context = context;
        this.themeSettings = VpnPrefs.getInstance(context);
        this.prefs = PrideVexApplication.getAppPrefs();
        this.dialog = new AlertDialog.Builder(context, themeSettings.getThemeAccent()).create();
        dialog.setCancelable(false);
    }

    public void restoreFromJson(JSONObject profileJson) {
        rootView = LayoutInflater.from(context).inflate(LayoutIds.editorDialog, null);
        applyUIStyling();
        initializeViews();
        initializeDefaultPrefs();

        try {
            titleField.setText(profileJson.getString(StringDecoder.decode("", "")));

            addressField.setText(FileUtils.encryptWithKey(profileJson.getString(StringDecoder.decode("", ""))));
            extraField.setText(FileUtils.encryptWithKey(profileJson.getString(StringDecoder.decode("", ""))));
            hostField.setText(FileUtils.encryptWithKey(profileJson.getString(StringDecoder.decode("", ""))));

            passwordField.setText(StringDecoder.decode("", ""));
            pathField.setText(FileUtils.encryptWithKey(profileJson.getString(StringDecoder.decode("", ""))));
            sniField.setText(FileUtils.encryptWithKey(profileJson.getString(StringDecoder.decode("", ""))));
            emailField.setText(profileJson.getString(StringDecoder.decode("", "")));
            remarkField.setText(profileJson.getString(StringDecoder.decode("", "")));
            noteField.setText(profileJson.has(StringDecoder.decode("", "")) ? FileUtils.encryptWithKey(profileJson.getString(StringDecoder.decode("", ""))) : "");
            aliasField.setText(profileJson.has(StringDecoder.decode("", "")) ? profileJson.getString(StringDecoder.decode("", "")) : "");
            certField.setText(profileJson.has(StringDecoder.decode("", "")) ? FileUtils.encryptWithKey(profileJson.getString(StringDecoder.decode("", ""))) : "");
            enableCheck.setChecked(profileJson.has(StringDecoder.decode("", "")) ? profileJson.getBoolean(StringDecoder.decode("", "")) : false);
            advancedCheck.setChecked(profileJson.getBoolean(StringDecoder.decode("", "")));
            hasExtra = profileJson.has(StringDecoder.decode("", ""));

            pubKeyField.setText(profileJson.getBoolean(StringDecoder.decode("", "")) ? FileUtils.encryptWithKey(profileJson.getString(StringDecoder.decode("", ""))) : "");
            privKeyField.setText(profileJson.getBoolean(StringDecoder.decode("", "")) ? FileUtils.encryptWithKey(profileJson.getString(StringDecoder.decode("", ""))) : "");
            String[] assetFiles = context.getAssets().list(StringDecoder.decode("", ""));
            for (int i = 0; i < assetFiles.length; i++) {
                if (assetFiles[i].replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), "").equals(profileJson.getString(StringDecoder.decode("", "")))) {
                    assetSpinner.setSelection(i);
                }
            }

            uuidField.setText(profileJson.has(StringDecoder.decode("", "")) ? profileJson.getString(StringDecoder.decode("", "")) : "");
            typeSpinner.setSelection(profileJson.getInt(StringDecoder.decode("", "")));

            modeSpinner.setSelection(profileJson.getInt(StringDecoder.decode("", "")));
            levelSpinner.setSelection(profileJson.getInt(StringDecoder.decode("", "")));
            rootView.findViewById(ResourceIdsMain.advancedSection).setVisibility(profileJson.getBoolean(StringDecoder.decode("", "")) ? View.VISIBLE : View.GONE);
            if (profileJson.getInt(StringDecoder.decode("", "")) == 0 && profileJson.has(StringDecoder.decode("", ""))) {
                rootView.findViewById(ResourceIdsMain.certLayout).setVisibility(profileJson.getBoolean(StringDecoder.decode("", "")) ? View.VISIBLE : View.GONE);
            }

            if (profileJson.has(StringDecoder.decode("", ""))) {
                expiryCheck.setChecked(profileJson.getBoolean(StringDecoder.decode("", "")));
                if (Long.parseLong(profileJson.getString(StringDecoder.decode("", "")).split(StringDecoder.decode("", ""))[0]) != 0) {
                    this.selectedDateMillis = Long.parseLong(profileJson.getString(StringDecoder.decode("", "")).split(StringDecoder.decode("", ""))[0]);
                    String timeSuffix = profileJson.getString(StringDecoder.decode("", "")).split(StringDecoder.decode("", ""))[1];

                    Calendar calendar = Calendar.getInstance();
                    long now = calendar.getTimeInMillis();

                    Format formatter = DateFormat.getDateInstance();
                    long millisDiff = (selectedDateMillis - now) / 1000 / 60 / 60 / 24;
                    dateLabel.setVisibility(View.VISIBLE);
                    dateLayout.setVisibility(View.VISIBLE);

                    if (String.format(StringDecoder.decode("", ""), millisDiff, formatter.format(selectedDateMillis)).startsWith(StringDecoder.decode("", ""))) {
                        dateLabel.setText(String.format(StringDecoder.decode("", ""), millisDiff, formatter.format(selectedDateMillis)) + timeSuffix);
                    } else {
                        dateLabel.setText(String.format(StringDecoder.decode("", ""), millisDiff, formatter.format(selectedDateMillis)) + timeSuffix);
                    }
                }
            } else {
                selectedDateMillis = 0;
                expiryCheck.setChecked(false);
                dateLabel.setVisibility(View.GONE);
                dateLayout.setVisibility(View.GONE);
            }
        } catch (Exception error) {
        }

        dialog.setView(rootView);
    }

    public void show() {
        dialog.show();
    }

    public void setupView() {
        rootView = LayoutInflater.from(context).inflate(LayoutIds.editorDialog, null);
        rootView.findViewById(ResourceIdsMain.headerBar).setBackgroundColor(themeSettings.getDefaultColor());
        ((TextView) rootView.findViewById(ResourceIdsMain.headerTitle)).setTextColor(themeSettings.getDefaultColor());
        rootView.findViewById(ResourceIdsMain.saveButton).setBackgroundTintList(ColorStateList.valueOf(themeSettings.getDefaultColor()));

        titleField = rootView.findViewById(ResourceIdsMain.titleInput);
        passwordField = rootView.findViewById(ResourceIdsMain.passwordInput);

        assetSpinner = rootView.findViewById(ResourceIdsMain.assetSpinner);
        modeSpinner = rootView.findViewById(ResourceIdsMain.modeSpinner);
        levelSpinner = rootView.findViewById(ResourceIdsMain.levelSpinner);
        extraField = rootView.findViewById(ResourceIdsMain.extraInput);

        hostField = rootView.findViewById(ResourceIdsMain.hostInput);
        addressField = rootView.findViewById(ResourceIdsMain.addressInput);
        pathField = rootView.findViewById(ResourceIdsMain.pathInput);
        sniField = rootView.findViewById(ResourceIdsMain.sniInput);
        emailField = rootView.findViewById(ResourceIdsMain.emailInput);
        remarkField = rootView.findViewById(ResourceIdsMain.remarkInput);

        certField = rootView.findViewById(ResourceIdsMain.certInput);
        noteField = rootView.findViewById(ResourceIdsMain.noteInput);
        aliasField = rootView.findViewById(ResourceIdsMain.aliasInput);
        pubKeyField = rootView.findViewById(ResourceIdsMain.pubKeyInput);
        privKeyField = rootView.findViewById(ResourceIdsMain.privKeyInput);

        advancedCheck = rootView.findViewById(ResourceIdsMain.advancedCheck);
        enableCheck = rootView.findViewById(ResourceIdsMain.enableCheck);
        expiryCheck = rootView.findViewById(ResourceIdsMain.expiryCheck);
        uuidField = rootView.findViewById(ResourceIdsMain.uuidInput);

        dateLayout = rootView.findViewById(ResourceIdsMain.dateLayout);
        dateLabel = rootView.findViewById(ResourceIdsMain.dateLabel);

        dateLayout.setBoxStrokeColor(themeSettings.getDefaultColor());
        advancedCheck.setTextColor(themeSettings.getDefaultColor());
        enableCheck.setTextColor(themeSettings.getDefaultColor());
        expiryCheck.setTextColor(themeSettings.getDefaultColor());

        advancedCheck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        enableCheck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        expiryCheck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);

        dateLabel.setTextColor(themeSettings.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);
        ((TextView) rootView.findViewById(ResourceIdsMain.captionText)).setTextColor(themeSettings.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);
        ((TextView) rootView.findViewById(ResourceIdsMain.noticeText)).setTextColor(themeSettings.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);

        advancedCheck.setButtonTintList(ColorStateList.valueOf(themeSettings.getDefaultColor()));
        enableCheck.setButtonTintList(ColorStateList.valueOf(themeSettings.getDefaultColor()));
        expiryCheck.setButtonTintList(ColorStateList.valueOf(themeSettings.getDefaultColor()));

        int[] headerViews = {ResourceIdsMain.firstSectionTitle, ResourceIdsMain.secondSectionTitle, ResourceIdsMain.thirdSectionTitle, ResourceIdsMain.fourthSectionTitle, ResourceIdsMain.fifthSectionTitle};
        for (int viewId : headerViews) {
            ((TextView) rootView.findViewById(viewId)).setTextColor(themeSettings.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);
            rootView.findViewById(viewId).setBackgroundColor(themeSettings.getDefaultColor());
        }

        int[] dropdowns = {ResourceIdsMain.firstFieldLayout, ResourceIdsMain.secondFieldLayout, ResourceIdsMain.thirdFieldLayout, ResourceIdsMain.fourthFieldLayout, ResourceIdsMain.primaryLayout, ResourceIdsMain.secondaryLayout, ResourceIdsMain.idLayout, ResourceIdsMain.optionLayout, ResourceIdsMain.additionalLayout, ResourceIdsMain.detailLayout, ResourceIdsMain.certLayout, ResourceIdsMain.spareLayout, ResourceIdsMain.alternateLayout, ResourceIdsMain.fallbackLayout};
        for (int viewId : dropdowns) {
            ((TextInputLayout) rootView.findViewById(viewId)).setBoxStrokeColor(themeSettings.getDefaultColor());
        }

        try {
            String[] assetFiles = context.getAssets().list(StringDecoder.decode("", ""));
            ArrayList<String> assetList = new ArrayList<>();
            Collections.addAll(assetList, assetFiles);
            assetSpinner.setAdapter(new AssetImageAdapter(context, assetList));
        } catch (Exception error) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), error.getMessage());
        }

        typeSpinner = rootView.findViewById(ResourceIdsMain.typeSpinner);
        typeSpinner.setEnabled(false);
        typeSpinner.setSelection(prefs.getInt(StringDecoder.decode("", ""), 0));

        levelSpinner.setEnabled(false);
        levelSpinner.setSelection(prefs.getInt(StringDecoder.decode("", ""), 0));

        // Shows and relabels the input fields that belong to the selected type.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                rootView.findViewById(ResourceIdsMain.thirdSectionTitle).setVisibility(View.VISIBLE);
                rootView.findViewById(ResourceIdsMain.idLayout).setVisibility(View.VISIBLE);
                rootView.findViewById(ResourceIdsMain.remarkInput).setVisibility(View.VISIBLE);

                enableCheck.setVisibility(View.GONE);
                rootView.findViewById(ResourceIdsMain.primaryLayout).setVisibility(View.VISIBLE);
                rootView.findViewById(ResourceIdsMain.certLayout).setVisibility(View.GONE);
                if (position == 0 || position == 1) {
                    TextInputLayout uuidLayout = rootView.findViewById(ResourceIdsMain.idLayout);
                    uuidLayout.setHint(position == 0 ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.primaryLayout)).setHint(StringDecoder.decode("", ""));
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.secondaryLayout)).setHint(StringDecoder.decode("", ""));

                    rootView.findViewById(ResourceIdsMain.optionsGroup).setVisibility(View.VISIBLE);
                    rootView.findViewById(ResourceIdsMain.thirdSectionTitle).setVisibility(View.VISIBLE);
                    rootView.findViewById(ResourceIdsMain.idLayout).setVisibility(View.VISIBLE);
                    rootView.findViewById(ResourceIdsMain.optionLayout).setVisibility(View.VISIBLE);
                    rootView.findViewById(ResourceIdsMain.detailGroup).setVisibility(View.VISIBLE);

                    rootView.findViewById(ResourceIdsMain.extraGroup).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.alternateLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.fallbackLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.spareLayout).setVisibility(View.GONE);

                    if (position == 0) {
                        enableCheck.setVisibility(View.VISIBLE);
                        rootView.findViewById(ResourceIdsMain.certLayout).setVisibility(enableCheck.isChecked() ? View.VISIBLE : View.GONE);
                    }
                } else if (position == 2) {
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.primaryLayout)).setHint(StringDecoder.decode("", ""));
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.secondaryLayout)).setHint(StringDecoder.decode("", ""));
                    rootView.findViewById(ResourceIdsMain.optionsGroup).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.extraGroup).setVisibility(View.GONE);

                    rootView.findViewById(ResourceIdsMain.alternateLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.fallbackLayout).setVisibility(View.GONE);
                } else if (position == 3) {
                    rootView.findViewById(ResourceIdsMain.primaryLayout).setVisibility(View.GONE);
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.secondaryLayout)).setHint(StringDecoder.decode("", ""));
                    rootView.findViewById(ResourceIdsMain.optionsGroup).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.extraGroup).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.alternateLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.fallbackLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.spareLayout).setVisibility(View.GONE);
                } else if (position == 4) {
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.primaryLayout)).setHint(StringDecoder.decode("", ""));
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.secondaryLayout)).setHint(StringDecoder.decode("", ""));
                    rootView.findViewById(ResourceIdsMain.optionsGroup).setVisibility(View.VISIBLE);
                    rootView.findViewById(ResourceIdsMain.thirdSectionTitle).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.idLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.optionLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.detailGroup).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.extraGroup).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.alternateLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.fallbackLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.spareLayout).setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        enableCheck.setOnClickListener(this::onEnableToggled);
        advancedCheck.setOnClickListener(this::onAdvancedToggled);
        expiryCheck.setOnClickListener(this::onExpiryToggled);

        hasExtra = true;
        dialog.setView(rootView);
    }

    public void bindClickListeners(ConfigCallback callback) {
        rootView.findViewById(ResourceIdsMain.cancelButton).setOnClickListener(v -> onCancelClicked(v));
        rootView.findViewById(ResourceIdsMain.saveButton).setOnClickListener(v -> onSaveClicked(callback, v));
    }

    public final void onSaveClicked(ConfigCallback callback, View v) {
        JSONObject profileJson = new JSONObject();
        try {
            int selectedPosition = assetSpinner.getSelectedItemPosition();
            String[] assetNames = context.getAssets().list(StringDecoder.decode("", ""));

            boolean shouldEnableCert = typeSpinner.getSelectedItemPosition() == 0 && enableCheck.isChecked();

            profileJson.put(StringDecoder.decode("", ""), titleField.getText().toString());
            profileJson.put(StringDecoder.decode("", ""), typeSpinner.getSelectedItemPosition());

            profileJson.put(StringDecoder.decode("", ""), assetNames[selectedPosition].replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), ""));
            profileJson.put(StringDecoder.decode("", ""), modeSpinner.getSelectedItemPosition());
            profileJson.put(StringDecoder.decode("", ""), levelSpinner.getSelectedItemPosition());

            profileJson.put(StringDecoder.decode("", ""), FileUtils.decryptWithKey(FileUtils.deobfuscate(FileUtils.safeEncodeId(extraField.getText().toString()))));
            profileJson.put(StringDecoder.decode("", ""), FileUtils.decryptWithKey(FileUtils.deobfuscate(FileUtils.safeEncodeId(hostField.getText().toString()))));
            profileJson.put(StringDecoder.decode("", ""), "");
            profileJson.put(StringDecoder.decode("", ""), FileUtils.decryptWithKey(addressField.getText().toString()));

            profileJson.put(StringDecoder.decode("", ""), FileUtils.decryptWithKey(FileUtils.deobfuscate(FileUtils.safeEncodeId(passwordField.getText().toString()))));
            profileJson.put(StringDecoder.decode("", ""), FileUtils.decryptWithKey(pathField.getText().toString()));
            profileJson.put(StringDecoder.decode("", ""), FileUtils.decryptWithKey(sniField.getText().toString()));
            profileJson.put(StringDecoder.decode("", ""), emailField.getText().toString());

            profileJson.put(StringDecoder.decode("", ""), remarkField.getText().toString());
            profileJson.put(StringDecoder.decode("", ""), FileUtils.decryptWithKey(noteField.getText().toString()));
            profileJson.put(StringDecoder.decode("", ""), aliasField.getText().toString());
            profileJson.put(StringDecoder.decode("", ""), advancedCheck.isChecked());

            profileJson.put(StringDecoder.decode("", ""), false);
            profileJson.put(StringDecoder.decode("", ""), advancedCheck.isChecked() ? FileUtils.decryptWithKey(pubKeyField.getText().toString()) : "");
            profileJson.put(StringDecoder.decode("", ""), advancedCheck.isChecked() ? FileUtils.decryptWithKey(privKeyField.getText().toString()) : "");

            profileJson.put(StringDecoder.decode("", ""), shouldEnableCert);
            profileJson.put(StringDecoder.decode("", ""), (shouldEnableCert) ? FileUtils.decryptWithKey(certField.getText().toString()) : "");
            profileJson.put(StringDecoder.decode("", ""), expiryCheck.isChecked());
            profileJson.put(StringDecoder.decode("", ""), this.selectedDateMillis + StringDecoder.decode("", "") + formatNow(formatMode));

            profileJson.put(StringDecoder.decode("", ""), uuidField.getText().toString());
            if (hasExtra) {
                profileJson.put(StringDecoder.decode("", ""), true);
            }
            callback.onConfigSaved(profileJson);
            dialog.dismiss();
        } catch (Exception error) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), error.getMessage());
        }
    }

    public final void onCancelClicked(View v) {
        dialog.dismiss();
    }

    private void applyUIStyling() {
        rootView.findViewById(ResourceIdsMain.headerBar).setBackgroundColor(themeSettings.getDefaultColor());
        ((TextView) rootView.findViewById(ResourceIdsMain.headerTitle)).setTextColor(themeSettings.getDefaultColor());
        rootView.findViewById(ResourceIdsMain.saveButton).setBackgroundTintList(ColorStateList.valueOf(themeSettings.getDefaultColor()));
    }

    private void initializeViews() {
        titleField = rootView.findViewById(ResourceIdsMain.titleInput);
        passwordField = rootView.findViewById(ResourceIdsMain.passwordInput);

        assetSpinner = rootView.findViewById(ResourceIdsMain.assetSpinner);
        modeSpinner = rootView.findViewById(ResourceIdsMain.modeSpinner);
        levelSpinner = rootView.findViewById(ResourceIdsMain.levelSpinner);
        extraField = rootView.findViewById(ResourceIdsMain.extraInput);

        hostField = rootView.findViewById(ResourceIdsMain.hostInput);
        addressField = rootView.findViewById(ResourceIdsMain.addressInput);
        pathField = rootView.findViewById(ResourceIdsMain.pathInput);
        sniField = rootView.findViewById(ResourceIdsMain.sniInput);
        emailField = rootView.findViewById(ResourceIdsMain.emailInput);
        remarkField = rootView.findViewById(ResourceIdsMain.remarkInput);

        certField = rootView.findViewById(ResourceIdsMain.certInput);
        noteField = rootView.findViewById(ResourceIdsMain.noteInput);
        aliasField = rootView.findViewById(ResourceIdsMain.aliasInput);
        pubKeyField = rootView.findViewById(ResourceIdsMain.pubKeyInput);
        privKeyField = rootView.findViewById(ResourceIdsMain.privKeyInput);

        advancedCheck = rootView.findViewById(ResourceIdsMain.advancedCheck);
        enableCheck = rootView.findViewById(ResourceIdsMain.enableCheck);
        expiryCheck = rootView.findViewById(ResourceIdsMain.expiryCheck);
        dateLayout = rootView.findViewById(ResourceIdsMain.dateLayout);
        uuidField = rootView.findViewById(ResourceIdsMain.uuidInput);
        dateLabel = rootView.findViewById(ResourceIdsMain.dateLabel);

        dateLayout.setBoxStrokeColor(themeSettings.getDefaultColor());
        advancedCheck.setTextColor(themeSettings.getDefaultColor());
        enableCheck.setTextColor(themeSettings.getDefaultColor());
        expiryCheck.setTextColor(themeSettings.getDefaultColor());

        advancedCheck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        enableCheck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        expiryCheck.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);

        ((TextView) rootView.findViewById(ResourceIdsMain.noticeText)).setTextColor(themeSettings.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);
        ((TextView) rootView.findViewById(ResourceIdsMain.captionText)).setTextColor(themeSettings.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);
        dateLabel.setTextColor(themeSettings.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);

        advancedCheck.setButtonTintList(ColorStateList.valueOf(themeSettings.getDefaultColor()));
        enableCheck.setButtonTintList(ColorStateList.valueOf(themeSettings.getDefaultColor()));
        expiryCheck.setButtonTintList(ColorStateList.valueOf(themeSettings.getDefaultColor()));

        int[] headerIds = {ResourceIdsMain.firstSectionTitle, ResourceIdsMain.secondSectionTitle, ResourceIdsMain.thirdSectionTitle, ResourceIdsMain.fourthSectionTitle, ResourceIdsMain.fifthSectionTitle};
        for (int id : headerIds) {
            ((TextView) rootView.findViewById(id)).setTextColor(themeSettings.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);
            rootView.findViewById(id).setBackgroundColor(themeSettings.getDefaultColor());
        }

        int[] layoutIds = {ResourceIdsMain.firstFieldLayout, ResourceIdsMain.secondFieldLayout, ResourceIdsMain.thirdFieldLayout, ResourceIdsMain.fourthFieldLayout, ResourceIdsMain.primaryLayout, ResourceIdsMain.secondaryLayout, ResourceIdsMain.idLayout, ResourceIdsMain.optionLayout, ResourceIdsMain.additionalLayout, ResourceIdsMain.detailLayout, ResourceIdsMain.certLayout, ResourceIdsMain.spareLayout, ResourceIdsMain.alternateLayout, ResourceIdsMain.fallbackLayout};
        for (int id : layoutIds) {
            ((TextInputLayout) rootView.findViewById(id)).setBoxStrokeColor(themeSettings.getDefaultColor());
        }

        try {
            String[] assets = context.getAssets().list(StringDecoder.decode("", ""));
            ArrayList<String> assetList = new ArrayList<>();
            Collections.addAll(assetList, assets);
            assetSpinner.setAdapter(new AssetImageAdapter(context, assetList));
        } catch (Exception error) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), error.getMessage());
        }

        typeSpinner = rootView.findViewById(ResourceIdsMain.typeSpinner);
        typeSpinner.setEnabled(false);
        typeSpinner.setSelection(prefs.getInt(StringDecoder.decode("", ""), 0));

        levelSpinner.setEnabled(false);
        levelSpinner.setSelection(prefs.getInt(StringDecoder.decode("", ""), 0));
    }

    private void initializeDefaultPrefs() {
        // Shows and relabels the input fields that belong to the selected type.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                rootView.findViewById(ResourceIdsMain.thirdSectionTitle).setVisibility(View.VISIBLE);
                rootView.findViewById(ResourceIdsMain.idLayout).setVisibility(View.VISIBLE);
                rootView.findViewById(ResourceIdsMain.remarkInput).setVisibility(View.VISIBLE);

                enableCheck.setVisibility(View.GONE);
                rootView.findViewById(ResourceIdsMain.primaryLayout).setVisibility(View.VISIBLE);
                rootView.findViewById(ResourceIdsMain.certLayout).setVisibility(View.GONE);
                if (position == 0 || position == 1) {
                    TextInputLayout uuidLayout = rootView.findViewById(ResourceIdsMain.idLayout);
                    uuidLayout.setHint(position == 0 ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.primaryLayout)).setHint(StringDecoder.decode("", ""));
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.secondaryLayout)).setHint(StringDecoder.decode("", ""));

                    rootView.findViewById(ResourceIdsMain.optionsGroup).setVisibility(View.VISIBLE);
                    rootView.findViewById(ResourceIdsMain.thirdSectionTitle).setVisibility(View.VISIBLE);
                    rootView.findViewById(ResourceIdsMain.idLayout).setVisibility(View.VISIBLE);
                    rootView.findViewById(ResourceIdsMain.optionLayout).setVisibility(View.VISIBLE);
                    rootView.findViewById(ResourceIdsMain.detailGroup).setVisibility(View.VISIBLE);

                    rootView.findViewById(ResourceIdsMain.extraGroup).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.alternateLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.fallbackLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.spareLayout).setVisibility(View.GONE);

                    if (position == 0) {
                        enableCheck.setVisibility(View.VISIBLE);
                        rootView.findViewById(ResourceIdsMain.certLayout).setVisibility(enableCheck.isChecked() ? View.VISIBLE : View.GONE);
                    }
                } else if (position == 2) {
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.primaryLayout)).setHint(StringDecoder.decode("", ""));
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.secondaryLayout)).setHint(StringDecoder.decode("", ""));
                    rootView.findViewById(ResourceIdsMain.optionsGroup).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.extraGroup).setVisibility(View.GONE);

                    rootView.findViewById(ResourceIdsMain.alternateLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.fallbackLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.spareLayout).setVisibility(View.GONE);
                } else if (position == 3) {
                    rootView.findViewById(ResourceIdsMain.primaryLayout).setVisibility(View.GONE);
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.secondaryLayout)).setHint(StringDecoder.decode("", ""));
                    rootView.findViewById(ResourceIdsMain.optionsGroup).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.extraGroup).setVisibility(View.GONE);
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.alternateLayout)).setHint(StringDecoder.decode("", ""));
                    rootView.findViewById(ResourceIdsMain.alternateLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.fallbackLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.spareLayout).setVisibility(View.GONE);
                } else if (position == 4) {
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.primaryLayout)).setHint(StringDecoder.decode("", ""));
                    ((TextInputLayout) rootView.findViewById(ResourceIdsMain.secondaryLayout)).setHint(StringDecoder.decode("", ""));
                    rootView.findViewById(ResourceIdsMain.optionsGroup).setVisibility(View.VISIBLE);
                    rootView.findViewById(ResourceIdsMain.thirdSectionTitle).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.idLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.optionLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.detailGroup).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.extraGroup).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.alternateLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.fallbackLayout).setVisibility(View.GONE);
                    rootView.findViewById(ResourceIdsMain.spareLayout).setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        enableCheck.setOnClickListener(v -> onEnableChecked(v));
        advancedCheck.setOnClickListener(v -> onAdvancedChecked(v));
        expiryCheck.setOnClickListener(v -> onExpiryChecked(v));
    }

    public final void onDateConfirmed(DatePickerDialog picker, long now, Context context, DialogInterface dialogInterface, int which) {
        Format formatter = DateFormat.getDateInstance();
        DatePicker datePicker = picker.getDatePicker();
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        selectedDateMillis = selectedCalendar.getTimeInMillis();

        if (selectedDateMillis < now){
            selectedDateMillis = 0;
            Toast.makeText(context, StringDecoder.decode("", ""), Toast.LENGTH_SHORT).show();
        }else{
            long millisDiff = (selectedDateMillis - now) / 1000 / 60 / 60 / 24;
            dateLabel.setVisibility(View.VISIBLE);
            if (String.format(StringDecoder.decode("", ""), millisDiff, formatter.format(selectedDateMillis)).startsWith(StringDecoder.decode("", ""))) {
                dateLabel.setText(String.format(StringDecoder.decode("", ""), millisDiff, formatter.format(selectedDateMillis)) + formatNow(formatMode));
            } else {
                dateLabel.setText(String.format(StringDecoder.decode("", ""), millisDiff, formatter.format(selectedDateMillis)) + formatNow(formatMode));
            }
        }
    }

    public final String formatNow(int mode) {
        if (mode == 0) {
            return "";
        }
        SimpleDateFormat formatter;
        Date date = new Date(System.currentTimeMillis());
        if (mode == 2) {
            formatter = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.getDefault());
        } else if (mode == 1) {
            formatter = new SimpleDateFormat(StringDecoder.decode("", ""));
        } else {
            Format format = android.text.format.DateFormat.getTimeFormat(this.context);
            return format.format(date);
        }
        return formatter.format(date);
    }

    public final void onDateDialogCancelled(DialogInterface dialogInterface) {
        dateLabel.setVisibility(View.GONE);
        dateLayout.setVisibility(View.GONE);
        selectedDateMillis = 0;
        expiryCheck.setChecked(false);
    }

    public final void onDatePickerCancelled(DialogInterface dialogInterface, int which) {
        dateLabel.setVisibility(View.GONE);
        dateLayout.setVisibility(View.GONE);
        selectedDateMillis = 0;
        expiryCheck.setChecked(false);
    }

    public final void onAdvancedChecked(View v) {
        rootView.findViewById(ResourceIdsMain.advancedSection).setVisibility(advancedCheck.isChecked() ? View.VISIBLE : View.GONE);
    }

    private void onEnableChecked(View v) {
        rootView.findViewById(ResourceIdsMain.certLayout).setVisibility(enableCheck.isChecked() ? View.VISIBLE : View.GONE);
    }

    public final void onExpiryChecked(View v) {
        if (expiryCheck.isChecked()) {
            dateLayout.setVisibility(View.VISIBLE);
            showDatePicker(context);
        } else {
            dateLabel.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            selectedDateMillis = 0;
        }
    }

    public final void onAdvancedToggled(View v) {
        rootView.findViewById(ResourceIdsMain.advancedSection).setVisibility(advancedCheck.isChecked() ? View.VISIBLE : View.GONE);
    }

    private void onEnableToggled(View v) {
        rootView.findViewById(ResourceIdsMain.certLayout).setVisibility(enableCheck.isChecked() ? View.VISIBLE : View.GONE);
    }

    private void onExpiryToggled(View v) {
        if (expiryCheck.isChecked()) {
            dateLayout.setVisibility(View.VISIBLE);
            showDatePicker(context);
        } else {
            dateLabel.setVisibility(View.GONE);
            dateLayout.setVisibility(View.GONE);
            selectedDateMillis = 0;
        }
    }

    public final void showDatePicker(Context context) {
        dateLabel.setVisibility(dateLabel.getText().toString().isEmpty() ? View.GONE : View.VISIBLE);
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        // The picker starts one day ahead; dates before now are rejected on confirm.
        calendar.setTimeInMillis(24 * 60 * 60 * 1000L + now);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        selectedDateMillis = calendar.getTimeInMillis();

        DatePickerDialog picker = new DatePickerDialog(context, (view, pickedYear, pickedMonth, pickedDay) -> onDateSet(view, pickedYear, pickedMonth, pickedDay), year, month, day);

        picker.setButton(DialogInterface.BUTTON_POSITIVE, StringDecoder.decode("", ""), (dialog, which) -> onDateConfirmed(picker, now, context, dialog, which));
        picker.setButton(DialogInterface.BUTTON_NEGATIVE, StringDecoder.decode("", ""), (dialog, which) -> onDatePickerCancelled(dialog, which));
        picker.setOnCancelListener(dialog -> onDateDialogCancelled(dialog));
        picker.show();
    }

    public final void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.set(year, month, day);
        selectedDateMillis = selectedCalendar.getTimeInMillis();
    }
}
