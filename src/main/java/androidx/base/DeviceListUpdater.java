/*
 * A Kotlin one-argument function that puts each device list it receives into the DLNA screen's
 * adapter, replacing the rows shown.
 */
package androidx.base;

import com.github.tvbox.osc.ui.activity.DlnaActivity;

import org.jupnp.model.meta.Device;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Puts the devices into the DLNA screen's list. */
public final class DeviceListUpdater extends Lambda<Unit> implements Function1<List<Device>, Unit> {
    public final DlnaActivity activity;

    public DeviceListUpdater(DlnaActivity dlnaActivity) {
        // Arity 1, matching Function1's single argument.
        super(1);
        activity = dlnaActivity;
    }

    @Override
    public Unit invoke(List<Device> devices) {
        activity.getListAdapter().setList(devices);
        // Kotlin's Function1 must return a value, so Unit is returned.
        return Unit.INSTANCE;
    }
}
