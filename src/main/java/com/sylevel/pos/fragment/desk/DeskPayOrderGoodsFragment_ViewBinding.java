/*
 * Binds the fragment's four ButterKnife fields to views found by id under the given root view, and
 * nulls them again on unbind.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class DeskPayOrderGoodsFragment_ViewBinding implements Unbinder {
  private DeskPayOrderGoodsFragment target;

  /**
   * Each lookup fails at once if the id is missing or the view has another type, so the layout
   * must contain all four ids.
   */
  public DeskPayOrderGoodsFragment_ViewBinding(DeskPayOrderGoodsFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvDeskName = Utils.findRequiredViewAsType(source, R.id.tv_desk_name, "field 'mTvDeskName'", TextView.class);
    target.mTvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'mTvTotalAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    DeskPayOrderGoodsFragment target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after they are destroyed.
    target.mRvList = null;
    target.mIvBack = null;
    target.mTvDeskName = null;
    target.mTvTotalAmount = null;
  }
}
