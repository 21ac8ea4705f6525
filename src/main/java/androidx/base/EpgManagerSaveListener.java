/*
 * Saves the EPG add popup's name and address into yykz_epg_manager, taking list, row and callback
 * from the popup.
 */
package androidx.base;

import android.widget.EditText;

import com.github.tvbox.osc.ui.dialog.EpgManagerAddPopup;

public final class EpgManagerSaveListener extends ManagerSaveListener {
    public EpgManagerSaveListener(EditText name, EditText url, EpgManagerAddPopup p) {
        super(name, url, p, "yykz_epg_manager", p.itemData, p.data, p.position, p.saveClick);
    }
}
