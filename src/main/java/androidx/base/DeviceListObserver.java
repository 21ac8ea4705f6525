package androidx.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Hands each change of the device list to its function. */
public final class DeviceListObserver implements Observer {
    public final Function1 function;

    public DeviceListObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
