/*
 * A centered popup form for adding or editing an EPG entry. When an entry is passed in, its name
 * and URL prefill the two fields; a null entry leaves them empty for a new one. The save button's
 * listener receives both fields and this popup. Getters expose the cached list, the position and
 * the callback. Unlike ApiManagerAddPopup, there is no defaults-mask constructor, so callers pass
 * all four arguments.
 */
package com.github.tvbox.osc.ui.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.base.CacheUtils;
import androidx.base.EpgManagerSaveListener;
import kotlin.jvm.functions.Function0;
import androidx.base.ManagerItem;
import kotlin.Unit;

import com.github.tvbox.osc.R;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;

public final class EpgManagerAddPopup extends CenterPopupView {
    public static final int DEFAULT_INDEX = 0;
    public final ManagerItem itemData;
    public final ArrayList<ManagerItem> data;
    public final int position;
    public final Function0<Unit> saveClick;

    public EpgManagerAddPopup(Context context, ManagerItem item, int position, Function0<Unit> saveClick) {
        super(context);
        this.itemData = item;
        this.position = position;
        this.saveClick = saveClick;
        // The list is read once from the cache under "yykz_epg_manager" when the popup is built.
        // The unchecked cast assumes that key holds an ArrayList of entries.
        data = (ArrayList<ManagerItem>) CacheUtils.get("yykz_epg_manager");
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_epg_manager_add;
    }

    @Override
    public void onCreate() {
        EditText name = findViewById(R.id.name);
        EditText url = findViewById(R.id.url);

        // A null entry means adding, so the fields stay blank.
        if(itemData != null){
            name.setText(itemData.name);
            url.setText(itemData.url);
        }

        TextView tvSave = findViewById(R.id.save);

        tvSave.setOnClickListener(new EpgManagerSaveListener(name, url, this));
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
