package androidx.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.github.tvbox.osc.base.App;

import java.util.Calendar;

public final class AppUtils {

    /** Whether both times fall on the same calendar day. */
    public static boolean isSameDay(long time, long day) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(day);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Opens the address in another app; a toast when none handles it. */
    public static void openExternal(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.instance.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(App.instance, "没有可以打开此链接的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
