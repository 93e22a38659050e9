/*
 * Wires StockOperationFragment's two tab views and its container from the layout, routing clicks
 * on both tabs to its onViewClicked. The tab views are also held here, so unbind can detach their
 * listeners after nulling the fragment's fields.
 */
package com.sylevel.pos.fragment.stock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class StockOperationFragment_ViewBinding implements Unbinder {
  private StockOperationFragment target;

  private View tvStockClearView;

  private View tvStockAddView;

  public StockOperationFragment_ViewBinding(final StockOperationFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_stock_clear, "field 'mTvStockClear' and method 'onViewClicked'");
    target.mTvStockClear = Utils.castView(view, R.id.tv_stock_clear, "field 'mTvStockClear'", TextView.class);
    tvStockClearView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // the main thread has run again, so a quick double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stock_add, "field 'mTvStockAdd' and method 'onViewClicked'");
    target.mTvStockAdd = Utils.castView(view, R.id.tv_stock_add, "field 'mTvStockAdd'", TextView.class);
    tvStockAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    StockOperationFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStockClear = null;
    target.mTvStockAdd = null;
    target.mFlContainer = null;

    // Each listener captures the fragment, so detaching it removes that reference from the views.
    tvStockClearView.setOnClickListener(null);
    tvStockClearView = null;
    tvStockAddView.setOnClickListener(null);
    tvStockAddView = null;
  }
}
