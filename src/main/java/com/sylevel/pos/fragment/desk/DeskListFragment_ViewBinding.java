/*
 * Fills fourteen fields of the desk list fragment in one pass when constructed and nulls the same
 * fourteen on unbind. Each lookup throws IllegalStateException, naming the field, if its id is
 * missing from source or the view has another class, so a layout change must keep every id and
 * widget type below.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the desk grid, the status filters, the batch clear bar, the area tabs and the drag mask.
 */
public class DeskListFragment_ViewBinding implements Unbinder {
  /**
   * Set until the first unbind; its being null is how unbind detects a repeat call.
   */
  private DeskListFragment target;

  public DeskListFragment_ViewBinding(DeskListFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mLlQuickCheck = Utils.findRequiredViewAsType(source, R.id.ll_quick_check, "field 'mLlQuickCheck'", LinearLayout.class);
    // Five status labels, one per filter; each id must exist in source, even for a label that is
    // hidden.
    target.mTvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'mTvFree'", TextView.class);
    target.mTvReserve = Utils.findRequiredViewAsType(source, R.id.tv_reserve, "field 'mTvReserve'", TextView.class);
    target.mTvOccupy = Utils.findRequiredViewAsType(source, R.id.tv_occupy, "field 'mTvOccupy'", TextView.class);
    target.mTvNoPay = Utils.findRequiredViewAsType(source, R.id.tv_no_pay, "field 'mTvNoPay'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mLlAllClearDesk = Utils.findRequiredViewAsType(source, R.id.ll_all_clear_desk, "field 'mLlAllClearDesk'", LinearLayout.class);
    // The clear controls mix containers: ll_all_clear_desk must be a LinearLayout and
    // rl_select_clear_desk a RelativeLayout, matching their casts.
    target.mRlSelectClearDesk = Utils.findRequiredViewAsType(source, R.id.rl_select_clear_desk, "field 'mRlSelectClearDesk'", RelativeLayout.class);
    target.mTvSelectCancel = Utils.findRequiredViewAsType(source, R.id.tv_select_cancel, "field 'mTvSelectCancel'", TextView.class);
    target.mTvSelectConfirm = Utils.findRequiredViewAsType(source, R.id.tv_select_confirm, "field 'mTvSelectConfirm'", TextView.class);
    // The area tabs use the MagicIndicator library widget, so the layout must declare that class,
    // or a subclass, under this id.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mFlOperationMask = Utils.findRequiredViewAsType(source, R.id.fl_operation_mask, "field 'mFlOperationMask'", FrameLayout.class);
    target.mTvOperationMask = Utils.findRequiredViewAsType(source, R.id.tv_operation_mask, "field 'mTvOperationMask'", TextView.class);
  }

  @Override
  public void unbind() {
    DeskListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields so a second unbind throws instead of clearing again.
    this.target = null;

    target.mRvList = null;
    target.mLlQuickCheck = null;
    target.mTvFree = null;
    target.mTvReserve = null;
    target.mTvOccupy = null;
    target.mTvNoPay = null;
    target.mTvPay = null;
    target.mLlAllClearDesk = null;
    target.mRlSelectClearDesk = null;
    target.mTvSelectCancel = null;
    target.mTvSelectConfirm = null;
    target.mIndicator = null;
    target.mFlOperationMask = null;
    target.mTvOperationMask = null;
  }
}
