/*
 * Tests the DLNA device list screen and its control screen. Both share DLNACastManager's
 * singleton, and the device rows follow the comma-separated names in the dlna.tvs system property.
 * Each test resets the singleton's playing entry and TV map, then sets two names. A test opens
 * DlnaActivity with a url and title and reads the rows after forcing a layout. It can then click a
 * row to cast and build the DlnaControlActivity that was launched, to check the volume label, seek
 * bar and casting dialog.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.base.DLNACastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DlnaActivityTest {
    @Before
    public void setUp() {
        // The singleton outlives each test, so a previous cast would otherwise leave a playing
        // entry and extra TVs.
        DLNACastManager.getInstance().playing = null;
        DLNACastManager.getInstance().tvs.clear();
        // The space after the comma is expected to be trimmed, since the rows read "Living
        // Room;Bedroom;".
        System.setProperty("dlna.tvs", "Living Room, Bedroom");
    }

    @After
    public void tearDown() {
        System.clearProperty("dlna.tvs");
    }

    private DlnaActivity open() {
        Intent intent = new Intent().putExtra("url", "http://video/1.m3u8").putExtra("title", "Ep 1");
        DlnaActivity activity = Robolectric.buildActivity(DlnaActivity.class, intent).setup().get();
        // Runs posted work so the device list is filled before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String rows(DlnaActivity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_dlna_activity_device);
        // A RecyclerView makes no child views until it is laid out; the 1000x1000 box fits the few
        // rows here, so getChildCount covers all of them.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.append(((TextView) rv.getChildAt(i).findViewById(R.id.mDeviceNameTv)).getText()).append(';');
        }
        return names.toString();
    }

    @Test
    public void listsNamedTvsRefreshesAndCloses() {
        DlnaActivity activity = open();
        assertEquals("Living Room;Bedroom;", rows(activity));

        // Refresh reads the property again and replaces the list: Living Room goes and Kitchen is
        // added.
        System.setProperty("dlna.tvs", "Bedroom,Kitchen");
        activity.findViewById(R.id.ivRefresh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bedroom;Kitchen;", rows(activity));

        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noTvNamedGivesEmptyList() {
        System.clearProperty("dlna.tvs");
        assertEquals("", rows(open()));
    }

    private DlnaControlActivity castToBedroom() {
        DlnaActivity activity = open();
        // Lays the list out so child 1, Bedroom, exists to be clicked.
        rows(activity);
        RecyclerView rv = activity.findViewById(R.id.rv_dlna_activity_device);
        rv.getChildAt(1).performClick();
        // The click stores the cast url and title on the Bedroom entry of the shared map.
        DLNACastManager.Tv tv = DLNACastManager.getInstance().tvs.get("Bedroom");
        assertEquals("http://video/1.m3u8", tv.url);
        assertEquals("Ep 1", tv.title);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DlnaControlActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DlnaControlActivity.class, next).setup().get();
    }

    @Test
    public void clickCastsToTheTvAndItsVolumeFollowsTheBar() {
        DlnaControlActivity control = castToBedroom();
        assertEquals("音量：50", control.tvDlnaControlActivityVolume.getText().toString());
        assertEquals(50, control.sbDlnaControlActivityVolume.getProgress());
        // DlnaDialog is up and has hidden the system bars
        ArrayList<View> found = new ArrayList<>();
        control.getWindow().getDecorView().findViewsWithText(found, control.getString(R.string.dlna_casting), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // Checks the hide-navigation bit in the decor view's system UI flags.
        assertNotEquals(0, control.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // One right D-pad press raises the bar's progress. The test then expects the new value
        // both on the Bedroom entry and in the label.
        control.sbDlnaControlActivityVolume.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        int moved = control.sbDlnaControlActivityVolume.getProgress();
        assertTrue(moved > 50);
        assertEquals(moved, DLNACastManager.getInstance().tvs.get("Bedroom").volume);
        assertEquals("音量：" + moved, control.tvDlnaControlActivityVolume.getText().toString());
    }

    @Test
    public void volumeAboveMaxOnlyChangesTheLabelAndNullChangesNothing() {
        // nothing cast: the volume asked for in init comes back null
        DlnaControlActivity control = Robolectric.buildActivity(DlnaControlActivity.class).setup().get();
        assertEquals("", control.tvDlnaControlActivityVolume.getText().toString());
        VolumeUpdater updater = new VolumeUpdater(control);
        // VolumeUpdater takes a volume or an error message. 30 sets both bar and label, but 120
        // only changes the label and leaves the bar at 30.
        updater.invoke(30, null);
        updater.invoke(120, null);
        assertEquals("音量：120", control.tvDlnaControlActivityVolume.getText().toString());
        assertEquals(30, control.sbDlnaControlActivityVolume.getProgress());
        // A null volume with an error leaves both views as they were.
        updater.invoke(null, "no device is playing");
        assertEquals("音量：120", control.tvDlnaControlActivityVolume.getText().toString());
    }
}
