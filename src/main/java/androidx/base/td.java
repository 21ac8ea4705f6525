package androidx.base;

import com.github.tvbox.osc.ui.activity.EpgManagerActivity;

public final class td extends ManagerSelectListener {
    public td(EpgManagerActivity activity) {
        super("yykz_custom_epg_url");
    }
}
