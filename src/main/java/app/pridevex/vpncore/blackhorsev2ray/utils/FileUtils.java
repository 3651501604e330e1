package app.pridevex.vpncore.blackhorsev2ray.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class FileUtils {
    /** Stand-in: this step took part in decoding the hidden key names, so, like StringDecoder, it changes nothing. */
    public static String shiftLetters(String text) {
        return text;
    }

    /**
     * One asterisk per UTF-16 unit, so a character outside the BMP gives two.
     */
    public static String repeatMask(String text) {
        return "*".repeat(text.length());
    }

    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return false;
        // The text also serves as the clip's label.
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        return true;
    }

    // The config dialogs store some fields in a changed form and turn them back when a config is edited:
    // each pair below is the other's inverse, so a stored field comes back as it was typed.

    /** Base64 of the text's UTF-8 bytes; decodeText turns it back. */
    public static String encodeText(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Throws IllegalArgumentException on text that is not valid Base64.
     */
    public static String decodeText(String text) {
        return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }

    /** Reverses the text; it is its own inverse. */
    public static String convertText(String text) {
        return new StringBuilder(text).reverse().toString();
    }

    private static final String KEY = "shiftkey";

    /** Shifts each printable ASCII character forward by the key's letters; decryptWithKey shifts back. */
    public static String encryptWithKey(String text) {
        return shiftWithKey(text, 1);
    }

    public static String decryptWithKey(String text) {
        return shiftWithKey(text, -1);
    }

    /**
     * Only characters 32 to 126 change, others pass through but still use up a key position.
     * Example: key letter 's' shifts by 83, so 'A' (65) becomes 32 + (33 + 83) mod 95 = 53, '5';
     * floorMod keeps the backward shift in range.
     */
    private static String shiftWithKey(String text, int direction) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 32 && c < 127) {
                int shift = direction * (KEY.charAt(i % KEY.length()) - 32);
                c = (char) (32 + Math.floorMod(c - 32 + shift, 95));
            }
            out.append(c);
        }
        return out.toString();
    }

    /** URL-safe Base64 of the text's UTF-8 bytes; deobfuscate turns it back. */
    public static String safeEncodeId(String text) {
        return Base64.getUrlEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The URL decoder rejects '+' and '/', throwing IllegalArgumentException.
     */
    public static String deobfuscate(String text) {
        return new String(Base64.getUrlDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
