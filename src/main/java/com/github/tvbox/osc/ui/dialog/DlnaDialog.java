/*
 * A centered popup with a fixed layout and no setup of its own. On both show and dismiss, it
 * re-applies immersive full-screen flags to the window of the activity found from this view. This
 * keeps the status and navigation bars hidden around the popup.
 */
package com.github.tvbox.osc.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.base.ContextUtils;

import com.github.tvbox.osc.R;
import com.lxj.xpopup.core.CenterPopupView;

public final class DlnaDialog extends CenterPopupView {


    public DlnaDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_dlna;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onShow() {
        hideSystemUi();
    }

    @Override
    public void onDismiss() {
        hideSystemUi();
    }

    public final void hideSystemUi(){
        // OR-ing onto the current flags keeps whatever the window already had set. Sticky
        // immersive mode lets a swipe show the bars briefly before they hide again.
        int delta = ContextUtils.getActivity(this)
                .getWindow()
                .getDecorView()
                .getSystemUiVisibility() |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        ContextUtils.getActivity(this).getWindow().getDecorView().setSystemUiVisibility(delta);
    }

}
