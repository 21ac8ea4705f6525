/*
 * Makes the tapped API row's address the current api_url and redraws the list.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.ApiManagerActivity;

public final class ApiManagerSelectListener extends ManagerSelectListener {
    public ApiManagerSelectListener(ApiManagerActivity activity) {
        super("api_url");
    }
}
