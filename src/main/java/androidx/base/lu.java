package androidx.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jupnp.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

/** The DLNA screen's view model: OooO0O0 holds the TVs the cast manager reports. */
public final class lu extends ViewModel implements ir.DeviceListener {
    public final MutableLiveData<List<Device>> OooO0O0 = new MutableLiveData<>();
    private final List<Device> devices = new ArrayList<>();

    public lu() {
        ir.OooO0oo().addDeviceListener(this);
    }

    @Override
    public void onDeviceAdded(Device device) {
        if (devices.contains(device)) return;
        devices.add(device);
        // A copy each time: the adapter keeps its own list.
        OooO0O0.postValue(new ArrayList<>(devices));
    }

    @Override
    public void onDeviceRemoved(Device device) {
        if (devices.remove(device)) OooO0O0.postValue(new ArrayList<>(devices));
    }

    @Override
    protected void onCleared() {
        ir.OooO0oo().removeDeviceListener(this);
    }
}
