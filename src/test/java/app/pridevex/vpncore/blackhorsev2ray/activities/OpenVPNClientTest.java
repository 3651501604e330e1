/*
 * Robolectric checks of the main activity. A line passed to Logger appears as the last row of the
 * log list, and a long press on that row copies its text to the clipboard. An ErrorMessage written
 * to a Parcel reads back with the same severity, code, timestamp and arguments.
 */
package app.pridevex.vpncore.blackhorsev2ray.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.Parcel;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ErrorMessage;
import unnamed.Logger;
import unnamed.ResourceIdsMain;

@RunWith(RobolectricTestRunner.class)
public class OpenVPNClientTest {
    @Test
    public void loggedLineShowsInLogAndLongPressCopiesIt() {
        OpenVPNClient activity = Robolectric.buildActivity(OpenVPNClient.class).setup().get();
        Logger.logInfo("tunnel line one");
        // Logger delivers the line to the list through the main looper, so the queued work must
        // run before the list is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(ResourceIdsMain.logList);
        // Robolectric does not lay views out by itself; measuring and laying out in a 1080 by 1920
        // frame makes the RecyclerView bind its rows so getChildAt finds them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Taking the last child rather than the first keeps the check on the newest entry.
        TextView message = list.getChildAt(list.getChildCount() - 1).findViewById(ResourceIdsMain.logMessage);
        assertEquals("tunnel line one", message.getText().toString());

        message.performLongClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("tunnel line one", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void errorMessageSurvivesParcel() {
        // The two arguments are a String and an int, so each is checked to keep its type through
        // the parcel.
        ErrorMessage sent = new ErrorMessage(Logger.Severity.WARNING, 7, "a", 2);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        // Reading must start where writing began; without rewinding, createFromParcel would read
        // from the end of the written data.
        parcel.setDataPosition(0);
        ErrorMessage got = ErrorMessage.CREATOR.createFromParcel(parcel);
        assertEquals(Logger.Severity.WARNING, got.getLevel());
        assertEquals(7, got.code);
        assertEquals(sent.getTimestamp(), got.getTimestamp());
        assertEquals("a", got.args[0]);
        assertEquals(2, got.args[1]);
    }
}
