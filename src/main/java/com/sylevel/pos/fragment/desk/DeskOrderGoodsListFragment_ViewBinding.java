/*
 * Binds the goods-list fragment's thirteen view fields to an inflated layout and clears them
 * again. The constructor fills each field from the source view by id and type, and unbind nulls
 * them all and forgets the fragment. Construction has to come first, and unbind may run only once.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylevel.pos.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DeskOrderGoodsListFragment_ViewBinding implements Unbinder {
  private DeskOrderGoodsListFragment target;

  /**
   * Every lookup is required, so a missing id or a mismatched class throws IllegalStateException
   * and leaves the later fields unassigned.
   */
  public DeskOrderGoodsListFragment_ViewBinding(DeskOrderGoodsListFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // MagicIndicator and SmartRefreshLayout are third-party view classes, so the layout must
    // declare exactly those classes or subclasses at these ids.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mSrlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlList'", SmartRefreshLayout.class);
    target.mRvCategoryList = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'mRvCategoryList'", RecyclerView.class);
    target.mLlCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'mLlCategory'", LinearLayout.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mTvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'mTvSearchCancel'", TextView.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mLlClearStock = Utils.findRequiredViewAsType(source, R.id.ll_clear_stock, "field 'mLlClearStock'", LinearLayout.class);
    target.mLlScan = Utils.findRequiredViewAsType(source, R.id.ll_scan, "field 'mLlScan'", LinearLayout.class);
    target.mLlVerifyCode = Utils.findRequiredViewAsType(source, R.id.ll_verify_code, "field 'mLlVerifyCode'", LinearLayout.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
  }

  @Override
  public void unbind() {
    DeskOrderGoodsListFragment target = this.target;
    // A null target means the bindings were already cleared, and the second call is rejected with
    // an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mIndicator = null;
    target.mSrlList = null;
    target.mRvCategoryList = null;
    target.mLlCategory = null;
    target.mRlSearch = null;
    target.mEtSearch = null;
    target.mTvSearchCancel = null;
    target.mLlSearch = null;
    target.mLlClearStock = null;
    target.mLlScan = null;
    target.mLlVerifyCode = null;
    target.mTvSearch = null;
  }
}
