package androidx.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;

/** The delete view of a manager row; each subclass names its list. */
public class ManagerDeleteListener implements View.OnClickListener {
    public final BaseQuickAdapter<ManagerItem, ?> adapter;
    public final ManagerItem item;
    public final String key;

    public ManagerDeleteListener(BaseQuickAdapter<ManagerItem, ?> adapter, ManagerItem item, String key) {
        this.adapter = adapter;
        this.item = item;
        this.key = key;
    }

    @Override
    public void onClick(View v) {
        // The adapter shows the stored list itself, so what it holds after the removal is stored.
        adapter.remove(item);
        Hawk.put(key, adapter.getData());
    }
}
