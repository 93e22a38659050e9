/*
 * Looks up thirteen views in an inflated OrderDetailFragment layout by id and stores them in that
 * fragment's fields, then nulls them all again in unbind. The constructor has to run against the
 * fragment's root view before any of those fields are read, and each binding can be released only
 * once.
 */
package com.sylevel.pos.fragment.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class OrderDetailFragment_ViewBinding implements Unbinder {
    private OrderDetailFragment target;

    public OrderDetailFragment_ViewBinding(OrderDetailFragment target, View source) {
        this.target = target;

        // Each lookup checks both that the id exists and that the view has the given class; if
        // either fails, Butterknife throws an IllegalStateException whose message uses the quoted
        // field description, so a layout change breaks here instead of later as a null field.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mLlEmptyView = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'mLlEmptyView'", LinearLayout.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
        target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
        target.mBtnRefund = Utils.findRequiredViewAsType(source, R.id.btn_refund, "field 'mBtnRefund'", Button.class);
        target.mBtnCancelPay = Utils.findRequiredViewAsType(source, R.id.btn_cancel_pay, "field 'mBtnCancelPay'", Button.class);
        target.mBtnContraryPay = Utils.findRequiredViewAsType(source, R.id.btn_contrary_pay, "field 'mBtnContraryPay'", Button.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
        target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", Button.class);
        target.btn_cancel_card_coupon = Utils.findRequiredViewAsType(source, R.id.btn_cancel_card_coupon, "field 'btn_cancel_card_coupon'", Button.class);
        target.mTvOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailFragment target = this.target;
        // A second call finds target already null and throws, so the fragment must call unbind
        // exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the fragment's references to the destroyed view tree; fragment
        // code that reads these fields after unbind sees null.
        target.mScrollView = null;
        target.mLlEmptyView = null;
        target.mRlContent = null;
        target.mTvEmpty = null;
        target.mLlContent = null;
        target.mBtnRefund = null;
        target.mBtnCancelPay = null;
        target.mBtnContraryPay = null;
        target.mBtnSubmit = null;
        target.mBtnCancel = null;
        target.mBtnPay = null;
        target.btn_cancel_card_coupon = null;
        target.mTvOrderCode = null;
    }
}
