/*
 * Wires ShopConnectDetailFragment's twenty-two view fields to views in the inflated detail layout
 * by id, and releases them on unbind. Fragment code that reads these fields, such as setInfo and
 * initListener, works only while this binding is in place. After unbind every field is null again.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class ShopConnectDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null on unbind, which marks this binding as used up.
   */
  private ShopConnectDetailFragment target;

  /**
   * source is the root view that is searched; every lookup is by resource id inside it.
   */
  public ShopConnectDetailFragment_ViewBinding(ShopConnectDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // class, and the quoted field text is what the error message names.
    target.mIvReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The order count, payment-channel amounts, discount and income views, which setInfo fills.
    target.mTvOrderQuantity = Utils.findRequiredViewAsType(source, R.id.tv_order_quantity, "field 'mTvOrderQuantity'", TextView.class);
    target.mTvWxAmount = Utils.findRequiredViewAsType(source, R.id.tv_wx_amount, "field 'mTvWxAmount'", TextView.class);
    target.mTvAlipayAmount = Utils.findRequiredViewAsType(source, R.id.tv_alipay_amount, "field 'mTvAlipayAmount'", TextView.class);
    target.mTvCashAmount = Utils.findRequiredViewAsType(source, R.id.tv_cash_amount, "field 'mTvCashAmount'", TextView.class);
    target.mTvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'mTvBalanceAmount'", TextView.class);
    target.mTvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_discount_amount, "field 'mTvDiscountAmount'", TextView.class);
    target.mTvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'mTvActualAmount'", TextView.class);
    target.mTvActualSubmitAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_submit_amount, "field 'mTvActualSubmitAmount'", TextView.class);
    target.mTvSystemSubmitAmount = Utils.findRequiredViewAsType(source, R.id.tv_system_submit_amount, "field 'mTvSystemSubmitAmount'", TextView.class);
    // The imprest, cash-stock and deposit views, each group with its actual and system variants.
    target.mTvImprestAmount = Utils.findRequiredViewAsType(source, R.id.tv_imprest_amount, "field 'mTvImprestAmount'", TextView.class);
    target.mTvActualImprestAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_imprest_amount, "field 'mTvActualImprestAmount'", TextView.class);
    target.mTvSystemImprestAmount = Utils.findRequiredViewAsType(source, R.id.tv_system_imprest_amount, "field 'mTvSystemImprestAmount'", TextView.class);
    target.mTvCashStock = Utils.findRequiredViewAsType(source, R.id.tv_cash_stock, "field 'mTvCashStock'", TextView.class);
    target.mTvActualCashStock = Utils.findRequiredViewAsType(source, R.id.tv_actual_cash_stock, "field 'mTvActualCashStock'", TextView.class);
    target.mTvSystemCashStock = Utils.findRequiredViewAsType(source, R.id.tv_system_cash_stock, "field 'mTvSystemCashStock'", TextView.class);
    target.mTvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'mTvDeposit'", TextView.class);
    target.mTvPreDeposit = Utils.findRequiredViewAsType(source, R.id.tv_pre_deposit, "field 'mTvPreDeposit'", TextView.class);
    target.mTvPreImprestAmount = Utils.findRequiredViewAsType(source, R.id.tv_pre_imprest_amount, "field 'mTvPreImprestAmount'", TextView.class);
    // The print button, which reaches getPrintData through the fragment's click listener.
    target.mBtnPrint = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'mBtnPrint'", Button.class);
  }

  @Override
  public void unbind() {
    ShopConnectDetailFragment target = this.target;
    // A second call throws IllegalStateException because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references to the destroyed view tree.
    target.mIvReturn = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvOrderQuantity = null;
    target.mTvWxAmount = null;
    target.mTvAlipayAmount = null;
    target.mTvCashAmount = null;
    target.mTvBalanceAmount = null;
    target.mTvDiscountAmount = null;
    target.mTvActualAmount = null;
    target.mTvActualSubmitAmount = null;
    target.mTvSystemSubmitAmount = null;
    target.mTvImprestAmount = null;
    target.mTvActualImprestAmount = null;
    target.mTvSystemImprestAmount = null;
    target.mTvCashStock = null;
    target.mTvActualCashStock = null;
    target.mTvSystemCashStock = null;
    target.mTvDeposit = null;
    target.mTvPreDeposit = null;
    target.mTvPreImprestAmount = null;
    target.mBtnPrint = null;
  }
}
