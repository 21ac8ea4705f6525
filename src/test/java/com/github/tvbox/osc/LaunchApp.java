/*
 * Runs the app under Robolectric as a manual probe. It seeds Hawk preferences from the hawk
 * property, builds an intent for either the launcher activity or the named one, adds string extras
 * and starts it. It then advances the main looper one second at a time for five rounds, and each
 * round it starts any activity of the app's own package that the current one launched. Finally it
 * prints the top activity's class, its window size and every shown text view, indented by depth.
 */
package com.github.tvbox.osc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Not part of the suite (the name does not end in Test). Starts the app in the Robolectric host,
 * follows the activities it starts for a few seconds and prints the top one's visible texts:
 *
 *   mvn -B -q test -Dtest=LaunchApp [-Dactivity=ui.activity.WebActivity] [-Dextras="url=...;title=..."]
 *       [-Dhawk="api_url=file:///...;home_api=..."]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Preferences go in before any activity exists, so the first screen already reads them;
        // each pair is a key and a string value.
        for (String[] kv : pairs(System.getProperty("hawk"))) Hawk.put(kv[0], kv[1]);
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String name = System.getProperty("activity");
        // With no activity property the package's launch intent is used. Otherwise a short name
        // such as ui.activity.WebActivity gets the package prefixed, while a name that already
        // starts with the package is kept as is.
        Intent intent = name == null || name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent().setClassName(pkg, name.startsWith(pkg) ? name : pkg + "." + name);
        for (String[] kv : pairs(System.getProperty("extras"))) intent.putExtra(kv[0], kv[1]);

        Activity activity = start(intent);
        for (int i = 0; i < 5; i++) { // follow what the app starts
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only intents with an explicit component in this package are followed; implicit
            // intents or ones for other packages leave the current activity in place for that
            // round.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(pkg)) {
                activity = start(next);
            }
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getName() + " (" + root.getWidth() + "x" + root.getHeight() + " px)");
        dump(root.findViewById(android.R.id.content), 0);
        System.out.println("=== end");
    }

    /**
     * Loads the component's class by name and drives it through create, start and resume with this
     * intent attached.
     */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Splits "a=1;b=x=y" into {a,1} and {b,x=y}; the limit of 2 keeps any later equals signs
     * inside the value. Null or empty input gives no pairs.
     */
    private static String[][] pairs(String s) {
        if (s == null || s.isEmpty()) return new String[0][];
        String[] items = s.split(";");
        String[][] out = new String[items.length][];
        for (int i = 0; i < items.length; i++) out[i] = items[i].split("=", 2);
        return out;
    }

    private static void dump(View v, int depth) {
        // isShown also checks ancestors, so a hidden view prunes its whole subtree.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) line.append("  ");
            line.append(v.getClass().getSimpleName());
            // The resource entry name is added when the id resolves; ids without an entry throw,
            // and the exception is ignored so the line still prints.
            if (v.getId() != View.NO_ID) {
                try {
                    line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
                } catch (RuntimeException ignored) {
                }
            }
            line.append(": \"").append(((TextView) v).getText()).append('"');
            // Switches and check boxes are text views too, so their checked state is appended
            // after the text.
            if (v instanceof CompoundButton) line.append(((CompoundButton) v).isChecked() ? " [on]" : " [off]");
            System.out.println(line);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
