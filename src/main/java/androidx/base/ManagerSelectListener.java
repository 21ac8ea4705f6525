package androidx.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.hawk.Hawk;

/** Select on a manager screen: the row's address becomes current (under key); the redraw turns on only its switch. */
public class ManagerSelectListener implements OnItemClickListener {
    public final String key;

    public ManagerSelectListener(String key) {
        this.key = key;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Hawk.put(key, ((ManagerItem) adapter.getItem(position)).url);
        adapter.notifyDataSetChanged();
    }
}
