/*
 * Looks up the list, refresh layout and two text views of PrintContentListFragment by id in the
 * inflated layout and stores them in its fields; unbind sets those fields back to null. The
 * binding holds the fragment until unbind, and unbind works once only, since a second call finds
 * target null and throws IllegalStateException.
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

public class PrintContentListFragment_ViewBinding implements Unbinder {
  private PrintContentListFragment target;

  @UiThread
  public PrintContentListFragment_ViewBinding(PrintContentListFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has another type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSrlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlList'", SmartRefreshLayout.class);
    target.mTvFailureOrder = Utils.findRequiredViewAsType(source, R.id.tv_failure_order, "field 'mTvFailureOrder'", TextView.class);
    target.mTvSendOrder = Utils.findRequiredViewAsType(source, R.id.tv_send_order, "field 'mTvSendOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintContentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind call fail fast.
    this.target = null;

    target.mRvList = null;
    target.mSrlList = null;
    target.mTvFailureOrder = null;
    target.mTvSendOrder = null;
  }
}
