/*
 * Lists the saved live-source addresses in a vertical RecyclerView, with listener objects that
 * receive this activity for adding, selecting and going back. refreshList makes sure one entry
 * with an empty url, the built-in source, is present, persists the list with Hawk and then hands
 * it to the adapter. init has to create and attach the adapter before its final refreshList call.
 */
package com.github.tvbox.osc.ui.activity;

import android.widget.TextView;

import androidx.base.ManagerItem;
import androidx.base.LiveManagerAddListener;
import androidx.base.LiveManagerBackListener;
import androidx.base.LiveManagerSelectListener;
import androidx.base.CacheUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.ui.adapter.LiveManagerAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public final class LiveManagerActivity extends BaseActivity {

    public TextView tvAdd;
    public RecyclerView mGridView;
    public LiveManagerAdapter liveManagerAdapter;

    public final void refreshList(){
        // The cached value is iterated as a list of ManagerItem, so the key must hold one.
        ArrayList<ManagerItem> data = (ArrayList<ManagerItem>) CacheUtils.get("yykz_live_manager_list");

        // 列表中没有空地址的项时补上内置默认项
        boolean isNeedToAdd = true;
        // Several empty-url entries only keep the flag false, so no extra default is added. With
        // zero items the loop never runs, and the default becomes the only entry.
        for (ManagerItem item : data){
            if (Intrinsics.areEqual(item.url, "")) isNeedToAdd = false;
        }

        if (isNeedToAdd) data.add(ZERO_VALUE, new ManagerItem("默认内置直播源", ""));

        // The list is saved before display, so a default that was just inserted is stored as well.
        Hawk.put("yykz_live_manager_list", data);
        liveManagerAdapter.setNewData(data);
    }

    @Override 
    public void init() {
        
        initTopView (findViewById (R.id.mainTopLayout));

        tvAdd = findViewById (R.id.tvAdd);

        mGridView = findViewById (R.id.mGridView);
        mGridView.setHasFixedSize (true);
        mGridView.setLayoutManager (new LinearLayoutManager (this.mContext));
        liveManagerAdapter = new LiveManagerAdapter();
        mGridView.setAdapter (liveManagerAdapter);

        tvAdd.setOnClickListener(new LiveManagerAddListener(this));

        liveManagerAdapter.setOnItemClickListener(new LiveManagerSelectListener(this));
        // Long-pressing an item goes to the same listener class as the add button.
        liveManagerAdapter.setOnItemLongClickListener(new LiveManagerAddListener(this));

        findViewById (R.id.ivBack).setOnClickListener(new LiveManagerBackListener(this));

        refreshList();
    }

    @Override 
    public int getLayoutResID() {
        
        return R.layout.activity_live_manager;
    }

    public final static int ZERO_VALUE = 0;

}
