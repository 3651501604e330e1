package app.pridevex.vpncore.blackhorsev2ray.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.Logger;

/** Stand-in for the OpenVPN engine, which is not part of this app: it takes its intents and logs them. */
public class OpenVPNService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts the service, so it is not read then.
        Logger.logDetail("OpenVPN engine: " + (intent == null ? "restart" : intent.getAction() + " " + intent.getExtras()));
        // The system does not recreate this service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
