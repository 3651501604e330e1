/*
 * Thread that drains a stream, such as a child process's output, and calls the listener once per
 * line, without the line terminator, until the stream ends.
 */
package app.pridevex.vpncore.blackhorsev2ray.core.vpnutils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/** Reads a process stream line by line and hands each line to its listener. */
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

    @Override
    public void run() {
        // Try-with-resources closes the reader and with it the input. An IOException ends reading
        // quietly, with no notice to the listener.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input))) {
            String line;
            // The listener runs on this reader thread, not on the thread that started it.
            while ((line = reader.readLine()) != null)
                listener.onLine(line);
        } catch (IOException ignore) {
        }
    }
}
