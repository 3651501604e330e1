package unnamed;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import app.pridevex.vpncore.blackhorsev2ray.activities.OpenVPNClient;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
@RunWith(RobolectricTestRunner.class)
public class ScratchDialogsTest {
    @Test public void all() throws Exception {
        OpenVPNClient a = Robolectric.buildActivity(OpenVPNClient.class).setup().get();
        List<JSONObject> got = new ArrayList<>();
        VpnConfigDialog v = new VpnConfigDialog(a); v.buildView(); v.bindButtons(got::add); v.show();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("VPN showing " + v.dialog.isShowing() + " assets=" + v.assetSpinner.getCount());
        v.rootView.findViewById(ResourceIdsMain.saveButton).performClick();
        System.out.println("VPN refused toasts=" + ShadowToast.shownToastCount() + " got=" + got.size());
        v.typeSpinner.setSelection(1);
        v.rootView.findViewById(ResourceIdsMain.saveButton).performClick();
        System.out.println("VPN saved got=" + got + " showing=" + v.dialog.isShowing());

        SettingsDialog2 s = new SettingsDialog2(a); s.buildForm(); s.bindListeners(got::add); s.show2();
        shadowOf(Looper.getMainLooper()).idle();
        s.contentView.findViewById(ResourceIdsMain.save_button).performClick();
        System.out.println("SD refused toasts=" + ShadowToast.shownToastCount() + " got=" + got.size());
        s.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog entry = (AlertDialog) ShadowDialog.getLatestDialog();
        System.out.println("entry showing " + entry.isShowing() + (entry != s.dialog));
        ((EditText) entry.findViewById(ResourceIdsMain.port_edit)).setText("abc");
        entry.findViewById(ResourceIdsMain.dialog_save_button).performClick();
        System.out.println("entry bad port toast=" + ShadowToast.getTextOfLatestToast() + " showing " + entry.isShowing());
        for (int id : new int[]{ResourceIdsMain.port_edit, ResourceIdsMain.level_edit, ResourceIdsMain.mode_edit, ResourceIdsMain.type_edit, ResourceIdsMain.size_edit, ResourceIdsMain.timeout_edit})
            ((EditText) entry.findViewById(id)).setText("1");
        s.configTextInput.setText("x");
        entry.findViewById(ResourceIdsMain.dialog_save_button).performClick();
        System.out.println("entry good showing " + entry.isShowing() + " text=[" + s.configTextInput.getText() + "]");
        s.typeSpinner.setSelection(1);
        s.contentView.findViewById(ResourceIdsMain.save_button).performClick();
        System.out.println("SD saved got=" + got.size() + " " + got.get(got.size()-1) + " showing=" + s.dialog.isShowing());

        EditorDialog e = new EditorDialog(a); e.setupView(); e.bindClickListeners(got::add); e.show();
        shadowOf(Looper.getMainLooper()).idle();
        e.expiryCheck.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("picker " + d.getClass());
        android.app.DatePickerDialog p = (android.app.DatePickerDialog) d;
        p.updateDate(2000, 0, 1);
        p.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("past date millis=" + e.selectedDateMillis + " toasts=" + ShadowToast.shownToastCount());
        e.rootView.findViewById(ResourceIdsMain.saveButton).performClick();
        System.out.println("ED saved got=" + got.size() + " " + got.get(got.size()-1) + " showing=" + e.dialog.isShowing());
    }
}
