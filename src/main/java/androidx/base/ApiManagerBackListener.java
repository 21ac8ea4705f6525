package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.activity.ApiManagerActivity;

/** The API screen's back arrow: back, which restarts home when a setting changed. */
public final class ApiManagerBackListener implements View.OnClickListener {
    public final ApiManagerActivity activity;

    public ApiManagerBackListener(ApiManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
