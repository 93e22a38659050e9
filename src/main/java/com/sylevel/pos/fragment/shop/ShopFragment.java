/*
 * Hosts a two-tab shop screen: tapping one of two side entries swaps a child fragment into a main
 * container. Record pages open in a second, detail container that is shown in place of the main
 * one. Both tab handlers and showConnect build a fresh child fragment and replace whatever is in
 * fl_container under the tag "right", so earlier tab state is discarded. The show detail methods
 * hide the main container and fill the detail one. Each matching hide method reverses that and
 * removes the fragment stored by its show call, so it depends on that call having run first.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.model.shop.ShopCloseAccountHistoryModel;
import com.sylevel.pos.model.shop.ShopConnectHistoryModel;

/**
 * 商家
 */
public class ShopFragment extends BaseFragment {
    @BindView(R.id.ll_connect)
    LinearLayout mLlConnect;
    @BindView(R.id.ll_check)
    LinearLayout mLlCheck;

    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.fl_container_detail)
    FrameLayout mFlContainerDetail;

    /**
     * Child fragments most recently created for each slot. Every show path overwrites its field
     * with a new instance.
     */
    private ShopConnectFragment mShopConnectFragment;
    private ShopCheckAccountFragment mShopCheckAccountFragment;
    private ShopConnectDetailFragment mShopConnectDetailFragment;
    private ShopAccountDetailFragment mShopAccountDetailFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initView() {
        super.initView();

        if (mShopConnectFragment == null) {
            mShopConnectFragment = new ShopConnectFragment();
        }

        if (mShopCheckAccountFragment == null) {
            mShopCheckAccountFragment = new ShopCheckAccountFragment();
        }
    }

    @OnClick({R.id.ll_connect, R.id.ll_check})
    public void onViewClicked(View view) {
        // Any tab tap closes an open detail page first, by showing the main container and hiding
        // the detail one.
        mFlContainer.setVisibility(View.VISIBLE);
        mFlContainerDetail.setVisibility(View.GONE);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        switch (view.getId()) {
            case R.id.ll_connect://对接
                // The chosen entry turns gray and the other white, so the highlight matches the
                // fragment placed below it.
                mLlConnect.setBackgroundColor(getResources().getColor(R.color.color_gray_bg));
                mLlCheck.setBackgroundColor(getResources().getColor(R.color.color_white));

                mShopConnectFragment = new ShopConnectFragment();
                // replace removes whatever child is in fl_container before adding this one. Both
                // tabs share the tag "right", so a lookup by that tag finds whichever tab is
                // current.
                fragmentTransaction.replace(R.id.fl_container, mShopConnectFragment, "right");
                // commit runs the transaction asynchronously and throws if called after the host's
                // state has been saved.
                fragmentTransaction.commit();
                break;
            case R.id.ll_check://对账
                mLlConnect.setBackgroundColor(getResources().getColor(R.color.color_white));
                mLlCheck.setBackgroundColor(getResources().getColor(R.color.color_gray_bg));

                mShopCheckAccountFragment = new ShopCheckAccountFragment();
                fragmentTransaction.replace(R.id.fl_container, mShopCheckAccountFragment, "right");
                fragmentTransaction.commit();
                break;
        }
    }

    /**
     * Runs when this page's user-visible hint changes. Each time the page becomes visible, it is
     * reset to the first tab with a fresh fragment.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showConnect();
        }
    }

    public void showConnect() {
        mFlContainer.setVisibility(View.VISIBLE);
        mFlContainerDetail.setVisibility(View.GONE);

        mLlConnect.setBackgroundColor(getResources().getColor(R.color.color_gray_bg));
        mLlCheck.setBackgroundColor(getResources().getColor(R.color.color_white));

        mShopConnectFragment = new ShopConnectFragment();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.fl_container, mShopConnectFragment, "right");
        fragmentTransaction.commit();
    }

    /**
     * The record is handed to the new fragment through setData before the commit, so it is there
     * when the fragment builds its view. Only fl_container_detail is replaced, and the tab
     * fragment stays attached but hidden.
     */
    public void showConnectDetail(ShopConnectHistoryModel item) {
        mFlContainer.setVisibility(View.GONE);
        mFlContainerDetail.setVisibility(View.VISIBLE);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        mShopConnectDetailFragment = new ShopConnectDetailFragment();
        mShopConnectDetailFragment.setData(item);
        fragmentTransaction.replace(R.id.fl_container_detail, mShopConnectDetailFragment);
        fragmentTransaction.commit();
    }

    public void hideConnectDetail() {
        mFlContainer.setVisibility(View.VISIBLE);
        mFlContainerDetail.setVisibility(View.GONE);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Removes the fragment kept from the last showConnectDetail call. commitAllowingStateLoss
        // lets this run even after state is saved, but the removal may then be missing if the
        // screen is later restored from that state.
        fragmentTransaction.remove(mShopConnectDetailFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Same flow as showConnectDetail, applied to closed-account records and their own detail
     * fragment.
     */
    public void showAccountDetail(ShopCloseAccountHistoryModel item) {
        mFlContainer.setVisibility(View.GONE);
        mFlContainerDetail.setVisibility(View.VISIBLE);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        mShopAccountDetailFragment = new ShopAccountDetailFragment();
        mShopAccountDetailFragment.setData(item);
        fragmentTransaction.replace(R.id.fl_container_detail, mShopAccountDetailFragment);
        fragmentTransaction.commit();
    }

    public void hideAccountDetail() {
        mFlContainer.setVisibility(View.VISIBLE);
        mFlContainerDetail.setVisibility(View.GONE);

        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Removes the fragment kept from the last showAccountDetail call, so that call must have
        // happened first.
        fragmentTransaction.remove(mShopAccountDetailFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
