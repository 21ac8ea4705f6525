/*
 * Stand-in for XPopup's DrawerPopupView (com.lxj.xpopup), which no registry serves: a BasePopupView
 * whose content sits along the left side of the window, full height.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getPopupGravity() {
        return Gravity.START | Gravity.FILL_VERTICAL;
    }
}
