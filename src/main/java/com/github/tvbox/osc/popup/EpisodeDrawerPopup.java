/*
 * Shows a side drawer for the given VodInfo with three lists: play sources (flags) in a row, page
 * buttons, and an episode grid. onCreate builds the adapters and listeners, picks a valid
 * playFlag, marks it selected and calls updateSeriesList to fill the grid and page labels.
 * Choosing another flag changes vodInfo.playFlag in place and rebuilds the list. Tapping an
 * episode may update playIndex, write history, post a refresh event, publish vodInfo (or a
 * serialized copy) on App.instance and call PlayCallback.onPlay before the drawer closes.
 * pageSize, lastPlayFlag and sourceCopy keep their values across these calls for the life of the
 * popup.
 */
package com.github.tvbox.osc.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.base.FastClickCheckUtil;
import androidx.base.VodInfo;
import androidx.base.PlayHistory;
import androidx.base.RefreshEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.adapter.SeriesAdapter;
import com.github.tvbox.osc.ui.adapter.SeriesFlagAdapter;
import com.lxj.xpopup.core.DrawerPopupView;
import com.orhanobut.hawk.Hawk;
import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EpisodeDrawerPopup extends DrawerPopupView {
    public final Activity activity;
    public TvRecyclerView flagRecycler;
    public TvRecyclerView groupRecycler;
    public TvRecyclerView seriesRecycler;
    public final ArrayList<String> groupNames = new ArrayList<>();
    public BaseQuickAdapter<String, BaseViewHolder> groupAdapter;
    /**
     * Episodes per page button. It starts at 24, and updateSeriesList raises it to 50 or 200 for
     * long lists without lowering it again. The page-button scroll math reads it.
     */
    public int pageSize = 24;
    /**
     * Page button last focused or clicked, so the click handler can turn its text back to white.
     * It is cleared when focus is about to move.
     */
    public View selectedGroupView;
    public V7GridLayoutManager gridLayoutManager = null;
    /**
     * Flag of the last episode played from this popup. It stays empty until the first play, so
     * before that a flag change alone does not count as a change.
     */
    public String lastPlayFlag = "";
    public SeriesFlagAdapter flagAdapter;
    public SeriesAdapter seriesAdapter;
    public VodInfo vodInfo;
    /**
     * Deep copy of vodInfo, made on the first play with preview on and reused on later plays.
     */
    public VodInfo sourceCopy = null;
    /**
     * Read from Hawk once, when the popup is built, with a default of true. While true, tapping
     * the episode already playing only closes the drawer.
     */
    public boolean showPreview = Hawk.get("show_preview", true);


    public PlayCallback playCallback;

    public EpisodeDrawerPopup(@NonNull Activity context, VodInfo vodInfo, PlayCallback playCallback) {
        super(context);
        activity = context;
        this.vodInfo = vodInfo;
        this.playCallback = playCallback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_episode_drawer;
    }

    @Override
    public void onCreate() {
        /*
         * 分集列表
         */
        seriesRecycler = findViewById(R.id.mSeriesGrid);
        seriesRecycler.setHasFixedSize(true);
        seriesRecycler.setHasFixedSize(false);
        // Four columns is only the start; updateSeriesList sets the span count from measured
        // episode-name widths.
        gridLayoutManager = new V7GridLayoutManager(activity, 4);
        seriesRecycler.setLayoutManager(gridLayoutManager);
        seriesAdapter = new SeriesAdapter();
        seriesRecycler.setAdapter(seriesAdapter);

        /*
         * 播放源列表
         */
        flagRecycler = findViewById(R.id.mSeriesFlagList);
        flagRecycler.setLayoutManager(new V7LinearLayoutManager(activity, V7LinearLayoutManager.HORIZONTAL, false));
        flagAdapter = new SeriesFlagAdapter();
        /*
         * 分页: 分集选择 按钮组
         */
        groupRecycler = findViewById(R.id.mGroupGrid);
        groupRecycler.setHasFixedSize(true);
        groupRecycler.setLayoutManager(new V7LinearLayoutManager(getContext(), V7LinearLayoutManager.HORIZONTAL, false));
        groupAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_series_group, groupNames) {
            @Override
            public void convert(BaseViewHolder holder, String s) {
                ((TextView) holder.getView(R.id.mTextView)).setText(s);
            }
        };
        groupRecycler.setAdapter(groupAdapter);

        flagRecycler.setAdapter(flagAdapter);
        /*
         * 分集列表
         */
        seriesRecycler.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {

            }
        });

        /*
         * 播放源列表
         */
        flagRecycler.setOnItemListener(new TvRecyclerView.OnItemListener() {
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {

            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {
                selectFlag(itemView, position);
            }

            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                selectFlag(itemView, position);
            }

            // Runs on both click and focus, so moving focus along the sources switches the list.
            // It does nothing when the new flag is already current. The new flag is marked by
            // adapter position, because the adapter holds vodInfo.seriesFlags itself. playIndex is
            // kept, and updateSeriesList resets it if the new list is shorter.
            public final void selectFlag(View itemView, int position) {
                String newFlag = flagAdapter.getData().get(position).name;
                if (vodInfo != null && !vodInfo.playFlag.equals(newFlag)) {
                    for (int i = 0; i < vodInfo.seriesFlags.size(); i++) {
                        VodInfo.VodSeriesFlag flag = vodInfo.seriesFlags.get(i);
                        if (flag.name.equals(vodInfo.playFlag)) {
                            flag.selected = (false);
                            flagAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    vodInfo.seriesFlags.get(position).selected = (true);
                    // The old flag's list may be shorter than playIndex, so its episode is only
                    // unselected when the index is in range.
                    if (vodInfo.seriesMap.get(vodInfo.playFlag).size() > vodInfo.playIndex) {
                        vodInfo.seriesMap.get(vodInfo.playFlag).get(vodInfo.playIndex).selected = (false);
                    }
                    vodInfo.playFlag = newFlag;
                    flagAdapter.notifyItemChanged(position);
                    updateSeriesList();
                }
            }
        });

        /*
         * 分集选择 按钮
         */
        seriesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                FastClickCheckUtil.check(view);
                // True when playback must start again: the index changed, or the flag differs from
                // the one last played here. Example: the drawer opens with playIndex 3 and episode
                // 3 is tapped, so the flag is left false.
                boolean real_change = false;
                if (vodInfo != null && vodInfo.seriesMap.get(vodInfo.playFlag).size() > 0) {
                    // Clears every item of the current flag's list; after updateSeriesList that
                    // list is the adapter's data.
                    for (int j = 0; j < vodInfo.seriesMap.get(vodInfo.playFlag).size(); j++) {
                        seriesAdapter.getData().get(j).selected = (false);
                        seriesAdapter.notifyItemChanged(j);
                    }
                    if (vodInfo.playIndex != position) {
                        seriesAdapter.getData().get(position).selected = (true);
                        seriesAdapter.notifyItemChanged(position);
                        vodInfo.playIndex = position;
                        real_change = true;
                    }

                    if (!lastPlayFlag.isEmpty()) {
                        if (!vodInfo.playFlag.equals(lastPlayFlag)) {
                            real_change = true;
                        }
                    }

                    // Marks playIndex again, which is now either the tapped position or the
                    // unchanged index.
                    seriesAdapter.getData().get(vodInfo.playIndex).selected = (true);
                    seriesAdapter.notifyItemChanged(vodInfo.playIndex);

                    // With preview on and nothing changed, the drawer closes and playback is not
                    // restarted.
                    if (showPreview && (!real_change)) {
                        // 继续观看，进度
                        EpisodeDrawerPopup.this.dismiss();
                        return;
                    } else {
                        if (vodInfo != null && vodInfo.seriesMap.get(vodInfo.playFlag).size() > 0) {
                            lastPlayFlag = vodInfo.playFlag;
                            Bundle bundle = new Bundle();
                            try{
                                // The episode name becomes playNote. Any throw here, such as an
                                // index out of range, leaves playNote empty instead.
                                vodInfo.playNote = vodInfo.seriesMap.get(vodInfo.playFlag).get(vodInfo.playIndex).name;
                            }catch (Throwable th){
                                vodInfo.playNote = "";
                            }
                            // History and the RefreshEvent(1) post happen before onPlay, using the
                            // vodInfo that already holds the new flag, index and playNote.
                            PlayHistory.add(null, vodInfo);
                            EventBus.getDefault().post(new RefreshEvent(1));
                            bundle.putString("sourceKey", vodInfo.sourceKey);
                            // The live object is published first; with preview on it is replaced
                            // below by the copy if the copy exists.
                            App.instance.vodInfo = vodInfo;
                            if (showPreview) {
                                // The serialization round trip makes a copy separate from vodInfo,
                                // so VodInfo must be Serializable. On failure the stack trace is
                                // printed, sourceCopy stays null and the live vodInfo stays
                                // published.
                                if (sourceCopy == null) {
                                    try {
                                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                        ObjectOutputStream oos = new ObjectOutputStream(bos);
                                        oos.writeObject(vodInfo);
                                        oos.flush();
                                        oos.close();

                                        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
                                        ObjectInputStream ois = new ObjectInputStream(bis);
                                        sourceCopy = (VodInfo) ois.readObject();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (sourceCopy != null) {
                                    // Only these four fields are copied onto the copy. seriesMap
                                    // is copied by reference, so both objects share the same
                                    // episode lists.
                                    sourceCopy.playerCfg = vodInfo.playerCfg;
                                    sourceCopy.playFlag = vodInfo.playFlag;
                                    sourceCopy.playIndex = vodInfo.playIndex;
                                    sourceCopy.seriesMap = vodInfo.seriesMap;
                                    App.instance.vodInfo = sourceCopy;
                                }
                                // Both branches pass the same Bundle, which holds only
                                // "sourceKey"; the callback finds the VodInfo through
                                // App.instance.vodInfo.
                                playCallback.onPlay(bundle);
                            } else {
                                playCallback.onPlay(bundle);
                            }
                        }
                    }
                    // Reached after the replay path; the preview-with-no-change case has already
                    // returned.
                    EpisodeDrawerPopup.this.dismiss();
                }
            }
        });

        /*
         * 分页按钮
         */
        groupRecycler.setOnItemListener(new TvRecyclerView.OnItemListener() {
            // The item losing focus goes back to white text and is no longer remembered as
            // selected.
            @Override
            public void onItemPreSelected(TvRecyclerView parent, View itemView, int position) {
                ((TextView) itemView.findViewById(R.id.mTextView)).setTextColor(Color.WHITE);
                selectedGroupView = null;
            }

            @Override
            public void onItemClick(TvRecyclerView parent, View itemView, int position) {

            }

            // Focusing a page button scrolls the grid to the first episode of that page, using the
            // same math as the click handler below.
            @Override
            public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
                ((TextView) itemView.findViewById(R.id.mTextView)).setTextColor(getContext().getResources().getColor(R.color.color_theme));
                if (vodInfo != null && vodInfo.seriesMap.get(vodInfo.playFlag).size() > 0) {
                    // The first episode of a page: page 2 with pageSize 24 scrolls to index 48;
                    // reversed, the first page holds only the remainder, so later pages start that
                    // much earlier.
                    int targetPosition = position * pageSize;
                    int rest = vodInfo.seriesMap.get(vodInfo.playFlag).size() % pageSize;
                    // Example: 60 episodes with pageSize 24 leave rest 12, so in reversed order
                    // page 1 scrolls to 24 - 12 = 12.
                    if (vodInfo.reverseSort && position > 0 && rest > 0) targetPosition -= pageSize - rest;
                    seriesRecycler.smoothScrollToPosition(targetPosition);
                }
                selectedGroupView = itemView;
                itemView.isSelected();
            }
        });

        /*
         * 分页 按钮
         */
        groupAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Clicking a page moves the highlight from the remembered button to this one, then
                // scrolls like a focus change.
                FastClickCheckUtil.check(view);
                if (selectedGroupView != null) {
                    ((TextView) selectedGroupView.findViewById(R.id.mTextView)).setTextColor(Color.WHITE);
                }
                ((TextView) view.findViewById(R.id.mTextView)).setTextColor(getContext().getResources().getColor(R.color.color_theme));
                if (vodInfo != null && vodInfo.seriesMap.get(vodInfo.playFlag).size() > 0) {
                    int targetPosition = position * pageSize;
                    int rest = vodInfo.seriesMap.get(vodInfo.playFlag).size() % pageSize;
                    if (vodInfo.reverseSort && position > 0 && rest > 0) targetPosition -= pageSize - rest;
                    seriesRecycler.smoothScrollToPosition(targetPosition);
                }
                selectedGroupView = view;
                view.isSelected();
            }
        });

        // Lists are only filled when seriesMap has entries; otherwise both recyclers keep their
        // layout visibility and stay empty.
        if (vodInfo.seriesMap != null && vodInfo.seriesMap.size() > 0) {
            flagRecycler.setVisibility(View.VISIBLE);
            seriesRecycler.setVisibility(View.VISIBLE);

            String vodPlayFrom = "";
            // vodInfo.reverse() runs on each onCreate where reverseSort is set, before the flag is
            // chosen and the lists are bound.
            if (vodInfo.reverseSort) {
                vodInfo.reverse();
            }
            // A null or unknown playFlag falls back to the first key in the map's iteration order.
            if (vodInfo.playFlag == null || (!vodInfo.seriesMap.containsKey(vodInfo.playFlag))) {
                vodPlayFrom = (String) vodInfo.seriesMap.keySet().toArray()[0];
                vodInfo.playFlag = (vodPlayFrom);
            }

            // Only the flag equal to playFlag ends up selected, which clears any selection left
            // from an earlier state.
            for (int j = 0; j < vodInfo.seriesFlags.size(); j++) {
                VodInfo.VodSeriesFlag flag = vodInfo.seriesFlags.get(j);
                if (flag.name.equals(vodInfo.playFlag)) {
                    flag.selected = (true);
                } else {
                    flag.selected = (false);
                }
            }

            flagAdapter.setNewData(vodInfo.seriesFlags);
            updateSeriesList();
        }
    }

    /**
     * Rebuilds the grid for the current playFlag and needs a list stored for it. It keeps
     * playIndex in range, makes sure one episode is marked, sets the column count, builds the page
     * labels, binds the list and scrolls to playIndex.
     */
    public void updateSeriesList() {
        int spanCount = 1;
        // Example: switching from a 40-episode source at index 30 to a 12-episode source resets
        // the index to 0.
        if (vodInfo.seriesMap.get(vodInfo.playFlag).size() <= vodInfo.playIndex) {
            vodInfo.playIndex = (0);
        }
        if (vodInfo.seriesMap.get(vodInfo.playFlag) != null) {
            // playIndex is marked only when no episode in the list is already selected, so an
            // existing selection wins.
            boolean updated = true;
            for (int j = 0; j < vodInfo.seriesMap.get(vodInfo.playFlag).size(); j++) {
                if (vodInfo.seriesMap.get(vodInfo.playFlag).get(j).selected) {
                    updated = false;
                    break;
                }
            }
            if (updated) {
                vodInfo.seriesMap.get(vodInfo.playFlag).get(vodInfo.playIndex).selected = (true);
            }
        }

        int currentMaxLen = 1;
        // Names are measured with a default Paint, not the item's text style. The widest one plus
        // 32 px gives the cell width.
        Paint mPaint = new Paint();
        Rect bounds = new Rect();
        List<VodInfo.VodSeries> list = vodInfo.seriesMap.get(vodInfo.playFlag);
        int size = list.size();
        for (int i = 0; i < list.size(); i++) {
            String epName = list.get(i).name;
            mPaint.getTextBounds(epName, 0, epName.length(), bounds);
            if (currentMaxLen < bounds.width()) {
                currentMaxLen = bounds.width();
            }
        }
        int cellWidth = currentMaxLen + 32;
        // A third of the display width divided by the cell width gives the columns, held between 1
        // and 4. Example: 1920 / 3 = 640, and a widest name of 60 gives 640 / 92 = 6, which
        // becomes 4.
        int screenWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth() / 3;

        int columnCount = screenWidth / cellWidth;
        if (columnCount <= 1) {
            columnCount = 1;
        }
        if (columnCount > 3) {
            columnCount = 4;
        }
        spanCount = columnCount;

        this.gridLayoutManager.setSpanCount(spanCount);
        groupNames.clear();
        // 选集 超过100
        if (size > 100 && size <= 400) {
            pageSize = 50;
        }
        if (size > 400) {
            pageSize = 200;
        }
        // One label for each full page plus one for any remainder. Example: 130 episodes with
        // pageSize 50 give "1 - 50", "51 - 100", "101 - 130". Reversed, each label is written high
        // to low and the list is flipped, so "130 - 101" comes first.
        if (size > pageSize) {
            groupRecycler.setVisibility(View.VISIBLE);
            int groupNo = size % pageSize;
            int groupCount = size / pageSize;
            for (int j = 0; j < groupCount; j++) {
                if (vodInfo.reverseSort) {
                    groupNames.add(String.format("%d - %d", ((pageSize * j) + pageSize), ((pageSize * j) + 1)));
                } else {
                    groupNames.add(String.format("%d - %d", ((pageSize * j) + 1), ((pageSize * j) + pageSize)));
                }
            }
            if (groupNo > 0) {
                if (vodInfo.reverseSort) {
                    groupNames.add(String.format("%d - %d", ((pageSize * groupCount) + groupNo), ((pageSize * groupCount) + 1)));
                } else {
                    groupNames.add(String.format("%d - %d", ((pageSize * groupCount) + 1), ((pageSize * groupCount) + groupNo)));
                }
            }

            if (vodInfo.reverseSort) {
                Collections.reverse(groupNames);
            }
            groupAdapter.notifyDataSetChanged();
        } else {
            groupRecycler.setVisibility(View.GONE);
        }
        // The adapter gets the list stored in seriesMap, so the selected marks set through the
        // adapter also change vodInfo.
        seriesAdapter.setNewData(vodInfo.seriesMap.get(vodInfo.playFlag));
        seriesRecycler.postDelayed(new Runnable() {
            @Override
            public void run() {
                seriesRecycler.scrollToPosition(vodInfo.playIndex);
            }
        }, 100);
    }

    /**
     * Called with a Bundle that holds only "sourceKey".
     */
    public interface PlayCallback {
        void onPlay(Bundle data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
