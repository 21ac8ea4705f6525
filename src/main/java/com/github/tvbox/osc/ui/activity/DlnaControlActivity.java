/*
 * Volume screen for the DLNA cast. On init it asks DLNACastManager for the current volume through
 * a VolumeUpdater bound to this activity. Each move of the seek bar by the user sets the volume
 * and then asks again. When the manager reports something playing, a DlnaDialog is shown over the
 * screen.
 */
package com.github.tvbox.osc.ui.activity;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.base.DLNACastManager;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.ui.dialog.DlnaDialog;
import com.lxj.xpopup.XPopup;

/** Controls the TV last cast to: shows its volume and sets it from the bar. */
public final class DlnaControlActivity extends BaseActivity {
    public SeekBar sbDlnaControlActivityVolume;
    public TextView tvDlnaControlActivityVolume;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_dlna_control;
    }

    @Override
    public void init() {
        sbDlnaControlActivityVolume = findViewById(R.id.sbDlnaControlActivityVolume);
        tvDlnaControlActivityVolume = findViewById(R.id.tvDlnaControlActivityVolume);
        // Initial volume query, made before the seek bar listener is attached; the answer goes to
        // VolumeUpdater.
        DLNACastManager.getInstance().getVolume(new VolumeUpdater(this));
        sbDlnaControlActivityVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the user's moves go to the TV; the label then shows what the TV reports.
                if (!fromUser) return;
                DLNACastManager.getInstance().setVolume(progress);
                // Reads the volume back rather than trusting progress, so the label follows the
                // device's own value.
                DLNACastManager.getInstance().getVolume(new VolumeUpdater(DlnaControlActivity.this));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Checked once at init; a later change in playing does not open the dialog.
        if (DLNACastManager.getInstance().playing != null) {
            new XPopup.Builder(this).asCustom(new DlnaDialog(this)).show();
        }
    }
}
