/*
 * Shows a stored list of API entries, and on leaving restarts the home screen if any setting
 * changed while it was open. The fields capture api_url, the home source key, home_rec and doh_url
 * when the activity is created. init fills a RecyclerView from the list stored under
 * yykz_api_manager_list and wires the add, select, long-press and back listeners. onBackPressed
 * compares the captured values with what Hawk holds now. It then chooses between a normal back and
 * a full restart.
 */
package com.github.tvbox.osc.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.base.ManagerItem;
import androidx.base.ApiManagerSelectListener;
import androidx.base.ApiManagerAddListener;
import androidx.base.ActivityStack;
import androidx.base.SourceManager;
import androidx.base.ApiManagerBackListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.ui.adapter.ApiManagerAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public class ApiManagerActivity extends BaseActivity {
    /**
     * These four fields are read once, at construction, so they hold the settings as they were on
     * entry.
     */
    public final String apiUrl = Hawk.get("api_url", "");
    public final String homeApi = SourceManager.getInstance().getHomeSourceBean().key;
    public final Integer homeRec = Hawk.get("home_rec", 0);
    public final Integer dohUrl = Hawk.get("doh_url", 0);
    public TextView tvAdd;


    public RecyclerView mGridView;
    public ApiManagerAdapter apiManagerAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_api_manager;
    }

    @Override
    public void init() {
        initTopView(findViewById(R.id.mainTopLayout));
        tvAdd = findViewById(R.id.tvAdd);
        mGridView = findViewById(R.id.mGridView);

        mGridView.setHasFixedSize(true);
        mGridView.setLayoutManager(new LinearLayoutManager(mContext));
        apiManagerAdapter = new ApiManagerAdapter();
        mGridView.setAdapter(apiManagerAdapter);

        tvAdd.setOnClickListener(new ApiManagerAddListener(this));

        apiManagerAdapter.setOnItemClickListener(new ApiManagerSelectListener(this));
        // A long press on a row opens the add popup on that entry, to edit it in place.
        apiManagerAdapter.setOnItemLongClickListener(new ApiManagerAddListener(this));

        findViewById(R.id.ivBack).setOnClickListener(new ApiManagerBackListener(this));

        // When nothing is stored, this falls back to an empty list, so the adapter starts empty
        // rather than with null.
        ArrayList<ManagerItem> apiManagerList = Hawk.get("yykz_api_manager_list", new ArrayList<>());
        apiManagerAdapter.setNewData(apiManagerList);
    }

    @Override
    public void onBackPressed() {
        // Because && binds tighter than ||, a null homeApi skips only the home-source comparison
        // and the other three checks still apply. For example, if home_rec was 0 on entry and is 1
        // now, the restart path runs.
        if (homeApi != null && !Intrinsics.areEqual(homeApi, Hawk.get("home_api", "")) || !Intrinsics.areEqual(apiUrl, Hawk.get("api_url", ""))
                || !Intrinsics.areEqual(homeRec, Hawk.get("home_rec", 0))
                || !Intrinsics.areEqual(dohUrl, Hawk.get("doh_url", 0))) {
            // Every activity that is still running is finished and the stack is emptied, so the
            // relaunched home screen starts alone.
            if (ActivityStack.activities != null && ActivityStack.activities.size() > 0) {
                for (int i = 0, size = ActivityStack.activities.size(); i < size; i++) {
                    Activity activity = ActivityStack.activities.get(i);
                    if (ActivityStack.activities.get(i) != null && !activity.isFinishing()) {
                        activity.finish();
                    }
                }
                ActivityStack.activities.clear();
            }

            // If the API address is unchanged, only the home source, home_rec or doh_url changed,
            // so the home screen is told it may reuse cached data.
            if (Intrinsics.areEqual(apiUrl, Hawk.get("api_url", ""))) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("useCache", true);
                jumpActivityWithBundle(HomeActivity.class, bundle);
            } else {
                jumpActivity(HomeActivity.class);
            }
        } else super.onBackPressed();
    }
}
