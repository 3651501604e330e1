/*
 * Watches network availability callbacks and sends an intent to the VPN service when connectivity
 * changes. Each callback builds a fresh NetworkState from the connectivity manager, and applyState
 * runs only when it differs from the snapshot held in state; state is then replaced either way.
 * applyState sorts the change into lost, regained or changed, updates the logged state, and starts
 * one of two service classes, chosen by the connection type stored in VpnPrefs.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;
import app.pridevex.vpncore.blackhorsev2ray.service.OpenVPNService;

public class VpnStateMonitor extends NetworkCallbackMonitor implements TextConstants {
    /**
     * Taken from the connectivity manager when the object is built; field initializers run after
     * the superclass constructor.
     */
    public NetworkState state = currentState();

    public VpnStateMonitor(Context context) {
        super(context);
    }

    @Override
    public void onNetworkAvailable(Object network) {
        refreshState();
    }

    @Override
    public void onNetworkLost(Object network) {
        refreshState();
    }

    /**
     * The comparison and applyState happen before the field is overwritten, because applyState
     * reads the old snapshot from state to tell which way the change went.
     */
    public final void refreshState() {
        final NetworkState newState = currentState();

        if (state.differsFrom(newState)) {
            applyState(newState);
        }

        state = newState;
    }

    public final NetworkState currentState() {
        return NetworkState.of(getConnectivityManager());
    }

    /**
     * Returns early for two of the stored connection types. The third sends its intent to the
     * other service class and leaves out the message extra.
     */
    public final void applyState(final NetworkState newState) {
        final VpnPrefs prefs = VpnPrefs.getInstance(context);

        final boolean isIKEv2 = prefs.getCurrentState().equals(StringDecoder.decode("", ""));
        final boolean isOpenVPN = prefs.getCurrentState().equals(StringDecoder.decode("", ""));
        final boolean isWireGuard = prefs.getCurrentState().equals(StringDecoder.decode("", ""));

        if (isOpenVPN || isWireGuard) {
            return;
        }

        final Intent intent;

        // Going from connected to disconnected acts only while the VPN is active.
        if (state.isConnected() && newState.isDisconnected()) {
            if (!Logger.isVpnActive()) {
                return;
            }

            Logger.updateState(StringDecoder.decode("", ""),
                    context.getResources().getString(StringIds.networkDisconnected));

            intent = (!isIKEv2)
                    ? new Intent(context, PrideVexService.class)
                    .setAction(StringDecoder.decode("", ""))
                    .putExtra(StringDecoder.decode("", ""), context.getResources().getString(StringIds.networkDisconnected))
                    : new Intent(context, OpenVPNService.class)
                    .setAction(StringDecoder.decode("", ""))
                    ;
        } else if (state.isDisconnected() && newState.isConnected()) {
            if (!Logger.isVpnActive()) {
                return;
            }

            Logger.clearLog();
            Logger.updateState(StringDecoder.decode("", ""),
                    context.getResources().getString(StringIds.networkReconnected));

            intent = (!isIKEv2)
                    ? new Intent(context, PrideVexService.class)
                    .setAction(StringDecoder.decode("", ""))
                    .putExtra(StringDecoder.decode("", ""), context.getResources().getString(StringIds.networkReconnected))
                    : new Intent(context, OpenVPNService.class)
                    .setAction(StringDecoder.decode("", ""))
                    ;
        } else {
            // Any other difference also requires the network to be available before anything is
            // sent.
            if (!Logger.isVpnActive() || !NetworkUtils.isNetworkAvailable(context)) {
                return;
            }

            Logger.clearLog();
            Logger.updateState(StringDecoder.decode("", ""),
                    context.getResources().getString(StringIds.networkChanged));

            intent = (!isIKEv2)
                    ? new Intent(context, PrideVexService.class)
                    .setAction(StringDecoder.decode("", ""))
                    .putExtra(StringDecoder.decode("", ""), context.getResources().getString(StringIds.networkChanged))
                    : new Intent(context, OpenVPNService.class)
                    .setAction(StringDecoder.decode("", ""))
                    ;
        }

        // Reached only when a branch has built an intent, since every early return skips it.
        context.startService(intent);
    }
}
