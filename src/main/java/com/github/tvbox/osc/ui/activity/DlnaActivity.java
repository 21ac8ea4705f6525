/*
 * Lists DLNA devices found by a network search and keeps the url and title passed in the intent in
 * public fields. init binds a lazily created adapter to the RecyclerView and observes the view
 * model's device list, passing each update through DeviceListUpdater. It then starts a search with
 * null and 60 as arguments. The cast service is bound in onStart and unbound in onStop, so it is
 * held only while the activity is visible.
 */
package com.github.tvbox.osc.ui.activity;

import android.widget.ImageView;

import androidx.base.DLNACastManager;
import androidx.base.DlnaRefreshListener;
import androidx.base.DeviceListObserver;
import androidx.base.DlnaBackListener;
import androidx.base.DlnaViewModel;
import androidx.base.DlnaDeviceClickListener;
import androidx.base.DeviceListUpdater;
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
import kotlin.jvm.internal.Lambda;

public final class DlnaActivity extends BaseActivity {

    /**
     * Both Lazy values build their object on the first getValue(). The view model comes from
     * ViewModelProvider, so it is scoped to this activity and survives configuration changes.
     */
    public final Lazy viewModel = LazyKt.lazy(new ViewModelFactory());
    public final Lazy adapter = LazyKt.lazy(ListAdapterFactory.INSTANCE);
    public RecyclerView rv;
    public String url;
    public String title;
    public final ListAdapter getListAdapter() {
        // The Lazy is untyped, so the stored value is cast back to ListAdapter on every call.
        return (ListAdapter) adapter.getValue();
    }

    @Override
    public void init() {
        String str;
        String stringExtra = getIntent().getStringExtra("url");
        // Missing extras become empty strings, so url and title are never null after init.
        str = "";
        if (stringExtra == null) {
            stringExtra = str;
        }
        this.url = stringExtra;
        stringExtra = getIntent().getStringExtra("title");
        if (stringExtra != null) {
            str = stringExtra;
        }
        this.title = str;
        this.rv = findViewById(R.id.rv_dlna_activity_device);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        rv.setAdapter(getListAdapter());
        getListAdapter().setOnItemClickListener(new DlnaDeviceClickListener(this));
        // The LiveData is observed with this activity as lifecycle owner, so updates stop being
        // delivered once the activity is destroyed.
        final LiveData liveData = ((DlnaViewModel) viewModel.getValue()).deviceList;
        final DeviceListUpdater updateDevices = new DeviceListUpdater(this);
        liveData.observe(this, new DeviceListObserver(updateDevices));
        final ImageView iv = findViewById(R.id.ivBack);
        iv.setOnClickListener(new DlnaBackListener(this));
        final ImageView imageView = findViewById(R.id.ivRefresh);
        imageView.setOnClickListener(new DlnaRefreshListener(this));
        DLNACastManager.getInstance().search(null, 60);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Pairs with the unbind in onStop, giving one bind and one unbind per period in which the
        // activity is visible.
        DLNACastManager.getInstance().bindCastService(this);
    }

    @Override
    public void onStop() {
        DLNACastManager.getInstance().unbindCastService(this);
        super.onStop();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_dlna;
    }

    /**
     * 创建ViewModel实例的工厂
     */
    private final class ViewModelFactory extends Lambda<DlnaViewModel> implements Function0<DlnaViewModel> {
        public ViewModelFactory() {
            super(0);
        }

        @Override
        public final DlnaViewModel invoke() {
            // The Lazy calls this at most once, and the provider returns the same instance for
            // this activity on any later request.
            return new ViewModelProvider(DlnaActivity.this).get(DlnaViewModel.class);
        }
    }

    /**
     * 提供[ListAdapter]实例的工厂
     */
    public static final class ListAdapterFactory extends Lambda<ListAdapter> implements Function0<ListAdapter> {
        public static final ListAdapterFactory INSTANCE = new ListAdapterFactory();

        public ListAdapterFactory() {
            super(0);
        }

        @Override
        public final ListAdapter invoke() {
            // INSTANCE is shared across activities, but each invoke creates a new adapter, so
            // activities never share list state.
            return new ListAdapter();
        }
    }

    public static final class ListAdapter extends BaseQuickAdapter {
        public ListAdapter() {
            super(R.layout.item_dlna_activity_device);
        }

        @Override
        public void convert(BaseViewHolder helper, Object item) {
            // Each item is cast to RemoteDevice, so the list must hold only remote devices or this
            // throws a ClassCastException. A device without details shows a null name.
            final Device device = (RemoteDevice) item;
            final DeviceDetails details = device.getDetails();
            helper.setText(R.id.mDeviceNameTv, details != null ? details.getFriendlyName() : null);
        }
    }
}
