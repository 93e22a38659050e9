/*
 * Copies twenty-two views of the desk detail layout into the fragment's fields when constructed,
 * and nulls the same fields on unbind so the fragment no longer holds the view tree. Binding stops
 * at the first bad field: a missing id or a view of another class throws IllegalStateException
 * from Utils, with the quoted field name in the message, and the fields after it stay unset.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

/**
 * Binds the desk detail panel: desk header, order list, operation buttons and hints.
 */
public class DeskDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it to tell whether it already
   * ran.
   */
  private DeskDetailFragment target;

  /**
   * source is the view tree searched for every id; all twenty-two must be inside it, so passing a
   * view that lacks any of them throws on that lookup.
   */
  public DeskDetailFragment_ViewBinding(DeskDetailFragment target, View source) {
    this.target = target;

    target.mTvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'mTvAreaName'", TextView.class);
    target.mTvDeskName = Utils.findRequiredViewAsType(source, R.id.tv_desk_name, "field 'mTvDeskName'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSingleOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_single_order_amount, "field 'mTvSingleOrderAmount'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    // The more-orders control is bound as a plain View, so the layout may use any widget for it.
    target.mViewMoreOrder = Utils.findRequiredViewAsType(source, R.id.view_more_order, "field 'mViewMoreOrder'", View.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mIvCloseSelectOption = Utils.findRequiredViewAsType(source, R.id.iv_close_select_option, "field 'mIvCloseSelectOption'", ImageView.class);
    target.mLlOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'mLlOperation'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    // ll_desk_summary is cast to FrameLayout, so making it a LinearLayout in the layout would make
    // binding throw here.
    target.mLlDeskSummary = Utils.findRequiredViewAsType(source, R.id.ll_desk_summary, "field 'mLlDeskSummary'", FrameLayout.class);
    target.btn_order = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btn_order'", Button.class);
    target.mLlOperationHint = Utils.findRequiredViewAsType(source, R.id.ll_operation_hint, "field 'mLlOperationHint'", LinearLayout.class);
    // The four hint labels use numbered ids 1 to 4, and each needs its own TextView in the layout.
    target.mTvOptionHint1 = Utils.findRequiredViewAsType(source, R.id.tv_option_hint_1, "field 'mTvOptionHint1'", TextView.class);
    target.mTvOptionHint2 = Utils.findRequiredViewAsType(source, R.id.tv_option_hint_2, "field 'mTvOptionHint2'", TextView.class);
    target.mTvOptionHint3 = Utils.findRequiredViewAsType(source, R.id.tv_option_hint_3, "field 'mTvOptionHint3'", TextView.class);
    target.mTvOptionHint4 = Utils.findRequiredViewAsType(source, R.id.tv_option_hint_4, "field 'mTvOptionHint4'", TextView.class);
    target.mFlQuickOrder = Utils.findRequiredViewAsType(source, R.id.fl_quick_order, "field 'mFlQuickOrder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target is nulled, and nulling it first
    // is what makes a second unbind throw rather than run twice.
    DeskDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added above needs a matching
    // line, or the fragment keeps that view after unbind.
    target.mTvAreaName = null;
    target.mTvDeskName = null;
    target.mFlContainer = null;
    target.mTvMinute = null;
    target.mTvSingleOrderAmount = null;
    target.mTvState = null;
    target.mRvList = null;
    target.mBtnPay = null;
    target.mViewMoreOrder = null;
    target.mIvClose = null;
    target.mIvCloseSelectOption = null;
    target.mLlOperation = null;
    target.ll_more = null;
    target.ll_delete = null;
    target.mLlDeskSummary = null;
    target.btn_order = null;
    target.mLlOperationHint = null;
    target.mTvOptionHint1 = null;
    target.mTvOptionHint2 = null;
    target.mTvOptionHint3 = null;
    target.mTvOptionHint4 = null;
    target.mFlQuickOrder = null;
  }
}
