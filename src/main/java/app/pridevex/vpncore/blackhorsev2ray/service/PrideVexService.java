package app.pridevex.vpncore.blackhorsev2ray.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.StrictMode;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import app.pridevex.vpncore.blackhorsev2ray.activities.OpenVPNClient;

import com.belvetec.ang.util.SpeedtestUtil;
import com.belvetec.ang.util.Utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Objects;

import unnamed.BinaryPaths;
import unnamed.ConnectionLevel;
import unnamed.CoreRunner;
import unnamed.DrawableIds;
import unnamed.Logger;
import unnamed.NetworkUtils;
import unnamed.ProxyThread;
import unnamed.SshTunnelThread;
import unnamed.StringDecoder;
import unnamed.StringIds;
import unnamed.TextConstants;
import unnamed.TrafficMonitor;
import unnamed.UpdateFetcher;
import unnamed.VpnPrefs;

public class PrideVexService extends Service implements Handler.Callback, TextConstants, Logger.StateListener, Logger.DialogListener {
    public static String profileTitle, serviceMode;

    public static final String ACTION_START = StringDecoder.decode("", "");
    public static final String ACTION_STOP = StringDecoder.decode("", "");
    public static final String ACTION_RECONNECT = StringDecoder.decode("", "");
    public static final String ACTION_OPEN_VPN = StringDecoder.decode("", "");
    public static final String CHANNEL_ID = StringDecoder.decode("", "");
    public final int notificationId = 123;
    public static boolean running = false;
    public static boolean stopped = false;
    public static boolean showTraffic = false;
    public Handler handler;
    public PowerManager.WakeLock wakeLock;
    public SharedPreferences prefs;
    public VpnStarter vpnStarter;
    public int msgOpenVpn = 0,
            msgV2RayTunnel = 1,
            msgV2RayService = 2,
            msgCheckThread = 3,
            msgWatchdog = 4;
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder = null;
    public SshTunnelThread retryThread;
    public CoreRunner checkThread;
    public ProxyThread watchdogThread;
    public Thread pingThread;
    public int retryCount = 0;
    public VpnPrefs settings;
    public UpdateFetcher statusClient;

    static {
        System.loadLibrary(StringDecoder.decode("", ""));
    }

    public static boolean isRunning() {
        return running && Logger.isVpnActive();
    }

    public static boolean isSupported() {
        try {
            return BinaryPaths.verify();

        } catch (Exception unused) {
            return true;

        }
    }

    private static native boolean af();

    private static native boolean ef();


    private String buildNotificationText() {
        return serviceMode.equals(StringDecoder.decode("", "")) ? settings.getOvpnPath() + StringDecoder.decode("", "") + settings.getLastConfigHash() : settings.getOvpnPath() + StringDecoder.decode("", "") + settings.getLastConfigHash();
    }

    private int iconFor(ConnectionLevel level) {
        if (level.equals(ConnectionLevel.CONNECTED)) return DrawableIds.connectedIcon;
        return DrawableIds.notificationIcon;
    }

    private void applyReflectiveFlags(Notification.Builder nb) {
        try {
            Method mGroupSummary = nb.getClass().getMethod(StringDecoder.decode("", ""), int.class);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                mGroupSummary.invoke(nb, 2);
            Method mOnlyAlert = nb.getClass().getMethod(StringDecoder.decode("", ""), boolean.class);
            mOnlyAlert.invoke(nb, true);
        } catch (NoSuchMethodException | IllegalArgumentException | InvocationTargetException |
                 IllegalAccessException e) {
        }
    }

    private void stopForegroundAndCancel() {
        stopForeground(true);
        notificationManager.cancel(notificationId);
        Logger.removeStateListener(this);
        Logger.removeTrafficListener(this);
    }

    private void stopVpnCallback() {
        stopVpnService();
    }

    private void configureBuilder(Notification.Builder nb) {
        nb.setCategory(StringDecoder.decode("", ""));
        nb.setLocalOnly(true);
    }

    private void startVpnService() {
        if (stopped || !isRunning()) return;
        if (Objects.equals(serviceMode, StringDecoder.decode("", "")) || Objects.equals(serviceMode, StringDecoder.decode("", ""))) {
            logStatus(StringDecoder.decode("", ""));
            return;

        }
        setTunnelAction(false);
        Utils.stopV2RayVService(this);
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Logger.updateState(StringDecoder.decode("", ""), getResources().getString(StringIds.noNetworkStatus));
            logStatus(getResources().getString(StringIds.noNetworkStatus));
            return;

        }

        if (NetworkUtils.isNetworkAvailable(this) && settings.isNotificationsEnabled()) {
            if (profileTitle.equals(getResources().getString(StringIds.noNetworkStatus)))
                Logger.updateState(StringDecoder.decode("", ""), getResources().getString(StringIds.noNetworkStatus));
            if (profileTitle.equals(getResources().getString(StringIds.reconnectReasonStatus)))
                Logger.updateState(StringDecoder.decode("", ""), getResources().getString(StringIds.reconnectReasonStatus));
            if (profileTitle.equals(getResources().getString(StringIds.reconnectingStatus)))
                Logger.updateState(StringDecoder.decode("", ""), getResources().getString(StringIds.reconnectingStatus));
            logStatus(profileTitle.isEmpty() ? getResources().getString(StringIds.reconnectingStatus) : profileTitle);
            try {
                if (serviceMode.equals(StringDecoder.decode("", ""))) {
                    if (retryThread != null) retryThread.reconnect();

                    return;
                } else if (serviceMode.equals(StringDecoder.decode("", ""))) {
                    logStatus(getResources().getString(StringIds.coreStartIntro));
                    logStatus(getResources().getString(StringIds.coreStartBody));
                    logStatus(getResources().getString(StringIds.coreStartOutro));
                    handler.sendEmptyMessage(msgCheckThread);
                    return;
                } else if (serviceMode.equals(StringDecoder.decode("", ""))) {
                    logStatus(getResources().getString(StringIds.coreStartIntro));
                    logStatus(getResources().getString(StringIds.coreStartBody));
                    logStatus(getResources().getString(StringIds.coreStartOutro));
                    handler.sendEmptyMessage(msgV2RayService);
                    return;
                } else if (serviceMode.equals(StringDecoder.decode("", ""))) {
                    if (retryThread != null) retryThread.reconnect();

                    return;
                }

            } catch (Exception unused) {
                stopVpnService();
            }

        }

    }

    private void scheduleHealthChecks() {
        new Handler().postDelayed(this::initStatusClient, 15000);
        if (settings.isDebugEnabled() && settings.isLicenseValidated() && isRunning()) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (settings.isLicenseValidated())
                        stopVpnService();
                }
            }, 90000);
        }
    }

    public void setStartCallback(VpnStarter cb) {
        vpnStarter = cb;
    }

    private void acquireWakeLock() {
        if (wakeLock != null) return;
        try {
            PowerManager pm = (PowerManager) getSystemService(StringDecoder.decode("", ""));
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, StringDecoder.decode("", ""));
            wakeLock.acquire();
            // decoded texts are not used
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");

        } catch (Exception e) {
            StringDecoder.decode("", "");
            new StringBuilder().append(StringDecoder.decode("", "")).append(e.getMessage());

        }

    }

    private void startWatchdog() {
        if (watchdogThread != null) {
            watchdogThread.interrupt();
            watchdogThread = null;

        }

        watchdogThread = new ProxyThread(this, this::stopVpnCallback);
        watchdogThread.start();
    }

    private void enablePingLoop() {
        if (!isRunning()) return;
        prefs.edit().putBoolean(StringDecoder.decode("", ""), true).apply();
        try {
            startPingThread();
        } catch (Exception e) {
            Logger.logInfo(StringDecoder.decode("", "") + e.getMessage());
        }

    }

    private void startPingThread() throws Exception {
        retryCount = 0;
        int retries = settings.getRetryCount();
        if (!isRunning()) throw new Exception();
        Logger.logInfo(StringDecoder.decode("", ""));
        if (pingThread != null) {
            pingThread.interrupt();
            pingThread = null;

        }
        pingThread = new Thread() {
            public final synchronized void pingAndSleep() throws InterruptedException {
                try {
                    long timeoutMs = SpeedtestUtil.getPing(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")), String.valueOf(settings.getRetryCount()));
                    String ping2 = timeoutMs < 400 && timeoutMs != 0 && timeoutMs != 1 && timeoutMs != -1 ? StringDecoder.decode("", "") + timeoutMs + StringDecoder.decode("", "") : StringDecoder.decode("", "") + timeoutMs + StringDecoder.decode("", "");
                    prefs.edit().putBoolean(StringDecoder.decode("", ""), false).apply();
                    Logger.logInfo(ping2);
                } catch (Exception e) {
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");

                }

                if (retries == 0) return;
                if (retries <= 0) {
                    Logger.logInfo(StringDecoder.decode("", ""));
                    throw new InterruptedException();
                }
                Thread.sleep((long) retries * 1000L);
            }

            @Override
            public void run() {
                while (isRunning()) {
                    retryCount++;
                    if (prefs.getBoolean(StringDecoder.decode("", ""), false) && retryCount == Integer.parseInt(prefs.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")))) {
                        Logger.logInfo(StringDecoder.decode("", ""));
                        pingThread.interrupt();
                        pingThread = null;
                        break;
                    }

                    try {
                        pingAndSleep();
                    } catch (InterruptedException unused) {
                        break;

                    }

                }
                retryCount = 0;
                prefs.edit().putBoolean(StringDecoder.decode("", ""), true).apply();
                Logger.logInfo(StringDecoder.decode("", ""));
            }
        };
        pingThread.start();
    }

    private void updateNotificationStatus() {
        Logger.updateState(StringDecoder.decode("", ""), getResources().getString(StringIds.connectingStatus));
        if (!isRunning()) return;
        if (serviceMode.equals(StringDecoder.decode("", "")) && settings.getSelectedMode() == 3 || serviceMode.equals(StringDecoder.decode("", "")) && settings.getSelectedMode() == 4) {
            logStatus(getResources().getString(StringIds.connectingStatus));
            handler.sendEmptyMessage(msgWatchdog);
        } else if (serviceMode.equals(StringDecoder.decode("", "")) || serviceMode.equals(StringDecoder.decode("", ""))) {
            logStatus(getResources().getString(StringIds.connectingStatus));
            handler.sendEmptyMessage(msgV2RayTunnel);
        } else if (serviceMode.equals(StringDecoder.decode("", ""))) {
            logStatus(getResources().getString(StringIds.connectingStatus));
            logStatus(getResources().getString(StringIds.coreStartIntro));
            logStatus(getResources().getString(StringIds.coreStartBody));
            logStatus(getResources().getString(StringIds.coreStartOutro));
            handler.sendEmptyMessage(msgCheckThread);
        } else if (serviceMode.equals(StringDecoder.decode("", ""))) {
            logStatus(getResources().getString(StringIds.connectingStatus));
            logStatus(getResources().getString(StringIds.coreStartIntro));
            logStatus(getResources().getString(StringIds.coreStartBody));
            logStatus(getResources().getString(StringIds.coreStartOutro));
            handler.sendEmptyMessage(msgV2RayService);
        } else {
            if (settings.shouldUseProxy()) {
                handler.sendEmptyMessage(msgWatchdog);

            } else handler.sendEmptyMessage(msgOpenVpn);

        }

    }

    private void startRetryThread() {
        if (retryThread != null) {
            retryThread.interrupt();
            retryThread = null;

        }

        retryThread = new SshTunnelThread(this, this::stopVpnService);
        retryThread.start();
    }

    private void startCoreRunner() {
        if (checkThread != null) {
            checkThread.interrupt();
            checkThread = null;

        }

        checkThread = new CoreRunner(this, new CoreRunner.StopCallback() {
            @Override
            public void onStop() {
                handleStartFailure();
            }
        });
        checkThread.start();
    }

    private void showForegroundNotification() {
        notificationBuilder = new Notification.Builder(this, CHANNEL_ID);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, getResources().getString(StringIds.channelName), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription(getResources().getString(StringIds.channelDescription));
            channel.enableVibration(true);
            channel.setLightColor(Color.CYAN);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(CHANNEL_ID);

        }

        notificationBuilder.setContentIntent(VpnPrefs.getLaunchIntent(this)).setSmallIcon(DrawableIds.notificationIcon).setLargeIcon(BitmapFactory.decodeResource(getResources(), DrawableIds.largeIcon)).setContentTitle(buildNotificationText()).setContentText(StringDecoder.decode("", "") + getResources().getString(StringIds.connectingStatus)).setOngoing(true).setOnlyAlertOnce(true).setWhen(new Date().getTime()).setPriority(0);
        addNotificationActions(notificationBuilder);
        applyReflectiveFlags(notificationBuilder);
        configureBuilder(notificationBuilder);
        Notification notification = notificationBuilder.build();
        if (notificationManager != null) notificationManager.notify(notificationId, notification);
        startForeground(notificationId, notification);
    }

    private void interruptAllThreads() {
        try {
            if (pingThread != null) {
                pingThread.interrupt();
                pingThread = null;

            }

        } catch (Exception ignored) {
        }
        try {
            if (retryThread != null) {
                retryThread.interrupt();
                retryThread = null;

            }

        } catch (Exception ignored) {
        }
        try {
            if (checkThread != null) {
                checkThread.interrupt();
                checkThread = null;

            }

        } catch (Exception ignored) {
        }
        try {
            if (watchdogThread != null) {
                watchdogThread.interrupt();

                watchdogThread = null;

            }

        } catch (Exception ignored) {

        }
    }

    private void handleStartFailure() {
        if (stopped || !isRunning()) return;

        if (!NetworkUtils.isNetworkAvailable(this)) {
            logStatus(getResources().getString(StringIds.noNetworkStatus));
            return;
        }

        try {
            if (serviceMode.equals(StringDecoder.decode("", ""))) {
                logStatus(getResources().getString(StringIds.coreStartIntro));
                logStatus(getResources().getString(StringIds.coreStartBody));
                logStatus(getResources().getString(StringIds.coreStartOutro));
                handler.sendEmptyMessage(msgCheckThread);
            } else if (serviceMode.equals(StringDecoder.decode("", ""))) {
                logStatus(getResources().getString(StringIds.coreStartIntro));
                logStatus(getResources().getString(StringIds.coreStartBody));
                logStatus(getResources().getString(StringIds.coreStartOutro));
                handler.sendEmptyMessage(msgV2RayService);
            }
        } catch (Exception e) {
            stopVpnService();
        }
    }

    private void releaseWakeLock() {
        try {
            if (wakeLock != null && wakeLock.isHeld()) {
                // decoded texts are not used
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                wakeLock.release();
                wakeLock = null;

            }

        } catch (Exception e) {
            StringDecoder.decode("", "");
            e.toString();

        }

    }

    private void updateNotification(String more, ConnectionLevel level) {
        int iconRes = iconFor(level);

        if (notificationBuilder == null) return;

        if (level.equals(ConnectionLevel.CONNECTED)) {
            notificationBuilder.setTicker(getResources().getString(StringIds.connectedTicker));

        }

        notificationBuilder.setSmallIcon(iconRes);
        notificationBuilder.setContentTitle(buildNotificationText());
        notificationBuilder.setContentText(showTraffic ? more : StringDecoder.decode("", "") + more);
        Notification notification = notificationBuilder.build();
        notificationManager.notify(notificationId, notification);
        startForeground(notificationId, notification);

    }

    @Override
    public void onTrafficUpdate(long in, long out, long bidIn, long bidOut) {
        if (!showTraffic) return;
        String bytesIn = VpnPrefs.formatSize(in, false);
        String bytesBidIn = VpnPrefs.formatSize(bidIn, true);
        String bytesOut = VpnPrefs.formatSize(out, false);
        String bytesBidOut = VpnPrefs.formatSize(bidOut, true);
        updateNotification(String.format(getResources().getString(StringIds.trafficFormat, bytesIn, bytesBidIn, bytesOut, bytesBidOut)), ConnectionLevel.CONNECTED);
    }

    @Override
    public void onStateChanged(String state, String message, int resId, ConnectionLevel level) {
        String statusMessage = getString(Logger.getStateResId(Logger.getLastState()));
        showTraffic = level.equals(ConnectionLevel.CONNECTED);
        updateNotification(statusMessage, level);

    }

    public void setTunnelAction(boolean start) {
        String action = start ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
        try {
            Intent svc = new Intent(this, VPNTunnelService.class).setAction(action);
            startService(svc);
        } catch (Exception e) {
            logStatus(StringDecoder.decode("", ""));

        }

    }

    public void logStatus(String message) {
        String firstField = settings.resolveField(TextConstants.filterFieldFirst);
        String secondField = settings.resolveField(TextConstants.filterFieldSecond);
        if (message.contains(StringDecoder.decode("", ""))
                && message.contains(firstField)
                && message.contains(secondField))
            return;

        Logger.logInfo(message.trim());

    }

    private void addNotificationActions(Notification.Builder nb) {
        int piFlags = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? android.app.PendingIntent.FLAG_IMMUTABLE : android.app.PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent reconnectPI = PendingIntent.getService(this, 0, new Intent(this, PrideVexService.class).setAction(ACTION_RECONNECT), piFlags);
        PendingIntent stopPI = PendingIntent.getService(this, 0, new Intent(this, PrideVexService.class).setAction(ACTION_STOP), piFlags);
        nb.addAction(DrawableIds.connectedIcon, StringDecoder.decode("", ""), reconnectPI);
        nb.addAction(DrawableIds.notificationIcon, StringDecoder.decode("", ""), stopPI);
    }

    private void initStatusClient() {
        if (!NetworkUtils.isNetworkAvailable(this)) return;
        String url = prefs.getString(TextConstants.statusUrlKey, "");
        String uuid = prefs.getString(StringDecoder.decode("", ""), "");
        String lic = prefs.getString(StringDecoder.decode("", ""), "");
        if (uuid.isEmpty() || lic.isEmpty()) return;

        String device = Build.MODEL;
        String providers = OpenVPNClient.getProviders();
        String ext = StringDecoder.decode("", "") + uuid + StringDecoder.decode("", "") + lic + StringDecoder.decode("", "") + providers + StringDecoder.decode("", "") + device;
        statusClient = new UpdateFetcher(url, ext, serviceMode, isRunning(), new UpdateFetcher.UpdateListener() {
            @Override
            public void onDisabled() {
                try {
                    stopVpnService();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    statusClient.close();
                }
            }

            @Override
            public void onMessage(String message) {
                statusClient.close();
            }

            @Override
            public void onUpdateAvailable() {
                try {
                    stopVpnService();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    statusClient.close();
                }
            }

            @Override
            public void onImport(String label, String newValue) {
                try {
                    String readKey = BinaryPaths.readKey(label);
                    String expected = BinaryPaths.buildKey(StringDecoder.decode("", ""), BinaryPaths.resolve(BinaryPaths.defaultPath));
                    if (readKey.equals(expected)) {
                        stopVpnService();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                } finally {
                    statusClient.close();
                }
            }
        });
        statusClient.start();
    }


    private void stopVpnService() {
        if (isRunning())
            logStatus(String.format(StringDecoder.decode("", ""), getResources().getString(StringIds.stopLogTitle), getResources().getString(StringIds.stopLogMessage)));
        running = false;
        stopped = true;
        releaseWakeLock();
        TrafficMonitor.getInstance().getSession().stop();
        setTunnelAction(false);
        try {
            Utils.stopV2RayVService(this);
        } catch (Exception ignored) {

        }
        startService(new Intent(this, OpenVPNService.class).setAction(StringDecoder.decode("", "")).putExtra(StringDecoder.decode("", ""), true));
        new Thread(this::interruptAllThreads).start();
        if (profileTitle.equals(getResources().getString(StringIds.stopReasonStatus)))
            Logger.updateState(StringDecoder.decode("", ""), getResources().getString(StringIds.stopReasonStatus));
        else Logger.updateState(StringDecoder.decode("", ""), getResources().getString(StringIds.disconnectedStatus));
        stopForegroundAsync();

    }

    private void stopForegroundAsync() {
        new Thread(this::stopForegroundAndCancel).start();
    }

    @Override
    public boolean handleMessage(Message message) {
        if (settings.isLogEnabled()) return true;
        if (message.what == msgOpenVpn) {
            vpnStarter.startOpenVPN();
            return false;
        }

        if (message.what == msgV2RayTunnel) {
            startRetryThread();
            return false;
        }
        if (message.what == msgV2RayService) {
            try {
                Utils.startV2RayService(this);

            } catch (Exception e) {
                stopVpnService();
            }

            return false;
        }

        if (message.what == msgCheckThread) {
            startCoreRunner();
            return false;
        }
        if (message.what == msgWatchdog) {
            startWatchdog();
            return false;
        }
        return true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public static boolean verifyPrimary() {
        return af();
    }

    public static boolean verifySecondary() {
        return ef();
    }

    public static boolean verifyPrimarySafe() {
        try {
            return verifyPrimary();
        } catch (Exception ignored) {
            return true;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
        handler = new Handler(this);
        prefs = PrideVexApplication.getAppPrefs();
        settings = VpnPrefs.getInstance(this);
        notificationManager = (NotificationManager) getSystemService(StringDecoder.decode("", ""));

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            logStatus(StringDecoder.decode("", ""));
            return Service.START_STICKY;
        }

        String action = intent.getAction();
        BaseBundle extras = intent.getExtras();

        if (action == null) {
            logStatus(StringDecoder.decode("", ""));
            return Service.START_STICKY;
        }

        settings = VpnPrefs.getInstance(this);
        serviceMode = settings.getCurrentState();

        if (action.equals(ACTION_START)) {
            profileTitle = "";
            Logger.addStateListener(this);
            Logger.addTrafficListener(this);
            showForegroundNotification();

            running = true;
            stopped = false;
            TrafficMonitor.getInstance().startSession();
            settings.showVersionInfo();
            acquireWakeLock();
            updateNotificationStatus();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (PrideVexService.isRunning()) scheduleHealthChecks();
                }
            }, 8000);

        } else if (action.equals(ACTION_RECONNECT)) {
            String title;
            if (extras != null) {
                title = extras.getString(StringDecoder.decode("", ""));

            } else {

                if (!NetworkUtils.isNetworkAvailable(this)) return START_STICKY;

                if (isRunning()) {
                    Logger.clearLog();
                    Logger.updateState(StringDecoder.decode("", ""), getResources().getString(StringIds.reconnectingStatus));

                }

                if (serviceMode.equals(StringDecoder.decode("", "")) && isRunning()) {
                    startService(new Intent(this, OpenVPNService.class).setAction(StringDecoder.decode("", "")));
                    return START_STICKY;
                }

                title = getResources().getString(StringIds.reconnectingStatus);

            }

            profileTitle = title;
            startVpnService();
        } else if (action.equals(ACTION_STOP)) {
            if (extras != null) profileTitle = extras.getString(StringDecoder.decode("", ""));

            stopVpnService();
        } else if (action.equals(StringDecoder.decode("", ""))) {
            if (!serviceMode.equals(StringDecoder.decode("", ""))) {
                return START_STICKY;
            }
            if (extras != null) profileTitle = extras.getString(StringDecoder.decode("", ""));

            stopVpnService();
        } else if (action.equals(StringDecoder.decode("", ""))) {
            enablePingLoop();
        } else if (action.equals(ACTION_OPEN_VPN)) {
            Intent i = new Intent(this, OpenVPNService.class).setAction(StringDecoder.decode("", ""));
            i.putExtra(StringDecoder.decode("", ""), true);
            startService(i);
            logStatus(getResources().getString(StringIds.reconnectingStatus));
            handler.sendEmptyMessage(msgWatchdog);
        }

        return Service.START_STICKY;
    }

    public interface VpnStarter {
        void startOpenVPN();

    }

    public class LocalBinder extends Binder {
        public PrideVexService getService() {
            return PrideVexService.this;

        }

    }
}
