/*
 * Makes the tapped live row's address current under yykz_custom_live_url and redraws.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.LiveManagerActivity;

public final class LiveManagerSelectListener extends ManagerSelectListener {
    public LiveManagerSelectListener(LiveManagerActivity activity) {
        super("yykz_custom_live_url");
    }
}
