package androidx.base;

import com.github.tvbox.osc.ui.activity.LiveManagerActivity;

public final class je extends FinishListener {
    public je(LiveManagerActivity activity) {
        super(activity);
    }
}
