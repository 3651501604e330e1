/*
 * Robolectric tests that drive the main activity through its UI. They cover the mode spinner's
 * persistence, the settings dialog's save and reset, the submit listener of the settings dialog, a
 * DNS lookup dialog answered by a local UDP responder, and the blocked-network check. Each test
 * opens the activity with open() and reads results from shared preferences, the latest dialog or
 * the last Logger entry. The tests therefore share app-wide preference and log state.
 */
package app.pridevex.vpncore.blackhorsev2ray.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import app.pridevex.vpncore.blackhorsev2ray.R;
import app.pridevex.vpncore.blackhorsev2ray.service.PrideVexService;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.minidns.DnsClient;
import org.minidns.dnsmessage.DnsMessage;
import org.minidns.dnsqueryresult.StandardDnsQueryResult;
import org.minidns.dnsserverlookup.AbstractDnsServerLookupMechanism;
import org.minidns.hla.ResolverApi;
import org.minidns.iterative.ReliableDnsClient;
import org.minidns.record.A;
import org.minidns.record.Record;
import org.minidns.source.NetworkDataSource;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Logger;
import unnamed.SettingsDialog;
import unnamed.StringDecoder;
import unnamed.SubmitClickListener;
import unnamed.VpnPrefs;

@RunWith(RobolectricTestRunner.class)
public class MainScreenPartsTest {
    private static OpenVPNClient open() {
        OpenVPNClient activity = Robolectric.buildActivity(OpenVPNClient.class).setup().get();
        // Idling the main looper runs work posted during creation, so views and preferences are
        // settled before the test touches them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String lastLog() {
        // Returns the newest log entry's message, or null when nothing has been logged, so an
        // assertion fails instead of throwing.
        return Logger.entries.isEmpty() ? null : Logger.entries.lastElement().message;
    }

    @Test
    public void spinnerPositionIsStoredModeAndKeptAcrossRestart() {
        Spinner spinner = open().findViewById(R.id.modeSpinner);
        // Five modes are expected; choosing position 4 must be stored as the selected mode and
        // shown again by a freshly opened activity, which proves the selection is read back at
        // start.
        assertEquals(5, spinner.getCount());
        spinner.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, VpnPrefs.getInstance(PrideVexApplication.getInstance()).getSelectedMode());
        Spinner reopened = open().findViewById(R.id.modeSpinner);
        assertEquals(4, reopened.getSelectedItemPosition());
    }

    @Test
    public void settingsDialogSaveStoresTypedTextAndResetClearsIt() {
        OpenVPNClient activity = open();
        activity.findViewById(R.id.settingsButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        List<EditText> inputs = editTexts(dialog.getWindow().getDecorView(), new ArrayList<>());
        // Exactly two text fields are expected, gathered in layout order by walking the dialog's
        // view tree.
        assertEquals(2, inputs.size());
        inputs.get(0).setText("first");
        inputs.get(1).setText("second");
        // Both preference keys are hidden (the same ""), so the second field's text is what stays stored.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String key = StringDecoder.decode("", "");
        assertEquals("second", PrideVexApplication.getAppPrefs().getString(key, null));
        // Saving also logs the settings-saved text, which must be the newest log entry.
        assertEquals(activity.getString(R.string.settingsSaved), lastLog());

        activity.findViewById(R.id.settingsButton).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Reopening must show the stored text in the first field; the neutral button then resets
        // the entry to an empty string and logs the reset text.
        assertEquals("second", editTexts(dialog.getWindow().getDecorView(), new ArrayList<>()).get(0).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", PrideVexApplication.getAppPrefs().getString(key, null));
        assertEquals(activity.getString(R.string.settingsReset), lastLog());
    }

    @Test
    public void submitListenerStoresFieldsTellsListenerAndClosesDialog() {
        OpenVPNClient activity = open();
        SettingsDialog settingsDialog = new SettingsDialog(activity);
        settingsDialog.setListener(activity);
        AlertDialog dialog = new AlertDialog.Builder(activity).show();
        EditText[] in = new EditText[8];
        for (int i = 0; i < 8; i++) (in[i] = new EditText(activity)).setText("field" + i);
        // The listener is called directly with a null view; with field0 to field7 passed in order,
        // field7 is expected to be stored, and the dialog to be dismissed.
        new SubmitClickListener(settingsDialog, in[0], in[1], in[2], in[3], in[4], in[5], in[6], in[7], dialog).onClick(null);
        assertEquals("field7", PrideVexApplication.getAppPrefs().getString(StringDecoder.decode("", ""), null));
        assertEquals(activity.getString(R.string.settingsSaved), lastLog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dnsLookupShowsAnswerFromLocalResponderAndErrorForUnknownName() throws Exception {
        // Port 0 lets the system pick a free loopback port; the responder answers until the socket
        // is closed in the finally block.
        DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        Thread responder = new Thread(() -> respond(server));
        responder.start();
        ReliableDnsClient client = (ReliableDnsClient) ResolverApi.INSTANCE.getClient();
        // recursiveOnly makes the resolver send each question to the configured server instead of
        // resolving iteratively from the root servers.
        client.setMode(ReliableDnsClient.Mode.recursiveOnly);
        DnsClient.addDnsServerLookupMechanism(new AbstractDnsServerLookupMechanism("local", 1) {
            @Override
            public boolean isAvailable() {
                return true;
            }

            @Override
            public List<String> getDnsServerAddresses() {
                return Collections.singletonList("127.0.0.1");
            }
        });
        // The responder's port; any other server minidns might add is sent to it too.
        client.setDataSource(new NetworkDataSource() {
            @Override
            public StandardDnsQueryResult query(DnsMessage message, InetAddress address, int port) throws IOException {
                return super.query(message, InetAddress.getLoopbackAddress(), server.getLocalPort());
            }
        });
        try {
            OpenVPNClient activity = open();
            assertEquals("10.1.2.3\n\n", lookUp(activity, "known.test"));
            assertEquals("ANX_DOMAIN", lookUp(activity, "unknown.test"));
        } finally {
            server.close();
        }
    }

    /**
     * Makes the service's static verifySecondary return true; with this shadow installed, the
     * activity is expected to log the network-blocked text and set networkBlocked.
     */
    @Implements(PrideVexService.class)
    public static class ShadowBlockingService {
        @Implementation
        public static boolean verifySecondary() {
            return true;
        }
    }

    @Test
    @Config(shadows = ShadowBlockingService.class)
    public void blockedNetworkIsLoggedAndKeepsVpnFromStarting() throws InterruptedException {
        OpenVPNClient activity = open();
        String said = activity.getString(R.string.networkBlocked);
        // Polls the last log entry every 25 ms for up to 200 tries, about five seconds, because
        // the message may arrive after open() returns.
        for (int i = 0; i < 200 && !said.equals(lastLog()); i++) Thread.sleep(25);
        assertEquals(said, lastLog());
        assertTrue(activity.networkBlocked);
        activity.findViewById(R.id.connectButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking connect while blocked must not start any service, so no started service is
        // queued on the application.
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    private static String lookUp(OpenVPNClient activity, String host) throws InterruptedException {
        activity.findViewById(R.id.dnsButton).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.dnsHost)).setText(host);
        ((AlertDialog) form).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The answer replaces the form with a new dialog; the loop waits up to about five seconds
        // for that, idling the looper each round so posted results get shown.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == form; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    private static void respond(DatagramSocket server) {
        byte[] buffer = new byte[512];
        try {
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                server.receive(packet);
                // Only the received length is parsed, because the 512-byte buffer is reused for
                // every datagram.
                DnsMessage query = new DnsMessage(java.util.Arrays.copyOf(buffer, packet.getLength()));
                // The reply is built from the query, so it keeps the query's id and question, and
                // it sets the response flag and recursion-available flag so the client takes it as
                // the answer to its recursive query.
                DnsMessage.Builder answer = query.asBuilder().setQrFlag(true).setRecursionAvailable(true);
                if (query.getQuestion().name.toString().equals("known.test")) {
                    answer.addAnswer(new Record<>(query.getQuestion().name, Record.TYPE.A, Record.CLASS.IN, 60, new A("10.1.2.3"), false));
                } else {
                    answer.setResponseCode(DnsMessage.RESPONSE_CODE.NX_DOMAIN);
                }
                server.send(answer.build().asDatagram(packet.getAddress(), packet.getPort()));
            }
        } catch (IOException closed) {
        }
    }

    private static List<EditText> editTexts(View view, List<EditText> found) {
        // Collects EditTexts depth-first in child order, so index 0 is the first field in the
        // layout.
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) editTexts(((ViewGroup) view).getChildAt(i), found);
        }
        return found;
    }
}
