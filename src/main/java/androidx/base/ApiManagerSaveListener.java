/*
 * Saves the API add popup's name and address into yykz_api_manager_list, taking list, row and
 * callback from the popup.
 */
package androidx.base;

import android.widget.EditText;

import com.github.tvbox.osc.ui.dialog.ApiManagerAddPopup;

public final class ApiManagerSaveListener extends ManagerSaveListener {
    public ApiManagerSaveListener(EditText name, EditText url, ApiManagerAddPopup p) {
        super(name, url, p, "yykz_api_manager_list", p.itemData, p.data, p.position, p.saveClick);
    }
}
