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
    private OooO listener;

    public interface OooO {
        /** The item lost focus. */
        void OooO00o(TvRecyclerView parent, View itemView, int position);

        /** The item got focus. */
        void OooO0O0(TvRecyclerView parent, View itemView, int position);

        /** The item was clicked. */
        void OooO0OO(TvRecyclerView parent, View itemView, int position);
    }

    public TvRecyclerView(Context context) {
        this(context, null);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemListener(OooO listener) {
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
                if (hasFocus) listener.OooO0O0(TvRecyclerView.this, v, position);
                else listener.OooO00o(TvRecyclerView.this, v, position);
            }
        });
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getChildAdapterPosition(v);
                    if (listener != null && position != NO_POSITION) listener.OooO0OO(TvRecyclerView.this, v, position);
                }
            });
        }
    }
}
