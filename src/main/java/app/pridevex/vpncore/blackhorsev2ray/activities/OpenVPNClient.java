package app.pridevex.vpncore.blackhorsev2ray.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import app.pridevex.vpncore.blackhorsev2ray.R;
import app.pridevex.vpncore.blackhorsev2ray.service.OpenVPNService;
import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;

import unnamed.LayoutIds;
import unnamed.LogAdapter;
import unnamed.ResourceIdsMain;

/** The main screen: the log and the entries to the app's other parts. */
public class OpenVPNClient extends OpenVPNClientBase implements PrideVexService.VpnStarter {
    public boolean bound;
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            ((PrideVexService.LocalBinder) binder).getService().setStartCallback(OpenVPNClient.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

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
            bound = bindService(new Intent(this, PrideVexService.class), serviceConnection, BIND_AUTO_CREATE);
            startService(new Intent(this, PrideVexService.class)
                    .setAction(PrideVexService.isRunning() ? PrideVexService.ACTION_STOP : PrideVexService.ACTION_START));
        });
    }

    @Override
    protected void onDestroy() {
        if (bound) unbindService(serviceConnection);
        super.onDestroy();
    }

    @Override
    public void startOpenVPN() {
        startService(new Intent(this, OpenVPNService.class));
    }
}
