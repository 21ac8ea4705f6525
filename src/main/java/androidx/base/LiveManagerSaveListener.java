/*
 * Saves the live add popup's name and address into yykz_live_manager_list, taking list, row and
 * callback from the popup.
 */
package androidx.base;

import android.widget.EditText;

import com.github.tvbox.osc.ui.dialog.LiveManagerAddPopup;

public final class LiveManagerSaveListener extends ManagerSaveListener {
    public LiveManagerSaveListener(EditText name, EditText url, LiveManagerAddPopup p) {
        super(name, url, p, "yykz_live_manager_list", p.itemData, p.data, p.position, p.saveClick);
    }
}
