/*
 * Gives BindingListAdapter a layout resource chosen by the caller, so one adapter class can back
 * lists with different item layouts; bindItem adds no per-item binding work.
 */
package com.fennotix.shop.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;

import com.fennotix.shop.bean.MarketCenterBean;
import com.fennotix.uiwidgetutillib.base.BindingListAdapter;

/**
 * 营销中心adapter
 */

public class MarketCenterAdapter extends BindingListAdapter<MarketCenterBean, ViewDataBinding> {

    private int layoutId;

    /**
     * layoutId must be a layout resource id; getLayoutId returns it unchanged.
     */
    public MarketCenterAdapter(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    @Override
    protected int getLayoutId() {
        return layoutId;
    }

    @Override
    protected void bindItem(ViewDataBinding binding, MarketCenterBean bindBean, int position) {

    }
}
