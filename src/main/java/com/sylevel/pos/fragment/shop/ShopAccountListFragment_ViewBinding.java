/*
 * Connects ShopAccountListFragment's four view fields to their views in the inflated layout by id,
 * and clears them again on unbind.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class ShopAccountListFragment_ViewBinding implements Unbinder {
  private ShopAccountListFragment target;

  public ShopAccountListFragment_ViewBinding(ShopAccountListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different type,
    // and the quoted field text names the field in the error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mTvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint_1, "field 'mTvHint1'", TextView.class);
    target.mTvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint_2, "field 'mTvHint2'", TextView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    ShopAccountListFragment target = this.target;
    // A second unbind throws because the first one cleared target; target is cleared before the
    // fields so the binding keeps no reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTvHint1 = null;
    target.mTvHint2 = null;
    target.mBtnSubmit = null;
  }
}
