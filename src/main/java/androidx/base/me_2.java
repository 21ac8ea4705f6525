package androidx.base;

import com.github.tvbox.osc.ui.activity.MultiApiManagerActivity;

public final class me_2 extends FinishListener {
    public me_2(MultiApiManagerActivity activity) {
        super(activity);
    }
}
