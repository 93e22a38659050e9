/*
 * Binds the five views of DeskPayMemberCouponFragment. The constructor finds each one by id in the
 * inflated source view and assigns it to the fragment's field, failing if a view is missing or of
 * the wrong type. unbind nulls those fields and drops the fragment reference.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeskPayMemberCouponFragment_ViewBinding implements Unbinder {
  private DeskPayMemberCouponFragment target;

  public DeskPayMemberCouponFragment_ViewBinding(DeskPayMemberCouponFragment target, View source) {
    this.target = target;

    target.mSrlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlList'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_use = Utils.findRequiredViewAsType(source, R.id.tv_use, "field 'tv_use'", TextView.class);
    target.tv_no_use = Utils.findRequiredViewAsType(source, R.id.tv_no_use, "field 'tv_no_use'", TextView.class);
  }

  @Override
  public void unbind() {
    DeskPayMemberCouponFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlList = null;
    target.mRvList = null;
    target.iv_back = null;
    target.tv_use = null;
    target.tv_no_use = null;
  }
}
