/*
 * Opens the EPG manager's add popup, empty or on the long-pressed row. Its callback redraws the
 * screen's list after a save.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.EpgManagerActivity;
import com.github.tvbox.osc.ui.dialog.EpgManagerAddPopup;
import com.lxj.xpopup.XPopup;

import kotlin.Unit;

public final class EpgManagerAddListener extends ManagerAddListener {
    public final EpgManagerActivity activity;

    public EpgManagerAddListener(EpgManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void show(ManagerItem item, int position) {
        // The callback returns Unit because the popup's saveClick is a Kotlin Function0<Unit>.
        new XPopup.Builder(activity).asCustom(new EpgManagerAddPopup(activity, item, position, () -> {
            // ManagerSaveListener calls this after storing the list and before dismissing the
            // popup.
            activity.refreshList();
            return Unit.INSTANCE;
        })).show();
    }
}
