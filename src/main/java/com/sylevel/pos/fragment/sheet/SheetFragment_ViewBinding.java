/*
 * Connects SheetFragment's view fields to the views of an inflated layout, then clears them again.
 * The constructor looks up each id under the source view and casts it to the field's declared
 * type. unbind sets those same fields back to null, so the fragment no longer holds the views. One
 * instance serves one bind: unbind works once, and a second call throws.
 */
package com.sylevel.pos.fragment.sheet;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;
import com.sylevel.pos.weidgt.PageSelectView;

/**
 * Holds the fragment as target from construction until unbind; a null target marks the bindings as
 * already cleared.
 */
public class SheetFragment_ViewBinding implements Unbinder {
    private SheetFragment target;

    /**
     * Utils.findRequiredViewAsType throws when an id is missing from source or its view has
     * another type, and the message names the field. A layout change that drops or retypes one of
     * these ids therefore fails here, at bind time, rather than at first use of the field.
     */
    public SheetFragment_ViewBinding(SheetFragment target, View source) {
        this.target = target;

        // One line for each @BindView field in SheetFragment, in the same order. A field added
        // there needs a matching line here and a matching null assignment in unbind.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mBtnGoods = Utils.findRequiredViewAsType(source, R.id.btn_goods, "field 'mBtnGoods'", Button.class);
        target.mBtnSingle = Utils.findRequiredViewAsType(source, R.id.btn_single, "field 'mBtnSingle'", Button.class);
        target.mBtnCombo = Utils.findRequiredViewAsType(source, R.id.btn_combo, "field 'mBtnCombo'", Button.class);
        target.mBtnFirstCategory = Utils.findRequiredViewAsType(source, R.id.btn_first_category, "field 'mBtnFirstCategory'", Button.class);
        target.mBtnSecondCategory = Utils.findRequiredViewAsType(source, R.id.btn_second_category, "field 'mBtnSecondCategory'", Button.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mLlDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
        target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
        target.tv_sale_quantity = Utils.findRequiredViewAsType(source, R.id.tv_sale_quantity, "field 'tv_sale_quantity'", TextView.class);
        target.tv_sale_amount = Utils.findRequiredViewAsType(source, R.id.tv_sale_amount, "field 'tv_sale_amount'", TextView.class);
        target.tv_refund_quantity = Utils.findRequiredViewAsType(source, R.id.tv_refund_quantity, "field 'tv_refund_quantity'", TextView.class);
        target.tv_refund_amount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tv_refund_amount'", TextView.class);
        target.tv_gift_quantity = Utils.findRequiredViewAsType(source, R.id.tv_gift_quantity, "field 'tv_gift_quantity'", TextView.class);
        target.tv_gift_amount = Utils.findRequiredViewAsType(source, R.id.tv_gift_amount, "field 'tv_gift_amount'", TextView.class);
        target.tv_unlimited_quantity = Utils.findRequiredViewAsType(source, R.id.tv_unlimited_quantity, "field 'tv_unlimited_quantity'", TextView.class);
        target.tv_unlimited_amount = Utils.findRequiredViewAsType(source, R.id.tv_unlimited_amount, "field 'tv_unlimited_amount'", TextView.class);
        target.tv_couponGive_quantity = Utils.findRequiredViewAsType(source, R.id.tv_couponGive_quantity, "field 'tv_couponGive_quantity'", TextView.class);
        target.tv_couponGivee_amount = Utils.findRequiredViewAsType(source, R.id.tv_couponGivee_amount, "field 'tv_couponGivee_amount'", TextView.class);
        target.rl_order_source = Utils.findRequiredViewAsType(source, R.id.rl_order_source, "field 'rl_order_source'", RelativeLayout.class);
        target.tv_order_source = Utils.findRequiredViewAsType(source, R.id.tv_order_source, "field 'tv_order_source'", TextView.class);
        target.rl_shop_list = Utils.findRequiredViewAsType(source, R.id.rl_shop_list, "field 'rl_shop_list'", RelativeLayout.class);
        target.btn_query = Utils.findRequiredViewAsType(source, R.id.btn_query, "field 'btn_query'", Button.class);
        target.btn_reset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btn_reset'", Button.class);
        target.mPageSelectView = Utils.findRequiredViewAsType(source, R.id.pageSelectView, "field 'mPageSelectView'", PageSelectView.class);
        target.iv_sale_des_hint = Utils.findRequiredViewAsType(source, R.id.iv_sale_des_hint, "field 'iv_sale_des_hint'", ImageView.class);
        target.iv_refund_des_hint = Utils.findRequiredViewAsType(source, R.id.iv_refund_des_hint, "field 'iv_refund_des_hint'", ImageView.class);
        target.iv_gift_des_hint = Utils.findRequiredViewAsType(source, R.id.iv_gift_des_hint, "field 'iv_gift_des_hint'", ImageView.class);
        target.tv_select_shop = Utils.findRequiredViewAsType(source, R.id.tv_select_shop, "field 'tv_select_shop'", TextView.class);
    }

    /**
     * Releases the fragment and every view field this binding set. Calling it a second time on the
     * same instance throws IllegalStateException.
     */
    @Override
    public void unbind() {
        SheetFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later call stops at the check above
        // instead of nulling fields again.
        this.target = null;

        // Nulls the same fields the constructor assigned. Code in SheetFragment that runs after
        // this sees null views; its onSuccess checks mPageSelectView for null before use.
        target.mRvList = null;
        target.mBtnGoods = null;
        target.mBtnSingle = null;
        target.mBtnCombo = null;
        target.mBtnFirstCategory = null;
        target.mBtnSecondCategory = null;
        target.mScrollView = null;
        target.mLlDate = null;
        target.mTvDate = null;
        target.tv_sale_quantity = null;
        target.tv_sale_amount = null;
        target.tv_refund_quantity = null;
        target.tv_refund_amount = null;
        target.tv_gift_quantity = null;
        target.tv_gift_amount = null;
        target.tv_unlimited_quantity = null;
        target.tv_unlimited_amount = null;
        target.tv_couponGive_quantity = null;
        target.tv_couponGivee_amount = null;
        target.rl_order_source = null;
        target.tv_order_source = null;
        target.rl_shop_list = null;
        target.btn_query = null;
        target.btn_reset = null;
        target.mPageSelectView = null;
        target.iv_sale_des_hint = null;
        target.iv_refund_des_hint = null;
        target.iv_gift_des_hint = null;
        target.tv_select_shop = null;
    }
}
