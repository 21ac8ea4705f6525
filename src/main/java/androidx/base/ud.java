package androidx.base;

import com.github.tvbox.osc.ui.activity.EpgManagerActivity;

public final class ud extends FinishListener {
    public ud(EpgManagerActivity activity) {
        super(activity);
    }
}
