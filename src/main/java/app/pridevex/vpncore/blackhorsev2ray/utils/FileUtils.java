package app.pridevex.vpncore.blackhorsev2ray.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class FileUtils {
    /** Stand-in: this step took part in decoding the hidden key names, so, like StringDecoder, it changes nothing. */
    public static String shiftLetters(String text) {
        return text;
    }

    public static String repeatMask(String text) {
        return "*".repeat(text.length());
    }

    public static boolean copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return false;
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        return true;
    }

    public static String decryptWithKey(String text) {
        return text;
    }
}
