/*
 * Deletes one row of the API manager list and stores what remains under yykz_api_manager_list, the
 * key the API save listener writes.
 */
package androidx.base;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.tvbox.osc.ui.adapter.ApiManagerAdapter;

public final class ApiManagerClickListener extends ManagerDeleteListener {
    public ApiManagerClickListener(ApiManagerAdapter adapter, TextView delete, ManagerItem item, BaseViewHolder holder) {
        super(adapter, item, "yykz_api_manager_list");
    }
}
