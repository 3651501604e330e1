package app.pridevex.vpncore.blackhorsev2ray.view.swipe;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;

import java.io.InputStream;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnimIds;
import unnamed.ConfigItem;
import unnamed.DrawableIds;
import unnamed.EditorDialog;
import unnamed.NetworkUtils;
import unnamed.ResourceIdsMain;
import unnamed.SettingsDialog2;
import unnamed.StringDecoder;
import unnamed.TextConstants;
import unnamed.VpnConfigDialog;
import unnamed.VpnPrefs;

public class ConfigListAdapter extends SwipeAdapter implements TextConstants {
    public final Context context;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;
    public final VpnPrefs themeManager;
    public final int mode;
    public final int itemLayoutRes;
    public final int spacing;
    public final boolean swipeEnabled;
    public final ArrayList<ConfigItem> visibleConfigs;
    public final ArrayList<ConfigItem> allConfigs;
    public boolean isFiltering = false;
    public OnConfigActionListener listener;

    public interface OnConfigActionListener {
        void onEntryChosen(String remark);
        void onItemChanged(int position);
    }

    public ConfigListAdapter(Context ctx, ArrayList<ConfigItem> list, int layoutRes, int spaceCard, int prefType) {
        super();
        context = ctx;
        prefs = PrideVexApplication.getAppPrefs();
        prefsEditor = prefs.edit();
        themeManager = VpnPrefs.getInstance(ctx);
        allConfigs = new ArrayList<>();
        mode = prefType;
        itemLayoutRes = layoutRes;
        spacing = spaceCard;
        swipeEnabled = false;
        visibleConfigs = list;

        allConfigs.addAll(list);
        setItems(list);
    }

    @Override
    public long getItemId(int index) {
        return items.get(index).id;
    }

    public void setListener(OnConfigActionListener l) {
        listener = l;
    }

    @Override
    public ConfigViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConfigViewHolder(LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindConfigView((ConfigViewHolder) holder, position);
    }

    private String getProtocolLabel(JSONObject obj) throws JSONException {
        boolean customSecurity = obj.getString(StringDecoder.decode("", ""))
                .contains(StringDecoder.decode("", ""))
                || obj.getString(StringDecoder.decode("", ""))
                .contains(StringDecoder.decode("", ""));

        String base;
        String param;
        if (obj.getInt(StringDecoder.decode("", "")) == 0) {
            if (customSecurity) {
                param = obj.getString(StringDecoder.decode("", ""));
                if (param.isEmpty()) {
                    base = "0zgA4Qmz\n";
                    param = "l1FyhGrHFZs=\n";
                } else {
                    base = "+ybb+SqSsCHeNsXzKII=\n";
                    param = "v0+pnEnmkHE=\n";
                }
            } else {
                base = "v913qJQyjEKv0A==\n";
                param = "94kj+LRi3g0=\n";
            }
        } else if (obj.getInt(StringDecoder.decode("", "")) == 1) {
            base = "jlFwZA0Oe++eR2kF\n";
            param = "2xUgREVXKLs=\n";
        } else if (obj.getInt(StringDecoder.decode("", "")) == 2) {
            base = "LJ9TN+pzRQ==\n";
            param = "f9McYK49FvU=\n";
        } else if (obj.getInt(StringDecoder.decode("", "")) == 3) {
            base = "ZpaJNVhA0w==\n";
            param = "NcXFGgsOmic=\n";
        } else if (obj.getInt(StringDecoder.decode("", "")) == 4) {
            base = "B7ffCIOKU6cbpdc=\n";
            param = "VOSTI9PLCus=\n";
        } else if (obj.getInt(StringDecoder.decode("", "")) == 5) {
            base = "cmuo0yI1Vg54\n";
            param = "ITjk+HJnGVY=\n";
        } else if (obj.getInt(StringDecoder.decode("", "")) == 6) {
            base = "+bDoIZcRDs/O+w==\n";
            param = "r4KaQO4+Vr0=\n";
        } else {
            base = "3uhU+XAPyUk=\n";
            param = "i4Y/lx94p2g=\n";
        }
        return StringDecoder.decode(base, param);
    }

    private String getStatusLabel(JSONObject obj) throws JSONException {
        String base;
        String param;
        if (obj.getInt(StringDecoder.decode("", "")) == 0) {
            base = "v1VMXfIFaA==\n";
            param = "7ycpMJtwBfM=\n";
        } else if (obj.getInt(StringDecoder.decode("", "")) == 1) {
            base = "EIir\n";
            param = "RsH7p17XHIU=\n";
        } else if (obj.getInt(StringDecoder.decode("", "")) == 2) {
            base = "sDm+XmYosA==\n";
            param = "4EvXKAdc1bU=\n";
        } else {
            base = "z8EDEoMe\n";
            param = "naBtduxzZvk=\n";
        }
        return StringDecoder.decode(base, param);
    }

    public final String getExpiryText(JSONObject obj) throws JSONException {
        if (!obj.has(StringDecoder.decode("", ""))) {
            return "";
        } else {
            String timestampStr = obj.getString(StringDecoder.decode("", ""))
                    .split(StringDecoder.decode("", ""))[0];
            long timestamp = Long.parseLong(timestampStr);
            String suffix = obj.getString(StringDecoder.decode("", ""))
                    .split(StringDecoder.decode("", ""))[1];
            if (timestamp != 0L) {
                Calendar now = Calendar.getInstance();
                long nowMillis = now.getTimeInMillis();
                long futurePlus = nowMillis + 86400000L;
                now.setTimeInMillis(futurePlus);

                DateFormat fmt = DateFormat.getDateInstance();
                long diff = timestamp - nowMillis;
                long days = diff / 1000L / 60L / 60L / 24L;

                StringBuilder sb = new StringBuilder();
                String formatted;

                if (String.format(StringDecoder.decode("", ""), days, fmt.format(timestamp)).startsWith(StringDecoder.decode("", ""))) {
                    formatted = String.format(StringDecoder.decode("", ""), days, fmt.format(timestamp));
                } else {
                    formatted = String.format(StringDecoder.decode("", ""), days, fmt.format(timestamp));
                }

                sb.append(formatted).append(suffix);
                return sb.toString();
            } else {
                return "";
            }
        }
    }

    public void bindConfigView(ConfigViewHolder holder, int position) {
        super.bindSwipeItem(holder, position);
        try {
            JSONObject obj = new JSONObject(items.get(position).json);
            holder.remarksText.setText(obj.getString(StringDecoder.decode("", "")));
            holder.itemView.setTag(items.get(position));
            InputStream assetStream;
            if (mode == 0) {
                holder.cardLayout.setBackgroundTintList(ColorStateList.valueOf(themeManager.getDefaultColor()));
                if (obj.has(StringDecoder.decode("", "")) && !obj.getString(StringDecoder.decode("", "")).isEmpty()) {
                    holder.subtitleText.setText(obj.getString(StringDecoder.decode("", "")));
                    holder.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    holder.subtitleText.setVisibility(View.GONE);
                }

                if (obj.has(StringDecoder.decode("", ""))) {
                    Animation anim = AnimationUtils.loadAnimation(this.context.getApplicationContext(), AnimIds.expiredAlert);
                    String expiryText = this.getExpiryText(obj);
                    holder.expiryText.setVisibility(expiryText.isEmpty() ? 8 : 0);
                    if (this.isExpiredConfig(obj)) {
                        holder.expiryText.setTextColor(Color.RED);
                        holder.statusText.setText(StringDecoder.decode("", ""));
                        holder.expiryText.setText(StringDecoder.decode("", ""));
                        holder.cardLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(StringDecoder.decode("", ""))));
                        holder.itemContainer.startAnimation(anim);
                    } else {
                        anim.cancel();
                        holder.expiryText.setTextColor(Color.parseColor(
                                themeManager.isDarkMode()
                                        ? StringDecoder.decode("", "")
                                        : StringDecoder.decode("", "")
                        ));
                        holder.statusText.setText(this.getStatusLabel(obj));
                        holder.expiryText.setText(expiryText);
                        holder.itemContainer.clearAnimation();
                    }
                } else {
                    holder.statusText.setText(this.getStatusLabel(obj));
                    holder.expiryText.setVisibility(8);
                    holder.itemContainer.clearAnimation();
                }
                assetStream = context.getAssets().open(StringDecoder.decode("", "")
                        + obj.getString(StringDecoder.decode("", ""))
                        + StringDecoder.decode("", ""));
            } else {
                holder.flagImage.setPadding(10, 10, 10, 10);
                holder.statusText.setText(this.getProtocolLabel(obj));
                if (obj.has(StringDecoder.decode("", "")) && !obj.getString(StringDecoder.decode("", "")).isEmpty()) {
                    holder.subtitleText.setText(obj.getString(StringDecoder.decode("", "")));
                    holder.subtitleText.setVisibility(View.VISIBLE);
                } else {
                    holder.subtitleText.setVisibility(View.GONE);
                }
                assetStream = context.getAssets().open(StringDecoder.decode("", "")
                        + obj.getString(StringDecoder.decode("", ""))
                        + StringDecoder.decode("", ""));
                if (themeManager.getCurrentState().equals(StringDecoder.decode("", ""))) {
                    holder.cardLayout.setVisibility(View.GONE);
                } else if (themeManager.getCurrentState().equals(StringDecoder.decode("", ""))) {
                    holder.cardLayout.setVisibility(View.GONE);
                } else {
                    holder.cardLayout.setVisibility(View.GONE);
                    holder.cardLayout.setBackgroundTintList(ColorStateList.valueOf(themeManager.getDefaultColor()));
                }
            }

            holder.selectLayout.setVisibility(isFiltering ? View.GONE : View.VISIBLE);

			if (position != prefs.getInt(TextConstants.keySelectedServer, 0) || mode != 0) {
                if (position == prefs.getInt(TextConstants.keySelectedConfig, 0) && mode == 1) {
                    holder.itemContainer.setBackgroundResource(DrawableIds.itemBackgroundSelected);
                } else {
                    holder.itemContainer.setBackgroundResource(DrawableIds.itemBackground);
                }
            } else if (prefs.getBoolean(StringDecoder.decode("", ""), false)) {
                holder.itemContainer.setBackgroundResource(DrawableIds.itemBackground);
            } else {
                holder.itemContainer.setBackgroundResource(DrawableIds.itemBackgroundSelected);
            }

            holder.flagImage.setImageDrawable(Drawable.createFromStream(assetStream, null));
            assetStream.close();

        } catch (Exception ex) {
            holder.remarksText.setText(ex.getMessage());
        }
    }

    public void showAddConfigDialog() {
        final ArrayList<ConfigItem> updatedList = new ArrayList<>();
        SettingsDialog2 dialog = new SettingsDialog2(context);
        dialog.buildForm();
        dialog.bindListeners(updatedConfig -> addGeneratedConfig(updatedList, updatedConfig));
        dialog.show();
    }

    public void showAddConfigDialogB() {
        final ArrayList<ConfigItem> updatedList = new ArrayList<>();
        VpnConfigDialog dialog = new VpnConfigDialog(context);
        dialog.buildView();
        dialog.bindButtons(updatedConfig -> addImportedConfig(updatedList, updatedConfig));
        dialog.show();
    }

    public void showAddConfigDialogC() {
        final ArrayList<ConfigItem> updatedList = new ArrayList<>();
        EditorDialog dialog = new EditorDialog(context);
        dialog.setupView();
        dialog.bindClickListeners(updatedConfig -> addScannedConfig(updatedList, updatedConfig));
        dialog.show();
    }

    public final void addGeneratedConfig(ArrayList<ConfigItem> updatedList, JSONObject newConfig) {
        try {
            JSONArray jsonArray = new JSONArray(toJsonArrayString());
            jsonArray.put(newConfig);
            allConfigs.clear();
            clearItems();
            for (int i = 0; i < jsonArray.length(); i++) {
                updatedList.add(new ConfigItem(i, jsonArray.getJSONObject(i).toString()));
            }
            allConfigs.addAll(updatedList);
            setItems(updatedList);
            notifyDataSetChanged();
            listener.onItemChanged(jsonArray.length() - 1);
        } catch (JSONException e) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
        }
    }

    public final void addImportedConfig(ArrayList<ConfigItem> updatedList, JSONObject newConfigInfo) {
        try {
            JSONArray jsonArray = new JSONArray(toJsonArrayString());
            jsonArray.put(newConfigInfo);
            allConfigs.clear();
            clearItems();
            for (int i = 0; i < jsonArray.length(); i++) {
                updatedList.add(new ConfigItem(i, jsonArray.getJSONObject(i).toString()));
            }
            allConfigs.addAll(updatedList);
            setItems(updatedList);
            notifyDataSetChanged();
            listener.onItemChanged(jsonArray.length() - 1);
        } catch (JSONException e) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
        }
    }

    public final void addScannedConfig(ArrayList<ConfigItem> updatedList, JSONObject newConfig) {
        try {
            JSONArray jsonArray = new JSONArray(toJsonArrayString());
            jsonArray.put(newConfig);
            allConfigs.clear();
            clearItems();
            for (int i = 0; i < jsonArray.length(); i++) {
                updatedList.add(new ConfigItem(i, jsonArray.getJSONObject(i).toString()));
            }
            allConfigs.addAll(updatedList);
            setItems(updatedList);
            notifyDataSetChanged();
            listener.onItemChanged(jsonArray.length() - 1);
        } catch (Exception e) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
        }
    }

    public void deleteSelected() {
        ArrayList<ConfigItem> updatedList = new ArrayList<>();
        int i = 0;
        for (ConfigItem item : allConfigs) {
            if (!isSelected(item)) {
                updatedList.add(new ConfigItem(i++, item.json));
            }
        }
        allConfigs.clear();
        clearItems();
        allConfigs.addAll(updatedList);
        setItems(updatedList);
        notifyDataSetChanged();
        listener.onItemChanged(0);
    }

    public void filterConfigs(String query) {
        try {
            String lowerQuery = query.toLowerCase(Locale.getDefault());
            visibleConfigs.clear();
            clearItems();
            if (lowerQuery.isEmpty()) {
                isFiltering = false;
                visibleConfigs.addAll(allConfigs);
            } else {
                isFiltering = true;
                for (ConfigItem item : allConfigs) {
                    JSONObject obj = new JSONObject(item.json);
                    if (obj.getString(StringDecoder.decode("", "")).toLowerCase(Locale.getDefault()).contains(lowerQuery)) {
                        visibleConfigs.add(item);
                    }
                }
            }
            setItems(visibleConfigs);
            notifyDataSetChanged();
        } catch (Exception ex) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), ex.getMessage());
        }
    }

    public String getRemarks(int position) {
        try {
            JSONObject obj = new JSONObject(items.get(position).json);
            return obj.getString(StringDecoder.decode("", ""));
        } catch (Exception ex) {
            return null;
        }
    }

    private boolean hasExpired(long timestamp) {
        if (timestamp == 0L) {
            return false;
        } else {
            Calendar calendar = Calendar.getInstance();
            return calendar.getTime().getTime() >= timestamp;
        }
    }

    private boolean isExpiredConfig(JSONObject obj) {
        try {
            if (obj.has(StringDecoder.decode("", ""))) {
                String timestampStr = obj.getString(StringDecoder.decode("", ""))
                        .split(StringDecoder.decode("", ""))[0];
                long timestamp = Long.parseLong(timestampStr);
                if (timestamp > 0L && this.hasExpired(timestamp)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public String toJsonArrayString() {
        try {
            JSONArray arr = new JSONArray();
            // a filter shows only some rows; the whole list is what gets stored
            for (ConfigItem item : isFiltering ? allConfigs : getItems()) {
                arr.put(new JSONObject(item.json));
            }
            return arr.toString();
        } catch (Exception e) {
            NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
            return null;
        }
    }

    public boolean migrateLegacyPrefs() {
        SharedPreferences.Editor editor;
        if (mode != 0) {
            if (prefs.getInt(StringDecoder.decode("", ""), 0) == 0
                    || prefs.getInt(StringDecoder.decode("", ""), 0) == 2) {
                editor = prefsEditor.putInt(StringDecoder.decode("", ""), 0);
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 3) {
                editor = prefsEditor.putInt(StringDecoder.decode("", ""), 2);
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 1) {
                editor = prefsEditor.putInt(StringDecoder.decode("", ""), 1);
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 4) {
                prefsEditor
                        .putInt(StringDecoder.decode("", ""), 3).apply();

                editor = prefsEditor
                        .putInt(StringDecoder.decode("", ""), 0);
            } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 5) {
                prefsEditor
                        .putInt(StringDecoder.decode("", ""), 3).apply();

                editor = prefsEditor
                        .putInt(StringDecoder.decode("", ""), 1);
            } else {
                if (prefs.getInt(StringDecoder.decode("", ""), 0) != 6) {
                    return false;
                }

                prefsEditor
                        .putInt(StringDecoder.decode("", ""), 3).apply();

                editor = prefsEditor
                        .putInt(StringDecoder.decode("", ""), 2);
            }

            editor.apply();
            return false;
        }

        if (prefs.getInt(StringDecoder.decode("", ""), 0) == 0) {
            editor = prefsEditor.putInt(StringDecoder.decode("", ""), 0);
        } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 2) {
            editor = prefsEditor.putInt(StringDecoder.decode("", ""), 1);
        } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 3) {
            editor = prefsEditor.putInt(StringDecoder.decode("", ""), 2);
        } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 4) {
            prefsEditor
                    .putInt(StringDecoder.decode("", ""), 3).apply();

            editor = prefsEditor
                    .putInt(StringDecoder.decode("", ""), 0);
        } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 5) {
            prefsEditor
                    .putInt(StringDecoder.decode("", ""), 3).apply();

            editor = prefsEditor
                    .putInt(StringDecoder.decode("", ""), 1);
        } else if (prefs.getInt(StringDecoder.decode("", ""), 0) == 6) {
            prefsEditor
                    .putInt(StringDecoder.decode("", ""), 3).apply();

            editor = prefsEditor
                    .putInt(StringDecoder.decode("", ""), 2);
        } else {
            if (prefs.getInt(StringDecoder.decode("", ""), 0) != 1) {
                return true;
            }

            editor = prefsEditor
                    .putInt(StringDecoder.decode("", ""), 4);
        }

        editor.apply();
        return true;
    }

    public class ConfigViewHolder extends SwipeAdapter.SwipeViewHolder {
        public LinearLayout itemContainer;
        public RelativeLayout cardLayout;
        public TextView remarksText;
        public TextView expiryText;
        public TextView statusText;
        public TextView subtitleText;
        public ImageView flagImage;
        public RelativeLayout selectLayout;

        @Override
        public void onItemClick(View v) {
            listener.onEntryChosen(getRemarks(getAdapterPosition()));
        }

        @Override
        public boolean onItemLongClick(View v) {
            return true;
        }

        // the row's place in the list that toJsonArrayString gives
        public final int listPosition() {
            return isFiltering ? allConfigs.indexOf(items.get(getAdapterPosition())) : getAdapterPosition();
        }

        public final void showContextMenu(View anchorView) {
            PopupMenu popup = new PopupMenu(ConfigListAdapter.this.context, anchorView);
            popup.getMenu().add(1, 1, 1, StringDecoder.decode("", ""));
            popup.setOnMenuItemClickListener(ConfigViewHolder.this::onContextMenuAction);
            popup.show();
        }

        public final boolean onContextMenuAction(MenuItem item) {
            switch (item.getItemId()) {
                case 0: {
                    try {
                        if (ConfigListAdapter.this.mode == 0) {
                            showEditDialogC();
                        } else {
                            JSONObject obj = new JSONArray(toJsonArrayString()).getJSONObject(listPosition());
                            int type = obj.getInt(StringDecoder.decode("", ""));
                            if (type == 3) {
                                showEditDialogB();
                            } else {
                                type = obj.getInt(StringDecoder.decode("", ""));
                                if (type == 4) {
                                    showEditDialogB();
                                } else {
                                    type = obj.getInt(StringDecoder.decode("", ""));
                                    if (type == 5) {
                                        showEditDialogB();
                                    } else {
                                        showEditDialog();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
                    }
                    break;
                }
                case 1: {
                    try {
                        ArrayList<ConfigItem> updatedList = new ArrayList<>();
                        JSONArray jsonArray = new JSONArray(toJsonArrayString());
                        jsonArray.remove(listPosition());
                        allConfigs.clear();
                        ConfigListAdapter.this.clearItems();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            updatedList.add(new ConfigItem(i, jsonArray.getJSONObject(i).toString()));
                        }
                        allConfigs.addAll(updatedList);
                        ConfigListAdapter.this.setItems(updatedList);
                        ConfigListAdapter.this.notifyDataSetChanged();
                        listener.onItemChanged(0);
                    } catch (Exception e) {
                        NetworkUtils.showToast(StringDecoder.decode("", ""), e.getMessage());
                    }
                    break;
                }
                default:
                    break;
            }
            return true;
        }

        public final void showEditDialog() {
            int pos = listPosition();
            SettingsDialog2 dialog = new SettingsDialog2(ConfigListAdapter.this.context);
            try {
                JSONArray jsonArray = new JSONArray(toJsonArrayString());
                ArrayList<ConfigItem> updatedList = new ArrayList<>();
                dialog.fillForm(jsonArray.getJSONObject(pos));
                dialog.bindListeners((JSONObject newConfig) -> {
                    updateFullConfig(jsonArray, pos, updatedList, newConfig);
                });
                dialog.show();
            } catch (JSONException ex) {
                NetworkUtils.showToast(StringDecoder.decode("", ""), ex.getMessage());
            }
        }

        public final void updateFullConfig(JSONArray jsonArray, int pos, ArrayList<ConfigItem> updatedList, JSONObject newConfig) {
            try {
                allConfigs.clear();
                ConfigListAdapter.this.clearItems();

                String[] rmvField = {StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};

                if (jsonArray.getJSONObject(pos).has(StringDecoder.decode("", ""))) {
                    rmvField = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
                }


                for (String field : rmvField) {
                    jsonArray.getJSONObject(pos).remove(field);
                }

                for (int i = 0; i < newConfig.length(); i++) {
                    jsonArray.getJSONObject(pos).put(rmvField[i], newConfig.getString(rmvField[i]));
                }

                for (int j = 0; j < jsonArray.length(); j++) {
                    updatedList.add(new ConfigItem(j, jsonArray.getJSONObject(j).toString()));
                }

                allConfigs.addAll(updatedList);
                ConfigListAdapter.this.setItems(updatedList);
                ConfigListAdapter.this.notifyDataSetChanged();
                listener.onItemChanged(pos);
            } catch (JSONException ex) {
                NetworkUtils.showToast(StringDecoder.decode("", ""), ex.getMessage());
            }
        }

        public final void showEditDialogB() {
            int pos = listPosition();
            VpnConfigDialog dialog = new VpnConfigDialog(ConfigListAdapter.this.context);
            try {
                JSONArray jsonArray = new JSONArray(toJsonArrayString());
                ArrayList<ConfigItem> updatedList = new ArrayList<>();
                dialog.loadFrom(jsonArray.getJSONObject(pos));
                dialog.bindButtons(updatedConfig -> updateShortConfig(jsonArray, pos, updatedList, updatedConfig));
                dialog.show();
            } catch (JSONException ex) {
                NetworkUtils.showToast(StringDecoder.decode("", ""), ex.getMessage());
            }
        }

        public final void updateShortConfig(JSONArray jsonArray, int pos, ArrayList<ConfigItem> updatedList, JSONObject newConfig) {
            try {
                allConfigs.clear();
                ConfigListAdapter.this.clearItems();
                String[] rmvField = {StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};

                if (jsonArray.getJSONObject(pos).has(StringDecoder.decode("", ""))) {
                    rmvField = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
                }

                for (String field : rmvField) {
                    jsonArray.getJSONObject(pos).remove(field);
                }
                for (int i = 0; i < newConfig.length(); i++) {
                    jsonArray.getJSONObject(pos).put(rmvField[i], newConfig.getString(rmvField[i]));
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    updatedList.add(new ConfigItem(i, jsonArray.getJSONObject(i).toString()));
                }
                allConfigs.addAll(updatedList);
                ConfigListAdapter.this.setItems(updatedList);
                ConfigListAdapter.this.notifyDataSetChanged();
                listener.onItemChanged(pos);
            } catch (JSONException ex) {
                NetworkUtils.showToast(StringDecoder.decode("", ""), ex.getMessage());
            }
        }

        public final void showEditDialogC() {
            int pos = listPosition();
            EditorDialog dialog = new EditorDialog(ConfigListAdapter.this.context);
            try {
                JSONArray jsonArray = new JSONArray(toJsonArrayString());
                ArrayList<ConfigItem> updatedList = new ArrayList<>();
                dialog.restoreFromJson(jsonArray.getJSONObject(pos));
                dialog.bindClickListeners(updatedConfig -> updateExtendedConfig(jsonArray, pos, updatedList, updatedConfig));
                dialog.show();
            } catch (JSONException ex) {
                NetworkUtils.showToast(StringDecoder.decode("", ""), ex.getMessage());
            }
        }

        public final void updateExtendedConfig(JSONArray jsonArray, int pos, ArrayList<ConfigItem> updatedList, JSONObject newConfig) {
            try {
                allConfigs.clear();
                ConfigListAdapter.this.clearItems();
                String[] rmvField = {StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
                if (jsonArray.getJSONObject(pos).has(StringDecoder.decode("", ""))) {
                    rmvField = new String[]{StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")};
                }
                for (String field : rmvField) {
                    jsonArray.getJSONObject(pos).remove(field);
                }

                for (int i = 0; i < newConfig.length(); i++) {
                    jsonArray.getJSONObject(pos).put(rmvField[i], newConfig.getString(rmvField[i]));
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    updatedList.add(new ConfigItem(i, jsonArray.getJSONObject(i).toString()));
                }
                allConfigs.addAll(updatedList);
                ConfigListAdapter.this.setItems(updatedList);

                ConfigListAdapter.this.notifyDataSetChanged();
                listener.onItemChanged(pos);
            } catch (JSONException ex) {
                NetworkUtils.showToast(StringDecoder.decode("", ""), ex.getMessage());
            }
        }

        public ConfigViewHolder(View bindView) {
            super(bindView, ConfigListAdapter.this.spacing, ConfigListAdapter.this.swipeEnabled);
            itemContainer = bindView.findViewById(ResourceIdsMain.itemContainer);
            cardLayout = bindView.findViewById(ResourceIdsMain.cardLayout);
            remarksText = bindView.findViewById(ResourceIdsMain.remarksText);
            expiryText = bindView.findViewById(ResourceIdsMain.expiryText);
            statusText = bindView.findViewById(ResourceIdsMain.statusText);
            subtitleText = bindView.findViewById(ResourceIdsMain.subtitleText);
            flagImage = bindView.findViewById(ResourceIdsMain.flagImage);
            selectLayout = bindView.findViewById(ResourceIdsMain.selectLayout);
            bindView.findViewById(ResourceIdsMain.menuButton).setVisibility(
                    ConfigListAdapter.this.prefs.getBoolean(TextConstants.keyShowMenuButton, false) ? View.VISIBLE : View.GONE
            );
            remarksText.setTextColor(ConfigListAdapter.this.themeManager.getPrimaryColor());
            statusText.setTextColor(ConfigListAdapter.this.themeManager.isDarkMode() ? Color.BLACK : Color.WHITE);
            subtitleText.setTextColor(ConfigListAdapter.this.themeManager.getDefaultColor());
            remarksText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
            expiryText.setTextSize(1, 6.0f);
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 7.0f);
            bindView.findViewById(ResourceIdsMain.menuButton).setOnClickListener((View v) -> {
                showContextMenu(v);
            });
        }
    }

}
