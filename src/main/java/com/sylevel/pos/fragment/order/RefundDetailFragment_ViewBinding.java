/*
 * Binds each view named in RefundDetailFragment's @BindView fields from the given root view, and
 * clears those fields again on unbind. The constructor writes straight into the fragment's
 * package-visible fields, so the two classes must share a package.
 */
package com.sylevel.pos.fragment.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class RefundDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value here marks that the bindings are already
   * cleared.
   */
  private RefundDetailFragment target;

  public RefundDetailFragment_ViewBinding(RefundDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view is not
    // the given class, and the quoted field name is used in that error message.
    target.mLlOrderCode = Utils.findRequiredViewAsType(source, R.id.ll_order_code, "field 'mLlOrderCode'", LinearLayout.class);
    target.mTvRefundCode = Utils.findRequiredViewAsType(source, R.id.tv_refund_code, "field 'mTvRefundCode'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
    target.mTvPlanAmount = Utils.findRequiredViewAsType(source, R.id.tv_plan_amount, "field 'mTvPlanAmount'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvRefundFlag = Utils.findRequiredViewAsType(source, R.id.tv_refund_flag, "field 'mTvRefundFlag'", TextView.class);
    target.mTvRefundName = Utils.findRequiredViewAsType(source, R.id.tv_refund_name, "field 'mTvRefundName'", TextView.class);
    target.mTvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'mTvActualAmount'", TextView.class);
    target.mTvCodeRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_code_refund_amount, "field 'mTvCodeRefundAmount'", TextView.class);
    target.mTvCodeRefundState = Utils.findRequiredViewAsType(source, R.id.tv_code_refund_state, "field 'mTvCodeRefundState'", TextView.class);
    target.mLlCodeRefund = Utils.findRequiredViewAsType(source, R.id.ll_code_refund, "field 'mLlCodeRefund'", LinearLayout.class);
    // This one is bound as a plain View, so no type check or cast is applied.
    target.mViewCodeRefund = Utils.findRequiredView(source, R.id.view_code_refund, "field 'mViewCodeRefund'");
    target.mTvInfoTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_info_total_amount, "field 'mTvInfoTotalAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    RefundDetailFragment target = this.target;
    // A second unbind call fails fast here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so this binding holds no reference to
    // the fragment after the call.
    this.target = null;

    // Each bound field is set back to null, so the fragment does not keep references to views of a
    // destroyed layout.
    target.mLlOrderCode = null;
    target.mTvRefundCode = null;
    target.mTvName = null;
    target.mTvReason = null;
    target.mTvPlanAmount = null;
    target.mTvPayType = null;
    target.mTvRefundFlag = null;
    target.mTvRefundName = null;
    target.mTvActualAmount = null;
    target.mTvCodeRefundAmount = null;
    target.mTvCodeRefundState = null;
    target.mLlCodeRefund = null;
    target.mViewCodeRefund = null;
    target.mTvInfoTotalAmount = null;
  }
}
