package com.github.tvbox.osc.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.lxj.xpopup.core.CenterPopupView;

public final class DetailDescDialog extends CenterPopupView {
    public final String ceontent;

    public DetailDescDialog(Context context, String ceontent) {
        super(context);
        this.ceontent = ceontent;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_details_desc;
    }

    @Override
    public void onCreate() {
        TextView content = findViewById(R.id.content);
        content.setText(ceontent);
    }

    public final String getCeontent() {
        return this.ceontent;
    }
}
