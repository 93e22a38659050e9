/*
 * Binds eight views of the discount panel on construction and clears them on unbind; a missing id
 * or a wrong widget class throws IllegalStateException naming the field.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

/**
 * Binds the discount panel: scope and type labels, the reason field and confirm.
 */
public class DeskPayDiscountFragment_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind, which makes any later unbind throw.
   */
  private DeskPayDiscountFragment target;

  public DeskPayDiscountFragment_ViewBinding(DeskPayDiscountFragment target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    // tv_single, tv_all, tv_discount, tv_reduce and tv_free are all bound as plain TextView, so
    // any TextView subclass works for them in the layout.
    target.tv_single = Utils.findRequiredViewAsType(source, R.id.tv_single, "field 'tv_single'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_reduce = Utils.findRequiredViewAsType(source, R.id.tv_reduce, "field 'tv_reduce'", TextView.class);
    target.tv_free = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tv_free'", TextView.class);
    // The reason field reads id et_input_reason under the name et_reason and is cast only to
    // TextView, so an EditText fits and the fragment sees just the TextView API.
    target.et_reason = Utils.findRequiredViewAsType(source, R.id.et_input_reason, "field 'et_reason'", TextView.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    DeskPayDiscountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.tv_single = null;
    target.tv_all = null;
    target.tv_discount = null;
    target.tv_reduce = null;
    target.tv_free = null;
    target.et_reason = null;
    target.btn_confirm = null;
  }
}
