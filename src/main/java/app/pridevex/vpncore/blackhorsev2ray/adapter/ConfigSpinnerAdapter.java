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
        String query = searchInput.getText().toString().trim();
        prefsEditor.putString(StringDecoder.decode("", "") + mode, query).apply();
        if (TextUtils.isEmpty(query)) {
            listAdapter.filterConfigs("");
        } else {
            listAdapter.filterConfigs(query);
        }
        setupList(dragList, listAdapter);
        ((InputMethodManager) getSystemService(StringDecoder.decode("", ""))).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public final ArrayList<ConfigItem> loadItems(String listMode) {
        ArrayList<ConfigItem> configItems = new ArrayList<>();
        items.clear();
        JSONArray configs;
        try {
            if (Objects.equals(listMode, StringDecoder.decode("", ""))) {
                configs = loadFilteredItems();
            } else {
                configs = Objects.equals(listMode, StringDecoder.decode("", "")) ? readStoredItems() : null;
            }
            for (int i = 0; i < configs.length(); i++) {
                configItems.add(new ConfigItem(i, configs.getJSONObject(i).toString()));
                items.add(new ConfigEntry(configs.getJSONObject(i).getString(StringDecoder.decode("", "")), i));
            }
            return configItems;
        } catch (Exception e) {
            return null;
        }
    }

    public JSONArray readStoredItems() {
        try {
            JSONArray configs = new JSONArray();
            JSONArray stored = new JSONArray(prefs.getString(KEY_CONFIG_LIST, StringDecoder.decode("", "")));
            for (int i = 0; i < stored.length(); i++) {
                configs.put(stored.getJSONObject(i));
            }
            return configs;
        } catch (JSONException e) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
            return null;
        }
    }

    public JSONArray loadFilteredItems() {
        try {
            JSONArray configs = new JSONArray();
            if (prefs.getInt(StringDecoder.decode("", ""), 0) == 0) {
                JSONArray stored = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i = 0; i < stored.length(); i++) {
                    if (stored.getJSONObject(i).getInt(StringDecoder.decode("", "")) == 0) {
                        configs.put(stored.getJSONObject(i));
                    }
                }
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 2) {
                JSONArray stored = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i = 0; i < stored.length(); i++) {
                    if (stored.getJSONObject(i).getInt(StringDecoder.decode("", "")) == 1) {
                        configs.put(stored.getJSONObject(i));
                    }
                }
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 3) {
                JSONArray stored = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i = 0; i < stored.length(); i++) {
                    if (stored.getJSONObject(i).getInt(StringDecoder.decode("", "")) == 2) {
                        configs.put(stored.getJSONObject(i));
                    }
                }
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 1) {
                JSONArray stored = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i = 0; i < stored.length(); i++) {
                    if (stored.getJSONObject(i).getInt(StringDecoder.decode("", "")) == 4) {
                        configs.put(stored.getJSONObject(i));
                    }
                }
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 4) {
                JSONArray stored = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i = 0; i < stored.length(); i++) {
                    if (stored.getJSONObject(i).getInt(StringDecoder.decode("", "")) == 3 && stored.getJSONObject(i).getInt(StringDecoder.decode("", "")) == 0) {
                        configs.put(stored.getJSONObject(i));
                    }
                }
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 5) {
                JSONArray stored = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i = 0; i < stored.length(); i++) {
                    if (stored.getJSONObject(i).getInt(StringDecoder.decode("", "")) == 3 && stored.getJSONObject(i).getInt(StringDecoder.decode("", "")) == 1) {
                        configs.put(stored.getJSONObject(i));
                    }
                }
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 6) {
                JSONArray stored = new JSONArray(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
                for (int i = 0; i < stored.length(); i++) {
                    if (stored.getJSONObject(i).getInt(StringDecoder.decode("", "")) == 3 && stored.getJSONObject(i).getInt(StringDecoder.decode("", "")) == 2) {
                        configs.put(stored.getJSONObject(i));
                    }
                }
            }
            (configs.length() >= 2 ? prefsEditor.putBoolean(StringDecoder.decode("", ""), true) : prefsEditor.putBoolean(StringDecoder.decode("", ""), false)).apply();
            return configs;
        } catch (JSONException e) {
            prefsEditor.putBoolean(StringDecoder.decode("", ""), false).apply();
            prefsEditor.putBoolean(StringDecoder.decode("", ""), false).apply();
            NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
            return null;
        }
    }

    public final boolean onSearchAction(View view, TextView searchView, int actionId, KeyEvent keyEvent) {
        String query = searchInput.getText().toString().trim();
        prefsEditor.putString(StringDecoder.decode("", "") + mode, query).apply();
        if (TextUtils.isEmpty(query)) {
            listAdapter.filterConfigs("");
        } else {
            listAdapter.filterConfigs(query);
        }
        setupList(dragList, listAdapter);
        view.setVisibility(prefs.getBoolean(StringDecoder.decode("", ""), false) && Objects.equals(mode, StringDecoder.decode("", "")) && listAdapter.getItemList().size() >= 2 ? View.VISIBLE : View.GONE);
        ((InputMethodManager) getSystemService(StringDecoder.decode("", ""))).hideSoftInputFromWindow(searchView.getWindowToken(), 0);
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

    public final boolean onMenuItemClick(boolean unlocked, PopupMenu popupMenu, MenuItem menuItem) {
        if (menuItem.getItemId() == 0) {
            if (unlocked) {
                prefsEditor.putBoolean(KEY_UNLOCKED, false).apply();
                setupList(dragList, listAdapter);
            } else {
                showEditDialog();
            }
        } else if (menuItem.getItemId() == 1) {
            if (listAdapter != null) {
                if (listAdapter.isAllSelected()) {
                    listAdapter.deselectAll();
                } else {
                    listAdapter.selectAll();
                }
            }
        } else if (menuItem.getItemId() == 2) {
            if (listAdapter != null) {
                listAdapter.deleteSelected();
            }
        } else if (menuItem.getItemId() == 3) {
            if (listAdapter.mode == 0) listAdapter.showAddConfigDialogC(); else listAdapter.showAddConfigDialog();
        } else if (menuItem.getItemId() == 4) {
            listAdapter.showAddConfigDialogB();
        }
        popupMenu.dismiss();
        return false;
    }

    public final void showOptionsMenu(View view) {
        final boolean unlocked = prefs.getBoolean(KEY_UNLOCKED, false);
        final PopupMenu popupMenu = new PopupMenu(this, view);
        Menu menu = popupMenu.getMenu();
        menu.add(0, 0, 0, unlocked ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        if (theme.getCurrentType().equals(StringDecoder.decode("", ""))) {
            popupMenu.getMenu().add(1, 1, 1, Objects.equals(mode, StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 0 || theme.getCurrentType().equals(StringDecoder.decode("", ""))) {
            popupMenu.getMenu().add(1, 1, 1, Objects.equals(mode, StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
            if (Objects.equals(mode, StringDecoder.decode("", ""))) {
                popupMenu.getMenu().add(2, 2, 2, StringDecoder.decode("", ""));
            }
        } else {
            popupMenu.getMenu().add(1, 1, 1, Objects.equals(mode, StringDecoder.decode("", "")) ? StringDecoder.decode("", "") : StringDecoder.decode("", ""));
        }
        menu.add(3, 3, 3, listAdapter.mode == 0 ? R.string.menu_add_server : R.string.menu_add_config);
        if (listAdapter.mode != 0) menu.add(4, 4, 4, R.string.menu_add_imported_config);
        popupMenu.setOnMenuItemClickListener(menuItem -> onMenuItemClick(unlocked, popupMenu, menuItem));
        popupMenu.show();
    }

    public final void validateForm(EditText codeInput1, EditText codeInput2, EditText codeInput3, EditText codeInput4, TextView statusText, String code, AlertDialog dialog, View view) {
        prefsEditor.putBoolean(KEY_UNLOCKED, false).apply();
        Animation errorAnimation = AnimationUtils.loadAnimation(this, AnimIds.inputError);
        String digit1 = codeInput1.getText().toString().trim();
        String digit2 = codeInput2.getText().toString().trim();
        String digit3 = codeInput3.getText().toString().trim();
        String digit4 = codeInput4.getText().toString().trim();
        // The four parts, joined, must match the stored code
        String enteredCode = digit1 + StringDecoder.decode("", "") + digit2 + StringDecoder.decode("", "") + digit3 + StringDecoder.decode("", "") + digit4;
        if (digit1.isEmpty()) {
            statusText.setText(StringDecoder.decode("", ""));
            statusText.startAnimation(errorAnimation);
            NetworkUtils.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (digit2.isEmpty()) {
            statusText.setText(StringDecoder.decode("", ""));
            statusText.startAnimation(errorAnimation);
            NetworkUtils.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (digit3.isEmpty()) {
            statusText.setText(StringDecoder.decode("", ""));
            statusText.startAnimation(errorAnimation);
            NetworkUtils.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (digit4.isEmpty()) {
            statusText.setText(StringDecoder.decode("", ""));
            statusText.startAnimation(errorAnimation);
            NetworkUtils.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        if (!enteredCode.equals(code)) {
            setupList(dragList, listAdapter);
            statusText.setText(StringDecoder.decode("", ""));
            statusText.startAnimation(errorAnimation);
            NetworkUtils.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            return;
        }
        prefsEditor.putBoolean(KEY_UNLOCKED, true).apply();
        statusText.clearAnimation();
        errorAnimation.cancel();
        setupList(dragList, listAdapter);
        NetworkUtils.showToast(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        dialog.dismiss();
    }

    public final void onDialogCancel(AlertDialog dialog, View view) {
        setupList(dragList, listAdapter);
        dialog.dismiss();
    }

    public final void storeSelection(String json, int position) {
        try {
            if (Objects.equals(mode, StringDecoder.decode("", ""))) {
                this.prefsEditor.putInt(KEY_PRIMARY_INDEX, position).apply();
                String prefKey = StringDecoder.decode("", "");
                // The storage key depends on the current list type; unknown types keep the default key
                prefKey = prefs.getInt(StringDecoder.decode("", ""), 0) == 0 ? StringDecoder.decode("", "") : prefs.getInt(StringDecoder.decode("", ""), 0) == 1 ? StringDecoder.decode("", "") : prefs.getInt(StringDecoder.decode("", ""), 0) == 2 ? StringDecoder.decode("", "") : prefs.getInt(StringDecoder.decode("", ""), 0) == 3 ? StringDecoder.decode("", "") : prefs.getInt(StringDecoder.decode("", ""), 0) == 4 ? StringDecoder.decode("", "") : prefs.getInt(StringDecoder.decode("", ""), 0) == 5 ? StringDecoder.decode("", "") : prefs.getInt(StringDecoder.decode("", ""), 0) == 6 ? StringDecoder.decode("", "") : prefKey;
                this.prefsEditor.putString(prefKey, json).apply();
                return;
            }
            if (Objects.equals(mode, StringDecoder.decode("", ""))) {
                String prefKey = StringDecoder.decode("", "");
                this.prefsEditor.putInt(KEY_SECONDARY_INDEX, position).apply();
                if (prefs.getInt(StringDecoder.decode("", ""), 0) == 0
                        || prefs.getInt(StringDecoder.decode("", ""), 0) == 2
                        || prefs.getInt(StringDecoder.decode("", ""), 0) == 1
                        || prefs.getInt(StringDecoder.decode("", ""), 0) == 3
                        || prefs.getInt(StringDecoder.decode("", ""), 0) == 4
                        || prefs.getInt(StringDecoder.decode("", ""), 0) == 5
                        || prefs.getInt(StringDecoder.decode("", ""), 0) == 6) {
                    prefKey = KEY_CONFIG_LIST;
                }
                this.prefsEditor.putString(prefKey, json).apply();
            }
        } catch (Exception e) {
        }
    }

    public final boolean updateClearButtons() {
        String query = searchInput.getText().toString().trim();
        clearButton.setVisibility(searchInput.length() > 0 ? View.VISIBLE : View.GONE);
        saveButton.setVisibility(searchInput.length() <= 0 ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(query)) {
            return true;
        }
        listAdapter.filterConfigs(query);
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
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialogAccessCode, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, this.theme.getThemeAccent()).create();
        final EditText codeInput1 = dialogView.findViewById(ResourceIdsMain.codeInput1);
        final EditText codeInput2 = dialogView.findViewById(ResourceIdsMain.codeInput2);
        final EditText codeInput3 = dialogView.findViewById(ResourceIdsMain.codeInput3);
        final EditText codeInput4 = dialogView.findViewById(ResourceIdsMain.codeInput4);
        final TextView statusText = dialogView.findViewById(ResourceIdsMain.dialogStatus);
        dialogView.findViewById(ResourceIdsMain.dialogHeader).setBackgroundColor(this.theme.getAccentColor());
        ((TextView) dialogView.findViewById(ResourceIdsMain.dialogTitle)).setTextColor(this.theme.getAccentColor());
        ((TextView) dialogView.findViewById(ResourceIdsMain.dialogLabel)).setTextColor(this.theme.isDarkMode() ? Color.BLACK : Color.WHITE);
        statusText.setTextColor(this.theme.isDarkMode() ? Color.BLACK : Color.WHITE);
        dialogView.findViewById(ResourceIdsMain.dialogConfirm).setBackgroundTintList(ColorStateList.valueOf(this.theme.getAccentColor()));
        codeInput1.setText(prefs.getString(StringDecoder.decode("", ""), ""));
        codeInput2.setText(prefs.getString(StringDecoder.decode("", ""), ""));
        codeInput3.setText(prefs.getString(StringDecoder.decode("", ""), ""));
        codeInput4.setText(prefs.getString(StringDecoder.decode("", ""), ""));
        statusText.setText(StringDecoder.decode("", ""));
        dialogView.findViewById(ResourceIdsMain.dialogConfirm).setOnClickListener(v -> validateForm(codeInput1, codeInput2, codeInput3, codeInput4, statusText, code, dialog, v));
        dialogView.findViewById(ResourceIdsMain.dialogCancel).setOnClickListener(v -> onDialogCancel(dialog, v));
        codeInput1.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                prefsEditor.putString(StringDecoder.decode("", ""), codeInput1.getText().toString().trim()).apply();
                if (codeInput1.getText().toString().length() == 1) {
                    codeInput2.requestFocus();
                }
            }
        });
        codeInput2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                prefsEditor.putString(StringDecoder.decode("", ""), codeInput2.getText().toString().trim()).apply();
                if (codeInput2.getText().toString().length() == 1) {
                    codeInput3.requestFocus();
                }
            }
        });
        codeInput3.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                prefsEditor.putString(StringDecoder.decode("", ""), codeInput3.getText().toString().trim()).apply();
                if (codeInput3.getText().toString().length() == 1) {
                    codeInput4.requestFocus();
                }
            }
        });
        codeInput4.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                prefsEditor.putString(StringDecoder.decode("", ""), codeInput4.getText().toString().trim()).apply();
            }
        });
        // the typed digits are not kept once the dialog closes
        dialog.setOnDismissListener(d -> prefsEditor.remove(StringDecoder.decode("", "")).remove(StringDecoder.decode("", "")).remove(StringDecoder.decode("", "")).remove(StringDecoder.decode("", "")).apply());
        dialog.setView(dialogView);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = AnimStyles.dialogAnimation;
        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.theme = VpnPrefs.getInstance(this);
        this.prefs = PrideVexApplication.getAppPrefs();
        this.prefsEditor = this.prefs.edit();
        setTheme(this.theme.isDarkMode() ? AnimStyles.themeLight : AnimStyles.themeDark);
        setContentView(LayoutIds.activityConfigSpinner);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        this.searchInput = findViewById(ResourceIdsMain.searchInput);
        this.dragList = findViewById(ResourceIdsMain.dragList);
        TextView titleView = findViewById(ResourceIdsMain.titleText);
        final View toggleView = findViewById(ResourceIdsMain.toggleButton);
        this.switchView = findViewById(ResourceIdsMain.switchView);
        this.searchInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9.0f);
        titleView.setTextColor(this.theme.isDarkMode() ? Color.BLACK : Color.WHITE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        this.mode = extras.getString(StringDecoder.decode("", ""));
        if (Objects.equals(this.mode, StringDecoder.decode("", ""))) {
            titleView.setText(StringDecoder.decode("", ""));
            toggleView.setVisibility(View.VISIBLE);
        } else if (Objects.equals(this.mode, StringDecoder.decode("", ""))) {
            titleView.setText(StringDecoder.decode("", ""));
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
        this.listAdapter = new ConfigListAdapter(this, loadItems(this.mode), LayoutIds.itemConfig, ResourceIdsMain.dragHandle, Integer.parseInt(this.mode));
        this.dragList.setAdapter(this.listAdapter, true);
        this.dragList.setCanDragHorizontally(false);
        this.dragList.setCanDragVertically(true);
        this.dragList.setDragListListener(new DragListView.OnDragListener() {
            @Override
            public void onDragEnded(int fromPosition, int toPosition) {
                storeSelection(listAdapter.toJsonArrayString(), toPosition);
            }
        });
        this.clearButton = findViewById(ResourceIdsMain.clearButton);
        this.saveButton = findViewById(ResourceIdsMain.saveButton);
        RelativeLayout backButton = findViewById(ResourceIdsMain.backButton);
        this.searchInput.setText(this.prefs.getString(StringDecoder.decode("", "") + this.mode, ""));
        this.listAdapter.setListener(new ConfigListAdapter.OnConfigActionListener() {
            @Override
            public void onItemChanged(int i) {
                storeSelection(listAdapter.toJsonArrayString(), i);
                linearLayoutManager.scrollToPosition(i);
                onSelectionChanged(Objects.equals(mode, StringDecoder.decode("", "")), prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
            }

            @Override
            public void onEntryChosen(String chosenName) {
                loadItems(mode);
                Iterator<ConfigEntry> it = items.iterator();
                int chosenIndex = 0;
                while (it.hasNext()) {
                    ConfigEntry next = it.next();
                    String name = next.getName();
                    int index = next.getIndex();
                    if (name.equals(chosenName)) {
                        chosenIndex = index;
                    }
                }
                if (Objects.equals(mode, StringDecoder.decode("", ""))) {
                    prefsEditor.putInt(KEY_PRIMARY_INDEX, chosenIndex).apply();
                    prefsEditor.putBoolean(StringDecoder.decode("", ""), false).apply();
                } else if (Objects.equals(mode, StringDecoder.decode("", ""))) {
                    prefsEditor.putInt(KEY_SECONDARY_INDEX, chosenIndex).apply();
                }
                ConfigSpinnerAdapter.this.finish();
            }
        });
        this.searchInput.setOnEditorActionListener((searchView, actionId, keyEvent) -> onSearchAction(toggleView, searchView, actionId, keyEvent));
        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String query = searchInput.getText().toString().trim();
                prefsEditor.putString(StringDecoder.decode("", "") + mode, query).apply();
                clearButton.setVisibility(searchInput.length() > 0 ? View.VISIBLE : View.GONE);
                saveButton.setVisibility(searchInput.length() > 0 ? View.VISIBLE : View.GONE);
                if (TextUtils.isEmpty(query)) {
                    listAdapter.filterConfigs("");
                } else {
                    listAdapter.filterConfigs(query);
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
