/*
 * Shows each search history item as the text of one row.
 */
package com.github.tvbox.osc.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.tvbox.osc.R;

import java.util.ArrayList;

public class SearchHistoryAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public SearchHistoryAdapter() {
        super(R.layout.item_search_history, new ArrayList<>());
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        // Items are held as Object, so a non-String item throws ClassCastException here.
        holder.setText(R.id.tvFlag, (String) o);
    }

}
