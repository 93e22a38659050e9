/*
 * Binds the member login panel's two views on construction, throwing IllegalStateException if
 * either is missing or of another class.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

/**
 * Binds the phone field and the confirm button of the member login panel.
 */
public class DeskPayMemberLoginFragment_ViewBinding implements Unbinder {
  private DeskPayMemberLoginFragment target;

  public DeskPayMemberLoginFragment_ViewBinding(DeskPayMemberLoginFragment target, View source) {
    this.target = target;

    // The field et_phone reads id et_input_phone, which must be an EditText or a subclass.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'et_phone'", EditText.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    DeskPayMemberLoginFragment target = this.target;
    // Nulled first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.btn_confirm = null;
  }
}
