/*
 * Main screen that shows the shared log in a list and wires buttons for the server and config
 * lists, settings, a DNS lookup, Wi-Fi tethering and a browser. Pressing connect binds to
 * PrideVexService, whose binder is used to give the service this activity as its start callback,
 * then sends the service a stop or start action. When the service later calls startOpenVPN, this
 * activity starts OpenVPNService. A network check started in onCreate decides whether connect
 * presses do anything.
 */
package app.pridevex.vpncore.blackhorsev2ray.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import app.pridevex.vpncore.blackhorsev2ray.R;
import app.pridevex.vpncore.blackhorsev2ray.adapter.ConfigSpinnerAdapter;
import app.pridevex.vpncore.blackhorsev2ray.service.OpenVPNService;
import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;

import unnamed.DnsLookupTask;
import unnamed.DnsResultListener;
import unnamed.LayoutIds;
import unnamed.LogAdapter;
import unnamed.Logger;
import unnamed.NetworkRestrictionChecker;
import unnamed.ResourceIdsMain;
import unnamed.SettingsDialog;
import unnamed.SpinnerAdapter;
import unnamed.StringDecoder;

/** The main screen: the log and the entries to the app's other parts. */
public class OpenVPNClient extends OpenVPNClientBase implements SettingsDialog.Listener, DnsResultListener, PrideVexService.VpnStarter {
    /** Set when the restriction check answers blocked: the VPN is then not started. */
    public volatile boolean networkBlocked;
    /**
     * Holds the result of the latest bindService call, so onDestroy unbinds only when a binding
     * was made; unbinding a connection that was never bound throws IllegalArgumentException.
     */
    public boolean bound;
    /**
     * The cast needs a local bind in the same process, where the binder is
     * PrideVexService.LocalBinder; it hands the service this activity so it can later call
     * startOpenVPN.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ((PrideVexService.LocalBinder) binder).getService().setStartCallback(OpenVPNClient.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * Static and built on the Application context, so it works without an activity; it gives the
     * carrier name, or an empty string when there is no telephony service.
     */
    public static String getProviders() {
        TelephonyManager tm = (TelephonyManager) PrideVexApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : tm.getNetworkOperatorName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMain);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RecyclerView logList = findViewById(ResourceIdsMain.logList);
        logList.setLayoutManager(layoutManager);
        logList.setAdapter(new LogAdapter(layoutManager, this));
        findViewById(R.id.connectButton).setOnClickListener(v -> {
            if (networkBlocked) return;
            // Runs on every press; bound is overwritten each time with the newest bind result.
            bound = bindService(new Intent(this, PrideVexService.class), serviceConnection, BIND_AUTO_CREATE);
            // The action is chosen from the service's state at press time: a running service gets
            // ACTION_STOP, anything else gets ACTION_START, so one button toggles the VPN.
            startService(new Intent(this, PrideVexService.class)
                    .setAction(PrideVexService.isRunning() ? PrideVexService.ACTION_STOP : PrideVexService.ACTION_START));
        });
        Spinner modeSpinner = findViewById(R.id.modeSpinner);
        modeSpinner.setAdapter(new SpinnerAdapter(this, getResources().getStringArray(R.array.vpnModes)));
        // The mode is stored as the spinner index into the vpnModes array, and the listener below
        // writes each new index back to VpnPrefs.
        modeSpinner.setSelection(getConfig().getSelectedMode());
        modeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                getConfig().setSelectedMode(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // This button and the next start the same screen and differ only in the extra value, "0"
        // here and "1" there.
        findViewById(R.id.serverListButton).setOnClickListener(v -> startActivity(new Intent(this, ConfigSpinnerAdapter.class).putExtra(StringDecoder.decode("", ""), "0")));
        findViewById(R.id.configListButton).setOnClickListener(v -> startActivity(new Intent(this, ConfigSpinnerAdapter.class).putExtra(StringDecoder.decode("", ""), "1")));
        findViewById(R.id.settingsButton).setOnClickListener(v -> {
            SettingsDialog settingsDialog = new SettingsDialog(this);
            settingsDialog.setListener(this);
            settingsDialog.show();
        });
        // The host and record type are passed to the task as its two arguments. This activity
        // implements DnsResultListener, and its onDnsResult shows the answer in a dialog.
        findViewById(R.id.dnsButton).setOnClickListener(v -> {
            View form = getLayoutInflater().inflate(R.layout.dialog_dns_lookup, null);
            EditText host = form.findViewById(R.id.dnsHost);
            EditText type = form.findViewById(R.id.dnsType);
            new AlertDialog.Builder(this).setTitle(R.string.dnsLookup).setView(form)
                    .setPositiveButton(R.string.dnsLookup, (d, w) -> new DnsLookupTask(this).execute(host.getText().toString(), type.getText().toString()))
                    .show();
        });
        findViewById(R.id.wifiTetheringButton).setOnClickListener(v -> startActivity(new Intent(this, wifiTethering.class)));
        findViewById(R.id.browserButton).setOnClickListener(v -> startActivity(new Intent(this, webActivity.class).putExtra(StringDecoder.decode("", ""), "about:blank")));
        // The check is asynchronous, so connect presses made before it answers go through;
        // networkBlocked is volatile so the click handler sees a value written from the callback.
        NetworkRestrictionChecker.checkNetworkAsync(this, blocked -> {
            networkBlocked = blocked;
            if (blocked) Logger.log(resString(R.string.networkBlocked));
        });
    }

    @Override
    protected void onDestroy() {
        // Skipped when binding failed or connect was never pressed.
        if (bound) unbindService(serviceConnection);
        super.onDestroy();
    }

    /**
     * Called by PrideVexService through the VpnStarter callback set in onServiceConnected; it
     * sends OpenVPNService an intent with no action or extras.
     */
    @Override
    public void startOpenVPN() {
        startService(new Intent(this, OpenVPNService.class));
    }

    /**
     * SettingsDialog reports a save and a reset only through the log.
     */
    @Override
    public void onSave() {
        Logger.logInfo(resString(R.string.settingsSaved));
    }

    @Override
    public void onReset() {
        Logger.logInfo(resString(R.string.settingsReset));
    }

    @Override
    public void onDnsResult(String result) {
        new AlertDialog.Builder(this).setTitle(R.string.dnsLookup).setMessage(result).setPositiveButton(android.R.string.ok, null).show();
    }
}
