/*
 * Common base for the app's screens. onCreate sets the subclass layout, records the activity in
 * ActivityStack and then calls init, and onDestroy removes the activity again. Helpers pad a top
 * bar below the status bar and start other activities from mContext.
 */
package com.github.tvbox.osc.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.base.ActivityStack;

public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;

    public abstract int getLayoutResID();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before init runs, so subclasses can use findViewById inside init.
        setContentView(getLayoutResID());
        mContext = this;
        ActivityStack.activities.add(this);
        init();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.activities.remove(this);
        super.onDestroy();
    }

    /** Keeps the screen's top bar below the status bar. */
    public void initTopView(View topView) {
        if (topView == null) return;
        // Looks up the platform's status bar height resource; when it is missing, the height is 0
        // and the padding stays as it was.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        // Adds to the existing top padding, so calling this twice on one view pads it twice.
        topView.setPadding(topView.getPaddingLeft(), topView.getPaddingTop() + height, topView.getPaddingRight(), topView.getPaddingBottom());
    }

    public void jumpActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    public void jumpActivityWithBundle(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
