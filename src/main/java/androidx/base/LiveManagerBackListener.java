/*
 * Finishes the live manager screen when its back view is clicked.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.LiveManagerActivity;

public final class LiveManagerBackListener extends FinishListener {
    public LiveManagerBackListener(LiveManagerActivity activity) {
        super(activity);
    }
}
