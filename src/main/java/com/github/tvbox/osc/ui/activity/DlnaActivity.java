package com.github.tvbox.osc.ui.activity;

import android.widget.ImageView;

import androidx.base.ir;
import androidx.base.jd;
import androidx.base.kd;
import androidx.base.ld;
import androidx.base.lu;
import androidx.base.md;
import androidx.base.rf;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;

import org.jupnp.model.meta.Device;
import org.jupnp.model.meta.DeviceDetails;
import org.jupnp.model.meta.RemoteDevice;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DlnaActivity extends BaseActivity {

    /**
     * The view model and adapter are created lazily on first getValue, not at construction.
     */
    public final Lazy viewModel$delegate = LazyKt.lazy(new ViewModelFactory());
    public final Lazy adapter$delegate = LazyKt.lazy(DlnaActivity$ListAdapterFactory.INSTANCE);
    public RecyclerView rv;
    public String url;
    public String title;
    public final ListAdapter getListAdapter() {
        return (ListAdapter) adapter$delegate.getValue();
    }

    @Override
    public void init() {
        String str;
        // Missing url or title extras become empty strings, so these fields are never null after
        // init.
        String stringExtra = getIntent().getStringExtra("url");
        str = "";
        if (stringExtra == null) {
            stringExtra = str;
        }
        Intrinsics.checkNotNullParameter(stringExtra, "<set-?>");
        this.url = stringExtra;
        stringExtra = getIntent().getStringExtra("title");
        if (stringExtra != null) {
            str = stringExtra;
        }
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.title = str;
        final RecyclerView findViewById = findViewById(R.id.rv_dlna_activity_device);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.rv_dlna_activity_device)");
        this.rv = findViewById;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(1);
        // rv was just assigned a non-null view; these null checks only throw if that ever fails.
        final RecyclerView recyclerView = this.rv;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rv");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        final RecyclerView recyclerView2 = this.rv;
        if (recyclerView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rv");
            throw null;
        }
        recyclerView2.setAdapter(getListAdapter());
        getListAdapter().setOnItemClickListener(new md(this));
        // Each change to the view model's device list is passed to the adapter through the
        // observer, tied to this activity's lifecycle.
        final LiveData liveData = ((lu) viewModel$delegate.getValue()).OooO0O0;
        final rf updateDevices = new rf(this);
        liveData.observe(this, new kd(updateDevices));
        final ImageView iv = findViewById(2131296588);
        iv.setOnClickListener(new ld(this));
        final ImageView imageView = findViewById(2131296608);
        imageView.setOnClickListener(new jd(this));
        final ir companion = ir.OooO00o_5;
        // Started once per init; registration below follows onStart and onStop so callbacks only
        // arrive while the screen is visible.
        ir.OooO0oo().OooO(null, 60);
    }

    @Override
    public void onStart() {
        super.onStart();
        final ir companion = ir.OooO00o_5;
        ir.OooO0oo().OooO0o0(this);
    }

    @Override
    public void onStop() {
        final ir companion = ir.OooO00o_5;
        // Unregistered before super.onStop so no callback reaches a stopping activity.
        ir.OooO0oo().OooOO0(this);
        super.onStop();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_dlna;
    }

    /**
     * 创建ViewModel实例的工厂
     */
    private final class ViewModelFactory extends Lambda<lu> implements Function0<lu> {
        public ViewModelFactory() {
            super(0);
        }

        @Override
        public final lu invoke() {
            return new ViewModelProvider(DlnaActivity.this).get(lu.class);
        }
    }

    public static final class ListAdapter extends BaseQuickAdapter {
        public ListAdapter() {
            super(R.layout.item_dlna_activity_device);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            // Items must be device objects; any other type throws ClassCastException.
            final Device device = (RemoteDevice) item;
            Intrinsics.checkNotNullParameter(helper, "helper");
            Intrinsics.checkNotNullParameter(device, "item");
            final BaseViewHolder baseViewHolder = helper;
            final DeviceDetails details = device.getDetails();
            // A device without details shows no name instead of failing.
            baseViewHolder.setText(2131297122, details != null ? details.getFriendlyName() : null);
        }
    }
}
