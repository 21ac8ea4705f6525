package com.github.tvbox.osc.ui.activity;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;

public class HomeActivity extends BaseActivity {

    @Override
    public int getLayoutResID() {
        return R.layout.activity_home;
    }

    @Override
    public void init() {
        initTopView(findViewById(R.id.mainTopLayout));
    }
}
