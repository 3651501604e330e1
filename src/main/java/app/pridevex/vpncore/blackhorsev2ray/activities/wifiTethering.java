package app.pridevex.vpncore.blackhorsev2ray.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.pridevex.vpncore.blackhorsev2ray.service.ProxyService;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

import unnamed.AnimStyles;
import unnamed.DrawableIds;
import unnamed.LayoutIds;
import unnamed.ResourceIdsMain;
import unnamed.StringDecoder;
import unnamed.StringIds;

public class wifiTethering extends OpenVPNClientBase {
    public EditText portInput;
    public Button startButton;
    public Button helpButton;
    public Button stopButton;
    public ImageView settingsIcon;
    public TextView statusText;
    public TextView addressText;
    public SharedPreferences prefs;
    public Button recreateButton;

    // Returns true if the given port can be bound locally, false otherwise.
    public static class PortCheckTask extends AsyncTask<Integer, Void, Boolean> {
        @Override
        public Boolean doInBackground(Integer... ports) {
            try {
                new ServerSocket(ports[0]).close();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    public static void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    private void showInfoDialog(String title, String message) {
        View dialogView = LayoutInflater.from(this).inflate(LayoutIds.dialog_info, null);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        RelativeLayout okButton = dialogView.findViewById(ResourceIdsMain.dialog_ok_button);
        TextView titleView = dialogView.findViewById(ResourceIdsMain.dialog_title);
        TextView messageView = dialogView.findViewById(ResourceIdsMain.dialog_message);
        TextView okText = dialogView.findViewById(ResourceIdsMain.dialog_ok_text);
        messageView.setTextColor(getConfig().getTextColor());
        dialogView.findViewById(ResourceIdsMain.dialog_header).setBackgroundColor(getConfig().getPrimaryColor());
        okButton.setBackgroundTintList(ColorStateList.valueOf(getConfig().getPrimaryColor()));
        titleView.setText(title);
        okText.setText(StringDecoder.decode("", ""));
        dialogView.findViewById(ResourceIdsMain.dialog_cancel_button).setVisibility(View.GONE);
        okButton.setOnClickListener(v -> dismissDialog(dialog, v));
        messageView.setText(Html.fromHtml(message.replace("\n", StringDecoder.decode("", ""))));
        dialog.setView(dialogView);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = AnimStyles.dialog_animation;
        dialog.show();
    }

    private void startTethering() {
        if (!portInput.getText().toString().matches(StringDecoder.decode("", ""))) {
            statusText.setText(StringDecoder.decode("", ""));
            addressText.setText("");
            return;
        }
        
        int port = Integer.parseInt(portInput.getText().toString());
        if (!getLocalIpAddress(true).trim().startsWith(StringDecoder.decode("", ""))) {
            openSettingsActivity();
            return;
        }
        
        try {
            if (!new PortCheckTask().execute(port).get()) {
                recreateButton.setVisibility(View.GONE);
                return;
            }
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            statusText.setText(StringDecoder.decode("", ""));
            addressText.setText("");
            return;
        }
        
        Intent serviceIntent = new Intent(this, ProxyService.class);
        serviceIntent.putExtra(StringDecoder.decode("", ""), port);
        prefs.edit().putString(StringDecoder.decode("", ""), portInput.getText().toString()).apply();
        startService(serviceIntent);
        statusText.setText(StringDecoder.decode("", ""));
        addressText.setText(String.format(StringDecoder.decode("", ""), this.getLocalIpAddress(true), port));
        startButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.VISIBLE);
        portInput.setEnabled(false);
    }

    private void stopTethering() {
        stopService(new Intent(this, ProxyService.class));
        statusText.setText(StringDecoder.decode("", ""));
        addressText.setText("");
        if (ProxyService.isRunning) {
            startButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
            portInput.setEnabled(false);
        } else {
            startButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
        }
        portInput.setEnabled(true);
    }

    // Returns the first non-loopback IPv4 address, or the first IPv6 address (without zone) when useIPv4 is false.
    public String getLocalIpAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        if (useIPv4) {
                            if (isIPv4) return sAddr;
                        } else {
                            if (!isIPv4) {
                                int delimiter = sAddr.indexOf('%');
                                return delimiter < 0 ? sAddr.toUpperCase() : sAddr.substring(0, delimiter).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Ignore exceptions
        }
        return "";
    }

    public final void setupClickListeners() {
        settingsIcon.setOnClickListener(this::onSettingsIconClick);
        recreateButton.setOnClickListener(this::onRecreateClick);
        helpButton.setOnClickListener(this::onHelpClick);
        startButton.setOnClickListener(this::onStartClick);
        stopButton.setOnClickListener(this::onStopClick);
    }

    public final void bindViews() {
        portInput = findViewById(ResourceIdsMain.port_input);
        startButton = findViewById(ResourceIdsMain.start_button);
        stopButton = findViewById(ResourceIdsMain.stop_button);
        settingsIcon = findViewById(ResourceIdsMain.settings_icon);
        statusText = findViewById(ResourceIdsMain.status_text);
        addressText = findViewById(ResourceIdsMain.address_text);
        helpButton = findViewById(ResourceIdsMain.help_button);
        recreateButton = findViewById(ResourceIdsMain.recreate_button);
        settingsIcon.setColorFilter(getConfig().isDarkMode() ? Color.WHITE : Color.BLACK, PorterDuff.Mode.SRC_IN);
        
        if (ProxyService.isRunning) {
            startButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);
            portInput.setEnabled(false);
        } else {
            startButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.GONE);
        }
        
        portInput.setText(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")));
        findViewById(ResourceIdsMain.start_button_container).setBackgroundTintList(ColorStateList.valueOf(getConfig().getPrimaryColor()));
        findViewById(ResourceIdsMain.stop_button_container).setBackgroundTintList(ColorStateList.valueOf(getConfig().getPrimaryColor()));
        helpButton.setBackgroundTintList(ColorStateList.valueOf(getConfig().getPrimaryColor()));
        recreateButton.setBackgroundTintList(ColorStateList.valueOf(getConfig().getPrimaryColor()));
    }

    public final void onSettingsIconClick(View view) {
        openSettingsActivity();
    }

    public final void onRecreateClick(View view) {
        recreateActivity();
    }

    public final void onHelpClick(View view) {
        showInfoDialog(
                String.valueOf(Html.fromHtml(StringDecoder.decode("", ""))),
                String.valueOf(Html.fromHtml(StringDecoder.decode("", ""))));
    }

    public final void onStartClick(View view) {
        startTethering();
    }

    public final void onStopClick(View view) {
        stopTethering();
    }

    public final void openSettingsActivity() {
        Intent intent = new Intent();
        intent.setClassName(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        startActivity(intent);
    }

    public void recreateActivity() {
        recreate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        getWindow().setStatusBarColor(getConfig().getPrimaryColor());
        prefs = getSharedPreferences(StringDecoder.decode("", ""), MODE_PRIVATE);
        setContentView(LayoutIds.activity_wifi_tethering);
        Toolbar toolbar = findViewById(ResourceIdsMain.toolbar);
        toolbar.setTitle(wifiTethering.this.resString(StringIds.wifi_tethering));
        toolbar.setSubtitle(StringDecoder.decode("", ""));
        toolbar.setBackgroundColor(getConfig().getPrimaryColor());
        toolbar.setTitleTextColor(getConfig().isDarkMode() ? Color.BLACK : Color.WHITE);
        toolbar.setSubtitleTextColor(getConfig().isDarkMode() ? Color.BLACK : Color.WHITE);
        toolbar.setNavigationIcon(getConfig().isDarkMode() ? DrawableIds.ic_back_black : DrawableIds.ic_back_white);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(v -> {
            stopTethering();
            finish();
        });

        bindViews();
        setupClickListeners();
    }
}
