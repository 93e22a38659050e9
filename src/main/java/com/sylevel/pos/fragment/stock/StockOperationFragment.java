/*
 * Left-hand panel with two tabs that swap a child container between the sell-out list and the add
 * list. Both child fragments are created once and reused. A tab click highlights its own tab,
 * clears the other tab's background, tells the parent StockFragment which goods list type to show,
 * and replaces the container content. The panel opens on the sell-out tab.
 */
package com.sylevel.pos.fragment.stock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;

public class StockOperationFragment extends BaseFragment {

    @BindView(R.id.tv_stock_clear)
    TextView mTvStockClear;
    @BindView(R.id.tv_stock_add)
    TextView mTvStockAdd;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;

    /**
     * Kept as fields, so switching tabs brings back the same instances rather than new ones.
     */
    private StockClearListFragment mStockClearListFragment;
    private StockAddListFragment mStockAddListFragment;

    @Override
    protected void initView() {
        super.initView();
        if (mStockClearListFragment == null) {
            mStockClearListFragment = new StockClearListFragment();
        }
        if (mStockAddListFragment == null) {
            mStockAddListFragment = new StockAddListFragment();
        }
        mTvStockClear.setBackgroundResource(R.drawable.rectangle_white_12);
        // Passing 0 removes the background, leaving only the chosen tab highlighted.
        mTvStockAdd.setBackgroundResource(0);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // commit schedules the replace rather than running it at once.
        transaction.replace(R.id.fl_container, mStockClearListFragment).commit();
    }

    @OnClick({R.id.tv_stock_clear, R.id.tv_stock_add})
    public void onViewClicked(View view) {
        // getParentFragment is cast to StockFragment, so this panel only works when nested inside
        // one; otherwise a tab click throws ClassCastException.
        switch (view.getId()) {
            case R.id.tv_stock_clear:
                mTvStockClear.setBackgroundResource(R.drawable.rectangle_white_12);
                mTvStockAdd.setBackgroundResource(0);
                ((StockFragment) getParentFragment()).setStockGoodsListType(2);
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_container, mStockClearListFragment).commit();
                break;
            case R.id.tv_stock_add:
                mTvStockAdd.setBackgroundResource(R.drawable.rectangle_white_12);
                mTvStockClear.setBackgroundResource(0);
                ((StockFragment) getParentFragment()).setStockGoodsListType(1);
                FragmentTransaction transaction1 = getChildFragmentManager().beginTransaction();
                transaction1.replace(R.id.fl_container, mStockAddListFragment).commit();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_operation;
    }
}
