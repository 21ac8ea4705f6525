/*
 * When the poster is tapped, opens WebActivity on the video's poster address, titled with the
 * video's name.
 */
package androidx.base;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.github.tvbox.osc.ui.activity.WebActivity;
import com.github.tvbox.osc.ui.dialog.DetailsDialog;

/** A tap on the poster opens its address in the in-app browser. */
public final class DetailsPosterClickListener implements View.OnClickListener {
    public final DetailsDialog dialog;
    public final ImageView poster;

    public DetailsPosterClickListener(DetailsDialog dialog, ImageView poster) {
        this.dialog = dialog;
        this.poster = poster;
    }

    @Override
    public void onClick(View v) {
        // The poster's own context starts the activity, so the listener needs no activity
        // reference.
        Intent intent = new Intent(poster.getContext(), WebActivity.class);
        // The dialog's video is read at click time, so the one set when the tap happens is the one
        // opened.
        intent.putExtra("url", dialog.video.pic);
        intent.putExtra("title", dialog.video.name);
        poster.getContext().startActivity(intent);
    }
}
