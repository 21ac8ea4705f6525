package androidx.base;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.tvbox.osc.ui.activity.DlnaActivity;
import com.github.tvbox.osc.ui.activity.DlnaControlActivity;

import org.jupnp.model.meta.Device;

/** A click on a TV casts the screen's url and title to it and opens the control screen. */
public final class DlnaDeviceClickListener implements OnItemClickListener {
    public final DlnaActivity activity;

    public DlnaDeviceClickListener(DlnaActivity dlnaActivity) {
        activity = dlnaActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        DLNACastManager.getInstance().cast((Device) adapter.getItem(position), activity.url, activity.title);
        activity.jumpActivity(DlnaControlActivity.class);
    }
}
