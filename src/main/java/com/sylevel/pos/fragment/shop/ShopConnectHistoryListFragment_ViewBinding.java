/*
 * Connects the four view fields of ShopConnectHistoryListFragment to views in the inflated layout
 * on construction, and clears them again in unbind.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopConnectHistoryListFragment_ViewBinding implements Unbinder {
  private ShopConnectHistoryListFragment target;

  public ShopConnectHistoryListFragment_ViewBinding(ShopConnectHistoryListFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the layout lacks that id or the view has a
    // different type.
    target.mRvDate = Utils.findRequiredViewAsType(source, R.id.rv_date, "field 'mRvDate'", RecyclerView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'mIvCalendar'", ImageView.class);
    target.mSrlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlList'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopConnectHistoryListFragment target = this.target;
    // A second unbind throws because target is already null; nulling the fields afterwards is what
    // the fragment's null checks on mSrlList account for.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvDate = null;
    target.mRvList = null;
    target.mIvCalendar = null;
    target.mSrlList = null;
  }
}
