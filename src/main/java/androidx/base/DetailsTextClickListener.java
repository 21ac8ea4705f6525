/*
 * When the short description is tapped, shows the dialog video's full description, passed through
 * cleanDescription, in a popup.
 */
package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.dialog.DetailDescDialog;
import com.github.tvbox.osc.ui.dialog.DetailsDialog;
import com.lxj.xpopup.XPopup;

/** A tap on the description shows all of it. */
public final class DetailsTextClickListener implements View.OnClickListener {
    public final DetailsDialog dialog;

    public DetailsTextClickListener(DetailsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cleaned on each tap, from the description the dialog holds at that moment.
        String des = dialog.cleanDescription(dialog.video.des);
        new XPopup.Builder(dialog.getContext()).asCustom(new DetailDescDialog(dialog.getContext(), des)).show();
    }
}
