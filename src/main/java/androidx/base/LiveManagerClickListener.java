/*
 * Deletes one live manager row and stores what remains under yykz_live_manager_list, the key the
 * live save listener writes.
 */
package androidx.base;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.tvbox.osc.ui.adapter.LiveManagerAdapter;

public final class LiveManagerClickListener extends ManagerDeleteListener {
    public LiveManagerClickListener(BaseViewHolder holder, LiveManagerAdapter adapter, TextView delete, ManagerItem item) {
        super(adapter, item, "yykz_live_manager_list");
    }
}
