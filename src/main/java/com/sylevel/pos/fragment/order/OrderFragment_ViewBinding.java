/*
 * Looks up eight views in an inflated OrderFragment layout by id and assigns them to the
 * fragment's fields, then nulls them again in unbind. The constructor must run against the
 * fragment's root view before any of those fields are used, and unbind can only be called once for
 * each binding.
 */
package com.sylevel.pos.fragment.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;
import com.sylevel.pos.weidgt.CustomSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OrderFragment_ViewBinding implements Unbinder {
    private OrderFragment target;

    public OrderFragment_ViewBinding(OrderFragment target, View source) {
        this.target = target;

        // Each lookup fails with an IllegalStateException naming the quoted field if the id is
        // missing or the view is of another class, so a layout change is caught when the view is
        // bound.
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", CustomSearchView.class);
        target.mFlRefund = Utils.findRequiredViewAsType(source, R.id.fl_refund, "field 'mFlRefund'", FrameLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mSrlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlList'", SmartRefreshLayout.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderFragment target = this.target;
        // A repeated unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which is why OrderFragment null-checks
        // mSrlList in callbacks that can arrive without a bound view.
        target.mIndicator = null;
        target.mFlContainer = null;
        target.mSearchView = null;
        target.mFlRefund = null;
        target.mRvList = null;
        target.mSrlList = null;
        target.mLlEmptyView = null;
        target.mTvEmpty = null;
    }
}
