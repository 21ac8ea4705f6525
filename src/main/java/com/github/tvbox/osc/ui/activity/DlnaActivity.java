package com.github.tvbox.osc.ui.activity;

import android.widget.ImageView;

import androidx.base.aw0;
import androidx.base.cm1;
import androidx.base.dm1;
import androidx.base.ir;
import androidx.base.jd;
import androidx.base.jy0;
import androidx.base.kd;
import androidx.base.ld;
import androidx.base.lm1;
import androidx.base.lu;
import androidx.base.md;
import androidx.base.pz0;
import androidx.base.qz0;
import androidx.base.rf;
import androidx.base.vk0;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;

public final class DlnaActivity extends BaseActivity {

    /**
     * The view model and adapter are created lazily on first getValue, not at construction.
     */
    public final aw0 viewModel$delegate = vk0.o00000O0(new ViewModelFactory());
    public final aw0 adapter$delegate = vk0.o00000O0(DlnaActivity$ListAdapterFactory.INSTANCE);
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
        pz0.OooO0o(stringExtra, "<set-?>");
        this.url = stringExtra;
        stringExtra = getIntent().getStringExtra("title");
        if (stringExtra != null) {
            str = stringExtra;
        }
        pz0.OooO0o(str, "<set-?>");
        this.title = str;
        final RecyclerView findViewById = findViewById(R.id.rv_dlna_activity_device);
        pz0.OooO0o0(findViewById, "findViewById(R.id.rv_dlna_activity_device)");
        this.rv = findViewById;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(1);
        // rv was just assigned a non-null view; these null checks only throw if that ever fails.
        final RecyclerView recyclerView = this.rv;
        if (recyclerView == null) {
            pz0.OooOOO0("rv");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        final RecyclerView recyclerView2 = this.rv;
        if (recyclerView2 == null) {
            pz0.OooOOO0("rv");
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
    public int getLayoutId() {
        return R.layout.activity_dlna;
    }

    /**
     * 创建ViewModel实例的工厂
     */
    private final class ViewModelFactory extends qz0<lu> implements jy0<lu> {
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
            final cm1 device = (lm1) item;
            pz0.OooO0o(helper, "helper");
            pz0.OooO0o(device, "item");
            final BaseViewHolder baseViewHolder = helper;
            final dm1 details = device.OooO0o0;
            // A device without details shows no name instead of failing.
            baseViewHolder.setText(2131297122, details != null ? details.OooO0OO : null);
        }
    }
}
