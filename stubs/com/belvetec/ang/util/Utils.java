package com.belvetec.ang.util;

import android.content.Context;

/**
 * Stand-in for the V2Ray core service's start/stop helpers: the core itself is not rebuilt, so this
 * only keeps whether the service was started and stopped.
 */
public class Utils {
    public static volatile boolean running;

    public static void startV2RayService(Context context) {
        running = true;
    }

    public static void stopV2RayVService(Context context) {
        running = false;
    }
}
