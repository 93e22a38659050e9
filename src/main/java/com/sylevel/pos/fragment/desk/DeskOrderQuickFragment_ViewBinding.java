/*
 * Binds the quick-order fragment's six @BindView fields to the views in its inflated layout and
 * clears them again. The constructor fills each field by id and type, and unbind nulls the same
 * six fields and drops the fragment. The two calls must run once each, in that order.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;

public class DeskOrderQuickFragment_ViewBinding implements Unbinder {
  private DeskOrderQuickFragment target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong class throws
   * IllegalStateException before the fragment can use these fields.
   */
  public DeskOrderQuickFragment_ViewBinding(DeskOrderQuickFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    target.mTvSelectHint = Utils.findRequiredViewAsType(source, R.id.tv_select_hint, "field 'mTvSelectHint'", TextView.class);
    target.mLlAllSelect = Utils.findRequiredViewAsType(source, R.id.ll_all_select, "field 'mLlAllSelect'", LinearLayout.class);
    target.mIvAllSelect = Utils.findRequiredViewAsType(source, R.id.iv_all_select, "field 'mIvAllSelect'", ImageView.class);
  }

  @Override
  public void unbind() {
    DeskOrderQuickFragment target = this.target;
    // A null target shows the bindings were already released, and a second unbind fails instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mBtnCancel = null;
    target.mBtnConfirm = null;
    target.mTvSelectHint = null;
    target.mLlAllSelect = null;
    target.mIvAllSelect = null;
  }
}
