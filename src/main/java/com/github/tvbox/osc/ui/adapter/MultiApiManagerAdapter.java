/*
 * Binds each entry of the multi-API list to a row with its name, URL and a switch. The switch is
 * on only for the entry whose URL equals the value stored under "yykz_multi_api_manager_url".
 * Unlike the EPG and live adapters, this one never changes the visibility of the delete control.
 */
package com.github.tvbox.osc.ui.adapter;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import kotlin.jvm.internal.Intrinsics;
import androidx.base.ManagerItem;
import androidx.base.MultiApiManagerClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.tvbox.osc.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public final class MultiApiManagerAdapter extends BaseQuickAdapter<ManagerItem, BaseViewHolder> {
    public MultiApiManagerAdapter() {
        super(R.layout.item_multi_api_manager, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, ManagerItem item) {
        holder.setText(R.id.tvName, item.name);
        holder.setText(R.id.tvUrl, item.url);

        SwitchCompat switchView = holder.getView(R.id.select);
        // With no stored value, the default "" is compared, so no switch is on unless an entry has
        // an empty URL.
        switchView.setChecked(Intrinsics.areEqual(item.url, Hawk.get("yykz_multi_api_manager_url", "")));
        TextView delete = holder.getView(R.id.delete);
        delete.setOnClickListener(new MultiApiManagerClickListener(this, delete, item, holder));
    }
}
