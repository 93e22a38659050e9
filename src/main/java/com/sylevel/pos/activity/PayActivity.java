/*
 * Sets up a three-panel payment screen for one order, then lets the panels reach each other
 * through this activity. When online, the order is loaded from the server by its id; when offline,
 * it is taken from the intent. Either way it is split into goods, member and payment-option
 * fragments. The activity keeps the loaded order and a daily-deal flag, and forwards member
 * number, id, balance, discount and combo state to or from the fragments. Until the order has been
 * set, those accessors return empty strings, null or false.
 */
package com.sylevel.pos.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseActivity;
import com.sylevel.pos.fragment.desk.DeskPayMemberFragment;
import com.sylevel.pos.fragment.desk.DeskPayOptionFragment;
import com.sylevel.pos.fragment.desk.DeskPayOrderGoodsFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.member.BalanceModel;
import com.sylevel.pos.model.member.DiscountInfoModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.ToastUtil;

import java.util.List;

public class PayActivity extends BaseActivity{

    /**
     * Desk passed in the intent and only forwarded to the goods and member fragments.
     */
    private DeskListModel mDeskModel;
    /**
     * Order id from the "id" extra, 0 when absent, and used only by the online detail request.
     */
    private int mOrderID;
    /**
     * Order passed in the intent and shown only in offline mode.
     */
    private OrderDetailModel mOrderLocalModel;
    /**
     * The order actually shown, set by setInfo from whichever source was used, and null until
     * then.
     */
    private OrderDetailModel mOrderModel;
    /**
     * Only ever set to true, and only on the online path, so it stays false in offline mode.
     */
    private boolean mHasSpecialGoods = false;   //订单是否含有特卖商品
    private DeskPayMemberFragment mDeskPayMemberFragment;
    private DeskPayOptionFragment mDeskPayOptionFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void initData() {
        super.initData();
        mDeskModel = (DeskListModel) getIntent().getSerializableExtra("key_desk_model");
        mOrderLocalModel = (OrderDetailModel) getIntent().getSerializableExtra("key_order_model");
        mOrderID = getIntent().getIntExtra("id",0);
    }

    @Override
    protected void initView() {
        super.initView();
        // Online, setInfo runs from the request callback, so the panels appear only after the
        // response arrives.
        if (!NetWorkUtils.isOfflineMode()){
            getOrderDetail(mOrderID);
        }else {
            setInfo(mOrderLocalModel);
        }
    }

    /**
     * 订单详情
     */
    private void getOrderDetail(int id){
        //请求参数
        String params = "id="+id;
        // Tagging the request with the activity lets pending requests for this screen be cancelled
        // by tag.
        GetRequest<String> getRequest = OkGo.<String>get("https://pos.example/cashier/order/info/orderInfoRelDetails" +"?"+params).tag(this);
        getRequest.headers("Authorization", Constant.TOKEN).execute(new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed as a wrapper first. Only code 200 carries the order, which is
                // turned back into text and parsed again as the order model; any other code shows
                // the server message.
                BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (responseModel.getCode() == 200) {
                    OrderDetailModel orderDetailModel = FastJsonUtils.getObject(responseModel.getData().toString(), OrderDetailModel.class);
                    hasSpecialGoods(orderDetailModel);
                    setInfo(orderDetailModel);
                }else {
                    ToastUtil.showLong(responseModel.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtils.showLong(R.string.data_read_fail);
            }

            // Runs after both success and error, so the loading indicator is always hidden.
            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void setInfo(OrderDetailModel detailModel){
        // A null order leaves the panels empty and both fragment fields null.
        if (detailModel != null){
            mOrderModel = detailModel;
            DeskPayOrderGoodsFragment orderGoodsFragment = new DeskPayOrderGoodsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_desk_model",mDeskModel);
            bundle.putSerializable("key_order_model",detailModel);
            orderGoodsFragment.setArguments(bundle);

            mDeskPayMemberFragment = new DeskPayMemberFragment();
            // The member fragment reuses the goods fragment's bundle, so both get desk and order,
            // while the option fragment gets the order alone.
            mDeskPayMemberFragment.setArguments(bundle);

            mDeskPayOptionFragment = new DeskPayOptionFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("key_order_model",detailModel);
            mDeskPayOptionFragment.setArguments(bundle2);

            // Replace keeps one fragment per container if setInfo runs again.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fl_pay_left, orderGoodsFragment, "left");
            ft.replace(R.id.fl_pay_middle, mDeskPayMemberFragment, "middle");
            ft.replace(R.id.fl_pay_right, mDeskPayOptionFragment, "right");
            ft.commit();
        }
    }

    /**
     * 是否含有特卖商品
     * @param detailModel
     */
    private void hasSpecialGoods(OrderDetailModel detailModel){
        if (detailModel != null){
            List<OrderDetailModel.OrderInfoGoodsVOListBean> goodsBeans = detailModel.getOrderInfoGoodsVOList();
            if (CollectionUtils.isNotEmpty(goodsBeans)){
                // Stops at the first item whose isDailyDeals is 1; for example, values 0, 1, 0 set
                // the flag at the second item. A null or empty list leaves the flag unchanged.
                for (OrderDetailModel.OrderInfoGoodsVOListBean goodsVO : goodsBeans){
                    if (goodsVO.getIsDailyDeals() == 1){
                        mHasSpecialGoods = true;
                        break;
                    }
                }
            }
        }
    }

    /**
     * The member accessors delegate to the member fragment and fall back to an empty string or
     * null before setInfo has created it.
     */
    public String getMemberNum(){
        if (mDeskPayMemberFragment != null){
            return mDeskPayMemberFragment.getMemberNumber();
        }
        return "";
    }

    public String getMemberId(){
        if (mDeskPayMemberFragment != null){
            return mDeskPayMemberFragment.getMemberId();
        }
        return "";
    }

    public BalanceModel getBalanceModel(){
        if (mDeskPayMemberFragment != null){
            return mDeskPayMemberFragment.getBalanceModel();
        }
        return null;
    }

    public boolean getSpecialGoodsFlag(){
        return mHasSpecialGoods;
    }

    public OrderDetailModel getOrderModel(){
        return mOrderModel;
    }

    /**
     * 套餐订单是否都支付完成
     * @return true:全部支付完成
     */
    public boolean isComboPayDone(){
        if (mDeskPayOptionFragment != null){
            return mDeskPayOptionFragment.getComboPayState();
        }
        return false;
    }

    /**
     * These forwarders do nothing, or return null, while the target fragment does not exist yet.
     */
    public void showWaitBtn(){
        if (mDeskPayMemberFragment != null){
            mDeskPayMemberFragment.showWaitBtn();
        }
    }

    public void setDiscountInfo(DiscountInfoModel discountInfoModel){
        if (mDeskPayOptionFragment != null){
            mDeskPayOptionFragment.setDiscountInfo(discountInfoModel);
        }
    }

    public DiscountInfoModel getDiscountInfo(){
        if (mDeskPayOptionFragment != null){
            return mDeskPayOptionFragment.getDiscountInfo();
        }
        return null;
    }
}
