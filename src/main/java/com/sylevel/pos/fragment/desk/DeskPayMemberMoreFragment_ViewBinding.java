/*
 * Binds three views for the member details panel and nulls them on unbind; a missing id or wrong
 * class throws IllegalStateException naming the field.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

/**
 * Binds the back button and the member's birthday and remark.
 */
public class DeskPayMemberMoreFragment_ViewBinding implements Unbinder {
  private DeskPayMemberMoreFragment target;

  public DeskPayMemberMoreFragment_ViewBinding(DeskPayMemberMoreFragment target, View source) {
    this.target = target;

    // All three ids must be in source; the birthday and remark views may be any TextView subclass.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    DeskPayMemberMoreFragment target = this.target;
    // Only the first unbind runs; a repeat finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvBirthday = null;
    target.mTvRemark = null;
  }
}
