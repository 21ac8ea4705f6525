package androidx.base;

import com.github.tvbox.osc.ui.adapter.ApiManagerAdapter;

import java.util.List;

public final class LoadApiListAction extends FunctionBase implements ZeroArgFunction {
    public final ApiManagerAdapter adapter;

    public LoadApiListAction(ApiManagerAdapter apiManagerAdapter) {
        super(0);
        this.adapter = apiManagerAdapter;
    }

    @Override
    public Object invoke() {
        updateApiList();
        return KotlinUnit.INSTANCE;
    }

    /**
     * Replaces the adapter data with the cached value and redraws. A non-List value throws
     * ClassCastException.
     */
    public final void updateApiList() {
        this.adapter.setNewData((List) CacheUtil.get("yykz_api_manager_list"));
        this.adapter.notifyDataSetChanged();
    }
}
