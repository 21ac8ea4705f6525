/*
 * A centered popup form for adding or editing an API entry. It prefills the name and URL fields
 * from the given item, if there is one. It hands both fields and itself to the save button's
 * listener. Getters expose the cached API list, the position and the save callback for that
 * listener.
 */
package com.github.tvbox.osc.ui.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.base.ApiManagerSaveListener;
import androidx.base.CacheUtils;
import kotlin.jvm.functions.Function0;
import androidx.base.ManagerItem;
import kotlin.Unit;

import com.github.tvbox.osc.R;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;

public final class ApiManagerAddPopup extends CenterPopupView {
    public static final int DEFAULT_INDEX = 0;
    public final ManagerItem itemData;
    public final ArrayList<ManagerItem> data;
    public final int position;
    public final Function0<Unit> saveClick;

    // Bits in defaults mark the arguments that fall back to their default values
    public ApiManagerAddPopup(Context context, ManagerItem item, int position, Function0<Unit> saveClick, int defaults) {
        // Bit 2 replaces item with null, bit 4 replaces position with 0, and bit 8 replaces
        // saveClick with the shared no-op. For example, defaults = 6 opens an empty form at
        // position 0 that keeps the given callback.
        this(context, (defaults & 2) != 0 ? null : item, (defaults & 4) != 0 ? 0 : position, (defaults & 8) != 0 ? NoOpSaveClick.INSTANCE : saveClick);
    }

    public ApiManagerAddPopup(Context context, ManagerItem item, int position, Function0<Unit> saveClick) {
        super(context);
        this.itemData = item;
        this.position = position;
        this.saveClick = saveClick;
        // The list is read from the cache once, at construction. The unchecked cast assumes that
        // key holds an ArrayList of entries.
        data = (ArrayList<ManagerItem>) CacheUtils.get("yykz_api_manager_list");
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_api_manager_add;
    }

    @Override
    public void onCreate() {
        EditText name = findViewById(R.id.name);
        EditText url = findViewById(R.id.url);

        // A null item means a new entry, so both fields stay blank.
        if(itemData != null){
            name.setText(itemData.name);
            url.setText(itemData.url);
        }

        TextView tvSave = findViewById(R.id.save);

        tvSave.setOnClickListener(new ApiManagerSaveListener(name, url, this));

    }

    public final ArrayList<ManagerItem> getData() {
        return this.data;
    }

    public final ManagerItem getItemData() {
        return this.itemData;
    }

    public final int getPosition() {
        return this.position;
    }

    public final Function0<Unit> getSaveClick() {
        return this.saveClick;
    }
}
