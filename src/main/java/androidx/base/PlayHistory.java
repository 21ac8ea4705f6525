package androidx.base;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The play history in Hawk: newest first, one record per video. */
public final class PlayHistory {
    public static final String KEY = "play_history";

    /** Stores info as the newest record; an older one of the same video (site key, info's own when null) goes. */
    public static void add(String key, VodInfo info) {
        String site = key != null ? key : info.sourceKey;
        List<VodInfo> list = Hawk.get(KEY, new ArrayList<VodInfo>());
        for (Iterator<VodInfo> it = list.iterator(); it.hasNext(); ) {
            VodInfo old = it.next();
            if (eq(old.sourceKey, site) && eq(old.id, info.id) && eq(old.name, info.name)) it.remove();
        }
        list.add(0, info);
        Hawk.put(KEY, list);
    }

    /** The newest n records. */
    public static List<VodInfo> latest(int n) {
        List<VodInfo> list = Hawk.get(KEY, new ArrayList<VodInfo>());
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    public static void clear() {
        Hawk.delete(KEY);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
