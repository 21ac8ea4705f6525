package com.github.tvbox.osc.ui.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 提供[ListAdapter]实例的工厂
 */
public final class DlnaActivity$ListAdapterFactory extends Lambda<DlnaActivity.ListAdapter> implements Function0<DlnaActivity.ListAdapter> {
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
