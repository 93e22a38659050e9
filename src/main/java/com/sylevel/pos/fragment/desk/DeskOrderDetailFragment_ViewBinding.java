/*
 * Binds the order-detail fragment's view fields to the views in an inflated layout and later
 * clears them. The constructor looks up each id in the source view and assigns the result to the
 * matching field of the fragment. unbind then sets each of those fields back to null and drops its
 * own fragment reference. The calls must come in order: build once after inflation, then unbind
 * once when the views are torn down; a second unbind throws.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

/**
 * Implements ButterKnife's Unbinder, so its single unbind method is how this object releases every
 * view it assigned to the fragment.
 */
public class DeskOrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the same fragment; it becomes null after unbind, which is
   * how a repeated unbind is detected.
   */
  private DeskOrderDetailFragment target;

  /**
   * source must contain every one of the thirty ids below. Each lookup is required, so a missing
   * id or a view of another class makes ButterKnife throw IllegalStateException. The quoted field
   * text is used only in that exception's message, and any fields after the failing one stay
   * unset.
   */
  public DeskOrderDetailFragment_ViewBinding(DeskOrderDetailFragment target, View source) {
    this.target = target;

    // Fields are assigned directly on the fragment, so the fragment must not declare them private.
    // rv_list is also used by other bindings, which is fine because each lookup searches only its
    // own source view.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.tv_quantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tv_quantity'", TextView.class);
    target.mTvReduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'mTvReduce'", TextView.class);
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mTvAttr = Utils.findRequiredViewAsType(source, R.id.tv_attr, "field 'mTvAttr'", TextView.class);
    target.mTvHow = Utils.findRequiredViewAsType(source, R.id.tv_how, "field 'mTvHow'", TextView.class);
    target.mTvDosing = Utils.findRequiredViewAsType(source, R.id.tv_dosing, "field 'mTvDosing'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvPause = Utils.findRequiredViewAsType(source, R.id.tv_pause, "field 'mTvPause'", TextView.class);
    target.mTvPauseHint = Utils.findRequiredViewAsType(source, R.id.tv_pause_hint, "field 'mTvPauseHint'", TextView.class);
    target.mTvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'mTvGift'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvWorkerName = Utils.findRequiredViewAsType(source, R.id.tv_worker_name, "field 'mTvWorkerName'", TextView.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", Button.class);
    target.mBtnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    target.mTvDeskName = Utils.findRequiredViewAsType(source, R.id.tv_desk_name, "field 'mTvDeskName'", TextView.class);
    target.mTvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'mTvAreaName'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    // The layout must use androidx NestedScrollView or a subclass at this id, or the typed lookup
    // fails.
    target.mNsvAttr = Utils.findRequiredViewAsType(source, R.id.nsv_attr, "field 'mNsvAttr'", NestedScrollView.class);
    target.mLlDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'mLlDelete'", LinearLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mTvSingleOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_single_order_amount, "field 'mTvSingleOrderAmount'", TextView.class);
    target.mIvRepastReduce = Utils.findRequiredViewAsType(source, R.id.iv_repast_reduce, "field 'mIvRepastReduce'", ImageView.class);
    target.mTvRepastQuantity = Utils.findRequiredViewAsType(source, R.id.tv_repast_quantity, "field 'mTvRepastQuantity'", TextView.class);
    target.mIvRepastAdd = Utils.findRequiredViewAsType(source, R.id.iv_repast_add, "field 'mIvRepastAdd'", ImageView.class);
    target.mLlOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'mLlOperation'", LinearLayout.class);
    target.mTvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'mTvRefund'", TextView.class);
    target.mLlQuick = Utils.findRequiredViewAsType(source, R.id.ll_quick, "field 'mLlQuick'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the method null the field first and still clear the fragment's views
    // through it.
    DeskOrderDetailFragment target = this.target;
    // A null target means unbind already ran; ButterKnife treats a second call as an error rather
    // than ignoring it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the fragment's hold on the old view tree while the fragment
    // object itself lives on. Code that reads these fields after this point gets null.
    target.mRvList = null;
    target.tv_quantity = null;
    target.mTvReduce = null;
    target.mTvAdd = null;
    target.mTvAttr = null;
    target.mTvHow = null;
    target.mTvDosing = null;
    target.mTvRemark = null;
    target.mTvDelete = null;
    target.mTvPause = null;
    target.mTvPauseHint = null;
    target.mTvGift = null;
    target.mIvBack = null;
    target.mTvWorkerName = null;
    target.mBtnSend = null;
    target.mBtnPay = null;
    target.mTvDeskName = null;
    target.mTvAreaName = null;
    target.mTvMinute = null;
    target.mTvState = null;
    target.mNsvAttr = null;
    target.mLlDelete = null;
    target.mFlContainer = null;
    target.mTvSingleOrderAmount = null;
    target.mIvRepastReduce = null;
    target.mTvRepastQuantity = null;
    target.mIvRepastAdd = null;
    target.mLlOperation = null;
    target.mTvRefund = null;
    target.mLlQuick = null;
  }
}
