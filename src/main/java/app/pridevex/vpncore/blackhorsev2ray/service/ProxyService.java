/*
 * Runs a foreground service that listens for TCP connections on a port taken from the start
 * intent, defaulting to 8080, and hands each accepted connection to its own ProxyClientHandler
 * thread. onStartCommand posts an ongoing notification and then starts the listener on a
 * background thread. onDestroy stops the listener, whose interrupt override closes the server
 * socket so a blocked accept() returns. The static isRunning flag is shared state: set when the
 * listener starts, cleared on destroy or on any listener I/O error.
 */
package app.pridevex.vpncore.blackhorsev2ray.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.pridevex.vpncore.blackhorsev2ray.activities.wifiTethering;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

import unnamed.DrawableIds;
import unnamed.ProxyClientHandler;
import unnamed.StringDecoder;

public class ProxyService extends Service {

    public final String tag = StringDecoder.decode("", "");
    /**
     * Each start command overwrites this, but a listener that is already alive keeps the port it
     * was built with.
     */
    public int port;
    public ProxyListener listener;
    /**
     * Set before the thread binds, so it reads true even if binding then fails, until run's catch
     * clears it.
     */
    public static boolean isRunning;

    public final void startListener() {
        // Prevents a repeated start command from binding the same port a second time.
        if (listener != null && listener.isAlive()) return;
        listener = new ProxyListener(port);
        // A daemon thread does not keep the process alive by itself.
        listener.setDaemon(true);
        isRunning = true;
        listener.start();
    }

    public final void stopListener() {
        if (listener != null) listener.interrupt();
    }

    @Override
    public IBinder onBind(Intent intent) {
        StringDecoder.decode("", "");
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Closing the socket is I/O, so it runs off the main thread; isRunning is cleared without
        // waiting for the listener to end.
        new Thread(this::stopListener).start();
        isRunning = false;
        super.onDestroy();
        StringDecoder.decode("", "");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent; fall back to the default port
        this.port = intent != null ? intent.getIntExtra(StringDecoder.decode("", ""), 8080) : 8080;

        Intent notificationIntent = new Intent(this, wifiTethering.class);
        PendingIntent pendingIntent;
        // From Android 12 on, a PendingIntent must declare whether it is mutable.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = getPackageName();
            String channelName = StringDecoder.decode("", "");
            NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_NONE);
            chan.setLightColor(Color.BLUE);
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager manager = (NotificationManager) getSystemService(StringDecoder.decode("", ""));

            // Create the notification channel
            manager.createNotificationChannel(chan);
        }
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getPackageName());
        Notification notification = notificationBuilder
                .setOngoing(true)
                .setSmallIcon(DrawableIds.notificationIcon)
                .setContentTitle(StringDecoder.decode("", ""))
                .setContentText(StringDecoder.decode("", ""))
                .setContentIntent(pendingIntent)
                .build();
        // Promotes the service to the foreground with notification id 1.
        startForeground(1, notification);

        new Thread(this::startListener).start();

        // Service's default result is a sticky restart for current targets, which is why a null
        // intent is handled above.
        return super.onStartCommand(intent, flags, startId);
    }

    public class ProxyListener extends Thread {

        public final int port;
        /**
         * Volatile so interrupt(), called from another thread, sees the socket assigned in run.
         */
        public volatile ServerSocket socket;

        public ProxyListener(int port) {
            this.port = port;
        }

        // Closing the socket ends a waiting accept()
        @Override
        public void interrupt() {
            super.interrupt();
            try {
                if (socket != null) socket.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void run() {
            try (ServerSocket server = new ServerSocket(port)) {
                socket = server;
                // interrupted() also clears the flag; it only ends the loop between accepts.
                while (!interrupted()) {
                    // When interrupt() closes the socket, accept() throws, which ends the loop
                    // through the catch below.
                    Socket conn = socket.accept();
                    System.out.println(StringDecoder.decode("", ""));
                    // One thread per client keeps the accept loop free for new connections.
                    new ProxyClientHandler(conn).start();
                }
            } catch (IOException e) {
                e.printStackTrace();
                isRunning = false;
            }
        }
    }
}
