/*
 * Switches the desk tab between two sibling roots, ll_desk and ll_point_order, by hiding one and
 * showing the other, and fills their containers with child fragments through asynchronous
 * transactions. initView must run first: it creates the desk list fragment that the operation and
 * selection methods delegate to. Each switch posts an EventBus event saying whether the ordering
 * screen is showing.
 */
package com.sylevel.pos.fragment.desk;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.ConstantKey;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.desk.DeskDetailOrderModel;

import org.greenrobot.eventbus.EventBus;

/**
 * The desk tab: the desk grid with the selected desk's detail panel beside it, or the ordering
 * screen (order detail and goods list) for one desk.
 */
public class DeskFragment extends BaseFragment {

    private DeskListFragment mDeskListFragment;
    /**
     * The detail panel last added by showDeskInfo, or null after hideDeskInfo; showDesk leaves it
     * untouched.
     */
    private DeskDetailFragment mDeskDetailFragment;
    private View mLlDesk;
    private View mLlPointOrder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk;
    }

    @Override
    protected void initView() {
        super.initView();
        mLlDesk = mView.findViewById(R.id.ll_desk);
        mLlPointOrder = mView.findViewById(R.id.ll_point_order);
        mDeskListFragment = new DeskListFragment();
        replace(R.id.fl_desk_list, mDeskListFragment);
    }

    /**
     * Builds a fresh detail fragment on each call; replace swaps out whatever was in fl_desk_info,
     * so selecting another desk drops the previous panel.
     */
    public void showDeskInfo(DeskListModel deskListModel) {
        mDeskDetailFragment = new DeskDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantKey.BUNDLE, deskListModel);
        mDeskDetailFragment.setArguments(bundle);
        replace(R.id.fl_desk_info, mDeskDetailFragment);
    }

    /**
     * The null check makes a repeated hide a no-op, and nulling the field stops the next call from
     * removing the same fragment again.
     */
    public void hideDeskInfo() {
        if (mDeskDetailFragment != null) {
            getChildFragmentManager().beginTransaction().remove(mDeskDetailFragment).commitAllowingStateLoss();
            mDeskDetailFragment = null;
        }
    }

    /**
     * Opens the ordering screen with no existing order, so the detail fragment's arguments get no
     * KEY_ORDER_MODEL entry.
     */
    public void showPointOrder(DeskListModel deskListModel) {
        showPointOrder(deskListModel, null);
    }

    public void showPointOrder(DeskListModel deskListModel, DeskDetailOrderModel orderModel) {
        DeskOrderDetailFragment orderDetailFragment = new DeskOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantKey.KEY_DESK_MODEL, deskListModel);
        if (orderModel != null) {
            bundle.putSerializable(ConstantKey.KEY_ORDER_MODEL, orderModel);
        }
        orderDetailFragment.setArguments(bundle);
        replace(R.id.fl_order_detail, orderDetailFragment);
        replace(R.id.fl_order_goods, new DeskOrderGoodsListFragment());
        // Visibility switches at once, while the two transactions above run later on the main
        // thread, so the new fragments may not be attached yet.
        mLlDesk.setVisibility(View.GONE);
        mLlPointOrder.setVisibility(View.VISIBLE);
        postSecondScreen(true);
    }

    public void showDesk() {
        // Clears both order containers; an empty container is skipped, so calling this while the
        // grid already shows only re-posts the event.
        for (int id : new int[]{R.id.fl_order_detail, R.id.fl_order_goods}) {
            Fragment fragment = getChildFragmentManager().findFragmentById(id);
            if (fragment != null) {
                getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        mLlPointOrder.setVisibility(View.GONE);
        mLlDesk.setVisibility(View.VISIBLE);
        postSecondScreen(false);
    }

    public void startOperationDesk(int which) {
        mDeskListFragment.startJumpDesk(which);
        if (which == 3) {
            // startJumpDesk loads no desks for a copy: like a merge, it is dropped on a desk with
            // an order (status 2, 3), a list that holds the source desk to drag
            mDeskListFragment.getDeskList(2);
        }
    }

    public void stopOperationDesk() {
        mDeskListFragment.stopDeskOperation();
    }

    public void setSelectDesk(DeskListModel deskListModel) {
        mDeskListFragment.setSelectDesk(deskListModel);
    }

    /**
     * commitAllowingStateLoss lets the swap go through after the host has saved its state, though
     * such a change may be missing after a restore.
     */
    private void replace(int containerId, Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
    }

    /**
     * Receivers match on the flag string; value is autoboxed to Boolean, true for the ordering
     * screen, false for the desk grid.
     */
    private void postSecondScreen(boolean pointOrder) {
        BaseEventModel baseEventModel = new BaseEventModel();
        baseEventModel.setFlag("event_show_second_screen_point_order");
        baseEventModel.setValue(pointOrder);
        EventBus.getDefault().post(baseEventModel);
    }
}
