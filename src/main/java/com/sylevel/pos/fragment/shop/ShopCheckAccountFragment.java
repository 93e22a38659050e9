/*
 * Hosts two tabs inside the fl_container area: the current account list and an account history
 * list. initView creates both child fragments once, shows the account list and highlights its tab.
 * Tapping a tab label moves the white rounded background to it and replaces the container's
 * content with the matching child. showAccountDetail passes a chosen history item up to the parent
 * ShopFragment.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.model.shop.ShopCloseAccountHistoryModel;

//门店记账
public class ShopCheckAccountFragment extends BaseFragment {
    @BindView(R.id.tv_check_account)
    TextView mTvCheckAccount;
    @BindView(R.id.tv_check_history)
    TextView mTvCheckHistory;

    private ShopAccountListFragment mShopAcountListFragment;
    private ShopAccountHistoryListFragment mShopAccountHistoryListFragment;

    @Override
    protected void initView() {
        super.initView();
        // The null checks keep the same child instances if initView runs again, so tab switches
        // reuse them instead of building new ones.
        if (mShopAcountListFragment == null) {
            mShopAcountListFragment = new ShopAccountListFragment();
        }

        if (mShopAccountHistoryListFragment == null) {
            mShopAccountHistoryListFragment = new ShopAccountHistoryListFragment();
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, mShopAcountListFragment, "fragment");
        transaction.commit();
        mTvCheckAccount.setBackgroundResource(R.drawable.rectangle_white_12);
        // A background resource of 0 removes the highlight from the other tab.
        mTvCheckHistory.setBackgroundResource(0);
    }

    @OnClick({R.id.tv_check_account, R.id.tv_check_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_account:
                mTvCheckAccount.setBackgroundResource(R.drawable.rectangle_white_12);
                mTvCheckHistory.setBackgroundResource(0);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mShopAcountListFragment).commit();
                break;
            case R.id.tv_check_history:
                mTvCheckAccount.setBackgroundResource(0);
                mTvCheckHistory.setBackgroundResource(R.drawable.rectangle_white_12);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mShopAccountHistoryListFragment).commit();
                break;
            default:
                break;
        }
    }

    /**
     * The parent must be a ShopFragment. Any other parent makes the cast throw ClassCastException,
     * and a missing parent leads to a NullPointerException on the call.
     */
    public void showAccountDetail(ShopCloseAccountHistoryModel item) {
        ((ShopFragment) getParentFragment()).showAccountDetail(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_check_account;
    }
}
