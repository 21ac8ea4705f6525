/*
 * Turns the popup's two fields into a ManagerItem and writes it into the popup's list, replacing
 * the edited row or appending. It stores the whole list under the subclass's key, runs the
 * callback and closes the popup.
 */
package androidx.base;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lxj.xpopup.core.BasePopupView;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The save button of the four manager add popups; each subclass names its list. */
public class ManagerSaveListener implements View.OnClickListener {
    public final EditText name;
    public final EditText url;
    public final BasePopupView popup;
    public final String key;
    /**
     * The entry being edited, or null for a new one; only whether it is null is read.
     */
    public final ManagerItem itemData;
    public final ArrayList<ManagerItem> data;
    /**
     * The edited row's index in data; unused when adding.
     */
    public final int position;
    public final Function0<Unit> saveClick;

    public ManagerSaveListener(EditText name, EditText url, BasePopupView popup, String key, ManagerItem itemData,
                               ArrayList<ManagerItem> data, int position, Function0<Unit> saveClick) {
        this.name = name;
        this.url = url;
        this.popup = popup;
        this.key = key;
        this.itemData = itemData;
        this.data = data;
        this.position = position;
        this.saveClick = saveClick;
    }

    @Override
    public void onClick(View v) {
        String address = url.getText().toString();
        // Only an empty address is refused; an empty name, or an address of spaces, is saved as
        // typed.
        if (address.isEmpty()) {
            Toast.makeText(popup.getContext(), "地址不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // A new item replaces the old one in the list rather than changing it in place.
        ManagerItem item = new ManagerItem(name.getText().toString(), address);
        // An edited entry keeps its place; a new one goes last.
        if (itemData != null) data.set(position, item);
        else data.add(item);
        // The whole list is written each time, so storage matches data after every save.
        Hawk.put(key, data);
        // Runs after the write, so a refresh that reads storage sees the new entry.
        saveClick.invoke();
        popup.dismiss();
    }
}
