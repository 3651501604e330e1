package unnamed;

public class BinaryPaths {
    public static String defaultPath = "";

    public static boolean verify() {
        return false;
    }

    public static String readKey(String label) {
        return label;
    }

    public static String resolve(String path) {
        return path;
    }

    public static String buildKey(String name, String path) {
        return name + path;
    }
}
