/*
 * Kotlin no-argument action that reloads an ApiManagerAdapter from a cached list and redraws it,
 * returning Unit.
 */
package androidx.base;

import com.github.tvbox.osc.ui.adapter.ApiManagerAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadApiListAction extends Lambda<Unit> implements Function0<Unit> {
    public final ApiManagerAdapter adapter;

    public LoadApiListAction(ApiManagerAdapter apiManagerAdapter) {
        super(0);
        this.adapter = apiManagerAdapter;
    }

    @Override
    public Unit invoke() {
        updateApiList();
        return Unit.INSTANCE;
    }

    public final void updateApiList() {
        // The cached object is cast unchecked to a raw List, and notifyDataSetChanged then rebinds
        // every visible row.
        this.adapter.setNewData((List) CacheUtils.get("yykz_api_manager_list"));
        this.adapter.notifyDataSetChanged();
    }
}
