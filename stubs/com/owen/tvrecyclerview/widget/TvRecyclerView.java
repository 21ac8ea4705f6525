/*
 * Stand-in for TvRecyclerView (com.owen.tvrecyclerview), which no registry serves: a RecyclerView
 * that reports its items' focus changes and clicks to one listener. A click listener that the
 * adapter already set on an item is left in place.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {
    private OnItemListener listener;

    public interface OnItemListener {
        /** The item lost focus. */
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        /** The item got focus. */
        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        /** The item was clicked. */
        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemListener(OnItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        child.setFocusable(true);
        child.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                int position = getChildAdapterPosition(v);
                if (listener == null || position == NO_POSITION) return;
                if (hasFocus) listener.onItemSelected(TvRecyclerView.this, v, position);
                else listener.onItemPreSelected(TvRecyclerView.this, v, position);
            }
        });
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getChildAdapterPosition(v);
                    if (listener != null && position != NO_POSITION) listener.onItemClick(TvRecyclerView.this, v, position);
                }
            });
        }
    }
}
