/*
 * Binds the reset button of PrintInnerFragment from the inflated layout and nulls it on unbind.
 */
package com.sylevel.pos.fragment.mine;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class PrintInnerFragment_ViewBinding implements Unbinder {
  private PrintInnerFragment target;

  public PrintInnerFragment_ViewBinding(PrintInnerFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks btn_reset or that view is not a Button.
    target.mBtnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'mBtnReset'", Button.class);
  }

  @Override
  public void unbind() {
    PrintInnerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnReset = null;
  }
}
