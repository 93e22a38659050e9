/*
 * Attaches three views from the fragment's layout to its fields when constructed and detaches them
 * on unbind. Each lookup throws IllegalStateException, naming the field, if its id is absent from
 * source or the view has another class.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds the back button and the refreshable coupon list.
 */
public class CouponCenterFragment_ViewBinding implements Unbinder {
  private CouponCenterFragment target;

  public CouponCenterFragment_ViewBinding(CouponCenterFragment target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mSrlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlList'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // unbind may run only once: target is nulled first, so a second call throws instead of
    // silently doing nothing.
    CouponCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.mSrlList = null;
    target.mRvList = null;
  }
}
