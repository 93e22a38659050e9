/*
 * Hosts the stock screen as two child fragments: the operation panel on the left and the goods
 * list on the right. Each time the host reports this fragment visible, both children are rebuilt
 * and swapped into their containers. setStockGoodsListType therefore reaches only the goods list
 * from the latest swap.
 */
package com.sylevel.pos.fragment.stock;

import androidx.fragment.app.FragmentTransaction;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;

public class StockFragment extends BaseFragment {

    private StockGoodsListFragment mStockGoodsListFragment;
    private StockOperationFragment mStockOperationFragment;

    @Override
    protected void initView() {
        super.initView();
        if (mStockGoodsListFragment == null) {
            mStockGoodsListFragment = new StockGoodsListFragment();
        }
        if (mStockOperationFragment == null) {
            mStockOperationFragment = new StockOperationFragment();
        }
    }

    /**
     * StockOperationFragment passes 2 when its clear tab is picked and 1 for its add tab; while no
     * goods list exists yet, the call does nothing.
     */
    public void setStockGoodsListType(int type) {
        if (mStockGoodsListFragment != null) {
            mStockGoodsListFragment.setIntentFlag(type);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mStockGoodsListFragment = new StockGoodsListFragment();
            mStockOperationFragment = new StockOperationFragment();

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_stock_left, mStockOperationFragment, "left");
            fragmentTransaction.replace(R.id.fl_stock_right, mStockGoodsListFragment, "right");
            fragmentTransaction.commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock;
    }
}
