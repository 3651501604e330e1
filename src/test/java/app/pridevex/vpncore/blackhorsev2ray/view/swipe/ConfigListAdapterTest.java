/*
 * Drives a ConfigListAdapter inside a DragListView under Robolectric, over three config rows named
 * Alpha, Beta and Alphabet, and checks filtering, tapping, dragging by the handle, bulk selection
 * and deletion. setUp builds the same list before every test and records each listener callback as
 * a string in events. Each test can then compare the visible rows (shown, read from the child
 * views' tags) with the adapter's full stored JSON (stored). After each change the main looper is
 * idled so that layout and posted work finish before children are read.
 */
package app.pridevex.vpncore.blackhorsev2ray.view.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pridevex.vpncore.blackhorsev2ray.PrideVexApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ConfigItem;
import unnamed.LayoutIds;
import unnamed.ResourceIdsMain;
import unnamed.StringDecoder;
import unnamed.TextConstants;

/** The list as ConfigSpinnerAdapter.onCreate builds it (DragListView + ConfigListAdapter over config rows). */
@RunWith(RobolectricTestRunner.class)
public class ConfigListAdapterTest {
    /**
     * Rows are written and read back under this same key, so the tests do not depend on its value.
     */
    private static final String NAME = StringDecoder.decode("", "");
    /**
     * Callbacks in the order they arrive, for example "chosen Beta", "changed 0" or "dragged 0>1".
     */
    private final List<String> events = new ArrayList<>();
    private DragListView dragList;
    private ConfigListAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // This is set before the adapter is built, so that each row carries the menu button that
        // deleteRow clicks.
        PrideVexApplication.getAppPrefs().edit().putBoolean(TextConstants.keyShowMenuButton, true).commit();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ArrayList<ConfigItem> items = new ArrayList<>();
        String[] names = {"Alpha", "Beta", "Alphabet"};
        for (int i = 0; i < names.length; i++) {
            // Each ConfigItem gets its list index as id and a JSON object that holds only its
            // name.
            items.add(new ConfigItem(i, new JSONObject().put(NAME, names[i]).toString()));
        }
        dragList = new DragListView(host, null);
        host.setContentView(dragList);
        dragList.setLayoutManager(new LinearLayoutManager(host));
        adapter = new ConfigListAdapter(host, items, LayoutIds.itemConfig, ResourceIdsMain.dragHandle, 1);
        dragList.setAdapter(adapter, true);
        dragList.setCanDragHorizontally(false);
        dragList.setCanDragVertically(true);
        // Reports the from and to positions once per finished drag, not once per move.
        dragList.setDragListListener((from, to) -> events.add("dragged " + from + ">" + to));
        adapter.setListener(new ConfigListAdapter.OnConfigActionListener() {
            public void onEntryChosen(String remark) { events.add("chosen " + remark); }
            public void onItemChanged(int position) { events.add("changed " + position); }
        });
        idle();
    }

    private void idle() {
        // Advances the clock by a second, so tasks posted with a delay inside that window also
        // run, not only the ones that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private RecyclerView rows() {
        return dragList.getRecyclerView();
    }

    private String shown() throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows().getChildCount(); i++) {
            // Child views are read in display order, and each view's tag holds its ConfigItem, so
            // this gives only the rows the filter currently lets through.
            names.add(new JSONObject(((ConfigItem) rows().getChildAt(i).getTag()).json).getString(NAME));
        }
        return String.join(",", names);
    }

    private String stored() throws Exception {
        // toJsonArrayString covers the whole list, including rows a filter hides. That is how the
        // deletion tests tell hidden rows from removed ones.
        JSONArray json = new JSONArray(adapter.toJsonArrayString());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) names.add(json.getJSONObject(i).getString(NAME));
        return String.join(",", names);
    }

    @Test
    public void showsRowsAndFiltersByName() throws Exception {
        assertEquals("Alpha,Beta,Alphabet", shown());
        // "ALP" keeps Alpha and Alphabet and drops Beta, so matching ignores case. The later
        // filter "bet" keeps Alphabet, so the text may match anywhere in the name, not only at its
        // start.
        adapter.filterConfigs("ALP");
        idle();
        assertEquals("Alpha,Alphabet", shown());
        // An empty filter brings back every row in its original order.
        adapter.filterConfigs("");
        idle();
        assertEquals("Alpha,Beta,Alphabet", shown());
    }

    @Test
    public void tappingRowChoosesItsName() {
        // Child 1 is Beta, so the click reports Beta's name and nothing else.
        rows().getChildAt(1).performClick();
        assertEquals("[chosen Beta]", events.toString());
    }

    @Test
    public void draggingRowByHandleMovesItAndReportsTheEnd() throws Exception {
        View handle = rows().getChildAt(0).findViewById(ResourceIdsMain.dragHandle);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        int[] rv = new int[2];
        rows().getLocationInWindow(rv);
        // Touches go to the RecyclerView, so the centre of the first row's handle is converted
        // from window coordinates into coordinates relative to the RecyclerView.
        float x = at[0] - rv[0] + handle.getWidth() / 2f;
        float y = at[1] - rv[1] + handle.getHeight() / 2f;
        // One row height. The moves below go down in quarter rows, to 0.25, 0.5 and so on up to
        // 1.5 rows, and release at 1.5 rows. That carries Alpha past Beta into index 1.
        int step = rows().getChildAt(0).getHeight();
        long t = SystemClock.uptimeMillis();
        touch(t, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 6; i++) {
            touch(t, MotionEvent.ACTION_MOVE, x, y + step * i / 4f);
            // Idling after each move lets the list process the move before the next one arrives.
            idle();
        }
        touch(t, MotionEvent.ACTION_UP, x, y + step * 1.5f);
        idle();
        assertEquals("Beta,Alpha,Alphabet", stored());
        // Only the release produces an event, and it reports the move from 0 to 1. Each
        // intermediate move reports nothing.
        assertEquals("[dragged 0>1]", events.toString());
    }

    private void touch(long downTime, int action, float x, float y) {
        // Every event shares the same downTime, so the list treats DOWN, MOVE and UP as one
        // gesture. The event is built at the given x and y with meta state 0.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        rows().dispatchTouchEvent(event);
        // The event goes back to the system pool once it has been dispatched.
        event.recycle();
    }

    @Test
    public void selectsAllDeselectsAllAndDeletesTheSelected() throws Exception {
        adapter.selectAll();
        idle();
        assertTrue(adapter.isAllSelected());
        // A row shows that it is selected through its activated state.
        assertTrue(rows().getChildAt(2).isActivated());
        adapter.deselectAll();
        idle();
        assertFalse(adapter.isAllSelected());
        assertFalse(rows().getChildAt(2).isActivated());

        // With "alp" only Alpha and Alphabet are visible, so selectAll marks just those two.
        // Deleting them leaves Beta both on screen and in storage.
        adapter.filterConfigs("alp");
        adapter.selectAll();
        adapter.deleteSelected();
        idle();
        assertEquals("Beta", shown());
        assertEquals("Beta", stored());
        // The whole deletion reports a single onItemChanged with position 0.
        assertEquals("[changed 0]", events.toString());
    }

    private void deleteRow(int row) {
        // Opens the row's popup menu and clicks its first entry, which these tests show removes
        // that row.
        rows().getChildAt(row).findViewById(ResourceIdsMain.menuButton).performClick();
        idle();
        // The menu is the most recent PopupWindow the application shows, and its content view is
        // the ListView of entries.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        idle();
    }

    @Test
    public void rowMenuDeletesThatRowAndKeepsRowsAFilterHides() throws Exception {
        // Row 1 is Beta.
        deleteRow(1);
        assertEquals("Alpha,Alphabet", shown());
        assertEquals("[changed 0]", events.toString());

        // After Beta is gone, "bet" leaves only Alphabet on screen, so row 0 is Alphabet. Deleting
        // it must keep Alpha, which the filter hides.
        adapter.filterConfigs("bet");
        idle();
        deleteRow(0);
        assertEquals("Alpha", stored());
    }
}
