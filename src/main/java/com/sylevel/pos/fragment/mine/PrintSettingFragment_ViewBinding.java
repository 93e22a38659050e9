/*
 * Binds the six view fields of PrintSettingFragment (the back button, the four tab labels and the
 * container) from the inflated layout, and nulls them on unbind.
 */
package com.sylevel.pos.fragment.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class PrintSettingFragment_ViewBinding implements Unbinder {
  private PrintSettingFragment target;

  public PrintSettingFragment_ViewBinding(PrintSettingFragment target, View source) {
    this.target = target;

    // Each view is required: a missing id or a view of the wrong type fails here, and the message
    // quotes the field name.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvPrintFunction = Utils.findRequiredViewAsType(source, R.id.tv_print_function, "field 'mTvPrintFunction'", TextView.class);
    target.mTvPrintDevice = Utils.findRequiredViewAsType(source, R.id.tv_print_device, "field 'mTvPrintDevice'", TextView.class);
    target.mTvPrintList = Utils.findRequiredViewAsType(source, R.id.tv_print_list, "field 'mTvPrintList'", TextView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mTvInnerPrint = Utils.findRequiredViewAsType(source, R.id.tv_inner_print, "field 'mTvInnerPrint'", TextView.class);
  }

  @Override
  public void unbind() {
    PrintSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of running twice.
    this.target = null;

    // Once these fields are nulled, the fragment no longer holds the views; any code that runs
    // later must check for null.
    target.mIvBack = null;
    target.mTvPrintFunction = null;
    target.mTvPrintDevice = null;
    target.mTvPrintList = null;
    target.mFlContainer = null;
    target.mTvInnerPrint = null;
  }
}
