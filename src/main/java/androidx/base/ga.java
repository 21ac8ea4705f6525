package androidx.base;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The play history in Hawk: newest first, one record per video. */
public final class ga {
    public static final String KEY = "play_history";

    /** Stores info as the newest record; an older one of the same video (site key, info's own when null) goes. */
    public static void OooO0o0(String key, ca info) {
        String site = key != null ? key : info.sourceKey;
        List<ca> list = Hawk.get(KEY, new ArrayList<ca>());
        for (Iterator<ca> it = list.iterator(); it.hasNext(); ) {
            ca old = it.next();
            if (eq(old.sourceKey, site) && eq(old.id, info.id) && eq(old.name, info.name)) it.remove();
        }
        list.add(0, info);
        Hawk.put(KEY, list);
    }

    /** The newest n records. */
    public static List<ca> OooO0O0(int n) {
        List<ca> list = Hawk.get(KEY, new ArrayList<ca>());
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    public static void OooO00o() {
        Hawk.delete(KEY);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
