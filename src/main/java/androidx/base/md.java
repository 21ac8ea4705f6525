package androidx.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.tvbox.osc.ui.activity.DlnaActivity;
import com.github.tvbox.osc.ui.activity.DlnaControlActivity;

import org.jupnp.model.meta.Device;

/** A click on a TV casts the screen's url and title to it and opens the control screen. */
public final class md implements OnItemClickListener {
    public final DlnaActivity this$0;

    public md(DlnaActivity dlnaActivity) {
        this$0 = dlnaActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        ir.OooO0oo().cast((Device) adapter.getItem(position), this$0.url, this$0.title);
        this$0.jumpActivity(DlnaControlActivity.class);
    }
}
