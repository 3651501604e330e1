package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;
import app.pridevex.vpncore.blackhorsev2ray.service.OpenVPNService;

public class VpnStartReceiver extends BroadcastReceiver implements TextConstants {

   @Override
   public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        VpnPrefs settings = VpnPrefs.getInstance(context);
        boolean isConnected = settings.getCurrentState().equals(StringDecoder.decode("", ""));
        boolean rootChecked = settings.isRootChecked();
        
        if(action != null)
        {
            if(StringDecoder.decode("", "").equals(action)) settings.setAutoSwitch(true);
            else if(StringDecoder.decode("", "").equals(action)) settings.setAutoSwitch(false);
        }
         
        if(Logger.isVpnActive() && NetworkUtils.isNetworkAvailable(context) && rootChecked)
        {     
            Intent vpnIntent = null;        
            
            if(settings.isNotificationsEnabled())
            {
                Logger.clearLog();
                Logger.updateState(StringDecoder.decode("", ""), context.getResources().getString(StringIds.statusMessageOn));
                
                if (!isConnected) vpnIntent = new Intent(context, PrideVexService.class).setAction(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), context.getResources().getString(StringIds.statusMessageOn));
                else vpnIntent = new Intent(context, OpenVPNService.class).setAction(StringDecoder.decode("", ""));
            }
            
            else
            {
                Logger.updateState(StringDecoder.decode("", ""), context.getResources().getString(StringIds.statusMessageOff));
                
                if (!isConnected) vpnIntent = new Intent(context, PrideVexService.class).setAction(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), context.getResources().getString(StringIds.statusMessageOff));
                else vpnIntent = new Intent(context, OpenVPNService.class).setAction(StringDecoder.decode("", ""));
            }
            
            context.startService(vpnIntent);
        }
    }
}
