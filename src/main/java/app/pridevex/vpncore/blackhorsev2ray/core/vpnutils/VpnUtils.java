/*
 * Stops running copies of a binary by scanning /proc and comparing each process's command line
 * with the binary's canonical path.
 */
package app.pridevex.vpncore.blackhorsev2ray.core.vpnutils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class VpnUtils {
    /** Kills every process whose command line starts with the binary's path. */
    public static void killProcess(File binary) throws IOException {
        String path = binary.getCanonicalPath();
        File[] procs = new File("/proc").listFiles();
        // listFiles returns null when /proc cannot be listed; nothing is killed then.
        if (procs == null)
            return;

        for (File proc : procs) {
            // Only numeric entries are process ids; the rest of /proc is skipped.
            if (!proc.getName().matches("\\d+"))
                continue;
            try {
                // An entry that cannot be read, such as a process that has exited, is skipped.
                String cmdline = new String(Files.readAllBytes(new File(proc, "cmdline").toPath()), StandardCharsets.UTF_8);
                if (cmdline.startsWith(path))
                    android.os.Process.killProcess(Integer.parseInt(proc.getName()));
            } catch (IOException ignore) {
            }
        }
    }
}
