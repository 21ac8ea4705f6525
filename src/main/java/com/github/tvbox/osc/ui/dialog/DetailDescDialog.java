/*
 * A centered popup that shows one text passed in at construction. The text is set when the popup's
 * view is created.
 */
package com.github.tvbox.osc.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.lxj.xpopup.core.CenterPopupView;

public final class DetailDescDialog extends CenterPopupView {
    public final String content;

    public DetailDescDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_details_desc;
    }

    @Override
    public void onCreate() {
        TextView tvContent = findViewById(R.id.content);
        // A null content leaves the view empty, because TextView treats null as "".
        tvContent.setText(content);
    }

    public final String getContent() {
        return this.content;
    }
}
