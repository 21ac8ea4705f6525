package com.github.tvbox.osc.ui.activity;

import androidx.base.jy0;
import androidx.base.qz0;

/**
 * 提供[ListAdapter]实例的工厂
 */
public final class DlnaActivity$ListAdapterFactory extends qz0<DlnaActivity.ListAdapter> implements jy0<DlnaActivity.ListAdapter> {
    /**
     * One shared factory; each invoke still builds a new adapter, so activities never share
     * adapter state.
     */
    public static final DlnaActivity$ListAdapterFactory INSTANCE = new DlnaActivity$ListAdapterFactory();

    public DlnaActivity$ListAdapterFactory() {
        super(0);
    }

    @Override
    public final DlnaActivity.ListAdapter invoke() {
        return new DlnaActivity.ListAdapter();
    }
}
