/*
 * Each tab view is looked up once, cast into its field, kept here and given a debounced listener
 * that forwards the clicked view to one shared handler, which must tell the tabs apart by that
 * view. The debouncing listener ignores a click that comes too soon after another.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

/**
 * Binds both tabs to onViewClicked. The tab views are kept so their listeners can be removed on
 * unbind.
 */
public class ShopCheckAccountFragment_ViewBinding implements Unbinder {
  private ShopCheckAccountFragment target;

  private View tvCheckAccountView;

  private View tvCheckHistoryView;

  public ShopCheckAccountFragment_ViewBinding(final ShopCheckAccountFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView then castView, rather than one typed lookup, keeps the view as a plain View
    // for listener removal; the error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_check_account, "field 'mTvCheckAccount' and method 'onViewClicked'");
    target.mTvCheckAccount = Utils.castView(view, R.id.tv_check_account, "field 'mTvCheckAccount'", TextView.class);
    tvCheckAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_history, "field 'mTvCheckHistory' and method 'onViewClicked'");
    target.mTvCheckHistory = Utils.castView(view, R.id.tv_check_history, "field 'mTvCheckHistory'", TextView.class);
    tvCheckHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopCheckAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCheckAccount = null;
    target.mTvCheckHistory = null;

    // The anonymous listeners hold the fragment, so clearing them stops these views from keeping
    // it reachable after unbind.
    tvCheckAccountView.setOnClickListener(null);
    tvCheckAccountView = null;
    tvCheckHistoryView.setOnClickListener(null);
    tvCheckHistoryView = null;
  }
}
