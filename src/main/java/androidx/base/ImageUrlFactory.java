package androidx.base;

import android.net.Uri;

public final class ImageUrlFactory {

    /** The Uri of an image address. */
    public static Uri create(String url) {
        return Uri.parse(url.trim());
    }
}
