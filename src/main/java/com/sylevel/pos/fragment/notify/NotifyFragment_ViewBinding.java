/*
 * Binds the notification screen's views to a NotifyFragment. The constructor looks up each view by
 * id in the inflated root and stores it in the fragment's fields. It also routes clicks on three
 * of those views to onViewClicked. Each lookup is required and throws if its id is missing. unbind
 * removes the listeners and nulls the fields, and it may run only once.
 */
package com.sylevel.pos.fragment.notify;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class NotifyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NotifyFragment target;

  /**
   * Kept only so unbind can remove the click listener from this exact view after the fragment's
   * field is nulled.
   */
  private View tvNotifyView;

  private View tvSystemNotifyView;

  private View tvCheckView;

  public NotifyFragment_ViewBinding(final NotifyFragment target, View source) {
    this.target = target;

    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_notify, "field 'mTvNotify' and method 'onViewClicked'");
    target.mTvNotify = Utils.castView(view, R.id.tv_notify, "field 'mTvNotify'", TextView.class);
    tvNotifyView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the previous one. All three clickable views call the same onViewClicked with the clicked
    // view, so the fragment has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_system_notify, "field 'mTvSystemNotify' and method 'onViewClicked'");
    target.mTvSystemNotify = Utils.castView(view, R.id.tv_system_notify, "field 'mTvSystemNotify'", TextView.class);
    tvSystemNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTotalQuantity = Utils.findRequiredViewAsType(source, R.id.tv_total_quantity, "field 'mTvTotalQuantity'", TextView.class);
    target.mTvUnreadQuantity = Utils.findRequiredViewAsType(source, R.id.tv_unread_quantity, "field 'mTvUnreadQuantity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NotifyFragment target = this.target;
    // A second call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_container = null;
    target.mTvNotify = null;
    target.mTvSystemNotify = null;
    target.mTvTotalQuantity = null;
    target.mTvUnreadQuantity = null;
    target.mTvCheck = null;

    // Listeners are removed through the saved views, since the matching fragment fields were
    // nulled just above.
    tvNotifyView.setOnClickListener(null);
    tvNotifyView = null;
    tvSystemNotifyView.setOnClickListener(null);
    tvSystemNotifyView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
