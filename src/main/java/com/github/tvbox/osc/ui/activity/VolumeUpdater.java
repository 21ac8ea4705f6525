/*
 * A two-argument Kotlin function, with arity 2 passed to Lambda, that takes a volume and a string
 * and shows the volume on a DlnaControlActivity's seek bar and label. The generic invoke casts
 * both arguments, delegates to the typed one and returns Unit.
 */
package com.github.tvbox.osc.ui.activity;

import android.widget.SeekBar;
import android.widget.TextView;

import com.github.tvbox.osc.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class VolumeUpdater extends Lambda implements Function2 {

    public final DlnaControlActivity activity;

    public VolumeUpdater(DlnaControlActivity dlnaControlActivity) {
        
        super(2);
        activity = dlnaControlActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj1) {
        
        invoke((Integer) obj, (String) obj1);
        return Unit.INSTANCE;
    }

    public void invoke(Integer volume, String error) {
        // A null volume leaves both views untouched. With a seek bar max of 100, a volume of 120
        // skips setProgress, but the label still reads 120.
        if (volume != null) {

            // 超出最大值时只更新文字
            if(volume <= activity.sbDlnaControlActivityVolume.getMax()){
                activity.sbDlnaControlActivityVolume.setProgress(volume);
            }

            activity.tvDlnaControlActivityVolume.setText(activity.getString(R.string.dlna_volume, volume.toString()));
        }
    }
}
