/*
 * Binds StockAddListFragment's list and submit button by id, throwing when the view is bound if
 * either is missing or of another class. unbind nulls both fields.
 */
package com.sylevel.pos.fragment.stock;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class StockAddListFragment_ViewBinding implements Unbinder {
  private StockAddListFragment target;

  @UiThread
  public StockAddListFragment_ViewBinding(StockAddListFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StockAddListFragment target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mBtnSubmit = null;
  }
}
