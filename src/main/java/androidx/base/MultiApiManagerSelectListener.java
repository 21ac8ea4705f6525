/*
 * Binds the shared ManagerSelectListener base to the Hawk key that holds the chosen multi-API
 * address.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.MultiApiManagerActivity;

public final class MultiApiManagerSelectListener extends ManagerSelectListener {
    public MultiApiManagerSelectListener(MultiApiManagerActivity activity) {
        super("yykz_multi_api_manager_url");
    }
}
