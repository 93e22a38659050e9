/*
 * Binds the member panel's views: the constructor copies five views from the inflated layout into
 * the fragment's fields, and unbind clears them again.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class DeskPayMemberFragment_ViewBinding implements Unbinder {
  private DeskPayMemberFragment target;

  public DeskPayMemberFragment_ViewBinding(DeskPayMemberFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has a different view type, naming the
    // field in the message.
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mFlOtherInfo = Utils.findRequiredViewAsType(source, R.id.fl_other_info, "field 'mFlOtherInfo'", FrameLayout.class);
    target.mBtnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'mBtnSend'", Button.class);
    target.mBtnWait = Utils.findRequiredViewAsType(source, R.id.btn_wait, "field 'mBtnWait'", Button.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeskPayMemberFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so code that runs later, such as showWaitBtn, has to
    // check them first.
    target.mFlContainer = null;
    target.mFlOtherInfo = null;
    target.mBtnSend = null;
    target.mBtnWait = null;
    target.ll_bottom = null;
  }
}
