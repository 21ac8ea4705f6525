/*
 * List adapter for the episodes of one play source. Each row shows the episode name in the
 * item_series layout, in the theme colour when selected is set and white otherwise.
 */
package com.github.tvbox.osc.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.base.VodInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.tvbox.osc.R;

import java.util.ArrayList;

/** The episodes of one play source; the selected one in the theme colour. */
public class SeriesAdapter extends BaseQuickAdapter<VodInfo.VodSeries, BaseViewHolder> {
    public SeriesAdapter() {
        // Starts with an empty list that is filled later through the adapter's data methods.
        super(R.layout.item_series, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder holder, VodInfo.VodSeries item) {
        TextView tv = holder.getView(R.id.tvSeries);
        tv.setText(item.name);
        tv.setTextColor(item.selected ? tv.getResources().getColor(R.color.color_theme) : Color.WHITE);
    }
}
