/*
 * Binds ShopFragment's two tab entries and two containers, and sends clicks on both entries to its
 * onViewClicked, which tells them apart by view id. The clickable views are kept in fields so
 * unbind can detach their listeners.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  private View connectView;
  private View checkView;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_connect, "field 'mLlConnect' and method 'onViewClicked'");
    target.mLlConnect = Utils.castView(view, R.id.ll_connect, "field 'mLlConnect'", LinearLayout.class);
    connectView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one. Fast double taps therefore do not start two fragment transactions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'mLlCheck' and method 'onViewClicked'");
    target.mLlCheck = Utils.castView(view, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
    checkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mFlContainerDetail = Utils.findRequiredViewAsType(source, R.id.fl_container_detail, "field 'mFlContainerDetail'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlConnect = null;
    target.mLlCheck = null;
    target.mFlContainer = null;
    target.mFlContainerDetail = null;

    // Listeners are removed as well as the fields. The inner listeners capture target, and would
    // otherwise keep the fragment reachable from these views.
    connectView.setOnClickListener(null);
    connectView = null;
    checkView.setOnClickListener(null);
    checkView = null;
  }
}
