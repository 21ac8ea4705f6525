/*
 * Deletes one EPG manager row and stores what remains under yykz_epg_manager, the key the EPG save
 * listener writes.
 */
package androidx.base;

import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.tvbox.osc.ui.adapter.EpgManagerAdapter;

public final class EpgManagerClickListener extends ManagerDeleteListener {
    public EpgManagerClickListener(BaseViewHolder holder, EpgManagerAdapter adapter, TextView delete, ManagerItem item) {
        super(adapter, item, "yykz_epg_manager");
    }
}
