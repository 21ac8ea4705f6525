package androidx.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;

/** Add on a manager screen: a click opens its popup empty; a long press on a row opens it on that entry, to edit it. */
public abstract class ManagerAddListener implements View.OnClickListener, OnItemLongClickListener {

    /** Opens the screen's add popup on item (null: a new entry) at position. */
    public abstract void show(ManagerItem item, int position);

    @Override
    public void onClick(View v) {
        show(null, 0);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        show((ManagerItem) adapter.getItem(position), position);
        return true;
    }
}
