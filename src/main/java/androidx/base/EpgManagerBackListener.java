/*
 * Finishes the EPG manager screen when its back view is clicked.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.EpgManagerActivity;

public final class EpgManagerBackListener extends FinishListener {
    public EpgManagerBackListener(EpgManagerActivity activity) {
        super(activity);
    }
}
