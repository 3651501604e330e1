/*
 * Tests for the WiFi tethering screen, opened from the main screen's button. With ProxyService not
 * running, only the start button shows and the help dialog closes on OK. With
 * ProxyService.isRunning set beforehand, only stop shows and the port field is locked; pressing
 * stop asks Android to stop ProxyService and restores the stopped layout. The screen reads its
 * starting state from the static flag, so each test sets the flag before openFromMainScreen and
 * reset clears it afterwards.
 */
package app.pridevex.vpncore.blackhorsev2ray.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.pridevex.vpncore.blackhorsev2ray.service.ProxyService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.pridevex.vpncore.blackhorsev2ray.R;
import unnamed.ResourceIdsMain;

@RunWith(RobolectricTestRunner.class)
public class WifiTetheringTest {
    @After
    public void reset() {
        // The flag is static and outlives a test, so it is cleared here so that the next test
        // opens the screen stopped.
        ProxyService.isRunning = false;
    }

    private wifiTethering openFromMainScreen() {
        OpenVPNClient main = Robolectric.buildActivity(OpenVPNClient.class).setup().get();
        main.findViewById(R.id.wifiTetheringButton).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(wifiTethering.class.getName(), intent.getComponent().getClassName());
        // The screen is built from the intent the main screen actually sent, not from a fresh one.
        return Robolectric.buildActivity(wifiTethering.class, intent).setup().get();
    }

    @Test
    public void opensStoppedAndHelpShowsInfoDialogThatOkCloses() {
        wifiTethering screen = openFromMainScreen();
        assertEquals(View.VISIBLE, screen.startButton.getVisibility());
        assertEquals(View.GONE, screen.stopButton.getVisibility());

        screen.helpButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The help dialog is informational: its cancel button is hidden and OK dismisses it.
        assertEquals(View.GONE, dialog.findViewById(ResourceIdsMain.dialog_cancel_button).getVisibility());
        dialog.findViewById(ResourceIdsMain.dialog_ok_button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void opensRunningAndStopStopsTheService() {
        // Set before the screen is created, because the button layout is chosen from the flag when
        // the screen opens.
        ProxyService.isRunning = true;
        wifiTethering screen = openFromMainScreen();
        assertEquals(View.GONE, screen.startButton.getVisibility());
        assertFalse(screen.portInput.isEnabled());

        screen.stopButton.performClick();
        // Stop goes through stopService; the shadow records that intent, whose component must be
        // ProxyService.
        assertEquals(ProxyService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, screen.startButton.getVisibility());
        assertEquals(View.GONE, screen.stopButton.getVisibility());
        assertTrue(screen.portInput.isEnabled());
    }
}
