/*
 * Opens ConfigListAdapter's add and edit dialogs on lists built by listOfMode, and checks what
 * Save, Cancel, the entry sub-dialog and the expiry date picker do. Each dialog is taken as
 * ShadowDialog's latest one after the main looper is idled, and its buttons are clicked by view
 * id. An addition counts only when the adapter's item count and the length of its stored JSON
 * array agree. The positions reported to onItemChanged collect in changed, so a test can check
 * which row each save touched.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;
import app.pridevex.vpncore.blackhorsev2ray.utils.FileUtils;
import app.pridevex.vpncore.blackhorsev2ray.view.swipe.ConfigListAdapter;
import app.pridevex.vpncore.blackhorsev2ray.view.swipe.DragListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The add dialogs, opened as the list screen's options menu opens them: the list is built as
 * ConfigSpinnerAdapter.onCreate builds it (that onCreate itself stops on a hidden list name).
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigDialogsTest {
    /**
     * Positions passed to onItemChanged, in call order.
     */
    private final List<Integer> changed = new ArrayList<>();
    private ConfigListAdapter list;
    private RecyclerView rows;

    /**
     * Each call builds a new activity and list. mode is passed as the adapter's last argument, and
     * each config string becomes a ConfigItem.
     */
    private ConfigListAdapter listOfMode(int mode, String... configs) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DragListView dragList = new DragListView(host, null);
        host.setContentView(dragList);
        dragList.setLayoutManager(new LinearLayoutManager(host));
        ArrayList<ConfigItem> items = new ArrayList<>();
        // items.size() is read before the add, so the ids run 0, 1, 2 and so on.
        for (String json : configs) items.add(new ConfigItem(items.size(), json));
        list = new ConfigListAdapter(host, items, LayoutIds.itemConfig, ResourceIdsMain.dragHandle, mode);
        dragList.setAdapter(list, true);
        rows = dragList.getRecyclerView();
        list.setListener(new ConfigListAdapter.OnConfigActionListener() {
            public void onEntryChosen(String remark) { }
            public void onItemChanged(int position) { changed.add(position); }
        });
        return list;
    }

    private Dialog latest() {
        // Idling first lets a dialog shown by posted work appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int stored() throws Exception {
        return new JSONArray(list.toJsonArrayString()).length();
    }

    /**
     * Checks both the adapter's in-memory rows and its serialized list, so a row that is shown but
     * never saved, or saved but never shown, fails.
     */
    private void assertAdded(int count) throws Exception {
        assertEquals(count, list.getItemCount());
        assertEquals(count, stored());
    }

    /** Save refuses type 0 with a toast; Save with a type adds one config; Cancel adds none. */
    private void saveRefuseCancel(Runnable open, int typeSpinner, int save, int cancel) throws Exception {
        open.run();
        Dialog dialog = latest();
        assertTrue(dialog.isShowing());
        // The type spinner still sits at position 0, so this Save is refused with a toast and adds
        // nothing.
        click(dialog, save);
        assertEquals(1, ShadowToast.shownToastCount());
        assertAdded(0);
        ((Spinner) dialog.findViewById(typeSpinner)).setSelection(1);
        click(dialog, save);
        assertFalse(dialog.isShowing());
        assertAdded(1);
        assertEquals("[0]", changed.toString());

        open.run();
        Dialog again = latest();
        // Cancel closes the second dialog and leaves the count at 1.
        click(again, cancel);
        assertFalse(again.isShowing());
        assertAdded(1);
    }

    @Test
    public void settingsDialogSavesRefusesAndCancels() throws Exception {
        ConfigListAdapter configs = listOfMode(1);
        // The settings dialog and the VPN config dialog share the same flow but use different view
        // ids for their spinner and buttons.
        saveRefuseCancel(configs::showAddConfigDialog, ResourceIdsMain.type_spinner, ResourceIdsMain.save_button, ResourceIdsMain.cancel_button);
    }

    @Test
    public void vpnConfigDialogSavesRefusesAndCancels() throws Exception {
        ConfigListAdapter configs = listOfMode(1);
        saveRefuseCancel(configs::showAddConfigDialogB, ResourceIdsMain.typeSpinner, ResourceIdsMain.saveButton, ResourceIdsMain.cancelButton);
    }

    @Test
    public void entryDialogFillsConfigTextAndRefusesAPortThatIsNoNumber() {
        // the form's mode, read under its hidden pref name: mode 1 shows the add button
        PrideVexApplication.getAppPrefs().edit().putInt(StringDecoder.decode("", ""), 1).commit();
        listOfMode(1).showAddConfigDialog();
        Dialog form = latest();
        assertEquals(View.VISIBLE, form.findViewById(ResourceIdsMain.add_button).getVisibility());
        EditText configText = form.findViewById(ResourceIdsMain.config_text_input);
        configText.setText("typed before");
        // The add button opens a second dialog, the entry form, over the first one.
        click(form, ResourceIdsMain.add_button);
        Dialog entry = latest();
        assertNotEquals(form, entry);
        for (int id : new int[]{ResourceIdsMain.level_edit, ResourceIdsMain.mode_edit, ResourceIdsMain.type_edit, ResourceIdsMain.size_edit, ResourceIdsMain.timeout_edit}) {
            ((EditText) entry.findViewById(id)).setText("1");
        }
        ((EditText) entry.findViewById(ResourceIdsMain.port_edit)).setText("80a");
        click(entry, ResourceIdsMain.dialog_save_button);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("80a"));
        assertTrue(entry.isShowing());
        assertEquals("typed before", configText.getText().toString());

        ((EditText) entry.findViewById(ResourceIdsMain.port_edit)).setText("8080");
        // With a numeric port, Save closes only the entry form and rewrites the first dialog's
        // config text. The first dialog stays open.
        click(entry, ResourceIdsMain.dialog_save_button);
        assertFalse(entry.isShowing());
        assertNotEquals("typed before", configText.getText().toString());
        assertTrue(form.isShowing());
    }

    @Test
    public void editorDialogSavesAServerAndCancels() throws Exception {
        // In mode 0, showAddConfigDialogC saves without any field filled in and shows no toast.
        ConfigListAdapter servers = listOfMode(0);
        servers.showAddConfigDialogC();
        Dialog dialog = latest();
        click(dialog, ResourceIdsMain.saveButton);
        assertFalse(dialog.isShowing());
        assertAdded(1);
        assertEquals(0, ShadowToast.shownToastCount());

        servers.showAddConfigDialogC();
        Dialog again = latest();
        click(again, ResourceIdsMain.cancelButton);
        assertFalse(again.isShowing());
        assertAdded(1);
    }

    private String text(Dialog dialog, int id) {
        return ((EditText) dialog.findViewById(id)).getText().toString();
    }

    private int selected(Dialog dialog, int id) {
        return ((Spinner) dialog.findViewById(id)).getSelectedItemPosition();
    }

    /** A row's edit dialogs fill the fields they save; under the hidden keys the config holds one value. */
    @Test
    public void editDialogsRestoreTheTypeAndTheFieldsTheySave() {
        // A single JSON entry serves every field the three edit dialogs read.
        listOfMode(1, "{\"\": \"0001\"}");
        // Called only to idle the looper, so that row 0 is laid out and its view holder can be
        // found.
        latest();
        ConfigListAdapter.ConfigViewHolder row = (ConfigListAdapter.ConfigViewHolder) rows.findViewHolderForAdapterPosition(0);

        row.showEditDialog();
        Dialog form = latest();
        assertEquals(1, selected(form, ResourceIdsMain.type_spinner));
        // The expected URL is computed from "0001" with the same FileUtils functions, not written
        // as a fixed string.
        assertEquals(FileUtils.convertText(FileUtils.decodeText("0001")), text(form, ResourceIdsMain.url_input));

        row.showEditDialogB();
        assertEquals(1, selected(latest(), ResourceIdsMain.typeSpinner));

        row.showEditDialogC();
        Dialog editor = latest();
        // The extra field and the host field both show encryptWithKey of the stored value.
        assertEquals(FileUtils.encryptWithKey("0001"), text(editor, ResourceIdsMain.extraInput));
        assertEquals(FileUtils.encryptWithKey("0001"), text(editor, ResourceIdsMain.hostInput));
    }

    @Test
    public void expiryDateInThePastIsRefused() throws Exception {
        listOfMode(0).showAddConfigDialogC();
        Dialog dialog = latest();
        // Ticking the expiry check opens a DatePickerDialog, which becomes the latest dialog.
        click(dialog, ResourceIdsMain.expiryCheck);
        DatePickerDialog picker = (DatePickerDialog) latest();
        // The first of January 2000 is in the past. It is refused with one toast, the date label
        // stays GONE and nothing is added.
        picker.updateDate(2000, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, dialog.findViewById(ResourceIdsMain.dateLabel).getVisibility());
        assertAdded(0);

        // After these two clicks the latest dialog is a new date picker.
        click(dialog, ResourceIdsMain.expiryCheck);
        click(dialog, ResourceIdsMain.expiryCheck);
        picker = (DatePickerDialog) latest();
        Calendar next = Calendar.getInstance();
        // A date ten days ahead is accepted. The toast count stays at 1, and the date label
        // becomes visible.
        next.add(Calendar.DAY_OF_MONTH, 10);
        picker.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.VISIBLE, dialog.findViewById(ResourceIdsMain.dateLabel).getVisibility());
    }
}
