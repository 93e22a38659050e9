/*
 * Connects the detail fragment's view fields to the views in its inflated layout by view id. The
 * constructor looks up each required view, casts it to the field's type and stores it in the
 * target fragment. unbind clears those fields so the fragment stops holding on to the views. A
 * second call to unbind throws, because the target reference is cleared on the first call.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class ShopAccountDetailFragment_ViewBinding implements Unbinder {
  private ShopAccountDetailFragment target;

  /**
   * Each lookup fails at once if the layout has no view with that id or the view has another type;
   * the quoted field name is what the resulting error message reports.
   */
  public ShopAccountDetailFragment_ViewBinding(ShopAccountDetailFragment target, View source) {
    this.target = target;

    target.mIvReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvActualSubmitAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_submit_amount, "field 'mTvActualSubmitAmount'", TextView.class);
    target.mTvSystemCashAmount = Utils.findRequiredViewAsType(source, R.id.tv_system_cash_amount, "field 'mTvSystemCashAmount'", TextView.class);
    target.mTvSystemSubmitAmount = Utils.findRequiredViewAsType(source, R.id.tv_system_submit_amount, "field 'mTvSystemSubmitAmount'", TextView.class);
    target.mTvActualImprestAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_imprest_amount, "field 'mTvActualImprestAmount'", TextView.class);
    target.mTvSystemImprestAmount = Utils.findRequiredViewAsType(source, R.id.tv_system_imprest_amount, "field 'mTvSystemImprestAmount'", TextView.class);
    target.mTvTotalCashStock = Utils.findRequiredViewAsType(source, R.id.tv_total_cash_stock, "field 'mTvTotalCashStock'", TextView.class);
    target.mTvSystemCashStock = Utils.findRequiredViewAsType(source, R.id.tv_system_cash_stock, "field 'mTvSystemCashStock'", TextView.class);
    target.mBtnPrint = Utils.findRequiredViewAsType(source, R.id.btn_print, "field 'mBtnPrint'", Button.class);
  }

  @Override
  public void unbind() {
    ShopAccountDetailFragment target = this.target;
    // Only one unbind is allowed per binding: the second call finds the target already cleared and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the fragment reference is gone even if clearing
    // a field were to fail.
    this.target = null;

    target.mIvReturn = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mRvList = null;
    target.mTvActualSubmitAmount = null;
    target.mTvSystemCashAmount = null;
    target.mTvSystemSubmitAmount = null;
    target.mTvActualImprestAmount = null;
    target.mTvSystemImprestAmount = null;
    target.mTvTotalCashStock = null;
    target.mTvSystemCashStock = null;
    target.mBtnPrint = null;
  }
}
