/*
 * Binds the shared ManagerDeleteListener base to the multi-API list by passing the adapter, the
 * item and the Hawk key that list is stored under.
 */
package androidx.base;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.tvbox.osc.ui.adapter.MultiApiManagerAdapter;

public final class MultiApiManagerClickListener extends ManagerDeleteListener {
    public MultiApiManagerClickListener(MultiApiManagerAdapter adapter, TextView delete, ManagerItem item, BaseViewHolder holder) {
        // The key must match the one MultiApiManagerImportListener reads and writes, or the two
        // would act on different lists.
        super(adapter, item, "yykz_multi_api_manager_list");
    }
}
