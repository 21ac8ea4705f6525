/*
 * Binds each EPG source entry to a row with its name, its URL and a switch. The switch is on only
 * for the entry whose URL matches the stored "yykz_custom_epg_url" value. The first row shows no
 * delete control; every other row gets a delete listener.
 */
package com.github.tvbox.osc.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.base.EpgManagerClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.base.ManagerItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.tvbox.osc.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public final class EpgManagerAdapter extends BaseQuickAdapter<ManagerItem, BaseViewHolder> {
    public EpgManagerAdapter() {
        super(R.layout.item_epg_manager, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, ManagerItem item) {
        holder.setText(R.id.tvName, item.name);
        holder.setText(R.id.tvUrl, item.url);

        SwitchCompat switchView = holder.getView(R.id.select);
        switchView.setChecked(Intrinsics.areEqual(item.url, Hawk.get("yykz_custom_epg_url", "")));
        TextView delete = holder.getView(R.id.delete);
        // Rows are recycled, so visibility is set in both branches. Without the else, a view last
        // used for the first row would keep delete hidden at another position.
        if(holder.getAbsoluteAdapterPosition() == 0){
            delete.setVisibility(View.INVISIBLE);
        }else{
            delete.setVisibility(View.VISIBLE);
        }
        delete.setOnClickListener(new EpgManagerClickListener(holder, this, delete, item));
    }
}
