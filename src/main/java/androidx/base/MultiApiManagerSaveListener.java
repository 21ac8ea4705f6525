/*
 * Binds the shared ManagerSaveListener base to the multi-API list, passing the popup's name and
 * url fields and its edited item, list, position and save callback under the list's key.
 */
package androidx.base;

import android.widget.EditText;

import com.github.tvbox.osc.ui.dialog.MultiApiManagerAddPopup;

public final class MultiApiManagerSaveListener extends ManagerSaveListener {
    public MultiApiManagerSaveListener(EditText name, EditText url, MultiApiManagerAddPopup p) {
        super(name, url, p, "yykz_multi_api_manager_list", p.itemData, p.data, p.position, p.saveClick);
    }
}
