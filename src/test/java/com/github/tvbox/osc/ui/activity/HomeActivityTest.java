/*
 * Drives HomeActivity end to end from files written to a temp directory: config.json names one
 * site whose api is site.json, and that file lists two videos. Video A has two play sources and a
 * poster PNG made on the fly. Video B has 130 episodes in one source, which is enough for paged
 * groups. Tests open the activity through start and let the main looper run 200 ms per step. They
 * then click grid rows, press MENU or BACK, and find popups among the direct children of the
 * content view. Results are checked in Hawk values, play history, the adapter's list and the
 * intents the activity starts.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.base.ImageOptions;
import androidx.base.SourceManager;
import androidx.base.VodInfo;
import androidx.base.PlayHistory;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.popup.EpisodeDrawerPopup;
import com.github.tvbox.osc.popup.HomeDrawerPopup;
import com.github.tvbox.osc.ui.dialog.DetailDescDialog;
import com.github.tvbox.osc.ui.dialog.DetailsDialog;
import com.orhanobut.hawk.Hawk;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private File dir;
    private String poster;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws IOException {
        // Hawk persists between tests, so counters, home_api and history keys are wiped first.
        Hawk.deleteAll();
        Hawk.put("show_menu_pic", false); // its default wallpaper is on the network
        dir = Files.createTempDirectory("home").toFile();
        File png = new File(dir, "poster.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A blank 30x40 bitmap is enough; its file URI becomes A's vod_pic and later the
            // WebActivity url.
            Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        poster = png.toURI().toString();
        StringBuilder many = new StringBuilder("1$u1");
        // Builds "1$u1#2$u2#...#130$u130": episodes are separated by '#', and each name is
        // separated from its url by '$'.
        for (int i = 2; i <= 130; i++) many.append('#').append(i).append("$u").append(i);
        // write turns the single quotes into double quotes. Sources are split by "$$$", so A has
        // f1 with e1 and e2, and f2 with g1.
        write("site.json", "{'list':[{'vod_id':'1','vod_name':'A','vod_pic':'" + poster + "','type_name':'电影',"
                + "'vod_content':'<p>x y</p>','vod_play_from':'f1$$$f2','vod_play_url':'e1$u1#e2$u2$$$g1$v1'},"
                + "{'vod_id':'2','vod_name':'B','vod_play_from':'f','vod_play_url':'" + many + "'}]}");
        config("S1");
        // api_url is a file URI to config.json, so loading needs no network.
        Hawk.put("api_url", new File(dir, "config.json").toURI().toString());
    }

    private void write(String name, String json) throws IOException {
        Files.write(new File(dir, name).toPath(), json.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
    }

    private void config(String siteName) throws IOException {
        write("config.json", "{'sites':[{'key':'k','name':'" + siteName + "','api':'site.json'}]}");
    }

    private HomeActivity start(boolean useCache) {
        // useCacheKeepsTheLoadedConfig shows that true keeps the sites already loaded instead of
        // rereading config.json.
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("useCache", useCache)).setup();
        idle();
        // Stored in home because popup, menu, tap and next all read that field.
        return home = controller.get();
    }

    private static void idle() {
        // 200 ms of simulated time lets posted and delayed main-thread work run; work on real
        // background threads is not waited for.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static void click(RecyclerView list, int position, boolean longPress) {
        // Throws if the row has no view holder, so the position must be laid out.
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        if (longPress) item.performLongClick(); else item.performClick();
        idle();
    }

    private <T extends View> T popup(Class<T> cls) {
        ViewGroup root = home.findViewById(android.R.id.content);
        // Only direct children of the content view are searched; null means no popup of that type
        // is open.
        for (int i = 0; i < root.getChildCount(); i++) if (cls.isInstance(root.getChildAt(i))) return cls.cast(root.getChildAt(i));
        return null;
    }

    private EpisodeDrawerPopup episodes(int video) {
        start(false);
        click(home.findViewById(R.id.mGridView), video, false);
        return popup(EpisodeDrawerPopup.class);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private HomeDrawerPopup menu() {
        home.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        idle();
        return popup(HomeDrawerPopup.class);
    }

    private void tap(int id) {
        popup(HomeDrawerPopup.class).findViewById(id).performClick();
        idle();
    }

    private Intent next() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void listsHomeSiteVideosFromLocalConfig() {
        assertEquals(Arrays.asList("A", "B"), start(false).adapter.getData());
        assertEquals("k", Hawk.get("home_api"));
    }

    @Test
    public void useCacheKeepsTheLoadedConfig() throws IOException {
        start(false);
        config("S2");
        // The second activity reuses the SourceManager singleton; with useCache the site stays S1
        // even though config.json now says S2.
        start(true);
        assertEquals("S1", SourceManager.getInstance().getSite("k").name);
        start(false);
        assertEquals("S2", SourceManager.getInstance().getSite("k").name);
    }

    @Test
    public void longPressShowsDetailsAndCountsTheLook() throws InterruptedException {
        start(false);
        click(home.findViewById(R.id.mGridView), 0, true);
        // A long press raises the look counter in Hawk from its default 0 to 1.
        assertEquals(1, (int) Hawk.get("yykz_detail_look_count", 0));
        DetailsDialog details = popup(DetailsDialog.class);
        assertTrue(text(details, R.id.tvSite).endsWith("S1"));
        // The description "<p>x y</p>" is expected to end as "xy", so only the end of the label is
        // compared.
        assertTrue(text(details, R.id.tvDes).endsWith(" xy"));
        assertEquals(View.GONE, details.findViewById(R.id.tvYear).getVisibility());
        ImageView thumb = details.findViewById(R.id.ivThumb);
        int width = AutoSizeUtils.mm2px(home, 300);
        // The poster loads off the main thread, so this polls up to 100 times, sleeping 20 ms
        // each, until the bitmap width equals 300 mm converted to pixels.
        for (int i = 0; i < 100 && bitmapWidth(thumb) != width; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("the poster file, cropped", width, bitmapWidth(thumb));

        details.findViewById(R.id.tvDes).performClick();
        idle();
        assertEquals("xy", text(popup(DetailDescDialog.class), R.id.content));
        // Each back closes only the topmost popup: first the description dialog, then the details,
        // and the third back finishes the activity.
        back();
        assertNull(popup(DetailDescDialog.class));
        assertSame(details, popup(DetailsDialog.class));
        back();
        assertNull(popup(DetailsDialog.class));
        assertFalse(home.isFinishing());
        back();
        assertTrue(home.isFinishing());

        // The thumbnail click opens WebActivity with the poster's file URI as url.
        thumb.performClick();
        Intent web = next();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(poster, web.getStringExtra("url"));
    }

    private static int bitmapWidth(ImageView view) {
        // -1 stands for no bitmap yet, a width the loop never waits for.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    private void back() {
        // Sends a full press, down then up, as a real key would.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void playFromEpisodeDrawerStoresHistoryAndCasts() {
        EpisodeDrawerPopup drawer = episodes(0);
        // Showing history while none exists gives an empty list; the refresh event after playing
        // redraws it.
        home.showHistory();
        assertTrue(home.adapter.getData().isEmpty());
        // Position 1 is e2 of source f1, so playIndex becomes 1 and the cast url is u2.
        click(drawer.seriesRecycler, 1, false);

        assertEquals("e2", PlayHistory.latest(1).get(0).playNote);
        assertEquals(1, App.instance.vodInfo.playIndex);
        // History rows join name and episode with two spaces, while the cast title uses one.
        assertEquals(Arrays.asList("A  e2"), home.adapter.getData()); // the refresh event redrew it
        Intent cast = next();
        assertEquals(DlnaActivity.class.getName(), cast.getComponent().getClassName());
        assertEquals("u2", cast.getStringExtra("url"));
        assertEquals("A e2", cast.getStringExtra("title"));
        assertNull(popup(EpisodeDrawerPopup.class));
    }

    @Test
    public void longListGetsPageButtons() {
        EpisodeDrawerPopup drawer = episodes(1);
        // Pages hold 50 episodes, so 130 give two full pages and a short 101 - 130.
        assertEquals(Arrays.asList("1 - 50", "51 - 100", "101 - 130"), drawer.groupNames);
        assertEquals(View.VISIBLE, drawer.groupRecycler.getVisibility());
        click(drawer.groupRecycler, 2, false);
        int theme = home.getResources().getColor(R.color.color_theme);
        // The chosen page label takes the theme color as its selected mark.
        assertEquals(theme, ((TextView) drawer.groupRecycler.getChildAt(2)).getCurrentTextColor());
        // A's two episodes fit one page, so no page row is shown.
        assertEquals(View.GONE, episodes(0).groupRecycler.getVisibility());

        VodInfo info = new VodInfo(start(false).videos.get(1));
        // reverseSort flips both the page order and the episode order inside the list.
        info.reverseSort = true; // 130 first: the short page "130 - 101" leads
        home.showEpisodes(info);
        idle();
        drawer = popup(EpisodeDrawerPopup.class);
        assertEquals(Arrays.asList("130 - 101", "100 - 51", "50 - 1"), drawer.groupNames);
        click(drawer.groupRecycler, 1, false);
        // The series list holds all 130 episodes reversed, so episode 100 is at position 30 and 80
        // at position 50. The page click brings 30 into view, while 50 stays unbound.
        assertNotNull("page \"100 - 51\" shows episode 100", drawer.seriesRecycler.findViewHolderForAdapterPosition(30));
        assertNull("not episode 80", drawer.seriesRecycler.findViewHolderForAdapterPosition(50));
    }

    @Test
    public void sourceSwitchShowsItsEpisodes() {
        EpisodeDrawerPopup drawer = episodes(0);
        // Picking source f2 swaps the episode list to g1 and moves the selected mark from flag 0
        // to flag 1.
        click(drawer.flagRecycler, 1, false);
        assertEquals("f2", drawer.vodInfo.playFlag);
        assertEquals("g1", drawer.seriesAdapter.getData().get(0).name);
        assertTrue(drawer.vodInfo.seriesFlags.get(1).selected);
        assertFalse(drawer.vodInfo.seriesFlags.get(0).selected);
    }

    @Test
    public void drawerCountersAndWallpaper() {
        // Seeds the counters that the drawer's two counter entries act on, and turns the menu
        // wallpaper on.
        Hawk.put("ad_show_count", 10001);
        Hawk.put("yykz_detail_look_count", 51);
        Hawk.put("show_menu_pic", true);
        EpisodeDrawerPopup drawer = episodes(0);
        // The record made here has the local poster, so the wallpaper drawable loads without
        // network.
        click(drawer.seriesRecycler, 1, false); // a history record whose pic is local
        HomeDrawerPopup menu = menu();
        assertEquals("当前版本(v:1.0)", text(menu, R.id.mTitleVersionView));
        assertNotNull(((ImageView) menu.findViewById(R.id.mDrawerIv)).getDrawable());

        tap(R.id.mTitleAdCount);
        // Tapping the ad entry stores the current time as today's close, checked within 5 s, and
        // hides the entry.
        assertTrue(System.currentTimeMillis() - Hawk.get("ad_close_current_day", 0L) < 5000);
        assertEquals(View.GONE, menu.findViewById(R.id.mTitleAdCount).getVisibility());
        tap(R.id.mTitleLookCount);
        assertEquals(0, (int) Hawk.get("yykz_detail_look_count", -1));
        assertEquals(View.GONE, menu.findViewById(R.id.mTitleLookCount).getVisibility());

        // With ad_splash set to "4", a freshly opened drawer keeps the ad entry hidden.
        Hawk.put("ad_splash", "4");
        assertEquals(View.GONE, menu().findViewById(R.id.mTitleAdCount).getVisibility());
    }

    @Test
    public void drawerHistoryEntries() {
        start(false);
        menu();
        tap(R.id.mDrawerPushLl);
        // With no history, the push entry only shows a toast.
        assertEquals("暂无播放记录", ShadowToast.getTextOfLatestToast());

        click(episodes(0).seriesRecycler, 0, false);
        // Takes the intent started by the episode click, so the next() below sees the push entry's
        // intent.
        next();
        menu();
        tap(R.id.mDrawerQuickSearchLl);
        assertEquals(Arrays.asList("A  e1"), home.adapter.getData());
        menu();
        tap(R.id.mDrawerPushLl);
        assertEquals("u1", next().getStringExtra("url"));
        menu();
        tap(R.id.mDrawerDelLl);
        assertTrue(PlayHistory.latest(1).isEmpty());
    }

    @Test
    public void drawerNavigationEntries() {
        start(false);
        menu();
        tap(R.id.mDrawerSettingsLl);
        assertEquals(ApiManagerActivity.class.getName(), next().getComponent().getClassName());
        menu();
        tap(R.id.mDrawerHelpLl);
        assertEquals("file:///android_asset/help.html", next().getStringExtra("url"));
        menu();
        tap(R.id.mDrawerRefreshLl);
        // Refresh recreates the activity: the old instance is destroyed, and the controller then
        // holds a new one that loads both videos again.
        assertTrue(home.isDestroyed());
        home = controller.get(); // built anew
        assertEquals(2, home.adapter.getData().size());
        menu();
        tap(R.id.mDrawerExitLl);
        assertTrue(home.isFinishing());
    }

    @Test
    public void imageOptionsCropToTheAskedSize() {
        Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // A centered crop of the 40x20 source to 10x10 with rounded corners returns a new bitmap
        // and recycles the source. Options with no size or crop hand back the input object itself.
        ImageOptions options = new ImageOptions("k");
        options.centerCrop = true;
        options.width = 10;
        options.height = 10;
        options.setCorners(3, 0);
        Bitmap out = options.transform(source);
        assertEquals(10, out.getWidth());
        assertEquals(10, out.getHeight());
        assertTrue("Picasso demands the source recycled", source.isRecycled());
        Bitmap plain = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        assertSame(plain, new ImageOptions("k").transform(plain));
    }
}
