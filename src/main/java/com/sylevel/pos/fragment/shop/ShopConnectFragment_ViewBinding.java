/*
 * Looks up the connect and history-connect tabs, casts each into the fragment's field and keeps
 * the raw view here, then gives both a debounced listener that passes the clicked view to
 * onViewClicked. Rapid repeat clicks are dropped by the debouncing listener.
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
public class ShopConnectFragment_ViewBinding implements Unbinder {
  private ShopConnectFragment target;

  private View tvConnectView;

  private View tvHistoryConnectView;

  public ShopConnectFragment_ViewBinding(final ShopConnectFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException whose message names the field and onViewClicked; a
    // view that is not a TextView throws in castView.
    view = Utils.findRequiredView(source, R.id.tv_connect, "field 'mTvConnect' and method 'onViewClicked'");
    target.mTvConnect = Utils.castView(view, R.id.tv_connect, "field 'mTvConnect'", TextView.class);
    tvConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_connect, "field 'mTvHistoryConnect' and method 'onViewClicked'");
    target.mTvHistoryConnect = Utils.castView(view, R.id.tv_history_connect, "field 'mTvHistoryConnect'", TextView.class);
    tvHistoryConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopConnectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvConnect = null;
    target.mTvHistoryConnect = null;

    // Each listener captures the fragment, so it is cleared before the view reference is dropped;
    // a second unbind throws earlier and never reaches here.
    tvConnectView.setOnClickListener(null);
    tvConnectView = null;
    tvHistoryConnectView.setOnClickListener(null);
    tvHistoryConnectView = null;
  }
}
