/*
 * Stand-in for XPopup's BasePopupView (com.lxj.xpopup), which no registry serves. It shows the
 * popup over its activity: the layout of getImplLayoutId() is inflated once (onCreate follows),
 * the popup covers the activity's content with a dim backdrop, and a tap on the backdrop or the
 * back key dismisses it (onDismiss, then onDestroy); the popup beneath, if any, then takes focus.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setClickable(true);
        setFocusableInTouchMode(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public abstract int getImplLayoutId();

    /** Where the content sits in the window. */
    protected abstract int getPopupGravity();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    public BasePopupView show() {
        if (getParent() != null) return this;
        if (!created) {
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            LayoutParams params = new LayoutParams(content.getLayoutParams());
            params.gravity = getPopupGravity();
            content.setClickable(true); // taps on the content do not reach the backdrop
            addView(content, params);
            created = true;
            onCreate();
        }
        ViewGroup root = activity().findViewById(android.R.id.content);
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        requestFocus();
        onShow();
        return this;
    }

    public void dismiss() {
        if (getParent() == null) return;
        ViewGroup root = (ViewGroup) getParent();
        root.removeView(this);
        // the popup now on top takes focus, so that back closes it next
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            if (root.getChildAt(i) instanceof BasePopupView) {
                root.getChildAt(i).requestFocus();
                break;
            }
        }
        onDismiss();
        onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private Activity activity() {
        Context context = getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
