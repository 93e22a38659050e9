/*
 * Fills StockClearListFragment's list and submit-button fields by looking up their ids in the
 * inflated layout; unbind sets them back to null.
 */
package com.sylevel.pos.fragment.stock;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class StockClearListFragment_ViewBinding implements Unbinder {
  private StockClearListFragment target;

  public StockClearListFragment_ViewBinding(StockClearListFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw, so the layout and the
    // fields must agree.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
  }

  @Override
  public void unbind() {
    StockClearListFragment target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mBtnSubmit = null;
  }
}
