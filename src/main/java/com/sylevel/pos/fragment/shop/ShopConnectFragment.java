/*
 * Hosts two tabs in the fl_container area: the connect list and the connect history list. initView
 * builds both child fragments once, shows the connect list and highlights its tab. Tapping a tab
 * moves the white rounded background to it and replaces the container with that child.
 * showConnectDetail passes a chosen history record up to the parent ShopFragment.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.model.shop.ShopConnectHistoryModel;

public class ShopConnectFragment extends BaseFragment {
    @BindView(R.id.tv_connect)
    TextView mTvConnect;
    @BindView(R.id.tv_history_connect)
    TextView mTvHistoryConnect;

    private ShopConnectListFragment mShopConnectListFragment;
    private ShopConnectHistoryListFragment mShopConnectHistoryListFragment;

    @Override
    protected void initView() {
        super.initView();
        // The null checks keep the instances across repeated initView calls, so tab switches reuse
        // the same two children.
        if (mShopConnectListFragment == null) {
            mShopConnectListFragment = new ShopConnectListFragment();
        }

        if (mShopConnectHistoryListFragment == null) {
            mShopConnectHistoryListFragment = new ShopConnectHistoryListFragment();
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Only this first replace gives the child the tag "fragment"; tab switches replace without
        // a tag.
        transaction.replace(R.id.fl_container, mShopConnectListFragment, "fragment");
        transaction.commit();
        mTvConnect.setBackgroundResource(R.drawable.rectangle_white_12);
        mTvHistoryConnect.setBackgroundResource(0);
    }

    @OnClick({R.id.tv_connect, R.id.tv_history_connect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_connect:
                mTvConnect.setBackgroundResource(R.drawable.rectangle_white_12);
                mTvHistoryConnect.setBackgroundResource(0);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mShopConnectListFragment).commit();
                break;
            case R.id.tv_history_connect:
                mTvConnect.setBackgroundResource(0);
                mTvHistoryConnect.setBackgroundResource(R.drawable.rectangle_white_12);
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mShopConnectHistoryListFragment).commit();
                break;
            default:
                break;
        }
    }

    /**
     * The parent must be a ShopFragment or the cast throws. Showing the detail is left to that
     * parent's showConnectDetail.
     */
    public void showConnectDetail(ShopConnectHistoryModel item) {
        ((ShopFragment) getParentFragment()).showConnectDetail(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_connect;
    }
}
