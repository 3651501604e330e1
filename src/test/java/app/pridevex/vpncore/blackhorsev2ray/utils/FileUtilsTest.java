/*
 * Round-trip checks for the FileUtils text transforms over three inputs: a URL-like string, one
 * with a space, a tilde and a non-ASCII letter, and the empty string. Each pair must invert the
 * other, and encryptWithKey and decryptWithKey must do so in either order.
 */
package app.pridevex.vpncore.blackhorsev2ray.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The dialogs store fields through these pairs: a stored field must come back as typed. */
public class FileUtilsTest {
    @Test
    public void storedFieldsComeBackAsTyped() {
        for (String typed : new String[]{"host.example:443/path?x=1", "pa ss~wörd", ""}) {
            assertEquals(typed, FileUtils.decodeText(FileUtils.encodeText(typed)));
            assertEquals(typed, FileUtils.encryptWithKey(FileUtils.decryptWithKey(typed)));
            assertEquals(typed, FileUtils.decryptWithKey(FileUtils.encryptWithKey(typed)));
            assertEquals(typed, FileUtils.deobfuscate(FileUtils.safeEncodeId(typed)));
            // convertText undoes itself when applied twice.
            assertEquals(typed, FileUtils.convertText(FileUtils.convertText(typed)));
        }
        // Both transforms must actually change their input, so an identity function could not pass
        // the round trips above.
        assertNotEquals("secret", FileUtils.decryptWithKey("secret"));
        assertNotEquals("secret", FileUtils.encodeText("secret"));
    }
}
