package com.belvetec.ang.util;

import android.content.Context;

public class Utils {
    public static void startV2RayService(Context context) {
    }

    public static void stopV2RayVService(Context context) {
    }
}
