/*
 * Runs the member panel of the checkout screen. It reads the desk and order from its arguments and
 * puts a member info child in the main container when online, or a member login child when
 * offline. On request from the children it swaps discount, coupon, member coupon or more-info
 * fragments into a second container while hiding the main one. The two bottom buttons send or hold
 * the order with a PUT request; on code 200 they post EventBus events and close the host activity.
 * The member getters read from the info child and return empty or null when that child was never
 * created, as in offline mode.
 */
package com.sylevel.pos.fragment.desk;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.member.BalanceModel;
import com.sylevel.pos.model.member.MemberInfoModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员页面
 */
public class DeskPayMemberFragment extends BaseFragment {

    /**
     * The main container holds the info or login child, and fl_other_info holds the overlay
     * children; the show methods and closeMoreInfo switch which of the two is visible.
     */
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.fl_other_info)
    FrameLayout mFlOtherInfo;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.btn_wait)
    Button mBtnWait;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * Both children are created lazily and reused across initView calls; the info child is created
     * only in online mode, so it stays null offline and the getters below rely on that.
     */
    private DeskPayMemberInfoFragment mMemberInfoFragment;
    private DeskPayMemberLoginFragment mDeskPayMemberLoginFragment;

    private DeskListModel mDeskModel;
    /**
     * The order passed in by the caller; it is handed by Bundle to the discount and coupon
     * children, and setMemberPhone writes into it.
     */
    private OrderDetailModel mOrderModel;

    @Override
    protected void initData() {
        super.initData();
        // The arguments Bundle must exist or this line throws; a missing key gives a null model,
        // and the null checks below then leave both bottom buttons hidden.
        Bundle bundle = getArguments();
        mDeskModel = (DeskListModel) bundle.getSerializable("key_desk_model");
        mOrderModel = (OrderDetailModel) bundle.getSerializable("key_order_model");
    }

    @Override
    protected void initView() {
        super.initView();

        // Button choice when online with an order: status 14 with a table shows the wait button,
        // any other status with a table shows send, and tableId 0 shows neither; offline hides the
        // whole bottom bar.
        if(!NetWorkUtils.isOfflineMode()){
            //结账 暂存或者发送
            if (mOrderModel != null){
                if (14 == mOrderModel.getOrderStatus()) {
                    //部分结账,待付中
                    //有桌台信息时显示暂存按钮
                    if (0 != mOrderModel.getTableId()) {
                        mBtnWait.setVisibility(View.VISIBLE);
                    }
                } else {
                    //有桌台信息时显示发送按钮
                    if (0 != mOrderModel.getTableId()) {
                        mBtnSend.setVisibility(View.VISIBLE);
                    }
                }
            }
        }else{
            ll_bottom.setVisibility(View.GONE);
        }

        // Online mode places the info child in the main container; offline mode skips it and goes
        // straight to the login child.
        if (!NetWorkUtils.isOfflineMode()) {
            if (mMemberInfoFragment == null) {
                mMemberInfoFragment = new DeskPayMemberInfoFragment();
            }
            // Replace swaps out whatever child is already in the main container, so calling this
            // again puts the same reused instance back.
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_container, mMemberInfoFragment, "DeskPayMemberInfoFragment");
            transaction.commit();
            //结账 暂存或者发送
            if (mOrderModel != null){
                if (14 == mOrderModel.getOrderStatus()) {
                    //部分结账,待付中
                    //有桌台信息时显示暂存按钮
                    if (0 != mOrderModel.getTableId()) {
                        mBtnWait.setVisibility(View.VISIBLE);
                    }
                } else {
                    //有桌台信息时显示发送按钮
                    if (0 != mOrderModel.getTableId()) {
                        mBtnSend.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            //离线模式隐藏底部,直接显示登陆主界面
            ll_bottom.setVisibility(View.GONE);
            // Because this branch never creates the info child, getMemberNumber and getMemberId
            // return "" and getBalanceModel returns null offline.
            showMemberLoginFragment();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both buttons share the base class listener, which as used here dispatches clicks into
        // onClickListener below.
        mBtnSend.setOnClickListener(mCustomClickListener);
        mBtnWait.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            case R.id.btn_send:
                //发送 --> 打印点单 桌台发送
                if(mOrderModel != null){
                    // The print event is posted before the network call and whatever its outcome;
                    // the send request only follows when the order has a table.
                    BaseEventModel baseEventModel = new BaseEventModel();
                    baseEventModel.setFlag("event_print_flag");
                    baseEventModel.setValue("event_print_point_order");
                    baseEventModel.setValue_2(mOrderModel);
                    EventBus.getDefault().post(baseEventModel);

                    if(mOrderModel.getTableId() != 0){
                        // Status 8 goes to the charging endpoint that is paired with the print
                        // event above.
                        submitDelayPay(mOrderModel.getId(),mOrderModel.getTableId(), 8);
                    }
                }

                break;
            case R.id.btn_wait:
                //暂存  直接保存订单
                if (mOrderModel != null){
                    // Hold keeps status 14 and uses the no-print endpoint, so nothing is printed
                    // on this path.
                    submitDelayPayNoPrint(mOrderModel.getId(),mOrderModel.getTableId(), 14);
                }
                break;
        }
    }

    /**
     * 进入更多信息
     *
     * @param dataModel
     */
    public void showMoreInfo(MemberInfoModel dataModel) {
        // Unlike the other overlay methods, this one leaves the bottom bar visible.
        mFlContainer.setVisibility(View.GONE);
        mFlOtherInfo.setVisibility(View.VISIBLE);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        DeskPayMemberMoreFragment mMemberMoreFragment = new DeskPayMemberMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle", dataModel);
        mMemberMoreFragment.setArguments(bundle);
        transaction.replace(R.id.fl_other_info, mMemberMoreFragment, "DeskPayMemberInfoFragment");
        transaction.commit();
    }

    /**
     * 关闭其他消息展示
     */
    public void closeMoreInfo() {
        mFlContainer.setVisibility(View.VISIBLE);
        mFlOtherInfo.setVisibility(View.GONE);
        // Only the container's views are cleared; no transaction removes the overlay fragment, so
        // the next replace into fl_other_info is what swaps it out.
        mFlOtherInfo.removeAllViews();
        ll_bottom.setVisibility(View.VISIBLE);
    }


    /**
     * 显示折扣
     */
    public void showDiscount() {
        //部分结账,待付中不允许使用折扣
        if(mOrderModel != null){
            // Orders in status 14 get a toast and no discount screen; a null order skips the check
            // and still opens it.
            if(14 == mOrderModel.getOrderStatus()){
                ToastUtils.showLong("该订单状态为部分结账，无法使用折扣!");
                return;
            }
        }
        mFlContainer.setVisibility(View.GONE);
        mFlOtherInfo.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        DeskPayDiscountFragment mDeskPayDiscountFragment = new DeskPayDiscountFragment();
        Bundle bundle = new Bundle();
        // The discount child receives this same order model under the key it reads.
        bundle.putSerializable("key_order_model", mOrderModel);
        mDeskPayDiscountFragment.setArguments(bundle);

        transaction.replace(R.id.fl_other_info, mDeskPayDiscountFragment, "DeskPayDiscountFragment");
        transaction.commit();
    }


    /**
     * 进入优惠券中心
     */
    public void showCouponCenter() {
        mFlContainer.setVisibility(View.GONE);
        mFlOtherInfo.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        CouponCenterFragment couponCenterFragment = new CouponCenterFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_order_model", mOrderModel);
        couponCenterFragment.setArguments(bundle);
        transaction.replace(R.id.fl_other_info, couponCenterFragment, "CouponCenterFragment");
        transaction.commit();
    }


    /**
     * 显示会员登录界面
     */
    public void showMemberLoginFragment(){
        // The login child is created once and swapped into the main container, replacing the info
        // child if it is there.
        if (mDeskPayMemberLoginFragment == null) {
            mDeskPayMemberLoginFragment = new DeskPayMemberLoginFragment();
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, mDeskPayMemberLoginFragment, "DeskPayMemberInfoFragment");
        transaction.commit();
    }

    /**
     * 离线模式登录输入手机号
     * @param memberPhone
     */
    public void setMemberPhone(String memberPhone) {
        // mOrderModel must be non-null here; the phone is written into the shared order so later
        // steps that read the order see it.
        mOrderModel.setMemberPhone(memberPhone);
    }

    /**
     * 显示会员优惠券
     */
    public void showMineCoupon() {
        mFlContainer.setVisibility(View.GONE);
        mFlOtherInfo.setVisibility(View.VISIBLE);
        ll_bottom.setVisibility(View.GONE);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        DeskPayMemberCouponFragment mDeskPayMemberCouponFragment = new DeskPayMemberCouponFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_order_model", mOrderModel);
        mDeskPayMemberCouponFragment.setArguments(bundle);

        transaction.replace(R.id.fl_other_info, mDeskPayMemberCouponFragment, "DeskPayMemberCouponFragment");
        transaction.commit();
    }

    /**
     * 显示会员
     */
    public void showMemberLogin() {
        // Does nothing offline, because the info child is never created there.
        if (mMemberInfoFragment != null) {
            mMemberInfoFragment.showMemberLogin();
        }
    }

    /**
     * 显示暂存
     */
    public void showWaitBtn() {
        // The null check covers calls that arrive before views are bound or after unbind; the wait
        // button replaces the send button.
        if (mBtnWait != null){
            mBtnWait.setVisibility(View.VISIBLE);
            mBtnSend.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the member's mobile from the info child, or "" when no info child exists.
     */
    public String getMemberNumber() {
        if (mMemberInfoFragment != null) {
            return mMemberInfoFragment.getMemberNumber();
        } else {
            return "";
        }
    }

    /**
     * Returns the member id as a string, or "" when no info child exists.
     */
    public String getMemberId() {
        if (mMemberInfoFragment != null) {
            return mMemberInfoFragment.getMemberId();
        } else {
            return "";
        }
    }

    /**
     * Returns null both when there is no info child and when no balance has loaded yet.
     */
    public BalanceModel getBalanceModel() {
        if (mMemberInfoFragment != null) {
            return mMemberInfoFragment.getBalanceModel();
        } else {
            return null;
        }
    }


    //部分结账提交等待按钮数据
    private void submitDelayPayNoPrint(int orderId, int tableId, int stauts) {
        // The JSON body holds id, orderStatus and tableId; for example, order 101 at table 5 on
        // hold gives {"id":101,"orderStatus":14,"tableId":5}.
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        map.put("orderStatus", stauts);
        map.put("tableId", tableId);
        // Tagging with this fragment groups the request under that tag, and the token from
        // Constant is sent as the Authorization header.
        PutRequest<String> request = OkGo.<String>put("https://pos-server.example/cashier/order/info/chargeOrderInfoNotPrint")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map));
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                // The loading indicator shown here is hidden in onFinish, so it clears whether the
                // request succeeds or fails.
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                // Only code 200 counts as success; any other code shows the server's message and
                // leaves the screen open.
                if (baseResponseModel.getCode() == 200) {
                    //订单保存成功直接跳转到首页(台面)
                    BaseEventModel baseEventModel = new BaseEventModel();
                    // The events run in order: the main pager goes to page 0, the main screen is
                    // told to refresh for the partial payment, and then the activity closes.
                    baseEventModel.setFlag("event_switch_main_viewpager");
                    baseEventModel.setValue(0);
                    EventBus.getDefault().post(baseEventModel);

                    //通知主页刷新订单状态
                    BaseEventModel event = new BaseEventModel();
                    event.setFlag("event_wait_part_pay");
                    EventBus.getDefault().post(event);

                    //关闭支付选择页面
                    if (getActivity() != null) {
                        // getActivity can be null if the fragment was detached before the response
                        // arrived, so finish is guarded.
                        getActivity().finish();
                    }
                } else {
                    ToastUtil.showLong(baseResponseModel.getMsg());
                }
            }



            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    //提交发送按钮数据
    private void submitDelayPay(int orderId, int tableId, int stauts) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        map.put("orderStatus", stauts);//桌台挂单流程 8 --> 桌台发送
        map.put("tableId", tableId);
        // Same body shape as the hold request, sent to the charging endpoint.
        PutRequest<String> request = OkGo.<String>put("https://pos-server.example/cashier/order/info/chargeOrderInfo")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map));
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (baseResponseModel.getCode() == 200) {
                    BaseEventModel baseEventModel = new BaseEventModel();
                    // On success only the event_wait_pay event is posted, with no pager switch
                    // before the activity closes.
                    baseEventModel.setFlag("event_wait_pay");
                    EventBus.getDefault().post(baseEventModel);

                    //关闭支付选择页面
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else {
                    // A failed send leaves the screen open with the server message; the print
                    // event has already gone out.
                    ToastUtil.showLong(baseResponseModel.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        // The layout must contain the five ids bound above.
        return R.layout.fragment_desk_pay_member;
    }

}
