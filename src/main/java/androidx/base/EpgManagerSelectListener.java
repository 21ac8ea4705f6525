/*
 * Makes the tapped EPG row's address current under yykz_custom_epg_url and redraws.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.EpgManagerActivity;

public final class EpgManagerSelectListener extends ManagerSelectListener {
    public EpgManagerSelectListener(EpgManagerActivity activity) {
        super("yykz_custom_epg_url");
    }
}
