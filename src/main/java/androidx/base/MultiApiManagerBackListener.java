/*
 * Passes the multi-API manager activity to the shared FinishListener base and adds no behaviour of
 * its own.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.MultiApiManagerActivity;

public final class MultiApiManagerBackListener extends FinishListener {
    public MultiApiManagerBackListener(MultiApiManagerActivity activity) {
        super(activity);
    }
}
