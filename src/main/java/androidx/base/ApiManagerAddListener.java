/*
 * Opens the API manager's add popup: empty for a click, filled with the row for a long press. The
 * popup gets a LoadApiListAction over the screen's adapter.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.ApiManagerActivity;
import com.github.tvbox.osc.ui.dialog.ApiManagerAddPopup;
import com.lxj.xpopup.XPopup;

public final class ApiManagerAddListener extends ManagerAddListener {
    public final ApiManagerActivity activity;

    public ApiManagerAddListener(ApiManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show(ManagerItem item, int position) {
        // The LoadApiListAction takes the slot where the other manager screens pass their
        // list-refresh callback.
        new XPopup.Builder(activity).asCustom(new ApiManagerAddPopup(activity, item, position, new LoadApiListAction(activity.apiManagerAdapter))).show();
    }
}
