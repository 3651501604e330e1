package app.pridevex.vpncore.blackhorsev2ray.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class OpenVPNService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
