/*
 * Assigns each view field of a RefundFragment from the given root view by id, and clears those
 * fields again on unbind. The constructor fills the fields, and unbind may be called only once
 * afterwards.
 */
package com.sylevel.pos.fragment.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class RefundFragment_ViewBinding implements Unbinder {
  private RefundFragment target;

  public RefundFragment_ViewBinding(RefundFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the stated type. The quoted field name is used
    // in the error when it does not.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    target.mTvRefundQuantity = Utils.findRequiredViewAsType(source, R.id.tv_refund_quantity, "field 'mTvRefundQuantity'", TextView.class);
    target.mTvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'mTvRefundAmount'", TextView.class);
    target.mLlAllSelect = Utils.findRequiredViewAsType(source, R.id.ll_all_select, "field 'mLlAllSelect'", LinearLayout.class);
    target.mIvAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'mIvAllSelect'", ImageView.class);
    target.mTvRightTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_right_total_amount, "field 'mTvRightTotalAmount'", TextView.class);
    target.mEtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", EditText.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.mRgReason = Utils.findRequiredViewAsType(source, R.id.rg_reason, "field 'mRgReason'", RadioGroup.class);
    target.mllReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'mllReason'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RefundFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as used, so a repeated unbind call
    // fails.
    this.target = null;

    // Setting the fields to null lets the views be released while the fragment object is still
    // around.
    target.mRvList = null;
    target.mIvClose = null;
    target.mTvRefundQuantity = null;
    target.mTvRefundAmount = null;
    target.mLlAllSelect = null;
    target.mIvAllSelect = null;
    target.mTvRightTotalAmount = null;
    target.mEtReason = null;
    target.mBtnConfirm = null;
    target.mRgReason = null;
    target.mllReason = null;
  }
}
