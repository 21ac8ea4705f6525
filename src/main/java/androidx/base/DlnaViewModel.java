package androidx.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import org.jupnp.model.meta.Device;

import java.util.ArrayList;
import java.util.List;

/** The DLNA screen's view model: deviceList holds the TVs the cast manager reports. */
public final class DlnaViewModel extends ViewModel implements DLNACastManager.DeviceListener {
    public final MutableLiveData<List<Device>> deviceList = new MutableLiveData<>();
    private final List<Device> devices = new ArrayList<>();

    public DlnaViewModel() {
        DLNACastManager.getInstance().addDeviceListener(this);
    }

    @Override
    public void onDeviceAdded(Device device) {
        if (devices.contains(device)) return;
        devices.add(device);
        // A copy each time: the adapter keeps its own list.
        deviceList.postValue(new ArrayList<>(devices));
    }

    @Override
    public void onDeviceRemoved(Device device) {
        if (devices.remove(device)) deviceList.postValue(new ArrayList<>(devices));
    }

    @Override
    protected void onCleared() {
        DLNACastManager.getInstance().removeDeviceListener(this);
    }
}
