package androidx.base;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Hands each change of the device list to its function. */
public final class kd implements Observer {
    public final Function1 function;

    public kd(Function1 function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
