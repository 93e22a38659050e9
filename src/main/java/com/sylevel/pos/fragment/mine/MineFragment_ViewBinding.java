/*
 * Binds the views of the personal-centre screen into MineFragment's fields and wires nine of them
 * to a single click handler, then undoes all of it in unbind. The constructor looks up each view
 * by resource id in the inflated source view, casts it to its declared type and stores it on the
 * target. For each clickable view, it also keeps the view in one of the viewSource fields, so that
 * unbind can later detach the listener. unbind must run at most once, after construction, and
 * leaves both the target's fields and this object's references null.
 */
package com.sylevel.pos.fragment.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

/**
 * Each target field is assigned in the constructor and cleared in unbind, so the two lists must be
 * kept in step when a view is added or removed.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * viewSource through viewSource8 hold the nine clickable views in binding order; they exist only
   * so unbind can remove the listeners set here.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  /**
   * Butter Knife's findRequiredView throws if the id is absent from source, and the description
   * string becomes part of that exception's message, so a layout missing any of these ids fails at
   * bind time rather than with a later null field.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_open_box, "field 'mLlOpenBox' and method 'onViewClicked'");
    target.mLlOpenBox = Utils.castView(view, R.id.ll_open_box, "field 'mLlOpenBox'", LinearLayout.class);
    viewSource = view;
    // The debouncing listener filters out rapid repeated taps before calling doClick, so one quick
    // double tap does not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine clickable views forward to the same onViewClicked, which has to tell them apart
        // by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work, "field 'mLlWork' and method 'onViewClicked'");
    target.mLlWork = Utils.castView(view, R.id.ll_work, "field 'mLlWork'", LinearLayout.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_personal_info, "field 'mLlPersonalInfo' and method 'onViewClicked'");
    target.mLlPersonalInfo = Utils.castView(view, R.id.ll_personal_info, "field 'mLlPersonalInfo'", LinearLayout.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'mLlCancel' and method 'onViewClicked'");
    target.mLlCancel = Utils.castView(view, R.id.ll_cancel, "field 'mLlCancel'", LinearLayout.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_password, "field 'mLlModifyPassword' and method 'onViewClicked'");
    target.mLlModifyPassword = Utils.castView(view, R.id.ll_modify_password, "field 'mLlModifyPassword'", LinearLayout.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout, "field 'mLlLogout' and method 'onViewClicked'");
    target.mLlLogout = Utils.castView(view, R.id.ll_logout, "field 'mLlLogout'", LinearLayout.class);
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_logout2, "field 'mLlLogout2' and method 'onViewClicked'");
    target.mLlLogout2 = Utils.castView(view, R.id.ll_logout2, "field 'mLlLogout2'", LinearLayout.class);
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only stored, with no click listener, so they need no viewSource field
    // and unbind only nulls them.
    target.mLlOption = Utils.findRequiredViewAsType(source, R.id.ll_option, "field 'mLlOption'", LinearLayout.class);
    target.mLlRow2 = Utils.findRequiredViewAsType(source, R.id.ll_row2, "field 'mLlRow2'", LinearLayout.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_print, "field 'mLlPrint' and method 'onViewClicked'");
    target.mLlPrint = Utils.castView(view, R.id.ll_print, "field 'mLlPrint'", LinearLayout.class);
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_sync, "field 'mLlOrderSync' and method 'onViewClicked'");
    target.mLlOrderSync = Utils.castView(view, R.id.ll_order_sync, "field 'mLlOrderSync'", LinearLayout.class);
    viewSource8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target first is what makes a repeated unbind detectable through the check
    // above.
    this.target = null;

    target.mLlOpenBox = null;
    target.mLlWork = null;
    target.mLlPersonalInfo = null;
    target.mLlCancel = null;
    target.mLlModifyPassword = null;
    target.mLlLogout = null;
    target.mLlLogout2 = null;
    target.mLlOption = null;
    target.mLlRow2 = null;
    target.mFlContainer = null;
    target.mLlPrint = null;
    target.mLlOrderSync = null;

    // Removing each listener breaks the view-to-anonymous-listener-to-fragment reference chain;
    // the viewSource fields are non-null here because the constructor set every one of them.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
  }
}
