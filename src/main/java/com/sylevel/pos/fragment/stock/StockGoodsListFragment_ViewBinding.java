/*
 * Assigns the eleven view fields StockGoodsListFragment uses, from the list, category and search
 * views to the refresh layout and indicator, by looking up each id in the inflated layout; unbind
 * nulls them all again.
 */
package com.sylevel.pos.fragment.stock;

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

public class StockGoodsListFragment_ViewBinding implements Unbinder {
  private StockGoodsListFragment target;

  /**
   * Lookups run in field order and throw on a missing id or a wrong view type. One bad id
   * therefore stops binding, with the fields before it already set.
   */
  public StockGoodsListFragment_ViewBinding(StockGoodsListFragment target, View source) {
    this.target = target;

    // mRvList and mRvCategoryList are both RecyclerViews told apart only by id, so swapping the
    // ids in the layout would swap the lists without any error.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRvCategoryList = Utils.findRequiredViewAsType(source, R.id.rv_category_list, "field 'mRvCategoryList'", RecyclerView.class);
    target.mSrlList = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlList'", SmartRefreshLayout.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'mLlSearch'", LinearLayout.class);
    target.mTvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'mTvSearchCancel'", TextView.class);
    target.mLlCategory = Utils.findRequiredViewAsType(source, R.id.ll_category, "field 'mLlCategory'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
    target.mTvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'mTvSearch'", TextView.class);
  }

  /**
   * Nulling the fields drops the fragment's references to the old views. target is cleared first,
   * so a second unbind throws instead of running twice.
   */
  @Override
  public void unbind() {
    StockGoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mIndicator = null;
    target.mTvTitle = null;
    target.mRvCategoryList = null;
    target.mSrlList = null;
    target.mLlSearch = null;
    target.mTvSearchCancel = null;
    target.mLlCategory = null;
    target.mEtSearch = null;
    target.mRlSearch = null;
    target.mTvSearch = null;
  }
}
