/*
 * Exercises four address list screens: API, EPG, live and multi-API. Each screen keeps a Hawk list
 * of ManagerItem plus a key holding the current address. addSelectEditDelete runs one script on
 * any of them: add two entries through the popup, click the second to make it current, long-press
 * the first to edit it, then delete it. Along the way it checks the stored list, the current key
 * and the rows. Other tests cover an empty address, the built-in empty-address entry that EPG and
 * live screens put on top, importing API entries into the multi-API list, and what leaving the API
 * screen restarts.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.base.ManagerItem;
import androidx.base.ActivityStack;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.ui.dialog.ApiManagerAddPopup;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManagerScreensTest {

    @Before
    public void setUp() {
        // Hawk and the static activity stack outlive each test, so both are cleared; backAfter
        // depends on a fresh stack when it checks whether home finishes.
        Hawk.deleteAll();
        ActivityStack.activities.clear();
    }

    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    private static View row(Activity a, int i) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rv = a.findViewById(R.id.mGridView);
        rv.measure(0, 0);
        // A 2000 px tall layout gives the first rows view holders; rows not laid out have none,
        // and the lookup below then fails.
        rv.layout(0, 0, 1000, 2000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static boolean on(Activity a, int i) {
        return ((SwitchCompat) row(a, i).findViewById(R.id.select)).isChecked();
    }

    /** Fills the open popup and saves it. */
    private static void save(Activity a, String name, String url) {
        ((EditText) a.findViewById(R.id.name)).setText(name);
        ((EditText) a.findViewById(R.id.url)).setText(url);
        a.findViewById(R.id.save).performClick();
    }

    private static List<ManagerItem> list(String key) {
        return Hawk.get(key);
    }

    /** Add two, select the second (only its switch on), edit the first in place, delete it. */
    private static void addSelectEditDelete(Class<? extends Activity> cls, String key, String currentKey) {
        Activity a = start(cls);
        // EPG and live screens may insert a built-in entry on open, so the added rows start at n.
        int n = list(key) == null ? 0 : list(key).size();
        a.findViewById(R.id.tvAdd).performClick();
        save(a, "one", "http://one");
        a.findViewById(R.id.tvAdd).performClick();
        save(a, "two", "http://two");
        // Saving closes the popup, so its save button is gone from the activity's views.
        assertNull(a.findViewById(R.id.save)); // the popup closed
        assertEquals(n + 2, list(key).size());
        assertEquals("http://two", list(key).get(n + 1).url);

        // Clicking a row stores its url under the current key and leaves only that row's switch
        // checked.
        row(a, n + 1).performClick();
        assertEquals("http://two", Hawk.get(currentKey));
        assertTrue(on(a, n + 1));
        assertFalse(on(a, n));

        // A long press opens the popup filled with the row's values; saving replaces the entry at
        // the same index, so the size stays n + 2.
        row(a, n).performLongClick();
        assertEquals("one", ((EditText) a.findViewById(R.id.name)).getText().toString());
        save(a, "uno", "http://uno");
        assertEquals("http://uno", list(key).get(n).url);
        assertEquals(n + 2, list(key).size());
        assertEquals("uno", ((TextView) row(a, n).findViewById(R.id.tvName)).getText().toString());

        // Deleting "uno" moves "two" down to index n in both the stored list and the adapter.
        row(a, n).findViewById(R.id.delete).performClick();
        assertEquals(n + 1, list(key).size());
        assertEquals("http://two", list(key).get(n).url);
        assertEquals(n + 1, ((RecyclerView) a.findViewById(R.id.mGridView)).getAdapter().getItemCount());
    }

    @Test
    public void apiScreen() {
        addSelectEditDelete(ApiManagerActivity.class, "yykz_api_manager_list", "api_url");
        // the defaults constructor (only the save callback defaulted) keeps the item to edit
        Activity a = start(ApiManagerActivity.class);
        // Building the popup directly with an item still fills its name field.
        new XPopup.Builder(a).asCustom(new ApiManagerAddPopup(a, new ManagerItem("one", "http://one"), 0, null, 8)).show();
        assertEquals("one", ((EditText) a.findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void epgScreen() {
        addSelectEditDelete(EpgManagerActivity.class, "yykz_epg_manager", "yykz_custom_epg_url");
    }

    @Test
    public void liveScreen() {
        addSelectEditDelete(LiveManagerActivity.class, "yykz_live_manager_list", "yykz_custom_live_url");
    }

    @Test
    public void multiApiScreen() {
        addSelectEditDelete(MultiApiManagerActivity.class, "yykz_multi_api_manager_list", "yykz_multi_api_manager_url");
    }

    @Test
    public void emptyAddressShowsToastAndStoresNothing() {
        Activity a = start(ApiManagerActivity.class);
        a.findViewById(R.id.tvAdd).performClick();
        // An empty address is refused with a toast; nothing is stored and the popup stays open.
        save(a, "one", "");
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertNull(Hawk.get("yykz_api_manager_list"));
        assertNotNull(a.findViewById(R.id.save)); // still open
    }

    @Test
    public void builtInEntryOnTopOnlyWhenNoEmptyAddress() {
        Object[][] screens = {{EpgManagerActivity.class, "yykz_epg_manager"}, {LiveManagerActivity.class, "yykz_live_manager_list"}};
        for (Object[] s : screens) {
            String key = (String) s[1];
            // A list with only real addresses gets an empty-address entry inserted at index 0 on
            // open, and that row hides its delete button. When an empty-address entry already
            // exists, nothing is added and the order and size of 2 are kept.
            Hawk.put(key, new ArrayList<>(Arrays.asList(new ManagerItem("x", "http://x"))));
            Activity a = start((Class<? extends Activity>) s[0]);
            assertEquals(2, list(key).size());
            assertEquals("", list(key).get(0).url);
            assertEquals(View.INVISIBLE, row(a, 0).findViewById(R.id.delete).getVisibility());
            assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.delete).getVisibility());

            Hawk.put(key, new ArrayList<>(Arrays.asList(new ManagerItem("x", "http://x"), new ManagerItem("mine", ""))));
            start((Class<? extends Activity>) s[0]);
            assertEquals("http://x", list(key).get(0).url);
            assertEquals(2, list(key).size());
        }
    }

    @Test
    public void multiApiLongPressOnAddImportsTheMissingApiEntries() {
        Hawk.put("yykz_api_manager_list", new ArrayList<>(Arrays.asList(new ManagerItem("a", "http://a"), new ManagerItem("b", "http://b"))));
        Hawk.put("yykz_multi_api_manager_list", new ArrayList<>(Arrays.asList(new ManagerItem("mine", "http://a"))));
        MultiApiManagerActivity a = start(MultiApiManagerActivity.class);
        a.tvAdd.performLongClick();
        assertEquals(2, list("yykz_multi_api_manager_list").size());
        assertEquals("http://b", list("yykz_multi_api_manager_list").get(1).url);
        assertEquals(2, a.multiApiManagerAdapter.getItemCount());
    }

    /** Back from the API screen: what it starts, by what changed since it opened; null: nothing. */
    private static Intent backAfter(String key, Object value) {
        // Home is started first so the test can see whether leaving the API screen finishes it.
        Activity home = start(HomeActivity.class);
        ApiManagerActivity a = start(ApiManagerActivity.class);
        if (key != null) Hawk.put(key, value);
        a.findViewById(R.id.ivBack).performClick();
        assertTrue(a.isFinishing());
        Intent next = shadowOf(a).getNextStartedActivity();
        // Home finishes exactly when the screen starts a new activity.
        assertEquals(next != null, home.isFinishing());
        return next;
    }

    @Test
    public void apiScreenBackRestartsHomeByWhatChanged() {
        Hawk.put("api_url", "file:///nonexistent/old.json");
        // A changed api_url restarts home without useCache, so the config is read again.
        Intent next = backAfter("api_url", "file:///nonexistent/new.json");
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("useCache"));

        // A change to home_rec alone restarts home with useCache true.
        next = backAfter("home_rec", 1);
        assertTrue(next.getBooleanExtra("useCache", false));

        // When nothing changed, back only finishes the screen.
        assertNull(backAfter(null, null));
    }
}
