/*
 * Shows the stored multi-API list in a vertical RecyclerView and routes add, import, select and
 * back actions to listener objects built with this activity. Unlike the EPG and live managers,
 * refreshList inserts no default entry. It passes the cached list through unchanged, saves it
 * under the same key with Hawk and gives it to the adapter. init must set the adapter before it
 * calls refreshList.
 */
package com.github.tvbox.osc.ui.activity;

import android.widget.TextView;

import androidx.base.MultiApiManagerBackListener;
import androidx.base.MultiApiManagerSelectListener;
import androidx.base.CacheUtils;
import androidx.base.MultiApiManagerImportListener;
import androidx.base.MultiApiManagerAddListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.ui.adapter.MultiApiManagerAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public final class MultiApiManagerActivity extends BaseActivity {

    public TextView tvAdd;
    public RecyclerView mGridView;
    public MultiApiManagerAdapter multiApiManagerAdapter;

    public final void refreshList(){
        // The list is a raw ArrayList, so its element types are not checked here; whatever the
        // cache holds reaches the adapter as is.
        ArrayList data = (ArrayList) CacheUtils.get("yykz_multi_api_manager_list");
        Hawk.put("yykz_multi_api_manager_list", data);
        multiApiManagerAdapter.setNewData(data);
    }

    @Override 
    public void init() {
        
        initTopView (findViewById (R.id.mainTopLayout));

        tvAdd = findViewById (R.id.tvAdd);

        mGridView = findViewById (R.id.mGridView);
        mGridView.setHasFixedSize (true);
        mGridView.setLayoutManager (new LinearLayoutManager (this.mContext));
        multiApiManagerAdapter = new MultiApiManagerAdapter();
        mGridView.setAdapter (multiApiManagerAdapter);

        tvAdd.setOnClickListener(new MultiApiManagerAddListener(this));
        // The add button has two roles: a tap goes to the add listener and a long-press goes to
        // the import listener.
        tvAdd.setOnLongClickListener(new MultiApiManagerImportListener(this));

        multiApiManagerAdapter.setOnItemClickListener(new MultiApiManagerSelectListener(this));
        multiApiManagerAdapter.setOnItemLongClickListener(new MultiApiManagerAddListener(this));

        findViewById (R.id.ivBack).setOnClickListener(new MultiApiManagerBackListener(this));

        refreshList();
    }

    @Override 
    public int getLayoutResID() {
        
        return R.layout.activity_multi_api_manager;
    }

    public final static int ZERO_VALUE = 0;

}
