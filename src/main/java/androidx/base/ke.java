package androidx.base;

import com.github.tvbox.osc.ui.activity.LiveManagerActivity;

public final class ke extends ManagerSelectListener {
    public ke(LiveManagerActivity activity) {
        super("yykz_custom_live_url");
    }
}
