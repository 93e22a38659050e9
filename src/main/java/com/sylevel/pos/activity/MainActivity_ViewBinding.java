/*
 * Fills MainActivity's eleven view fields by looking each id up in a root view and checking its
 * type; unbind sets them all back to null.
 */
package com.sylevel.pos.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;
import com.sylevel.pos.weidgt.NoSlideViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not of the given class;
    // the quoted field name appears in that error.
    target.mClDesk = Utils.findRequiredViewAsType(source, R.id.cl_desk, "field 'mClDesk'", ConstraintLayout.class);
    target.mClOrder = Utils.findRequiredViewAsType(source, R.id.cl_order, "field 'mClOrder'", ConstraintLayout.class);
    target.mClShop = Utils.findRequiredViewAsType(source, R.id.cl_shop, "field 'mClShop'", ConstraintLayout.class);
    target.mClSheet = Utils.findRequiredViewAsType(source, R.id.cl_sheet, "field 'mClSheet'", ConstraintLayout.class);
    target.mClStock = Utils.findRequiredViewAsType(source, R.id.cl_stock, "field 'mClStock'", ConstraintLayout.class);
    target.mClNotify = Utils.findRequiredViewAsType(source, R.id.cl_notify, "field 'mClNotify'", ConstraintLayout.class);
    target.mClUserInfo = Utils.findRequiredViewAsType(source, R.id.cl_user_info, "field 'mClUserInfo'", ConstraintLayout.class);
    target.mVpMain = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVpMain'", NoSlideViewPager.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvNotifyQuantity = Utils.findRequiredViewAsType(source, R.id.tv_notify_quantity, "field 'mTvNotifyQuantity'", TextView.class);
    target.mClBackground = Utils.findRequiredViewAsType(source, R.id.cl_background, "field 'mClBackground'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds its views after unbind.
    target.mClDesk = null;
    target.mClOrder = null;
    target.mClShop = null;
    target.mClSheet = null;
    target.mClStock = null;
    target.mClNotify = null;
    target.mClUserInfo = null;
    target.mVpMain = null;
    target.mTvUserName = null;
    target.mTvNotifyQuantity = null;
    target.mClBackground = null;
  }
}
