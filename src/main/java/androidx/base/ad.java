package androidx.base;

import com.github.tvbox.osc.ui.activity.ApiManagerActivity;

public final class ad extends ManagerSelectListener {
    public ad(ApiManagerActivity activity) {
        super("api_url");
    }
}
