/*
 * Connects the history list fragment's fields and click handlers to its inflated layout by view
 * id. The constructor assigns the list, the refresh layout and the date label. It then attaches a
 * debouncing click listener to the date row and to the query and reset buttons, and each listener
 * forwards the clicked view to onViewClicked, which tells them apart by id. The clickable views
 * are kept in fields so unbind can remove their listeners. A second call to unbind throws.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevel.pos.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopAccountHistoryListFragment_ViewBinding implements Unbinder {
  private ShopAccountHistoryListFragment target;

  /**
   * These are kept only so unbind can detach the listeners registered in the constructor.
   */
  private View llDateView;
  private View btnQueryView;
  private View btnResetView;

  public ShopAccountHistoryListFragment_ViewBinding(final ShopAccountHistoryListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSrlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlList'", SmartRefreshLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    llDateView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap does not open two date
    // dialogs or send two queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query, "method 'onViewClicked'");
    btnQueryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset, "method 'onViewClicked'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopAccountHistoryListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mSrlList = null;
    target.mTvTime = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes once unbinding is done.
    llDateView.setOnClickListener(null);
    llDateView = null;
    btnQueryView.setOnClickListener(null);
    btnQueryView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
  }
}
