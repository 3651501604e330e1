package unnamed;

/**
 * Stand-in: the app keeps its own texts encoded and this class decoded them.
 * Its key is not in the project, so this stand-in decodes nothing: it returns its first argument.
 */
public final class StringDecoder {
    /**
     * Returns text unchanged; key is not used.
     */
    public static String decode(String text, String key) {
        return text;
    }
}
