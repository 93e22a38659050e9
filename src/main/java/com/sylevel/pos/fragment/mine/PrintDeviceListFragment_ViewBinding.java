/*
 * Looks up the add button, grid list and refresh layout of PrintDeviceListFragment by id and
 * stores them in its fields; unbind sets them back to null. The binding holds the fragment until
 * unbind, and a second unbind throws IllegalStateException because target is already null.
 */
package com.sylevel.pos.fragment.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PrintDeviceListFragment_ViewBinding implements Unbinder {
  private PrintDeviceListFragment target;

  @UiThread
  public PrintDeviceListFragment_ViewBinding(PrintDeviceListFragment target, View source) {
    this.target = target;

    // A missing id or wrong view type makes the lookup throw, naming the field in the message.
    target.mTvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'mTvAdd'", TextView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSrlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlList'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintDeviceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdd = null;
    target.mRvList = null;
    target.mSrlList = null;
  }
}
