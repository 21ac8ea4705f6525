package androidx.base;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

public final class CacheUtils {

    /** The list stored under key, or a new empty one. */
    public static Object get(String key) {
        return Hawk.get(key, new ArrayList<>());
    }
}
