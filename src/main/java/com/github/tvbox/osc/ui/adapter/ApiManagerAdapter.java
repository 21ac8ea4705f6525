/*
 * Binds each saved API entry to a row showing its name and URL. The row's switch is on only when
 * the entry's URL equals the value stored under "api_url". Each row gets its own delete listener,
 * which is given this adapter, the view, the item and the holder.
 */
package com.github.tvbox.osc.ui.adapter;

import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.base.ApiManagerClickListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.base.ManagerItem;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.tvbox.osc.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public final class ApiManagerAdapter extends BaseQuickAdapter<ManagerItem, BaseViewHolder> {
    public ApiManagerAdapter() {
        super(R.layout.item_api_manager, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, ManagerItem item) {
        holder.setText(R.id.tvName, item.name);
        holder.setText(R.id.tvUrl, item.url);

        SwitchCompat switchView = holder.getView(R.id.select);
        // areEqual is null-safe. When nothing is stored, the default "" is compared, so no switch
        // is on unless an entry's URL is empty.
        switchView.setChecked(Intrinsics.areEqual(item.url, Hawk.get("api_url", "")));
        TextView delete = holder.getView(R.id.delete);
        delete.setOnClickListener(new ApiManagerClickListener(this, delete, item, holder));
    }
}
