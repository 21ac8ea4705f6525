/*
 * Passes a Boolean state change on to the dispatcher by asking it to refresh its back-invoked
 * callback state, but only on Android 13 (API 33) and newer.
 */
package androidx.activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.os.BuildCompat;
import androidx.core.util.Consumer;

public final class BackInvokedStateConsumer implements Consumer {
    public final OnBackPressedDispatcher dispatcher;

    public BackInvokedStateConsumer(OnBackPressedDispatcher onBackPressedDispatcher) {
        this.dispatcher = onBackPressedDispatcher;
    }

    @Override
    public final void accept(Object obj) {
        OnBackPressedDispatcher onBackPressedDispatcher = this.dispatcher;
        Boolean enabled = (Boolean) obj;
        // The Boolean itself is never forwarded, and on older releases nothing happens.
        if (BuildCompat.isAtLeastT()) {
            onBackPressedDispatcher.updateBackInvokedCallbackState();
        }
    }
}
