/*
 * On a long press, copies into the multi-API list each entry of the single-API list whose url it
 * does not yet hold. It then stores the merged list back under its key and asks the activity to
 * redraw. The read goes through CacheUtils and the write through Hawk, both under the multi-API
 * key.
 */
package androidx.base;

import android.view.View;

import com.github.tvbox.osc.ui.activity.MultiApiManagerActivity;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/** Long press on add (multi-API): takes in every entry of the API list whose address it lacks. */
public final class MultiApiManagerImportListener implements View.OnLongClickListener {
    public final MultiApiManagerActivity activity;

    public MultiApiManagerImportListener(MultiApiManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        ArrayList<ManagerItem> data = (ArrayList<ManagerItem>) CacheUtils.get("yykz_multi_api_manager_list");
        for (ManagerItem api : (ArrayList<ManagerItem>) CacheUtils.get("yykz_api_manager_list")) {
            boolean held = false;
            // Matching is by url alone and null-aware, e.g. data holding A while importing A and B
            // adds only B; entries added earlier in this loop count too, so two api entries with
            // one url are added once.
            for (ManagerItem item : data) held |= Intrinsics.areEqual(item.url, api.url);
            if (!held) data.add(api);
        }
        Hawk.put("yykz_multi_api_manager_list", data);
        activity.refreshList();
        // Returning true marks the long press as consumed.
        return true;
    }
}
