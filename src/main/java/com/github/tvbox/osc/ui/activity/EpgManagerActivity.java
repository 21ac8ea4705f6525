/*
 * Shows the saved EPG address list in a vertical RecyclerView. The add button, item taps, item
 * long-presses and the back icon are each handed a listener object that receives this activity.
 * init builds the adapter before it calls refreshList, which needs that adapter. refreshList loads
 * the cached list, makes sure an entry with an empty url exists, saves the list back through Hawk
 * and gives it to the adapter.
 */
package com.github.tvbox.osc.ui.activity;

import android.widget.TextView;

import androidx.base.ManagerItem;
import androidx.base.CacheUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.base.EpgManagerAddListener;
import androidx.base.EpgManagerSelectListener;
import androidx.base.EpgManagerBackListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.ui.adapter.EpgManagerAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public final class EpgManagerActivity extends BaseActivity {

    public TextView tvAdd;
    public RecyclerView mGridView;
    public EpgManagerAdapter epgManagerAdapter;

    /**
     * Example: a cached list whose only item has a non-empty url gets the built-in default added
     * in front. Both the stored copy and the adapter then start with the default. The cached value
     * is cast and iterated directly, so it must be a list of ManagerItem.
     */
    public final void refreshList(){
        ArrayList<ManagerItem> data = (ArrayList<ManagerItem>) CacheUtils.get("yykz_epg_manager");

        // 列表中没有空地址的项时补上内置默认项
        boolean isNeedToAdd = true;
        for (ManagerItem item : data){
            if (Intrinsics.areEqual(item.url, "")) isNeedToAdd = false;
        }

        // ZERO_VALUE is the insert index, which keeps the default entry at the top of the list.
        if (isNeedToAdd) data.add(ZERO_VALUE, new ManagerItem("默认内置EPG地址", ""));

        Hawk.put("yykz_epg_manager", data);
        epgManagerAdapter.setNewData(data);
    }

    @Override 
    public void init() {
        
        initTopView (findViewById (R.id.mainTopLayout));

        tvAdd = findViewById (R.id.tvAdd);

        mGridView = findViewById (R.id.mGridView);
        mGridView.setHasFixedSize (true);
        mGridView.setLayoutManager (new LinearLayoutManager (this.mContext));
        epgManagerAdapter = new EpgManagerAdapter();
        mGridView.setAdapter (epgManagerAdapter);

        tvAdd.setOnClickListener(new EpgManagerAddListener(this));

        epgManagerAdapter.setOnItemClickListener(new EpgManagerSelectListener(this));
        // A long-press on an item reuses the listener class that the add button uses.
        epgManagerAdapter.setOnItemLongClickListener(new EpgManagerAddListener(this));

        findViewById (R.id.ivBack).setOnClickListener(new EpgManagerBackListener(this));

        refreshList();
    }

    @Override 
    public int getLayoutResID() {
        
        return R.layout.activity_epg_manager;
    }

    public final static int ZERO_VALUE = 0;

}
