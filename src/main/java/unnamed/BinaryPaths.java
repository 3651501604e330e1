package unnamed;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;

import java.io.File;

/** Where the app keeps its binaries, and the keys built from their paths. */
public class BinaryPaths {
    /**
     * Relative to the app's files folder; see resolve.
     */
    public static String defaultPath = "bin";

    /** True when the binaries' folder is there. */
    public static boolean verify() {
        return new File(resolve(defaultPath)).isDirectory();
    }

    /** The key stored under this label in the app's preferences. */
    public static String readKey(String label) {
        // Empty string when nothing is stored under the label.
        return PrideVexApplication.getAppPrefs().getString(label, "");
    }

    /** The absolute path of a path inside the app's files folder. */
    public static String resolve(String path) {
        return new File(PrideVexApplication.getInstance().getFilesDir(), path).getAbsolutePath();
    }

    /**
     * Example: "core" and "bin" give "core@bin".
     */
    public static String buildKey(String name, String path) {
        return name + "@" + path;
    }
}
