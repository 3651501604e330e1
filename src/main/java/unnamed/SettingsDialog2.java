package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import app.pridevex.vpncore.blackhorsev2ray.utils.FileUtils;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class SettingsDialog2 implements TextConstants {
    public final VpnPrefs theme;
    public final SharedPreferences preferences;
    public final Context context;
    public Spinner fileSpinner;
    public Spinner modeSpinner;
    public Spinner typeSpinner;
    public Spinner levelSpinner;
    public EditText nameInput;
    public EditText configTextInput;
    public EditText urlInput;
    public EditText userInput;
    public EditText portInput;
    public EditText remarkInput;
    public EditText noteInput;
    public EditText extraInput;
    public CheckBox enableCheckBox;
    public CheckBox optionCheckBox;
    public ImageButton addButton;
    public RadioGroup typeGroup;
    public final AlertDialog dialog;
    public View contentView;
    public boolean hasExtraFlag = false;

    public SettingsDialog2(Context ctx) {
        context = ctx;
        theme = VpnPrefs.getInstance(ctx);
        preferences = PrideVexApplication.getAppPrefs();
        dialog = new AlertDialog.Builder(
                ctx, theme.getThemeAccent()
        ).create();
        dialog.setCancelable(false);
    }

    public void buildForm() {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(LayoutIds.config_form, null);

        // Apply theme colors to form elements
        View titleBar = contentView.findViewById(ResourceIdsMain.title_bar);
        titleBar.setBackgroundColor(theme.getDefaultColor());

        TextView titleText = contentView.findViewById(ResourceIdsMain.title_text);
        titleText.setTextColor(theme.getDefaultColor());

        View separatorBar = contentView.findViewById(ResourceIdsMain.save_button);
        separatorBar.setBackgroundTintList(ColorStateList.valueOf(theme.getDefaultColor()));

        // Initialize UI components
        fileSpinner = contentView.findViewById(ResourceIdsMain.file_spinner);
        modeSpinner = contentView.findViewById(ResourceIdsMain.mode_spinner);
        levelSpinner = contentView.findViewById(ResourceIdsMain.level_spinner);
        typeSpinner = contentView.findViewById(ResourceIdsMain.type_spinner);
        typeGroup = contentView.findViewById(ResourceIdsMain.type_group);
        
        nameInput = contentView.findViewById(ResourceIdsMain.name_input);
        configTextInput = contentView.findViewById(ResourceIdsMain.config_text_input);
        urlInput = contentView.findViewById(ResourceIdsMain.url_input);
        userInput = contentView.findViewById(ResourceIdsMain.user_input);
        enableCheckBox = contentView.findViewById(ResourceIdsMain.enable_check_box);
        portInput = contentView.findViewById(ResourceIdsMain.port_input);
        remarkInput = contentView.findViewById(ResourceIdsMain.remark_input);
        noteInput = contentView.findViewById(ResourceIdsMain.note_input);
        extraInput = contentView.findViewById(ResourceIdsMain.extra_input);
        addButton = contentView.findViewById(ResourceIdsMain.add_button);
        addButton.setColorFilter(theme.getDefaultColor(), PorterDuff.Mode.SRC_IN);

        optionCheckBox = contentView.findViewById(ResourceIdsMain.option_check_box);

        // Apply default color tints to checkboxes
        optionCheckBox.setTextColor(theme.getDefaultColor());
        enableCheckBox.setTextColor(theme.getDefaultColor());

        optionCheckBox.setButtonTintList(ColorStateList.valueOf(theme.getDefaultColor()));
        enableCheckBox.setButtonTintList(ColorStateList.valueOf(theme.getDefaultColor()));

        // Label text colors
        TextView label1 = contentView.findViewById(ResourceIdsMain.primary_label);
        label1.setTextColor(theme.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);

        TextView label2 = contentView.findViewById(ResourceIdsMain.secondary_label);
        label2.setTextColor(theme.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);

        // Section headers: text and background colors
        int[] sectionHeaderIds = {
                ResourceIdsMain.first_section_header,
                ResourceIdsMain.second_section_header,
                ResourceIdsMain.third_section_header,
                ResourceIdsMain.fourth_section_header
        };
        for (int headerId : sectionHeaderIds) {
            TextView headerView = contentView.findViewById(headerId);
            headerView.setTextColor(theme.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);
            contentView.findViewById(headerId).setBackgroundColor(theme.getDefaultColor());
        }

        // RadioButton tinting
        int[] radioButtonIds = {
                ResourceIdsMain.first_type_radio,
                ResourceIdsMain.second_type_radio,
                ResourceIdsMain.third_type_radio
        };
        for (int radioBtnId : radioButtonIds) {
            RadioButton radioButton = contentView.findViewById(radioBtnId);
            radioButton.setButtonTintList(ColorStateList.valueOf(theme.getDefaultColor()));
        }

        // Stroke colors for the form's input boxes
        int[] formInputIds = {
                ResourceIdsMain.first_input_layout,
                ResourceIdsMain.second_input_layout,
                ResourceIdsMain.third_input_layout,
                ResourceIdsMain.fourth_input_layout,
                ResourceIdsMain.fifth_input_layout,
                ResourceIdsMain.sixth_input_layout,
                ResourceIdsMain.name_layout,
                ResourceIdsMain.extra_layout
        };
        for (int inputId : formInputIds) {
            TextInputLayout inputLayout = contentView.findViewById(inputId);
            inputLayout.setBoxStrokeColor(theme.getDefaultColor());
        }

        enableCheckBox.setChecked(true);
        portInput.setEnabled(false);
        typeGroup.check(ResourceIdsMain.first_type_radio);
        modeSpinner.setEnabled(false);
        modeSpinner.setSelection(preferences.getInt(StringDecoder.decode("", ""), 0));

        levelSpinner.setEnabled(false);
        levelSpinner.setSelection(preferences.getInt(StringDecoder.decode("", ""), 0));

        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    TextInputLayout nameLayout = contentView.findViewById(ResourceIdsMain.name_layout);
                    nameLayout.setHint(StringDecoder.decode("", ""));
                    contentView.findViewById(ResourceIdsMain.first_option_row).setVisibility(View.VISIBLE);
                    contentView.findViewById(ResourceIdsMain.second_option_row).setVisibility(View.VISIBLE);
                    addButton.setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.extra_layout).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.fourth_option_row).setVisibility(View.GONE);
                } else if (position == 1) {
                    TextInputLayout nameLayout = contentView.findViewById(ResourceIdsMain.name_layout);
                    nameLayout.setHint(StringDecoder.decode("", ""));
                    contentView.findViewById(ResourceIdsMain.first_option_row).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.second_option_row).setVisibility(View.VISIBLE);
                    addButton.setVisibility(View.VISIBLE);
                    contentView.findViewById(ResourceIdsMain.third_option_row).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.extra_layout).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.fourth_option_row).setVisibility(View.GONE);
                } else if (position == 2) {
                    TextInputLayout nameLayout = contentView.findViewById(ResourceIdsMain.name_layout);
                    nameLayout.setHint(StringDecoder.decode("", ""));
                    contentView.findViewById(ResourceIdsMain.first_option_row).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.second_option_row).setVisibility(View.GONE);
                    addButton.setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.third_option_row).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.extra_layout).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.fourth_option_row).setVisibility(View.GONE);
                } else if (position == 3) {
                    // Hide name section for this mode
                    contentView.findViewById(ResourceIdsMain.name_layout).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.first_option_row).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.second_option_row).setVisibility(View.GONE);
                    addButton.setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.fourth_option_row).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.third_option_row).setVisibility(View.GONE);
                    TextInputLayout extraLayout = contentView.findViewById(ResourceIdsMain.extra_layout);
                    extraLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        enableCheckBox.setOnClickListener(view -> onEnableToggle(view));
        addButton.setOnClickListener(view -> showAddDialog(view));

        try {
            String[] configFiles = context.getAssets().list(StringDecoder.decode("", ""));
            ArrayList<String> flagNames = new ArrayList<>();
            for (String fileName : configFiles) {
                flagNames.add(fileName.replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), ""));
            }
            fileSpinner.setAdapter(new FlagAdapter(context, flagNames));
        } catch (Exception ex) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), ex.getMessage());
        }

        hasExtraFlag = true;
        dialog.setView(contentView);
    }

    public void fillForm(JSONObject config) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(LayoutIds.config_form, null);

        // Apply theme colors to form elements
        View titleBar = contentView.findViewById(ResourceIdsMain.title_bar);
        titleBar.setBackgroundColor(theme.getDefaultColor());

        TextView titleText = contentView.findViewById(ResourceIdsMain.title_text);
        titleText.setTextColor(theme.getDefaultColor());

        View separatorBar = contentView.findViewById(ResourceIdsMain.save_button);
        separatorBar.setBackgroundTintList(ColorStateList.valueOf(theme.getDefaultColor()));

        // Initialize UI components
        fileSpinner = contentView.findViewById(ResourceIdsMain.file_spinner);
        modeSpinner = contentView.findViewById(ResourceIdsMain.mode_spinner);
        typeGroup = contentView.findViewById(ResourceIdsMain.type_group);
        levelSpinner = contentView.findViewById(ResourceIdsMain.level_spinner);
        typeSpinner = contentView.findViewById(ResourceIdsMain.type_spinner);
        
        nameInput = contentView.findViewById(ResourceIdsMain.name_input);
        configTextInput = contentView.findViewById(ResourceIdsMain.config_text_input);
        urlInput = contentView.findViewById(ResourceIdsMain.url_input);
        userInput = contentView.findViewById(ResourceIdsMain.user_input);
        enableCheckBox = contentView.findViewById(ResourceIdsMain.enable_check_box);
        portInput = contentView.findViewById(ResourceIdsMain.port_input);
        remarkInput = contentView.findViewById(ResourceIdsMain.remark_input);
        noteInput = contentView.findViewById(ResourceIdsMain.note_input);
        extraInput = contentView.findViewById(ResourceIdsMain.extra_input);
        addButton = contentView.findViewById(ResourceIdsMain.add_button);

        addButton.setColorFilter(theme.getDefaultColor(), PorterDuff.Mode.SRC_IN);

        optionCheckBox = contentView.findViewById(ResourceIdsMain.option_check_box);

        // Apply default color tints to checkboxes
        optionCheckBox.setTextColor(theme.getDefaultColor());
        enableCheckBox.setTextColor(theme.getDefaultColor());
        optionCheckBox.setButtonTintList(ColorStateList.valueOf(theme.getDefaultColor()));
        enableCheckBox.setButtonTintList(ColorStateList.valueOf(theme.getDefaultColor()));

        // Label text colors
        TextView label1 = contentView.findViewById(ResourceIdsMain.secondary_label);
        label1.setTextColor(theme.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);

        TextView label2 = contentView.findViewById(ResourceIdsMain.primary_label);
        label2.setTextColor(theme.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);

        // Section headers tinting and background
        int[] sectionHeaderIds = {
                ResourceIdsMain.first_section_header,
                ResourceIdsMain.second_section_header,
                ResourceIdsMain.third_section_header,
                ResourceIdsMain.fourth_section_header
        };
        for (int headerId : sectionHeaderIds) {
            TextView headerView = contentView.findViewById(headerId);
            headerView.setTextColor(theme.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);
            contentView.findViewById(headerId).setBackgroundColor(theme.getDefaultColor());
        }

        // Stroke colors for the form's input boxes
        int[] formInputIds = {
                ResourceIdsMain.first_input_layout,
                ResourceIdsMain.second_input_layout,
                ResourceIdsMain.third_input_layout,
                ResourceIdsMain.fourth_input_layout,
                ResourceIdsMain.fifth_input_layout,
                ResourceIdsMain.sixth_input_layout,
                ResourceIdsMain.name_layout,
                ResourceIdsMain.extra_layout
        };
        for (int inputId : formInputIds) {
            TextInputLayout inputLayout = contentView.findViewById(inputId);
            inputLayout.setBoxStrokeColor(theme.getDefaultColor());
        }

        modeSpinner.setEnabled(false);
        modeSpinner.setSelection(preferences.getInt(StringDecoder.decode("", ""), 0));

        levelSpinner.setEnabled(false);
        levelSpinner.setSelection(preferences.getInt(StringDecoder.decode("", ""), 0));

        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    TextInputLayout nameLayout = contentView.findViewById(ResourceIdsMain.name_layout);
                    nameLayout.setHint(StringDecoder.decode("", ""));
                    contentView.findViewById(ResourceIdsMain.first_option_row).setVisibility(View.VISIBLE);
                    contentView.findViewById(ResourceIdsMain.second_option_row).setVisibility(View.VISIBLE);
                    addButton.setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.extra_layout).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.fourth_option_row).setVisibility(View.GONE);
                } else if (position == 1) {
                    TextInputLayout nameLayout = contentView.findViewById(ResourceIdsMain.name_layout);
                    nameLayout.setHint(StringDecoder.decode("", ""));
                    contentView.findViewById(ResourceIdsMain.first_option_row).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.second_option_row).setVisibility(View.VISIBLE);
                    addButton.setVisibility(View.VISIBLE);
                    contentView.findViewById(ResourceIdsMain.third_option_row).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.extra_layout).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.fourth_option_row).setVisibility(View.GONE);
                } else if (position == 2) {
                    TextInputLayout nameLayout = contentView.findViewById(ResourceIdsMain.name_layout);
                    nameLayout.setHint(StringDecoder.decode("", ""));
                    contentView.findViewById(ResourceIdsMain.first_option_row).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.second_option_row).setVisibility(View.GONE);
                    addButton.setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.third_option_row).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.extra_layout).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.fourth_option_row).setVisibility(View.GONE);
                }

                if (position == 6) {
                    modeSpinner.getSelectedItemPosition();
                } else if (position == 3) {
                    // Hide name section for this mode
                    contentView.findViewById(ResourceIdsMain.name_layout).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.first_option_row).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.second_option_row).setVisibility(View.GONE);
                    contentView.findViewById(ResourceIdsMain.fourth_option_row).setVisibility(View.GONE);
                    TextInputLayout extraLayout = contentView.findViewById(ResourceIdsMain.extra_layout);
                    extraLayout.setVisibility(View.VISIBLE);
                    contentView.findViewById(ResourceIdsMain.third_option_row).setVisibility(View.GONE);
                    addButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        enableCheckBox.setOnClickListener(view -> onEnableToggleAlt(view));
        addButton.setOnClickListener(view -> showEditDialog(view));

        try {
            String[] configFiles = context.getAssets().list(StringDecoder.decode("", ""));
            ArrayList<String> flagNames = new ArrayList<>();
            for (String fileName : configFiles) {
                flagNames.add(fileName.replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), ""));
            }
            fileSpinner.setAdapter(new FlagAdapter(context, flagNames));
        } catch (Exception ex) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), ex.getMessage());
        }

        try {
            String[] configFiles = context.getAssets().list(StringDecoder.decode("", ""));
            for (int i = 0; i < configFiles.length; i++) {
                String fileName = configFiles[i].replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), "");
                if (fileName.equals(config.getString(StringDecoder.decode("", "")))) {
                    fileSpinner.setSelection(i);
                }
            }

            int modePosition = config.getInt(StringDecoder.decode("", ""));
            if (modePosition == 6) {
                modeSpinner.setSelection(3);
            } else {
                modeSpinner.setSelection(modePosition);
            }

            levelSpinner.setSelection(config.getInt(StringDecoder.decode("", "")));
            typeSpinner.setSelection(config.getInt(StringDecoder.decode("", "")));
            nameInput.setText(config.getString(StringDecoder.decode("", "")));
            configTextInput.setText(FileUtils.decodeText(config.getString(StringDecoder.decode("", ""))));
            urlInput.setText(FileUtils.convertText(FileUtils.decodeText(config.getString(StringDecoder.decode("", "")))));
            userInput.setText(config.getString(StringDecoder.decode("", "")));
            enableCheckBox.setChecked(config.getBoolean(StringDecoder.decode("", "")));

            optionCheckBox.setChecked(config.has(StringDecoder.decode("", "")) ? config.getBoolean(StringDecoder.decode("", "")) : false);

            remarkInput.setText(config.getString(StringDecoder.decode("", "")));
            noteInput.setText(FileUtils.decodeText(config.getString(StringDecoder.decode("", ""))));
            extraInput.setText(FileUtils.decodeText(config.getString(StringDecoder.decode("", ""))));

            hasExtraFlag = config.has(StringDecoder.decode("", ""));

            // Tint the type radio buttons
            int[] radioButtonIds = {
                    ResourceIdsMain.first_type_radio,
                    ResourceIdsMain.second_type_radio,
                    ResourceIdsMain.third_type_radio
            };
            for (int radioBtnId : radioButtonIds) {
                RadioButton radioButton = contentView.findViewById(radioBtnId);
                radioButton.setButtonTintList(ColorStateList.valueOf(theme.getDefaultColor()));
            }

            if (config.getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                typeGroup.check(ResourceIdsMain.first_type_radio);
            }

            if (config.getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                typeGroup.check(ResourceIdsMain.second_type_radio);
            }

            if (config.getString(StringDecoder.decode("", "")).equals(StringDecoder.decode("", ""))) {
                typeGroup.check(ResourceIdsMain.third_type_radio);
            }

            if (config.getBoolean(StringDecoder.decode("", ""))) {
                portInput.setText(StringDecoder.decode("", ""));
                portInput.setEnabled(false);
            } else {
                portInput.setText(FileUtils.decodeText(config.getString(StringDecoder.decode("", ""))));
                portInput.setEnabled(true);
            }

        } catch (Exception ex) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), ex.getMessage());
        }

        dialog.setView(contentView);
    }

    public final void onEnableToggle(View view) {
        if (enableCheckBox.isChecked()) {
            portInput.setText(StringDecoder.decode("", ""));
            portInput.setEnabled(false);
        } else {
            portInput.setText("");
            portInput.setEnabled(true);
        }
    }

    public final void saveEntry(EditText remarkEdit, EditText hostEdit, EditText portEdit,
                           EditText levelEdit, EditText modeEdit, EditText typeEdit,
                           EditText sizeEdit, EditText timeoutEdit, AlertDialog dialog, View view) {
        try {
            String remark = remarkEdit.getText().toString();
            String host = StringDecoder.decode("", "") + hostEdit.getText().toString();
            String fixParam = StringDecoder.decode("", "");
            int port = Integer.parseInt(portEdit.getText().toString());
            int level = Integer.parseInt(levelEdit.getText().toString());
            int mode = Integer.parseInt(modeEdit.getText().toString());
            int type = Integer.parseInt(typeEdit.getText().toString());
            String encryption = StringDecoder.decode("", "");
            String path = StringDecoder.decode("", "");
            int packetSize = Integer.parseInt(sizeEdit.getText().toString());
            int timeout = Integer.parseInt(timeoutEdit.getText().toString());

            String def_txt = String.format(StringDecoder.decode("",
                    ""),
                    host,
                    remark,
                    fixParam,
                    port,
                    level,
                    mode,
                    type,
                    encryption,
                    path,
                    Boolean.TRUE,
                    "",
                    packetSize,
                    timeout
            );
            configTextInput.setText(def_txt);
            dialog.dismiss();
        } catch (Exception ex) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), ex.getMessage());
        }
    }

    public final void showAddDialog(View view) {
        AlertDialog dialog = new AlertDialog.Builder(
                context, theme.getThemeAccent()
        ).create();
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.entry_dialog, null);

        EditText remarkEdit = dialogView.findViewById(ResourceIdsMain.remark_edit);
        EditText hostEdit = dialogView.findViewById(ResourceIdsMain.host_edit);
        EditText portEdit = dialogView.findViewById(ResourceIdsMain.port_edit);
        EditText levelEdit = dialogView.findViewById(ResourceIdsMain.level_edit);
        EditText modeEdit = dialogView.findViewById(ResourceIdsMain.mode_edit);
        EditText typeEdit = dialogView.findViewById(ResourceIdsMain.type_edit);
        EditText sizeEdit = dialogView.findViewById(ResourceIdsMain.size_edit);
        EditText timeoutEdit = dialogView.findViewById(ResourceIdsMain.timeout_edit);

        // Apply theme colors to the entry dialog
        TextView subtitle1 = dialogView.findViewById(ResourceIdsMain.dialog_primary_label);
        subtitle1.setTextColor(theme.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);

        View titleBar = dialogView.findViewById(ResourceIdsMain.title_bar);
        titleBar.setBackgroundColor(theme.getDefaultColor());

        TextView subtitle2 = dialogView.findViewById(ResourceIdsMain.dialog_secondary_label);
        subtitle2.setTextColor(theme.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);

        TextView titleText = dialogView.findViewById(ResourceIdsMain.title_text);
        titleText.setTextColor(theme.getDefaultColor());

        View separatorBar = dialogView.findViewById(ResourceIdsMain.dialog_save_button);
        separatorBar.setBackgroundTintList(ColorStateList.valueOf(theme.getDefaultColor()));

        // Stroke colors for the dialog's input boxes
        int[] dialogInputIds = {
                ResourceIdsMain.first_input_layout,
                ResourceIdsMain.second_input_layout,
                ResourceIdsMain.third_input_layout,
                ResourceIdsMain.fourth_input_layout,
                ResourceIdsMain.fifth_input_layout,
                ResourceIdsMain.sixth_input_layout,
                ResourceIdsMain.seventh_input_layout,
                ResourceIdsMain.eighth_input_layout
        };
        for (int inputId : dialogInputIds) {
            TextInputLayout inputLayout = dialogView.findViewById(inputId);
            inputLayout.setBoxStrokeColor(theme.getDefaultColor());
        }

        dialogView.findViewById(ResourceIdsMain.dialog_save_button).setOnClickListener(
                new SaveListener(this,hostEdit,remarkEdit,modeEdit,typeEdit,portEdit,levelEdit,sizeEdit,timeoutEdit,dialog)
        );
        dialogView.findViewById(ResourceIdsMain.cancel_button).setOnClickListener(
                new DismissListener(this,dialog)
        );

        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = AnimStyles.dialog_animation;
        dialog.setView(dialogView);
        dialog.show();
    }

    public final void onEnableToggleAlt(View view) {
        if (enableCheckBox.isChecked()) {
            portInput.setText(StringDecoder.decode("", ""));
            portInput.setEnabled(false);
        } else {
            portInput.setText("");
            portInput.setEnabled(true);
        }
    }

    public final void saveEntryAlt(EditText remarkEdit, EditText hostEdit, EditText portEdit,
                              EditText levelEdit, EditText modeEdit, EditText typeEdit,
                              EditText sizeEdit, EditText timeoutEdit, AlertDialog dialog, View view) {
        try {
            String remark = remarkEdit.getText().toString();
            String host = StringDecoder.decode("", "") + hostEdit.getText().toString();
            String fixParam = StringDecoder.decode("", "");
            int port = Integer.parseInt(portEdit.getText().toString());
            int level = Integer.parseInt(levelEdit.getText().toString());
            int mode = Integer.parseInt(modeEdit.getText().toString());
            int type = Integer.parseInt(typeEdit.getText().toString());
            String encryption = StringDecoder.decode("", "");
            String path = StringDecoder.decode("", "");
            int packetSize = Integer.parseInt(sizeEdit.getText().toString());
            int timeout = Integer.parseInt(timeoutEdit.getText().toString());

            String def_txt = String.format(StringDecoder.decode("",
                    ""),
                    host,
                    remark,
                    fixParam,
                    port,
                    level,
                    mode,
                    type,
                    encryption,
                    path,
                    Boolean.TRUE,
                    "",
                    packetSize,
                    timeout
            );
            configTextInput.setText(def_txt);
            dialog.dismiss();
        } catch (Exception ex) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), ex.getMessage());
        }
    }

    public final void showEditDialog(View view) {
        AlertDialog dialog = new AlertDialog.Builder(
                context, theme.getThemeAccent()
        ).create();
        View dialogView = LayoutInflater.from(context).inflate(LayoutIds.entry_dialog, null);

        EditText remarkEdit = dialogView.findViewById(ResourceIdsMain.remark_edit);
        EditText hostEdit = dialogView.findViewById(ResourceIdsMain.host_edit);
        EditText portEdit = dialogView.findViewById(ResourceIdsMain.port_edit);
        EditText levelEdit = dialogView.findViewById(ResourceIdsMain.level_edit);
        EditText modeEdit = dialogView.findViewById(ResourceIdsMain.mode_edit);
        EditText typeEdit = dialogView.findViewById(ResourceIdsMain.type_edit);
        EditText sizeEdit = dialogView.findViewById(ResourceIdsMain.size_edit);
        EditText timeoutEdit = dialogView.findViewById(ResourceIdsMain.timeout_edit);

        // Apply theme colors to the entry dialog
        TextView subtitle1 = dialogView.findViewById(ResourceIdsMain.dialog_primary_label);
        subtitle1.setTextColor(theme.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);

        View titleBar = dialogView.findViewById(ResourceIdsMain.title_bar);
        titleBar.setBackgroundColor(theme.getDefaultColor());

        TextView subtitle2 = dialogView.findViewById(ResourceIdsMain.dialog_secondary_label);
        subtitle2.setTextColor(theme.isDarkMode() ? 0xFF000000 : 0xFFFFFFFF);

        TextView titleText = dialogView.findViewById(ResourceIdsMain.title_text);
        titleText.setTextColor(theme.getDefaultColor());

        View separatorBar = dialogView.findViewById(ResourceIdsMain.dialog_save_button);
        separatorBar.setBackgroundTintList(ColorStateList.valueOf(theme.getDefaultColor()));

        // Stroke colors for the dialog's input boxes
        int[] dialogInputIds = {
                ResourceIdsMain.first_input_layout,
                ResourceIdsMain.second_input_layout,
                ResourceIdsMain.third_input_layout,
                ResourceIdsMain.fourth_input_layout,
                ResourceIdsMain.fifth_input_layout,
                ResourceIdsMain.sixth_input_layout,
                ResourceIdsMain.seventh_input_layout,
                ResourceIdsMain.eighth_input_layout
        };
        for (int inputId : dialogInputIds) {
            TextInputLayout inputLayout = dialogView.findViewById(inputId);
            inputLayout.setBoxStrokeColor(theme.getDefaultColor());
        }

        dialogView.findViewById(ResourceIdsMain.dialog_save_button).setOnClickListener(
                new EditSaveListener(this, hostEdit, remarkEdit, modeEdit, typeEdit, portEdit, levelEdit, sizeEdit, timeoutEdit, dialog)
        );
        dialogView.findViewById(ResourceIdsMain.cancel_button).setOnClickListener(
                v -> dismissDialog(dialog, v)
        );

        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = AnimStyles.dialog_animation;
        dialog.setView(dialogView);
        dialog.show();
    }

    public void show() {
        dialog.show();
    }

    public final void onCancelClick(View view) {
        dialog.dismiss();
    }

    public final void submit(ConfigCallback callback, View view) {
        JSONObject config = new JSONObject();

        try {
            int fileIndex = fileSpinner.getSelectedItemPosition();
            String[] files = context.getAssets().list(StringDecoder.decode("", ""));

            int modeIndex = modeSpinner.getSelectedItemPosition();
            String modeStr = modeSpinner.getSelectedItem().toString();
            if (modeStr.equals(StringDecoder.decode("", ""))) {
                modeIndex = 6;
            }

            if ((modeIndex == 0) && (typeSpinner.getSelectedItemPosition() == 0)) {
                Toast.makeText(context, StringDecoder.decode("",
                        ""), Toast.LENGTH_SHORT).show();
                return;
            }

            config.put(StringDecoder.decode("", ""), files[fileIndex].replace(StringDecoder.decode("", ""), "").replace(StringDecoder.decode("", ""), ""));
            config.put(StringDecoder.decode("", ""), modeIndex);
            config.put(StringDecoder.decode("", ""), getSelectedType());
            config.put(StringDecoder.decode("", ""), nameInput.getText().toString());
            config.put(StringDecoder.decode("", ""), FileUtils.encodeText(configTextInput.getText().toString()));
            config.put(StringDecoder.decode("", ""), FileUtils.encodeText(FileUtils.convertText(urlInput.getText().toString())));
            config.put(StringDecoder.decode("", ""), userInput.getText().toString());
            config.put(StringDecoder.decode("", ""), enableCheckBox.isChecked());
            config.put(StringDecoder.decode("", ""), optionCheckBox.isChecked());
            config.put(StringDecoder.decode("", ""), FileUtils.encodeText(portInput.getText().toString()));
            config.put(StringDecoder.decode("", ""), remarkInput.getText().toString());
            config.put(StringDecoder.decode("", ""), typeSpinner.getSelectedItemPosition());
            config.put(StringDecoder.decode("", ""), levelSpinner.getSelectedItemPosition());
            config.put(StringDecoder.decode("", ""), FileUtils.encodeText(noteInput.getText().toString()));
            config.put(StringDecoder.decode("", ""), FileUtils.encodeText(extraInput.getText().toString()));

            if (hasExtraFlag) {
                config.put(StringDecoder.decode("", ""), true);
            }

            callback.onConfigSaved(config);
            dialog.dismiss();
        } catch (Exception ex) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), ex.getMessage());
        }
    }

    public final String getSelectedType() {
        if (typeGroup.getCheckedRadioButtonId() == ResourceIdsMain.first_type_radio) {
            return StringDecoder.decode("", "");
        } else if (typeGroup.getCheckedRadioButtonId() == ResourceIdsMain.second_type_radio) {
            return StringDecoder.decode("", "");
        } else {
            return StringDecoder.decode("", "");
        }
    }

    public void bindListeners(ConfigCallback callback) {
        contentView.findViewById(ResourceIdsMain.cancel_button).setOnClickListener(view -> onCancelClick(view));
        contentView.findViewById(ResourceIdsMain.save_button).setOnClickListener(view -> submit(callback, view));
    }

    public static void runSaveEntryAlt(SettingsDialog2 settingsDialog, EditText remarkEdit, EditText hostEdit,
                                       EditText portEdit, EditText levelEdit, EditText modeEdit, EditText typeEdit,
                                       EditText sizeEdit, EditText timeoutEdit, AlertDialog dialog, View view) {
        settingsDialog.saveEntryAlt(remarkEdit, hostEdit, portEdit, levelEdit, modeEdit, typeEdit, sizeEdit, timeoutEdit, dialog, view);
    }

    public static void runSaveEntry(SettingsDialog2 settingsDialog, EditText remarkEdit, EditText hostEdit,
                                    EditText portEdit, EditText levelEdit, EditText modeEdit, EditText typeEdit,
                                    EditText sizeEdit, EditText timeoutEdit, AlertDialog dialog, View view) {
        settingsDialog.saveEntry(remarkEdit, hostEdit, portEdit, levelEdit, modeEdit, typeEdit, sizeEdit, timeoutEdit, dialog, view);
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }
}
