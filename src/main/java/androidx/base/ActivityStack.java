package androidx.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The activities alive now, oldest first (BaseActivity adds and removes itself). */
public final class ActivityStack {
    public static final List<Activity> activities = new ArrayList<>();
}
