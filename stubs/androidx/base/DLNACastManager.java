/*
 * Stand-in for the DLNA cast library's cast manager, which no registry serves, and for the TVs it
 * finds. Nothing reaches the network: the TVs are plain stand-in renderers named by the system
 * property "dlna.tvs" (comma-separated friendly names, e.g. -Ddlna.tvs="Living Room,Bedroom"). A
 * search reports them as jUPnP RemoteDevices to the device listeners while a context is bound;
 * each TV keeps what was cast to it and its volume.
 */
package androidx.base;

import android.content.Context;

import org.jupnp.model.ValidationException;
import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.RemoteDevice;
import org.jupnp.model.meta.RemoteDeviceIdentity;
import org.jupnp.model.meta.RemoteService;
import org.jupnp.model.types.DeviceType;
import org.jupnp.model.types.UDADeviceType;
import org.jupnp.model.types.UDN;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DLNACastManager {
    public static final DLNACastManager INSTANCE = new DLNACastManager();

    /** The TVs that answered the latest search, by friendly name. */
    public final Map<String, Tv> tvs = new LinkedHashMap<>();
    public final List<DeviceListener> listeners = new ArrayList<>();
    public final List<Context> bound = new ArrayList<>();
    /** The TV last cast to: the one the volume calls control. */
    public Tv playing;

    public interface DeviceListener {
        void onDeviceAdded(Device device);

        void onDeviceRemoved(Device device);
    }

    /** A stand-in TV (a MediaRenderer). */
    public static final class Tv {
        public final RemoteDevice device;
        public String url;
        public String title;
        public int volume = 50;

        Tv(String name) throws ValidationException {
            UDN udn = new UDN(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)));
            device = new RemoteDevice(new RemoteDeviceIdentity(udn, 1800, null, null, null),
                    new UDADeviceType("MediaRenderer"), new DeviceDetails(name), (RemoteService) null);
        }
    }

    public static DLNACastManager getInstance() {
        return INSTANCE;
    }

    /** Search: the TVs answer at once, so type and seconds change nothing here. */
    public void search(DeviceType type, int seconds) {
        Map<String, Tv> found = new LinkedHashMap<>();
        for (String name : System.getProperty("dlna.tvs", "").split(",")) {
            name = name.trim();
            if (name.isEmpty()) continue;
            Tv tv = tvs.get(name);
            try {
                found.put(name, tv != null ? tv : new Tv(name));
            } catch (ValidationException e) {
                throw new IllegalStateException(e);
            }
        }
        for (Tv tv : new ArrayList<>(tvs.values())) {
            if (!found.containsValue(tv)) report(tv.device, false);
        }
        tvs.keySet().retainAll(found.keySet());
        for (Map.Entry<String, Tv> e : found.entrySet()) {
            if (tvs.put(e.getKey(), e.getValue()) == null) report(e.getValue().device, true);
        }
    }

    /** Bind: device callbacks reach the listeners, starting with the TVs already found. */
    public void bindCastService(Context context) {
        bound.add(context);
        for (Tv tv : tvs.values()) report(tv.device, true);
    }

    /** Unbind. */
    public void unbindCastService(Context context) {
        bound.remove(context);
    }

    public void addDeviceListener(DeviceListener listener) {
        listeners.add(listener);
    }

    public void removeDeviceListener(DeviceListener listener) {
        listeners.remove(listener);
    }

    private void report(Device device, boolean added) {
        if (bound.isEmpty()) return;
        for (DeviceListener l : new ArrayList<>(listeners)) {
            if (added) l.onDeviceAdded(device);
            else l.onDeviceRemoved(device);
        }
    }

    /** Casts the url with its title to the device's TV, which then plays it. */
    public void cast(Device device, String url, String title) {
        playing = tvs.get(device.getDetails().getFriendlyName());
        if (playing == null) return;
        playing.url = url;
        playing.title = title;
    }

    /** Calls back with the playing TV's volume, or null and an error message. */
    public void getVolume(Function2<? super Integer, ? super String, Unit> callback) {
        if (playing == null) callback.invoke(null, "no device is playing");
        else callback.invoke(playing.volume, null);
    }

    public void setVolume(int volume) {
        if (playing != null) playing.volume = volume;
    }
}
