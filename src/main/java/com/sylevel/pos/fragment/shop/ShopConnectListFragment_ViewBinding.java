/*
 * Binds the views of a ShopConnectListFragment layout to that fragment's fields, and clears them
 * again later. The constructor finds each view in the given root by resource id, checks its class
 * and stores it on the fragment. unbind nulls the same fields so the fragment stops holding the
 * torn-down view tree. The constructor needs an inflated layout, and unbind may run only once per
 * binding.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class ShopConnectListFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private ShopConnectListFragment target;

  /**
   * Every lookup is required. If an id is absent from source or the view is not of the stated
   * class, the library throws an IllegalStateException quoting the field description. A layout
   * change that drops or retypes one of these ids therefore fails here, when the view is bound,
   * rather than later on a null field.
   */
  @UiThread
  public ShopConnectListFragment_ViewBinding(ShopConnectListFragment target, View source) {
    this.target = target;

    // These text views are only wired here. No text is set on them in this class.
    target.mTvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'mTvModify'", TextView.class);
    target.mFlSubmit = Utils.findRequiredViewAsType(source, R.id.fl_submit, "field 'mFlSubmit'", FrameLayout.class);
    target.mTvLocalTime = Utils.findRequiredViewAsType(source, R.id.tv_local_time, "field 'mTvLocalTime'", TextView.class);
    target.mTvOrderQuantity = Utils.findRequiredViewAsType(source, R.id.tv_order_quantity, "field 'mTvOrderQuantity'", TextView.class);
    target.mTvUnionPayOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_union_pay_order_count, "field 'mTvUnionPayOrderCount'", TextView.class);
    target.mTvUnionPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_union_pay_amount, "field 'mTvUnionPayAmount'", TextView.class);
    target.mTvWxAmount = Utils.findRequiredViewAsType(source, R.id.tv_wx_amount, "field 'mTvWxAmount'", TextView.class);
    target.mTvAlipayAmount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_amount, "field 'mTvAlipayAmount'", TextView.class);
    target.mTvCashAmount = Utils.findRequiredViewAsType(source, R.id.tv_cash_amount, "field 'mTvCashAmount'", TextView.class);
    target.mTvOffLineCashAmount = Utils.findRequiredViewAsType(source, R.id.tv_offline_cash, "field 'mTvOffLineCashAmount'", TextView.class);
    target.mTvPosAmount = Utils.findRequiredViewAsType(source, R.id.tv_pos_amount, "field 'mTvPosAmount'", TextView.class);
    target.mTvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'mTvBalanceAmount'", TextView.class);
    target.mTvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'mTvDiscountAmount'", TextView.class);
    target.mTvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'mTvActualAmount'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    target.mTvImprestAmount = Utils.findRequiredViewAsType(source, R.id.tv_imprest_amount, "field 'mTvImprestAmount'", TextView.class);
    target.mTvCashStock = Utils.findRequiredViewAsType(source, R.id.tv_cash_stock, "field 'mTvCashStock'", TextView.class);
    target.mTvCurrentDeposit = Utils.findRequiredViewAsType(source, R.id.tv_current_deposit, "field 'mTvCurrentDeposit'", TextView.class);
    target.mTvPreDeposit = Utils.findRequiredViewAsType(source, R.id.tv_pre_deposit, "field 'mTvPreDeposit'", TextView.class);
    target.mTvPreImprestAmount = Utils.findRequiredViewAsType(source, R.id.tv_pre_imprest_amount, "field 'mTvPreImprestAmount'", TextView.class);
    target.tv_tiktok_amount = Utils.findRequiredViewAsType(source, R.id.tv_tiktok_amount, "field 'tv_tiktok_amount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopConnectListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound. A field added to the constructor must also
    // be nulled here, or the fragment keeps a reference into the old view.
    target.mTvModify = null;
    target.mFlSubmit = null;
    target.mTvLocalTime = null;
    target.mTvOrderQuantity = null;
    target.mTvUnionPayOrderCount = null;
    target.mTvUnionPayAmount = null;
    target.mTvWxAmount = null;
    target.mTvAlipayAmount = null;
    target.mTvCashAmount = null;
    target.mTvOffLineCashAmount = null;
    target.mTvPosAmount = null;
    target.mTvBalanceAmount = null;
    target.mTvDiscountAmount = null;
    target.mTvActualAmount = null;
    target.mBtnSubmit = null;
    target.mTvImprestAmount = null;
    target.mTvCashStock = null;
    target.mTvCurrentDeposit = null;
    target.mTvPreDeposit = null;
    target.mTvPreImprestAmount = null;
    target.tv_tiktok_amount = null;
  }
}
