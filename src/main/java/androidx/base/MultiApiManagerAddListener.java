/*
 * Opens the multi-API manager's add popup, empty or on the long-pressed row. Its callback redraws
 * the screen's list after a save.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.MultiApiManagerActivity;
import com.github.tvbox.osc.ui.dialog.MultiApiManagerAddPopup;
import com.lxj.xpopup.XPopup;

import kotlin.Unit;

public final class MultiApiManagerAddListener extends ManagerAddListener {
    public final MultiApiManagerActivity activity;

    public MultiApiManagerAddListener(MultiApiManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show(ManagerItem item, int position) {
        // The callback returns Unit because the popup's saveClick is a Kotlin Function0<Unit>.
        new XPopup.Builder(activity).asCustom(new MultiApiManagerAddPopup(activity, item, position, () -> {
            // ManagerSaveListener calls this after storing the list and before dismissing the
            // popup.
            activity.refreshList();
            return Unit.INSTANCE;
        })).show();
    }
}
