/*
 * Looks up twelve views of DeskPayMemberInfoFragment in a given root view and stores them in the
 * fragment's fields, then nulls them all again on unbind. The constructor must run after the
 * fragment's layout is inflated, because each lookup throws when its id is absent or the view has
 * another type. Unbind may run only once per binding.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class DeskPayMemberInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is set to null on unbind, which is how a second unbind is
   * detected.
   */
  private DeskPayMemberInfoFragment target;

  public DeskPayMemberInfoFragment_ViewBinding(DeskPayMemberInfoFragment target, View source) {
    this.target = target;

    // Each lookup passes a description of the field, so a missing or wrongly typed view fails at
    // once with an exception naming it, rather than leaving a null field to crash later.
    target.mBtnQueryMember = Utils.findRequiredViewAsType(source, R.id.btn_query_member, "field 'mBtnQueryMember'", Button.class);
    target.mLlNoLogin = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'mLlNoLogin'", LinearLayout.class);
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
    target.mTvMemberLevel = Utils.findRequiredViewAsType(source, R.id.tv_member_level, "field 'mTvMemberLevel'", TextView.class);
    target.mRlCoupon = Utils.findRequiredViewAsType(source, R.id.rl_coupon, "field 'mRlCoupon'", RelativeLayout.class);
    target.mRlMore = Utils.findRequiredViewAsType(source, R.id.rl_more, "field 'mRlMore'", RelativeLayout.class);
    target.mIvLogout = Utils.findRequiredViewAsType(source, R.id.iv_logout, "field 'mIvLogout'", ImageView.class);
    target.mLlCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'mLlCoupon'", LinearLayout.class);
    target.mLlDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
    target.ll_discount_option=Utils.findRequiredViewAsType(source, R.id.ll_discount_option, "field 'll_discount_option'", LinearLayout.class);
    target.tv_balance_amount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tv_balance_amount'", TextView.class);
  }

  @Override
  public void unbind() {
    DeskPayMemberInfoFragment target = this.target;
    // The target is read into a local and this member is cleared before the fields are nulled, so
    // a repeated unbind throws here instead of writing nulls again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment live on after its view hierarchy is gone
    // without keeping that hierarchy reachable.
    target.mBtnQueryMember = null;
    target.mLlNoLogin = null;
    target.mLlLogin = null;
    target.mTvMemberName = null;
    target.mTvMemberLevel = null;
    target.mRlCoupon = null;
    target.mRlMore = null;
    target.mIvLogout = null;
    target.mLlCoupon = null;
    target.mLlDiscount = null;
    target.ll_discount_option = null;
    target.tv_balance_amount = null;
  }
}
