package com.github.tvbox.osc.base;

import android.app.Application;

import androidx.base.VodInfo;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.NoEncryption;
import com.squareup.picasso.Picasso;

public class App extends Application {
    public static App instance;
    private static boolean picassoInstalled;
    /** The video the episode drawer last started. */
    public VodInfo vodInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Hawk's default encryption (Conceal) needs native code; plain storage is enough here.
        Hawk.init(this).setEncryption(new NoEncryption()).build();
        // Picasso.get() relies on PicassoProvider having run, which Robolectric does only on demand.
        // Guarded: Robolectric keeps library statics (Picasso.singleton) between tests.
        if (!picassoInstalled) {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
            picassoInstalled = true;
        }
    }
}
