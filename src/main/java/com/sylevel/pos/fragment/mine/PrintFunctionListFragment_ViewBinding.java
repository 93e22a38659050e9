/*
 * Binds the three view fields of PrintFunctionListFragment to views from the inflated layout, and
 * clears them again on unbind.
 */
package com.sylevel.pos.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrintFunctionListFragment_ViewBinding implements Unbinder {
  private PrintFunctionListFragment target;

  public PrintFunctionListFragment_ViewBinding(PrintFunctionListFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a wrong view type fails here, and the message
    // quotes the field name.
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSrlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PrintFunctionListFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdd = null;
    target.mRvList = null;
    target.mSrlList = null;
  }
}
