package app.pridevex.vpncore.blackhorsev2ray.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import app.pridevex.vpncore.blackhorsev2ray.R;
import app.pridevex.vpncore.blackhorsev2ray.adapter.ConfigSpinnerAdapter;

import unnamed.LayoutIds;
import unnamed.LogAdapter;
import unnamed.ResourceIdsMain;
import unnamed.StringDecoder;

/** The main screen: the log and the entries to the app's other parts. */
public class OpenVPNClient extends OpenVPNClientBase {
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
        findViewById(R.id.serverListButton).setOnClickListener(v -> startActivity(new Intent(this, ConfigSpinnerAdapter.class).putExtra(StringDecoder.decode("", ""), "0")));
        findViewById(R.id.configListButton).setOnClickListener(v -> startActivity(new Intent(this, ConfigSpinnerAdapter.class).putExtra(StringDecoder.decode("", ""), "1")));
    }
}
