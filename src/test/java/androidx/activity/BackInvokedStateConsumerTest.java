/*
 * Checks under Robolectric that BackInvokedStateConsumer passes a callback's enabled changes on to
 * the platform back-invoked dispatcher. A fake dispatcher records each register and unregister
 * call in order.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;

import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BackInvokedStateConsumerTest {

    @Test
    public void enabledChangesReachThePlatformDispatcher() {
        List<String> calls = new ArrayList<>();
        // No fallback runnable is given; only the platform dispatcher path is exercised.
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(null);
        dispatcher.setOnBackInvokedDispatcher(new OnBackInvokedDispatcher() {
            @Override
            public void registerOnBackInvokedCallback(int priority, OnBackInvokedCallback callback) {
                calls.add("register");
            }

            @Override
            public void unregisterOnBackInvokedCallback(OnBackInvokedCallback callback) {
                calls.add("unregister");
            }
        });
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
            }
        };
        dispatcher.addCallback(callback);
        // in place of the dispatcher's own enabled-consumer
        callback.setIsEnabledConsumer(new BackInvokedStateConsumer(dispatcher));
        callback.setEnabled(false);
        callback.setEnabled(true);
        // Three calls in order: one register before the changes, then an unregister for the
        // disable and a register for the re-enable.
        assertEquals(Arrays.asList("register", "unregister", "register"), calls);
    }
}
