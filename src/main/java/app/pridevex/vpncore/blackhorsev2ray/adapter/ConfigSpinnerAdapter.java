package app.pridevex.vpncore.blackhorsev2ray.adapter;

import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import app.pridevex.vpncore.blackhorsev2ray.R;
import app.pridevex.vpncore.blackhorsev2ray.view.swipe.ConfigListAdapter;
import app.pridevex.vpncore.blackhorsev2ray.view.swipe.DragListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AnimIds;
import unnamed.AnimStyles;
import unnamed.ConfigEntry;
import unnamed.ConfigItem;
import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.NetworkUtils;
import unnamed.ResourceIds2;
import unnamed.ResourceIdsMain;
import unnamed.StringDecoder;
import unnamed.TextConstants;
import unnamed.VpnPrefs;

public class ConfigSpinnerAdapter extends AppCompatActivity implements TextConstants {
    public VpnPrefs theme;
    public ConfigListAdapter listAdapter;
    public DragListView dragList;
    public final ArrayList<ConfigEntry> items = new ArrayList<>();
    public String mode;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public ImageView clearButton;
    public ImageView saveButton;
    public EditText searchInput;
    public View switchView;

    private void saveInput(View view) {
        String trim = searchInput.getText().toString().trim();
        prefsEditor.putString(StringDecoder.decode("", "") + mode, trim).apply();
        if (TextUtils.isEmpty(trim)) {
            listAdapter.filterConfigs("");
        } else {
            listAdapter.filterConfigs(trim);
        }
        setupList(dragList, listAdapter);
        ((InputMethodManager) getSystemService(StringDecoder.decode("", ""))).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public final ArrayList<ConfigItem> loadItems(String str) {
        ArrayList<ConfigItem> arrayList = new ArrayList<>();
        items.clear();
        JSONArray jSONArray;
        try {
            if (Objects.equals(str, StringDecoder.decode("", ""))) {
                jSONArray = loadFilteredItems();
            } else {
                jSONArray = Objects.equals(str, StringDecoder.decode("", "")) ? readStoredItems() : null;
            }
            for (int i = 0; i < jSONArray.length(); i++) {
                arrayList.add(new ConfigItem(Long.valueOf(i), jSONArray.getJSONObject(i).toString()));
                items.add(new ConfigEntry(jSONArray.getJSONObject(i).getString(StringDecoder.decode("", "")), i));
            }
            return arrayList;
        } catch (Exception e) {
            return null;
        }
    }

    public JSONArray readStoredItems() {
        try {
            JSONArray jSONArray = new JSONArray();
            JSONArray jSONArray2 = new JSONArray(prefs.getString(KEY_CONFIG_LIST, StringDecoder.decode("", "")));
            for (int i = 0; i < jSONArray2.length(); i++) {
                jSONArray.put(jSONArray2.getJSONObject(i));
            }
            return jSONArray;
        } catch (JSONException e) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
            return null;
        }
    }

    public JSONArray loadFilteredItems() {
        try {
            JSONArray jSONArray = new JSONArray();
            if (prefs.getInt(StringDecoder.decode("", ""), 0) == 0) {
                JSONArray jSONArray2 = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i = 0; i < jSONArray2.length(); i++) {
                    if (jSONArray2.getJSONObject(i).getInt(StringDecoder.decode("", "")) == 0) {
                        jSONArray.put(jSONArray2.getJSONObject(i));
                    }
                }
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 2) {
                JSONArray jSONArray3 = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i2 = 0; i2 < jSONArray3.length(); i2++) {
                    if (jSONArray3.getJSONObject(i2).getInt(StringDecoder.decode("", "")) == 1) {
                        jSONArray.put(jSONArray3.getJSONObject(i2));
                    }
                }
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 3) {
                JSONArray jSONArray4 = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i3 = 0; i3 < jSONArray4.length(); i3++) {
                    if (jSONArray4.getJSONObject(i3).getInt(StringDecoder.decode("", "")) == 2) {
                        jSONArray.put(jSONArray4.getJSONObject(i3));
                    }
                }
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 1) {
                JSONArray jSONArray5 = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i4 = 0; i4 < jSONArray5.length(); i4++) {
                    if (jSONArray5.getJSONObject(i4).getInt(StringDecoder.decode("", "")) == 4) {
                        jSONArray.put(jSONArray5.getJSONObject(i4));
                    }
                }
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 4) {
                JSONArray jSONArray6 = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i5 = 0; i5 < jSONArray6.length(); i5++) {
                    if (jSONArray6.getJSONObject(i5).getInt(StringDecoder.decode("", "")) == 3 && jSONArray6.getJSONObject(i5).getInt(StringDecoder.decode("", "")) == 0) {
                        jSONArray.put(jSONArray6.getJSONObject(i5));
                    }
                }
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 5) {
                JSONArray jSONArray7 = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i6 = 0; i6 < jSONArray7.length(); i6++) {
                    if (jSONArray7.getJSONObject(i6).getInt(StringDecoder.decode("", "")) == 3 && jSONArray7.getJSONObject(i6).getInt(StringDecoder.decode("", "")) == 1) {
                        jSONArray.put(jSONArray7.getJSONObject(i6));
                    }
                }
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 6) {
                JSONArray jSONArray8 = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i7 = 0; i7 < jSONArray8.length(); i7++) {
                    if (jSONArray8.getJSONObject(i7).getInt(StringDecoder.decode("", "")) == 3 && jSONArray8.getJSONObject(i7).getInt(StringDecoder.decode("", "")) == 2) {
                        jSONArray.put(jSONArray8.getJSONObject(i7));
                    }
                }
            }
            (jSONArray.length() >= 2 ? prefsEditor.putBoolean(StringDecoder.decode("", ""), true) : prefsEditor.putBoolean(StringDecoder.decode("", ""), false)).apply();
            return jSONArray;
        } catch (JSONException e) {
            prefsEditor.putBoolean(StringDecoder.decode("", ""), false).apply();
            prefsEditor.putBoolean(StringDecoder.decode("", ""), false).apply();
            NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
            return null;
        }
    }

    public final boolean onSearchAction(View view, TextView textView, int i, KeyEvent keyEvent) {
        String trim = searchInput.getText().toString().trim();
        prefsEditor.putString(StringDecoder.decode("", "") + mode, trim).apply();
        if (TextUtils.isEmpty(trim)) {
            listAdapter.filterConfigs("");
        } else {
            listAdapter.filterConfigs(trim);
        }
        setupList(dragList, listAdapter);
        view.setVisibility(prefs.getBoolean(StringDecoder.decode("", ""), false) && Objects.equals(mode, StringDecoder.decode("", "")) && listAdapter.getItemList().size() >= 2 ? View.VISIBLE : View.GONE);
        ((InputMethodManager) getSystemService(StringDecoder.decode("", ""))).hideSoftInputFromWindow(textView.getWindowToken(), 0);
        return false;
    }

    public final void onClearClick(LinearLayoutManager linearLayoutManager, View view) {
        searchInput.getText().clear();
        prefsEditor.putString(StringDecoder.decode("", "") + mode, "").apply();
        if (updateClearButtons()) {
            linearLayoutManager.scrollToPosition(Objects.equals(mode, StringDecoder.decode("", "")) ? prefs.getInt(KEY_PRIMARY_INDEX, 0) : prefs.getInt(KEY_SECONDARY_INDEX, 0));
        }
    }

    public final void onToggleClick(View view) {
        prefsEditor.putBoolean(StringDecoder.decode("", ""), true).apply();
        finish();
    }

    public final void onBackClick(View view) {
        finish();
    }

    public final boolean onMenuItemClick(boolean unlocked, PopupMenu popupMenuHelper, MenuItem menuItem) {
        if (menuItem.getItemId() == 0) {
            if (unlocked) {
                prefsEditor.putBoolean(KEY_UNLOCKED, false).apply();
                setupList(dragList, listAdapter);
            } else {
                showEditDialog();
            }
        } else if (menuItem.getItemId() == 1) {
            ConfigListAdapter configListAdapter = listAdapter;
            if (configListAdapter != null) {
                if (configListAdapter.isAllSelected()) {
                    listAdapter.deselectAll();
                } else {
                    listAdapter.selectAll();
                }
            }
        } else if (menuItem.getItemId() == 2) {
            ConfigListAdapter configListAdapter2 = listAdapter;
            if (configListAdapter2 != null) {
                configListAdapter2.deleteSelected();
            }
        } else if (menuItem.getItemId() == 3) {
            if (listAdapter.mode == 0) listAdapter.showAddConfigDialogC(); else listAdapter.showAddConfigDialog();
        } else if (menuItem.getItemId() == 4) {
            listAdapter.showAddConfigDialogB();
        }
        popupMenuHelper.dismiss();
        return false;
    }

    public final void showOptionsMenu(View view) {
        final boolean unlocked = prefs.getBoolean(KEY_UNLOCKED, false);
        final PopupMenu popupMenuHelper = new PopupMenu(this, view);
        Menu menu = popupMenuHelper.getMenu();
        menu.add(0, 0, 0, unlocked ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        if (theme.getCurrentType().equals(StringDecoder.decode("", ""))) {
            popupMenuHelper.getMenu().add(1, 1, 1, Objects.equals(mode, StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 0 || theme.getCurrentType().equals(StringDecoder.decode("", ""))) {
            popupMenuHelper.getMenu().add(1, 1, 1, Objects.equals(mode, StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            if (Objects.equals(mode, StringDecoder.decode("", ""))) {
                popupMenuHelper.getMenu().add(2, 2, 2, StringDecoder.decode("", ""));
            }
        } else {
            popupMenuHelper.getMenu().add(1, 1, 1, Objects.equals(mode, StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        }
        menu.add(3, 3, 3, listAdapter.mode == 0 ? R.string.menu_add_server : R.string.menu_add_config);
        if (listAdapter.mode != 0) menu.add(4, 4, 4, R.string.menu_add_imported_config);
        popupMenuHelper.setOnMenuItemClickListener(menuItem -> onMenuItemClick(unlocked, popupMenuHelper, menuItem));
        popupMenuHelper.show();
    }

    public final void validateForm(EditText editText, EditText editText2, EditText editText3, EditText editText4, TextView textView, String str, AlertDialog dialog, View view) {
        prefsEditor.putBoolean(KEY_UNLOCKED, false).apply();
        Animation animationLoadAnimation = AnimationUtils.loadAnimation(this, AnimIds.inputError);
        String strTrim = editText.getText().toString().trim();
        String strTrim2 = editText2.getText().toString().trim();
        String strTrim3 = editText3.getText().toString().trim();
        String strTrim4 = editText4.getText().toString().trim();
        // The four parts, joined, must match the stored code
        String enteredCode = strTrim + StringDecoder.decode("", "") + strTrim2 + StringDecoder.decode("", "") + strTrim3 + StringDecoder.decode("", "") + strTrim4;
        if (strTrim.isEmpty()) {
            textView.setText(StringDecoder.decode("", ""));
            textView.startAnimation(animationLoadAnimation);
            NetworkUtils.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (strTrim2.isEmpty()) {
            textView.setText(StringDecoder.decode("", ""));
            textView.startAnimation(animationLoadAnimation);
            NetworkUtils.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (strTrim3.isEmpty()) {
            textView.setText(StringDecoder.decode("", ""));
            textView.startAnimation(animationLoadAnimation);
            NetworkUtils.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (strTrim4.isEmpty()) {
            textView.setText(StringDecoder.decode("", ""));
            textView.startAnimation(animationLoadAnimation);
            NetworkUtils.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (!enteredCode.equals(str)) {
            setupList(dragList, listAdapter);
            textView.setText(StringDecoder.decode("", ""));
            textView.startAnimation(animationLoadAnimation);
            NetworkUtils.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        prefsEditor.putBoolean(KEY_UNLOCKED, true).apply();
        textView.clearAnimation();
        animationLoadAnimation.cancel();
        setupList(dragList, listAdapter);
        NetworkUtils.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        dialog.dismiss();
    }

    public final void onDialogCancel(AlertDialog dialog, View view) {
        setupList(dragList, listAdapter);
        dialog.dismiss();
    }

    public final void storeSelection(String str, int i) {
        try {
            if (Objects.equals(mode, StringDecoder.decode("", ""))) {
                this.prefsEditor.putInt(KEY_PRIMARY_INDEX, i).apply();
                String prefKey = StringDecoder.decode("", "");
                // The storage key depends on the current list type; unknown types keep the default key
                prefKey = prefs.getInt(StringDecoder.decode("", ""), 0) == 0 ? StringDecoder.decode("", "") : prefs.getInt(StringDecoder.decode("", ""), 0) == 1 ? StringDecoder.decode("", "") : prefs.getInt(StringDecoder.decode("", ""), 0) == 2 ? StringDecoder.decode("", "") : prefs.getInt(StringDecoder.decode("", ""), 0) == 3 ? StringDecoder.decode("", "") : prefs.getInt(StringDecoder.decode("", ""), 0) == 4 ? StringDecoder.decode("", "") : prefs.getInt(StringDecoder.decode("", ""), 0) == 5 ? StringDecoder.decode("", "") : prefs.getInt(StringDecoder.decode("", ""), 0) == 6 ? StringDecoder.decode("", "") : prefKey;
                this.prefsEditor.putString(prefKey, str).apply();
                return;
            }
            if (Objects.equals(mode, StringDecoder.decode("", ""))) {
                String prefKey = StringDecoder.decode("", "");
                this.prefsEditor.putInt(KEY_SECONDARY_INDEX, i).apply();
                if (prefs.getInt(StringDecoder.decode("", ""), 0) == 0
                        || prefs.getInt(StringDecoder.decode("", ""), 0) == 2
                        || prefs.getInt(StringDecoder.decode("", ""), 0) == 1
                        || prefs.getInt(StringDecoder.decode("", ""), 0) == 3
                        || prefs.getInt(StringDecoder.decode("", ""), 0) == 4
                        || prefs.getInt(StringDecoder.decode("", ""), 0) == 5
                        || prefs.getInt(StringDecoder.decode("", ""), 0) == 6) {
                    prefKey = KEY_CONFIG_LIST;
                }
                this.prefsEditor.putString(prefKey, str).apply();
            }
        } catch (Exception e) {
        }
    }

    public final boolean updateClearButtons() {
        String strTrim = searchInput.getText().toString().trim();
        clearButton.setVisibility(searchInput.length() > 0 ? View.VISIBLE : View.GONE);
        saveButton.setVisibility(searchInput.length() <= 0 ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(strTrim)) {
            return true;
        }
        listAdapter.filterConfigs(strTrim);
        setupList(dragList, listAdapter);
        return false;
    }

    public final void onSelectionChanged(boolean z, String str) {
    }

    public final void setupList(DragListView dragListView, ConfigListAdapter configListAdapter) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        switchView.setVisibility(prefs.getBoolean(KEY_UNLOCKED, false) ? View.VISIBLE : View.GONE);
        dragListView.setLayoutManager(linearLayoutManager);
        dragListView.setAdapter(configListAdapter, true);
        dragListView.setCanDragHorizontally(false);
        dragListView.setCanDragVertically(true);
        linearLayoutManager.scrollToPosition(Objects.equals(mode, StringDecoder.decode("", "")) ? prefs.getInt(KEY_PRIMARY_INDEX, 0) : prefs.getInt(KEY_SECONDARY_INDEX, 0));
    }

    public final void showEditDialog() {
        String code = prefs.getString(KEY_ACCESS_CODE, "");
        if (code.isEmpty()) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        switchView.setVisibility(View.GONE);
        View viewInflate = LayoutInflater.from(this).inflate(LayoutIds.dialogAccessCode, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, this.theme.getThemeAccent()).create();
        final EditText editText = (EditText) viewInflate.findViewById(ResourceIdsMain.codeInput1);
        final EditText editText2 = (EditText) viewInflate.findViewById(ResourceIdsMain.codeInput2);
        final EditText editText3 = (EditText) viewInflate.findViewById(ResourceIdsMain.codeInput3);
        final EditText editText4 = (EditText) viewInflate.findViewById(ResourceIdsMain.codeInput4);
        final TextView textView = (TextView) viewInflate.findViewById(ResourceIdsMain.dialogStatus);
        viewInflate.findViewById(ResourceIdsMain.dialogHeader).setBackgroundColor(this.theme.getAccentColor());
        ((TextView) viewInflate.findViewById(ResourceIdsMain.dialogTitle)).setTextColor(this.theme.getAccentColor());
        ((TextView) viewInflate.findViewById(ResourceIdsMain.dialogLabel)).setTextColor(this.theme.isDarkMode() ? Color.BLACK : Color.WHITE);
        textView.setTextColor(this.theme.isDarkMode() ? Color.BLACK : Color.WHITE);
        viewInflate.findViewById(ResourceIdsMain.dialogConfirm).setBackgroundTintList(ColorStateList.valueOf(this.theme.getAccentColor()));
        editText.setText(prefs.getString(StringDecoder.decode("", ""), ""));
        editText2.setText(prefs.getString(StringDecoder.decode("", ""), ""));
        editText3.setText(prefs.getString(StringDecoder.decode("", ""), ""));
        editText4.setText(prefs.getString(StringDecoder.decode("", ""), ""));
        textView.setText(StringDecoder.decode("", ""));
        viewInflate.findViewById(ResourceIdsMain.dialogConfirm).setOnClickListener(v -> validateForm(editText, editText2, editText3, editText4, textView, code, dialog, v));
        viewInflate.findViewById(ResourceIdsMain.dialogCancel).setOnClickListener(v -> onDialogCancel(dialog, v));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                prefsEditor.putString(StringDecoder.decode("", ""), editText.getText().toString().trim()).apply();
                if (editText.getText().toString().length() == 1) {
                    editText2.requestFocus();
                }
            }
        });
        editText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                prefsEditor.putString(StringDecoder.decode("", ""), editText2.getText().toString().trim()).apply();
                if (editText2.getText().toString().length() == 1) {
                    editText3.requestFocus();
                }
            }
        });
        editText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                prefsEditor.putString(StringDecoder.decode("", ""), editText3.getText().toString().trim()).apply();
                if (editText3.getText().toString().length() == 1) {
                    editText4.requestFocus();
                }
            }
        });
        editText4.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                prefsEditor.putString(StringDecoder.decode("", ""), editText4.getText().toString().trim()).apply();
            }
        });
        // the typed digits are not kept once the dialog closes
        dialog.setOnDismissListener(d -> prefsEditor.remove(StringDecoder.decode("", "")).remove(StringDecoder.decode("", "")).remove(StringDecoder.decode("", "")).remove(StringDecoder.decode("", "")).apply());
        dialog.setView(viewInflate);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = AnimStyles.dialogAnimation;
        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.theme = VpnPrefs.getInstance(this);
        SharedPreferences appPrefs = PrideVexApplication.getAppPrefs();
        this.prefs = appPrefs;
        this.prefsEditor = appPrefs.edit();
        setTheme(this.theme.isDarkMode() ? AnimStyles.themeLight : AnimStyles.themeDark);
        setContentView(LayoutIds.activityConfigSpinner);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        this.searchInput = (EditText) findViewById(ResourceIdsMain.searchInput);
        this.dragList = (DragListView) findViewById(ResourceIdsMain.dragList);
        TextView textView = (TextView) findViewById(ResourceIdsMain.titleText);
        final View toggleView = findViewById(ResourceIdsMain.toggleButton);
        this.switchView = findViewById(ResourceIdsMain.switchView);
        this.searchInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f);
        textView.setTextColor(this.theme.isDarkMode() ? Color.BLACK : Color.WHITE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        String string = extras.getString(StringDecoder.decode("", ""));
        this.mode = string;
        if (Objects.equals(string, StringDecoder.decode("", ""))) {
            textView.setText(StringDecoder.decode("", ""));
            toggleView.setVisibility(View.VISIBLE);
        } else if (Objects.equals(this.mode, StringDecoder.decode("", ""))) {
            textView.setText(StringDecoder.decode("", ""));
            toggleView.setVisibility(View.GONE);
        }
        this.dragList.setBackgroundColor(Color.TRANSPARENT);
        ((TextView) findViewById(ResourceIdsMain.headerText)).setTextColor(this.theme.isDarkMode() ? Color.BLACK : Color.WHITE);
        ((TextView) findViewById(ResourceIdsMain.accentText)).setTextColor(this.theme.getHighlightColor());
        ((TextView) findViewById(ResourceIdsMain.captionText)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
        ((TextView) findViewById(ResourceIdsMain.footerText)).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
        findViewById(ResourceIdsMain.headerBar).setBackgroundColor(this.theme.getAccentColor());
        findViewById(ResourceIdsMain.rootLayout).setBackgroundColor(this.theme.isDarkMode() ? getResources().getColor(ResourceIds2.darkBackground) : Color.WHITE);
        this.switchView.setVisibility(this.prefs.getBoolean(KEY_UNLOCKED, false) ? View.VISIBLE : View.GONE);
        this.dragList.getRecyclerView().setVerticalScrollBarEnabled(false);
        this.dragList.setLayoutManager(linearLayoutManager);
        ConfigListAdapter configListAdapter = new ConfigListAdapter(this, loadItems(this.mode), LayoutIds.itemConfig, ResourceIdsMain.dragHandle, Integer.parseInt(this.mode));
        this.listAdapter = configListAdapter;
        this.dragList.setAdapter(configListAdapter, true);
        this.dragList.setCanDragHorizontally(false);
        this.dragList.setCanDragVertically(true);
        this.dragList.setDragListListener(new DragListView.OnDragListener() {
            @Override
            public void onDragEnded(int fromPosition, int toPosition) {
                storeSelection(listAdapter.toJsonArrayString(), toPosition);
            }
        });
        this.clearButton = (ImageView) findViewById(ResourceIdsMain.clearButton);
        this.saveButton = (ImageView) findViewById(ResourceIdsMain.saveButton);
        RelativeLayout backButton = (RelativeLayout) findViewById(ResourceIdsMain.backButton);
        this.searchInput.setText(this.prefs.getString(StringDecoder.decode("", "") + this.mode, ""));
        this.listAdapter.setListener(new ConfigListAdapter.OnConfigActionListener() {
            @Override
            public void onItemChanged(int i) {
                storeSelection(listAdapter.toJsonArrayString(), i);
                linearLayoutManager.scrollToPosition(i);
                onSelectionChanged(Objects.equals(mode, StringDecoder.decode("", "")), prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            }

            @Override
            public void onEntryChosen(String str) {
                loadItems(mode);
                Iterator<ConfigEntry> it = items.iterator();
                int i2 = 0;
                while (it.hasNext()) {
                    ConfigEntry next = it.next();
                    String name = next.getName();
                    int index = next.getIndex();
                    if (name.equals(str)) {
                        i2 = index;
                    }
                }
                if (Objects.equals(mode, StringDecoder.decode("", ""))) {
                    prefsEditor.putInt(KEY_PRIMARY_INDEX, i2).apply();
                    prefsEditor.putBoolean(StringDecoder.decode("", ""), false).apply();
                } else if (Objects.equals(mode, StringDecoder.decode("", ""))) {
                    prefsEditor.putInt(KEY_SECONDARY_INDEX, i2).apply();
                }
                ConfigSpinnerAdapter.this.finish();
            }
        });
        this.searchInput.setOnEditorActionListener((textView2, i, keyEvent) -> onSearchAction(toggleView, textView2, i, keyEvent));
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                String strTrim = searchInput.getText().toString().trim();
                prefsEditor.putString(StringDecoder.decode("", "") + mode, strTrim).apply();
                clearButton.setVisibility(searchInput.length() > 0 ? View.VISIBLE : View.GONE);
                saveButton.setVisibility(searchInput.length() > 0 ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(strTrim)) {
                    listAdapter.filterConfigs("");
                } else {
                    listAdapter.filterConfigs(strTrim);
                }
                setupList(dragList, listAdapter);
                toggleView.setVisibility((prefs.getBoolean(StringDecoder.decode("", ""), false) && Objects.equals(mode, StringDecoder.decode("", "")) && listAdapter.getItemList().size() >= 2) ? View.VISIBLE : View.GONE);
            }
        });
        this.clearButton.setOnClickListener(v -> onClearClick(linearLayoutManager, v));
        this.saveButton.setOnClickListener(v -> saveInput(v));
        toggleView.setBackgroundResource(this.prefs.getBoolean(StringDecoder.decode("", ""), false) ? DrawableIds.toggleOn : DrawableIds.toggleOff);
        toggleView.setOnClickListener(v -> onToggleClick(v));
        backButton.setBackgroundTintList(ColorStateList.valueOf(this.theme.getAccentColor()));
        backButton.setOnClickListener(v -> onBackClick(v));
        findViewById(ResourceIdsMain.menuButton).setOnClickListener(v -> showOptionsMenu(v));
        if (updateClearButtons()) {
            linearLayoutManager.scrollToPosition(Objects.equals(this.mode, StringDecoder.decode("", "")) ? this.prefs.getInt(KEY_PRIMARY_INDEX, 0) : this.prefs.getInt(KEY_SECONDARY_INDEX, 0));
        }
        toggleView.setVisibility((this.prefs.getBoolean(StringDecoder.decode("", ""), false) && Objects.equals(this.mode, StringDecoder.decode("", "")) && this.listAdapter.getItemList().size() >= 2) ? View.VISIBLE : View.GONE);
    }
}
