/*
 * Fills the home side drawer: it shows the app version, shows two counter labels only when stored
 * Hawk values pass their thresholds, and gives each menu row a click listener built with this
 * popup. It can also load the picture of the newest history entry, or a fixed fallback image, as
 * the drawer background using Picasso.
 */
package com.github.tvbox.osc.popup;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.base.VodInfo;
import androidx.base.PlayHistory;
import androidx.base.HashUtils;
import androidx.base.ImageOptions;
import androidx.base.ImageUrlFactory;
import androidx.base.DrawerPushListener;
import androidx.base.DrawerAdCountListener;
import androidx.base.DrawerRefreshListener;
import androidx.base.DrawerClearHistoryListener;
import androidx.base.DrawerExitListener;
import androidx.base.DrawerQuickSearchListener;
import androidx.base.DrawerLookCountListener;
import androidx.base.DrawerSettingsListener;
import androidx.base.DrawerHelpListener;
import androidx.recyclerview.widget.RecyclerView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.lxj.xpopup.core.DrawerPopupView;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class HomeDrawerPopup extends DrawerPopupView {
    public static final int DEFAULT_INDEX = 0;
    public final BaseActivity baseActivity;

    public HomeDrawerPopup(@NonNull BaseActivity context) {
        super(context);
        baseActivity = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_home_drawer;
    }

    @Override
    public void onCreate() {
        RecyclerView mSearchLabelTv = findViewById(R.id.mSearchLabelTv);
        TextView mTitleVersionView = findViewById(R.id.mTitleVersionView);

        // A missing package gives an empty version in the label. The outer catch keeps any other
        // failure from stopping onCreate before the listeners are set.
        try {
            PackageManager packageManager = baseActivity.getPackageManager();
            String versionName;
            try {
                versionName = packageManager.getPackageInfo(baseActivity.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = "";
            }
            mTitleVersionView.setText("当前版本(v:" + versionName + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView mTitleLookCount = findViewById(R.id.mTitleLookCount);
        // The label is shown only when the stored count is over 50; its click listener is attached
        // either way.
        if (Hawk.get("yykz_detail_look_count", 0) > 50) {
            mTitleLookCount.setVisibility(View.VISIBLE);
        }
        TextView mTitleAdCount = findViewById(R.id.mTitleAdCount);
        int count = 0;
        count = Hawk.get("ad_show_count", 0);
        // Shown only when the stored count is over 10000 and "ad_splash" is not "4". The listener
        // is attached even while the label is hidden.
        if (count > 10000 && !Hawk.get("ad_splash", "0").equals("4")) {
            mTitleAdCount.setVisibility(View.VISIBLE);
        }
        mTitleAdCount.setOnClickListener(new DrawerAdCountListener(this));
        findViewById(R.id.mDrawerRefreshLl).setOnClickListener(new DrawerRefreshListener(this));
        findViewById(R.id.mDrawerSettingsLl).setOnClickListener(new DrawerSettingsListener(this));
        findViewById(R.id.mDrawerDelLl).setOnClickListener(new DrawerClearHistoryListener(this));
        findViewById(R.id.mDrawerExitLl).setOnClickListener(new DrawerExitListener(this));
        findViewById(R.id.mDrawerQuickSearchLl).setOnClickListener(new DrawerQuickSearchListener(this));
        findViewById(R.id.mDrawerPushLl).setOnClickListener(new DrawerPushListener(this));
        mTitleLookCount.setOnClickListener(new DrawerLookCountListener(this));
        findViewById(R.id.mDrawerHelpLl).setOnClickListener(new DrawerHelpListener(this));
        // 壁纸
        try {
            // Controlled by "show_menu_pic", default true. The loop takes only the first entry's
            // pic. An empty history or an empty pic uses the fixed fallback address.
            boolean showGif =  Hawk.get("show_menu_pic", true);
            if (showGif) {
                List<VodInfo> source = PlayHistory.latest(1);
                String pic = "";
                for (int j = 0; j < source.size(); j++) {
                    if (j == 0) {
                        pic = source.get(j).pic;//壁纸链接
                    }
                }
                if (pic.equals("")) {
                    pic = "https://www.dmoe.cc/random.php";// 默认美图
                }

                // The transform is keyed by the MD5 of the address and uses center crop with 0 mm
                // corners. Loading and errors both show the same placeholder, and any exception
                // here is printed while the listeners above stay in place.
                RequestCreator request = Picasso.get().load(ImageUrlFactory.create(pic));
                ImageOptions centerByImage = new ImageOptions(HashUtils.md5(pic));
                centerByImage.centerCrop = true;
                centerByImage.setCorners(AutoSizeUtils.mm2px(baseActivity, 0.0F), 0);
                request.transform(centerByImage);
                request.placeholder(R.drawable.img_loading_placeholder);
                request.error(R.drawable.img_loading_placeholder);
                request.into(findViewById(R.id.mDrawerIv), null);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
