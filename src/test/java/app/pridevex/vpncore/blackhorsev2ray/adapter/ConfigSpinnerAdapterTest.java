/*
 * Checks that the main screen's server list and config list buttons both open ConfigSpinnerAdapter
 * as an activity. The two are told apart by a string extra, "0" for servers and "1" for configs,
 * under a key from StringDecoder.decode.
 */
package app.pridevex.vpncore.blackhorsev2ray.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.pridevex.vpncore.blackhorsev2ray.R;
import app.pridevex.vpncore.blackhorsev2ray.activities.OpenVPNClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.StringDecoder;

@RunWith(RobolectricTestRunner.class)
public class ConfigSpinnerAdapterTest {
    @Test
    public void mainScreenOpensServerListAndConfigList() {
        OpenVPNClient main = Robolectric.buildActivity(OpenVPNClient.class).setup().get();
        main.findViewById(R.id.serverListButton).performClick();
        main.findViewById(R.id.configListButton).performClick();
        // Started intents come back newest first, so the config list, clicked second, is read
        // before the server list.
        Intent configs = shadowOf(main).getNextStartedActivity();
        Intent servers = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfigSpinnerAdapter.class.getName(), servers.getComponent().getClassName());
        assertEquals("0", servers.getStringExtra(StringDecoder.decode("", "")));
        assertEquals(ConfigSpinnerAdapter.class.getName(), configs.getComponent().getClassName());
        assertEquals("1", configs.getStringExtra(StringDecoder.decode("", "")));
    }
}
