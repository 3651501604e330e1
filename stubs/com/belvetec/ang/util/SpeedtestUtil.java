package com.belvetec.ang.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Stand-in for the V2Ray library's speed test: it times a request to the URL it is given. */
public class SpeedtestUtil {
    public static final int TIMEOUT_MS = 5000;

    /** Milliseconds from the request to its answer, trying up to {@code count} times; -1 when none answers. */
    public static long getPing(String url, String count) {
        int tries = Math.max(1, Integer.parseInt(count));
        for (int i = 0; i < tries; i++) {
            HttpURLConnection conn = null;
            try {
                long start = System.nanoTime();
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(TIMEOUT_MS);
                conn.setReadTimeout(TIMEOUT_MS);
                conn.setUseCaches(false);
                conn.getResponseCode();
                return (System.nanoTime() - start) / 1_000_000;
            } catch (IOException e) {
                // try again
            } finally {
                if (conn != null) conn.disconnect();
            }
        }
        return -1;
    }
}
