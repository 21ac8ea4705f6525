package androidx.base;

import com.github.tvbox.osc.ui.activity.MultiApiManagerActivity;

public final class ne extends ManagerSelectListener {
    public ne(MultiApiManagerActivity activity) {
        super("yykz_multi_api_manager_url");
    }
}
