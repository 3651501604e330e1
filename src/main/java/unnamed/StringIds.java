/*
 * Collects string resource ids in static fields that other classes read instead of using R
 * directly, covering status, notification, log and network-change texts.
 */
package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.R;

public abstract class StringIds {
    /**
     * The fields are not final, so an assignment anywhere would change the id that every reader
     * sees.
     */
    public static int wifi_tethering = R.string.wifi_tethering;
    public static int noNetworkStatus = R.string.noNetworkStatus;
    public static int reconnectReasonStatus = R.string.reconnectReasonStatus;
    public static int reconnectingStatus = R.string.reconnectingStatus;
    public static int coreStartIntro = R.string.coreStartIntro;
    public static int coreStartBody = R.string.coreStartBody;
    public static int coreStartOutro = R.string.coreStartOutro;
    public static int connectingStatus = R.string.connectingStatus;
    public static int channelName = R.string.channelName;
    public static int channelDescription = R.string.channelDescription;
    /**
     * SshTunnelThread.tunnelUp logs this text together with the CONNECTED state.
     */
    public static int connectedTicker = R.string.connectedTicker;
    public static int trafficFormat = R.string.trafficFormat;
    public static int stopLogTitle = R.string.stopLogTitle;
    public static int stopLogMessage = R.string.stopLogMessage;
    public static int stopReasonStatus = R.string.stopReasonStatus;
    public static int disconnectedStatus = R.string.disconnectedStatus;
    public static int payloadSent = R.string.payloadSent;
    public static int statusMessageOn = R.string.statusMessageOn;
    public static int statusMessageOff = R.string.statusMessageOff;
    public static int copiedTitle = R.string.copiedTitle;
    public static int networkDisconnected = R.string.networkDisconnected;
    public static int networkReconnected = R.string.networkReconnected;
    public static int networkChanged = R.string.networkChanged;
    public static int coreErrorMessage = R.string.coreErrorMessage;
    public static int stopMessage = R.string.stopMessage;
    public static int startingMessage = R.string.startingMessage;
    /**
     * VpnPrefs.showVersionInfo logs this message at INFO severity.
     */
    public static int buildInfo = R.string.buildInfo;
}
