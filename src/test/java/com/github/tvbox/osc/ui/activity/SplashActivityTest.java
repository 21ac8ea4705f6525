/*
 * Checks SplashActivity's timed hand-off to HomeActivity on Robolectric's main looper, its
 * ad-related branches and its key handling. Hawk is cleared before each test so ad keys left by
 * other tests cannot change the branch taken; after builds a splash, advances the looper and
 * returns what it started.
 */
package com.github.tvbox.osc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void clear() {
        Hawk.deleteAll();
    }

    /** Starts the splash, waits the given time and returns the activity it started, if any. */
    private Intent after(long millis) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash must finish exactly when it has started another activity.
        assertEquals(next != null, splash.isFinishing());
        return next;
    }

    @Test
    public void goesHomeAfter300ms() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing is started by 250 ms; another 100 ms takes the clock past 300 ms, when
        // HomeActivity starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adBranches() {
        // Three ad states follow: count set with no close today, closed today, then ad_splash "4".
        // Each must still reach home within 400 ms.
        Hawk.put("ad_show_count", 10001);
        assertEquals("ads on, not closed today: no ad here, home all the same", HomeActivity.class.getName(), after(400).getComponent().getClassName());
        Hawk.put("ad_close_current_day", System.currentTimeMillis());
        assertEquals(HomeActivity.class.getName(), after(400).getComponent().getClassName());
        Hawk.delete("ad_close_current_day");
        Hawk.put("ad_splash", "4");
        assertEquals(HomeActivity.class.getName(), after(400).getComponent().getClassName());
    }

    @Test
    public void homeAndBackAreSwallowed() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Home and back return true, so the splash consumes them, while other keys such as D-pad
        // up return false and pass on to default handling.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)));
    }
}
