package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import androidx.base.AppUtils;
import androidx.base.GoToMainRunnable;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.orhanobut.hawk.Hawk;

public class SplashActivity extends BaseActivity {

    public FrameLayout splashContainer;

    @Override 
    public void init() {
        
        initTopView (findViewById (R.id.mainTopLayout));
        splashContainer = findViewById (R.id.splash_container);
        // Every branch opens the main screen; with no splash ad here, the ad branch (count above
        // 10000, splash value not "4", ads not closed today) opens it as well.
        if (((Number) Hawk.get ("ad_show_count", 0)).intValue() > 10000) {
            if (!Hawk.get ("ad_splash", "0").equals("4")) {
                long currentTime = System.currentTimeMillis();
                long longValue = ((Number) Hawk.get ("ad_close_current_day", Long.valueOf (0L))).longValue();
                if (AppUtils.isSameDay (currentTime, longValue)) {
                    goToMain();
                } else {
                    goToMain();
                }
            } else {
                goToMain();
            }
        } else {
            goToMain();
        }
    }

    public final void goToMain(){
        // The short 300 ms delay is posted on the container view, so it runs on the UI thread
        // after layout.
        splashContainer.postDelayed(new GoToMainRunnable (this), 300L);
    }

    @Override 
    public boolean onKeyDown (int keyCode, KeyEvent keyEvent) {
        
        // 屏蔽 HOME 和返回键
        if (keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_BACK) {
            // Home and back are swallowed so the splash cannot be left early; every other key
            // falls through.
            return super.onKeyDown (keyCode, keyEvent);
        }
        return true;
    }

    @Override 
    public int getLayoutResID() {
        
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public final static int ZERO_VALUE = 0;

}
