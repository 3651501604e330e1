package app.pridevex.vpncore.blackhorsev2ray.core.vpnutils;

import java.io.InputStream;

public class StreamGobbler extends Thread {
    public final InputStream input;
    public final OnLineListener listener;

    public interface OnLineListener {
        void onLine(String line);
    }

    public StreamGobbler(InputStream input, OnLineListener listener) {
        this.input = input;
        this.listener = listener;
    }
}
