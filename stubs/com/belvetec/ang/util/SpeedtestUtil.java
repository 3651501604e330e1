package com.belvetec.ang.util;

public class SpeedtestUtil {
    public static long getPing(String url, String timeout) {
        return -1;
    }
}
