/*
 * Home screen. At init it loads the config at api_url through SourceManager, unless the intent
 * allows reuse and the same address is already loaded, and then lists the names of the home site's
 * videos. The video list and the play history share one adapter, and the history field tells which
 * one is showing, so clicks, long presses and back act on that list. A click opens the episode
 * drawer, whose play callback casts the chosen episode through DlnaActivity. The screen stays
 * registered on EventBus from init until onDestroy, which lets it redraw the history.
 */
package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.base.Movie;
import androidx.base.SourceManager;
import androidx.base.VodInfo;
import androidx.base.PlayHistory;
import androidx.base.RefreshEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.popup.EpisodeDrawerPopup;
import com.github.tvbox.osc.popup.HomeDrawerPopup;
import com.github.tvbox.osc.ui.adapter.SearchHistoryAdapter;
import com.github.tvbox.osc.ui.dialog.DetailsDialog;
import com.lxj.xpopup.XPopup;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/** The home site's videos (or the play history); the menu key opens the side drawer. */
public class HomeActivity extends BaseActivity {
    public SearchHistoryAdapter adapter;
    /**
     * Filled once in init; while the video list is shown, adapter positions match indexes in this
     * list.
     */
    public final List<Movie.Video> videos = new ArrayList<>();
    /** The play history on show; null while the home site's videos are listed. */
    public List<VodInfo> history;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_home;
    }

    @Override
    public void init() {
        initTopView(findViewById(R.id.mainTopLayout));
        RecyclerView mGridView = findViewById(R.id.mGridView);
        mGridView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchHistoryAdapter();
        mGridView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> a, View view, int position) {
                // The position indexes whichever list is shown: either a stored history record or
                // a new VodInfo built from the video.
                showEpisodes(history != null ? history.get(position) : new VodInfo(videos.get(position)));
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter<?, ?> a, View view, int position) {
                // A long press does nothing on the history; returning false leaves the event
                // unconsumed.
                if (history != null) return false;
                // Counts detail views in Hawk, starting from 0.
                Hawk.put("yykz_detail_look_count", Hawk.get("yykz_detail_look_count", 0) + 1);
                new XPopup.Builder(mContext).asCustom(new DetailsDialog(mContext, videos.get(position))).show();
                return true;
            }
        });
        EventBus.getDefault().register(this);

        // Empty when no address is stored; new URL then rejects it inside load, and the toast
        // below is shown.
        String url = Hawk.get("api_url", "");
        SourceManager sourceManager = SourceManager.getInstance();
        try {
            // useCache: only settings other than the address changed, the loaded config stands
            if (!getIntent().getBooleanExtra("useCache", false) || !url.equals(sourceManager.loadedUrl)) {
                sourceManager.load(url);
            }
            // The home site is the one home_api names, or else the first site.
            videos.addAll(sourceManager.getVideos(sourceManager.getHomeSourceBean()));
        } catch (Exception e) {
            // Any failure in reading, parsing or resolving the site address leaves videos empty,
            // because getVideos returns nothing partial. It also shows a toast, and the empty list
            // is still drawn.
            e.printStackTrace();
            Toast.makeText(this, "数据源加载失败", Toast.LENGTH_SHORT).show();
        }
        showVideos();
    }

    public void showVideos() {
        // Clearing history first switches clicks, long presses and back over to the video list.
        history = null;
        List<Object> names = new ArrayList<>();
        for (Movie.Video video : videos) names.add(video.name);
        adapter.setNewData(names);
    }

    public void showHistory() {
        // Takes at most the 100 newest records as a copy, so later Hawk writes do not change the
        // rows on show.
        history = PlayHistory.latest(100);
        List<Object> names = new ArrayList<>();
        // Each row is the name and the record's play note, separated by two spaces.
        for (VodInfo info : history) names.add(info.name + "  " + info.playNote);
        adapter.setNewData(names);
    }

    /** A play was stored: the history on show is redrawn. */
    @Subscribe
    public void onEvent(RefreshEvent event) {
        // The list is redrawn only while the history is on show, so the video list stays as it is.
        if (history != null) showHistory();
    }

    public void showEpisodes(VodInfo info) {
        // The callback reads App.instance.vodInfo, the video the drawer last started, rather than
        // info itself.
        EpisodeDrawerPopup popup = new EpisodeDrawerPopup(this, info, new EpisodeDrawerPopup.PlayCallback() {
            @Override
            public void onPlay(Bundle data) {
                cast(App.instance.vodInfo, data);
            }
        });
        // Home has no preview player: every pick casts, also the episode already marked.
        popup.showPreview = false;
        new XPopup.Builder(this).asCustom(popup).show();
    }

    /** Casts the info's current episode: DlnaActivity with its url and a title. */
    public void cast(VodInfo info, Bundle bundle) {
        // Throws if playFlag names no source or playIndex is out of range. The episode's url and a
        // title of the form "name episode" go to DlnaActivity in the drawer's bundle.
        VodInfo.VodSeries episode = info.seriesMap.get(info.playFlag).get(info.playIndex);
        bundle.putString("url", episode.url);
        bundle.putString("title", info.name + " " + episode.name);
        jumpActivityWithBundle(DlnaActivity.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key opens the home drawer and consumes the event; every other key goes on as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            new XPopup.Builder(this).asCustom(new HomeDrawerPopup(this)).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back from the history returns to the video list instead of leaving the screen.
        if (history != null) showVideos();
        else super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
