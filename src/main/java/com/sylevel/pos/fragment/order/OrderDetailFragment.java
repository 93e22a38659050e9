/*
 * Shows the details of one order on a point-of-sale screen and offers only the actions its state
 * allows. The host passes the order id to setOrderId. Each onStart then loads the order, from the
 * server over HTTP or, in offline mode, from the local desk database, and hands it to
 * setOrderInfo. setOrderInfo stores the model, rebuilds the content container from section views
 * chosen by order status, and decides which action buttons are visible. Button clicks open dialogs
 * whose callbacks send cancel, cancel-checkout or coupon-refund requests; successful requests
 * reload the detail or notify the parent OrderFragment.
 */
package com.sylevel.pos.fragment.order;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.adapter.order.OrderGoodsListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.model.order.OrderSubmiRefundModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.order.OrderAgainPrintDialog;
import com.sylevel.pos.weidgt.dialog.order.OrderCancelCouponDialog;
import com.sylevel.pos.weidgt.dialog.order.OrderCancelDialog;
import com.sylevel.pos.weidgt.dialog.order.OrderCancelPayDialog;
import com.sylevel.pos.weidgt.dialog.order.OrderContraryPayDialog;
import com.sylevel.pos.weidgt.dialog.order.OrderRemarkDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the current order in mOrderDetailModel, which the action handlers read; until a load
 * succeeds that field is null and the guarded buttons do nothing. Several handlers cast
 * getParentFragment() to OrderFragment, so this fragment must be hosted as a child of one.
 */
public class OrderDetailFragment extends BaseFragment {

    @BindView(R.id.tv_order_code)
    TextView mTvOrderCode;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.btn_refund)
    Button mBtnRefund;
    @BindView(R.id.btn_cancel_pay)
    Button     mBtnCancelPay;
    @BindView(R.id.btn_contrary_pay)
    Button     mBtnContraryPay;
    @BindView(R.id.btn_pay)
    Button           mBtnPay;
    @BindView(R.id.btn_cancel)
    Button           mBtnCancel;
    @BindView(R.id.btn_cancel_card_coupon)
    Button           btn_cancel_card_coupon;
    @BindView(R.id.btn_submit)
    Button           mBtnSubmit;
    @BindView(R.id.tv_empty)
    TextView         mTvEmpty;
    @BindView(R.id.ll_empty_view)
    LinearLayout     mLlEmptyView;
    @BindView(R.id.rl_content)
    RelativeLayout   mRlContent;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    /**
     * Replaced by a new adapter each time a goods or refund goods section is built, so it always
     * refers to the most recently added list.
     */
    private OrderGoodsListAdapter mAdapter;
    /**
     * Default 0 until setOrderId is called; it must be set before onStart, since both the network
     * query and the offline lookup read it there.
     */
    private int                   mOrderId;
    /**
     * Copy of the loaded order's status, refreshed by setOrderInfo and used there to pick the
     * sections and buttons.
     */
    private int                   mOrderState = 0;
    /**
     * Set only by setOrderInfo when given a non-null model; the click handlers, cancelCoupon and
     * submitCancelPay read it.
     */
    private OrderDetailModel      mOrderDetailModel;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts in the empty state; setOrderInfo swaps to the content layout only once a non-null
        // order arrives, so an order that fails to load leaves this text showing.
        mLlEmptyView.setVisibility(View.VISIBLE);
        mRlContent.setVisibility(View.GONE);
        mTvEmpty.setText("暂无订单");
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the buttons bound from the fragment layout are wired here; the remark and refund
        // detail texts live in views inflated later and get the same listener when those views are
        // built.
        mBtnRefund.setOnClickListener(mCustomClickListener);
        mBtnCancelPay.setOnClickListener(mCustomClickListener);
        mBtnContraryPay.setOnClickListener(mCustomClickListener);
        mBtnSubmit.setOnClickListener(mCustomClickListener);
        mBtnCancel.setOnClickListener(mCustomClickListener);
        mBtnPay.setOnClickListener(mCustomClickListener);
        btn_cancel_card_coupon.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        // Every branch is reached through the shared mCustomClickListener; dialogs are shown with
        // the child fragment manager so they belong to this fragment.
        switch (v.getId()) {
            case R.id.btn_refund:
                // Hands the current order to the parent, which runs the refund flow; clicks before
                // an order is loaded are ignored.
                if (null != mOrderDetailModel) {
                    ((OrderFragment) getParentFragment()).applyRefund(mOrderDetailModel);
                }
                break;
            case R.id.btn_cancel_pay:
                // This dialog returns a free-text reason and the request marks it with
                // cancelNotCheckout 1, while the reverse-payment dialog below sends 2 with a
                // chosen reason id; submitCancelPay adds the order id to either map.
                OrderCancelPayDialog cancelPayDialog = new OrderCancelPayDialog();
                cancelPayDialog.setOnCallBackListener(new OrderCancelPayDialog.OnCallBackListener() {
                    @Override
                    public void cancelPay(String remark) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("cancelNotCheckout", 1);
                        params.put("cancelCheckoutReason", remark);
                        submitCancelPay(params);
                    }
                });
                // The local variable still holds the dialog strongly, so get() returns it at once
                // and show() is called on the live dialog.
                WeakReference<OrderCancelPayDialog> cancelPayDialog1 = new WeakReference<>(cancelPayDialog);
                cancelPayDialog1.get().show(getChildFragmentManager(), "OrderCancelPayDialog");
                break;
            case R.id.btn_contrary_pay:
                OrderContraryPayDialog contraryPayDialog = new OrderContraryPayDialog();
                contraryPayDialog.setOnCallBackListener(new OrderContraryPayDialog.OnCallBackListener() {
                    @Override
                    public void cancelPay(int mReasonId, String remark) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("cancelNotCheckout", 2);
                        params.put("checkoutCustomReason", remark);
                        params.put("reasonSettingId", mReasonId);
                        submitCancelPay(params);
                    }
                });
                WeakReference<OrderContraryPayDialog> payDialog1 = new WeakReference<>(contraryPayDialog);
                payDialog1.get().show(getChildFragmentManager(), "OrderContraryPayDialog");
                break;
            case R.id.btn_submit:
                if (null != mOrderDetailModel) {
                    // The reprint dialog receives the whole order model and needs no callback.
                    OrderAgainPrintDialog mDialog = new OrderAgainPrintDialog();
                    mDialog.setData(mOrderDetailModel);
                    WeakReference<OrderAgainPrintDialog> dialog = new WeakReference<>(mDialog);
                    dialog.get().show(getChildFragmentManager(), "OrderAgainPrintDialog");
                }
                break;
            case R.id.btn_cancel:
                if (null != mOrderDetailModel) {
                    OrderCancelDialog cancelDialog = new OrderCancelDialog();
                    cancelDialog.setData(mOrderDetailModel);
                    // The chosen reason id and text are forwarded with the order id to
                    // cancelOrder; mOrderDetailModel is read when the callback fires, so the id
                    // sent is that of whichever order is current at that moment.
                    cancelDialog.setOnCallBackListener(new OrderCancelDialog.OnCallBackListener() {
                        @Override
                        public void onCallBack(int mReasonId, String mReasonStr) {
                            cancelOrder(mOrderDetailModel.getId(), mReasonId, mReasonStr);
                        }
                    });
                    WeakReference<OrderCancelDialog> cancelDialogWeakReference = new WeakReference<>(cancelDialog);
                    cancelDialogWeakReference.get().show(getChildFragmentManager(), "OrderCancelDialog");
                }
                break;
            // tv_remark is in the order info section inflated by setOrderInfoView, which attaches
            // this listener.
            case R.id.tv_remark:
                OrderRemarkDialog remarkDialog = new OrderRemarkDialog();
                WeakReference<OrderRemarkDialog> weakReference = new WeakReference<>(remarkDialog);
                weakReference.get().show(getChildFragmentManager(), "OrderRemarkDialog");
                break;
            case R.id.btn_pay:
                if (null != mOrderDetailModel) {
                    // PayActivity receives a desk model rebuilt from the order's table and area
                    // fields, together with the order id under the key "id", so it can settle this
                    // order against its table.
                    DeskListModel model = new DeskListModel();
                    model.setId(mOrderDetailModel.getTableId());
                    model.setTableName(mOrderDetailModel.getTableName());
                    model.setTableAreaId(mOrderDetailModel.getTableAreaId());
                    model.setTableAreaName(mOrderDetailModel.getTableAreaName());
                    Intent i = new Intent(getActivity(), PayActivity.class);
                    i.putExtra("key_desk_model", model);
                    i.putExtra("id", mOrderDetailModel.getId());
                    startActivity(i);
                }
                break;
            // tv_refund_detail exists only in the refund section built by setRefundInfoView.
            case R.id.tv_refund_detail:
                if (null != mOrderDetailModel) {
                    ((OrderFragment) getParentFragment()).showRefundDetail(mOrderDetailModel);
                }
                break;
            case R.id.btn_cancel_card_coupon: {
                if (null != mOrderDetailModel) {
                    OrderCancelCouponDialog cancelCouponDialog = new OrderCancelCouponDialog();
                    // As with order cancellation, the callback reads the current order model and
                    // passes it with the chosen reason to cancelCoupon.
                    cancelCouponDialog.setOnCallBackListener(new OrderCancelCouponDialog.OnCallBackListener() {
                        @Override
                        public void onCallBack(int mReasonId, String mReasonStr) {
                            cancelCoupon(mOrderDetailModel, mReasonId, mReasonStr);
                        }
                    });
                    WeakReference<OrderCancelCouponDialog> cancelDialogWeakReference = new WeakReference<>(cancelCouponDialog);
                    cancelDialogWeakReference.get().show(getChildFragmentManager(), "OrderCancelCouponDialog");
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to this fragment reloads the order; the offline path
        // reads the locally stored detail for mOrderId synchronously and shows no loading
        // indicator.
        if (!NetWorkUtils.isOfflineMode()) {
            getOrderDetail();
        } else {
            setOrderInfo(DeskDBService.getInstance().getOrderDetail(mOrderId));
        }
    }

    /**
     * 获取订单详情
     */
    private void getOrderDetail() {
        // The order id is the only query parameter; without a prior setOrderId it is sent as 0.
        String params = "id=" + mOrderId;
        // tag(this) groups the request under this fragment so OkGo can address it by tag; the
        // Authorization header carries the token held in Constant.TOKEN.
        OkGo.<String>get("https://api.pos.example/cashier/order/info/orderInfoRelDetails" + "?" + params)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    // onStart and onFinish pair showLoading with hideLoading, so the indicator is
                    // removed after both success and error.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // Only code 200 counts as success; the data part is turned back into a
                        // string and parsed a second time into the order model. Any other code
                        // shows the server message and leaves the current display unchanged.
                        if (baseModel.getCode() == 200) {
                            //请求成功
                            OrderDetailModel model = FastJsonUtils.getObject(baseModel.getData().toString(), OrderDetailModel.class);
                            setOrderInfo(model);
                        } else {
                            ToastUtil.showLong(baseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Failures reported through onError show a generic read-failure message;
                        // the screen keeps whatever it showed before.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    /**
     * 取消订单
     *
     * @param id
     * @param mReasonId
     * @param mReasonStr
     */
    private void cancelOrder(int id, int mReasonId, String mReasonStr) {
        // The body is a JSON object with the order id, the chosen reason id as obsoleteId and its
        // text as obsoleteReason, sent with HTTP PUT.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("obsoleteId", mReasonId);
        params.put("obsoleteReason", mReasonStr);
        OkGo.<String>put("https://api.pos.example/cashier/order/info/obsoleteOrderInfoRel")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // On success three steps run in this order: the detail is reloaded so the
                        // status switch shows the cancelled layout, the parent refreshes its order
                        // list, and an EventBus event with flag "event_order_abandon" tells other
                        // subscribers about the cancellation.
                        if (baseModel.getCode() == 200) {
                            //请求成功
                            getOrderDetail();
                            ((OrderFragment) getParentFragment()).refreshOrderData();
                            //发送订单作废事件
                            BaseEventModel mEventModel = new BaseEventModel();
                            mEventModel.setFlag("event_order_abandon");
                            EventBus.getDefault().post(mEventModel);
                        } else {
                            ToastUtil.showLong(baseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }


    /**
     * 提交取消支付
     */
    private void submitCancelPay(HashMap<String, Object> params) {
        // Requires a loaded order, because mOrderDetailModel is dereferenced here; the id is added
        // to the map the dialog callback already filled.
        params.put("id", mOrderDetailModel.getId());
        OkGo.<String>post("https://api.pos.example/cashier/order/info/cancelCheckout")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // On success only the parent is notified through applyCancelPaySuc; this
                        // fragment does not reload the detail itself.
                        if (baseModel.getCode() == 200) {
                            //请求成功
                            ((OrderFragment) getParentFragment()).applyCancelPaySuc();
                        } else {
                            ToastUtil.showLong(baseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    /**
     * 发起退优惠券
     *
     * @param model
     * @param reasonId
     * @param reason
     */
    private void cancelCoupon(OrderDetailModel model, int reasonId, String reason) {
        // Builds the goods list sent with the coupon refund. Lines whose isFullRefund is 2 are
        // skipped, and the rest are kept only when comboGoodsNum minus comboGoodsRemainingNum is
        // positive. For example a line with 3 ordered and 1 remaining gives 2 and is included,
        // while 3 ordered and 3 remaining gives 0 and is left out.
        List<OrderSubmiRefundModel> mList = new ArrayList<>();
        List<OrderDetailModel.OrderInfoGoodsVOListBean> orderInfoGoodsVOList = mOrderDetailModel.
                getOrderInfoGoodsVOList();
        for (OrderDetailModel.OrderInfoGoodsVOListBean bean : orderInfoGoodsVOList) {
            if (bean.getIsFullRefund() == 2) {
                continue;
            }
            if (bean.getComboGoodsNum() - bean.getComboGoodsRemainingNum() > 0) {
                OrderSubmiRefundModel orderSubmiRefundModel = new OrderSubmiRefundModel();
                orderSubmiRefundModel.setComboGoodsId(bean.getComboGoodsId());
                orderSubmiRefundModel.setComboGoodsName(bean.getComboGoodsName());
                // The quantity sent is getCurrentNum, not the difference computed above; that
                // difference only decides whether the line is included.
                orderSubmiRefundModel.setComboGoodsNum(bean.getCurrentNum());
                orderSubmiRefundModel.setComboGoodsPicture(bean.getComboGoodsPicture());
                orderSubmiRefundModel.setId(bean.getId());
                orderSubmiRefundModel.setInfoSpecRelId(bean.getInfoSpecRelId());
                orderSubmiRefundModel.setSalePrice(bean.getSalePrice());
                orderSubmiRefundModel.setSourceType(bean.getSourceType());
                orderSubmiRefundModel.setSpecName(bean.getSpecName());
                // The unit id is always sent as 0 while the unit name is copied from the line.
                orderSubmiRefundModel.setUnitId(0);
                orderSubmiRefundModel.setUnitName(bean.getUnitName());
                orderSubmiRefundModel.setOrderInfoGoodsChargingList(bean.getOrderInfoGoodsChargingList());
                mList.add(orderSubmiRefundModel);
            }
        }
        // The request carries the order's certificate and verify ids, the order id, the reason and
        // the filtered goods list; the token goes both in the body as clientToken and in the
        // Authorization header.
        Map<String, Object> params = new HashMap<>();
        params.put("certificateId", model.getCertificateId());
        params.put("clientToken", Constant.TOKEN);
        params.put("orderInfoRelId", model.getId());
        params.put("refundReason", reason);
        params.put("refundReasonId", reasonId);
        params.put("verifyId", model.getVerifyId());
        params.put("orderInfoRelGoodsAdminRefundDTOList", mList);//申请取消优惠券需要退款的goodlist
        OkGo.<String>post("https://api.pos.example/cashier/order/card/cardVoucherRefund")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // As in cancelOrder, success reloads the detail and refreshes the parent
                        // list, but no EventBus event is posted.
                        if (baseModel.getCode() == 200) {
                            //请求成功
                            getOrderDetail();
                            ((OrderFragment) getParentFragment()).refreshOrderData();
                        } else {
                            ToastUtil.showLong(baseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }


    /**
     * Must be called before the fragment starts, because onStart reads the id to load the order.
     */
    public void setOrderId(int id) {
        mOrderId = id;
    }

    public void setOrderInfo(OrderDetailModel model) {
        // Returns before touching anything when the views are not bound yet, so an order passed in
        // at that point is not stored.
        if (null == mLlContent)
            return;
        // The container is cleared and scrolled to the top before the null check, so a null model
        // wipes the sections but leaves the empty and content layouts as they were and keeps the
        // previous order in mOrderDetailModel.
        mLlContent.removeAllViews();
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
        if (null == model)
            return;
        mOrderDetailModel = model;
        mOrderState = model.getOrderStatus();
        mTvOrderCode.setText("订单号：" + model.getOrderCode());
        mLlEmptyView.setVisibility(View.GONE);
        mRlContent.setVisibility(View.VISIBLE);
        // Every action button is hidden first and only reprint is shown; each status branch below
        // then reveals the buttons it allows, so buttons never carry over from a previously shown
        // order.
        mBtnRefund.setVisibility(View.GONE);
        mBtnCancelPay.setVisibility(View.GONE);
        mBtnContraryPay.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
        mBtnPay.setVisibility(View.GONE);
        btn_cancel_card_coupon.setVisibility(View.GONE);
        mBtnSubmit.setVisibility(View.VISIBLE);
        // Statuses 1 and 8 show goods and the pay button only when the goods list is non-empty;
        // status 1 also offers cancel, and orders with source 1 lose both pay and cancel. For
        // example status 1, source 2, with goods shows goods, order info, pay, cancel and reprint.
        if (1 == mOrderState || 8 == mOrderState) {
            if (CollectionUtils.isNotEmpty(model.getOrderInfoGoodsVOList())) {
                setGoodsInfoView(model);
                mBtnPay.setVisibility(View.VISIBLE);
            }
            setOrderInfoView(model);
            if (1 == mOrderState) {
                mBtnCancel.setVisibility(View.VISIBLE);
            }
            if (model.getOrderSource() == 1) {
                mBtnPay.setVisibility(View.GONE);
                mBtnCancel.setVisibility(View.GONE);
            }
        } else if (3 == mOrderState) {
            setPayInfoView(model);
            setGoodsInfoView(model);
            setOrderInfoView(model);
            // The today flag is derived from the order time and written into the model, with 2
            // meaning today and 1 not today, then read back straight away.
            if (TimeUtils.isToday(mOrderDetailModel.getOrderTime())) {
                model.setIsTodayOrder(2);
            } else {
                model.setIsTodayOrder(1);
            }
            // Actions appear only for today's orders with source 2: a card-voucher order
            // (isCardVoucher 1) gets only the coupon cancel button, and any other gets refund,
            // plus reverse payment unless in offline mode. For example today, source 2, no
            // voucher, online shows refund and reverse payment.
            if (model.getIsTodayOrder() == 2) {
                if (model.getOrderSource() == 2) {
                    if (model.getIsCardVoucher() == 1) {
                        btn_cancel_card_coupon.setVisibility(View.VISIBLE);
                    } else {
                        if (!NetWorkUtils.isOfflineMode()) {
                            mBtnContraryPay.setVisibility(View.VISIBLE);
                        }
                        mBtnRefund.setVisibility(View.VISIBLE);
                    }
                }
            }
            // An order whose isFullRefund is 2 hides all three refund-type buttons again, whatever
            // the checks above showed.
            if (model.getIsFullRefund() == 2) {
                mBtnRefund.setVisibility(View.GONE);
                mBtnContraryPay.setVisibility(View.GONE);
                btn_cancel_card_coupon.setVisibility(View.GONE);
            }

        } else if (7 == mOrderState) {
            // Status 7 puts the cancel reason section first, then goods if any, then order info;
            // only the reprint button is offered.
            setCancelInfoView(model);
            if (CollectionUtils.isNotEmpty(model.getOrderInfoGoodsVOList())) {
                setGoodsInfoView(model);
            }
            setOrderInfoView(model);
        } else if (6 == mOrderState || 12 == mOrderState) {
            // Statuses 6 and 12 use the refund goods list instead of the normal goods list and add
            // the refund summary section at the end.
            setPayInfoView(model);
            if (CollectionUtils.isNotEmpty(model.getOrderInfoGoodsVOList())) {
                setRefundGoodsInfoView(model);
            }
            setOrderInfoView(model);
            setRefundInfoView(model);
        } else if (14 == mOrderState) {
            // Status 14 shows pay info and order info before the goods and offers the pay button
            // when goods exist.
            setPayInfoView(model);
            setOrderInfoView(model);
            if (CollectionUtils.isNotEmpty(model.getOrderInfoGoodsVOList())) {
                setGoodsInfoView(model);
                mBtnPay.setVisibility(View.VISIBLE);
            }
        } else if (13 == mOrderState) {
            // Statuses 13 and 9 hide even the reprint button, while status 15 keeps it. A status
            // not listed in this chain gets no sections and only the reprint button.
            setGoodsInfoView(model);
            setOrderInfoView(model);
            mBtnSubmit.setVisibility(View.GONE);
        } else if (9 == mOrderState) {
            if (CollectionUtils.isNotEmpty(model.getOrderInfoGoodsVOList())) {
                setGoodsInfoView(model);
            }
            setOrderInfoView(model);
            mBtnSubmit.setVisibility(View.GONE);
        } else if (15 == mOrderState) {
            setGoodsInfoView(model);
            setOrderInfoView(model);
        }
        // Order type 5 overrides every status branch: all buttons are reset and only reprint
        // remains, with refund added back when reserveState is 1. Reprint ends visible in both
        // cases.
        if ((model.getOrderType()) == 5) {//预定单
            mBtnRefund.setVisibility(View.GONE);
            mBtnCancelPay.setVisibility(View.GONE);
            mBtnContraryPay.setVisibility(View.GONE);
            mBtnCancel.setVisibility(View.GONE);
            mBtnPay.setVisibility(View.GONE);
            btn_cancel_card_coupon.setVisibility(View.GONE);
            mBtnSubmit.setVisibility(View.VISIBLE);
            if ((model.getReserveState()) == 1) {
                mBtnRefund.setVisibility(View.VISIBLE);
                mBtnSubmit.setVisibility(View.VISIBLE);
            } else {
                mBtnSubmit.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 设置付款信息
     *
     * @param model
     */
    private void setPayInfoView(OrderDetailModel model) {
        // Inflated with no parent, so the root's layout parameters from XML are not applied and
        // addView gives it the container's defaults. Each call appends a new section to
        // mLlContent.
        View view = getLayoutInflater().inflate(R.layout.view_order_detail_pay_info, null);
        TextView mTvTotalAmount = view.findViewById(R.id.tv_total_amount);//商品总价
        TextView mTvOriginAmount = view.findViewById(R.id.tv_origin_amount);//应收
        TextView mTvPayAmount = view.findViewById(R.id.tv_pay_amount);//支付路子
        TextView mTvCodePayAmount = view.findViewById(R.id.tv_code_pay_amount);//二维码现金付款路子
        TextView mTvPayState = view.findViewById(R.id.tv_pay_state);//支付状态
        TextView mTvCodePayState = view.findViewById(R.id.tv_code_pay_state);//扫码支付状态
        TextView mTvName = view.findViewById(R.id.tv_name);//收款人
        TextView mTvActualAmount = view.findViewById(R.id.tv_actual_amount);//实收
        TextView mTvBackAmount = view.findViewById(R.id.tv_back_amount);//找零
        LinearLayout mLlCodePay = view.findViewById(R.id.ll_code_pay);//扫码容器信息
        LinearLayout mLlDiscount = view.findViewById(R.id.ll_discount);//折扣总布局
        TextView mTvDiscountType = view.findViewById(R.id.tv_discount_type);//折扣类型
        TextView mTvDiscountDetail = view.findViewById(R.id.tv_discount_detail);//折扣详情
        TextView mTvCardCoupon = view.findViewById(R.id.tv_card_coupon);//抖音卡卷
        View mViewCodePay = view.findViewById(R.id.view_code_pay);//扫码支付分隔视图
        mTvTotalAmount.setText("商品总价：" + StringUtils.formatAmount(model.getTotalPrice()));
        // Both the goods total and the amount due come from getTotalPrice; for pay type 5 the
        // amount due is rewritten further down in P coins.
        mTvOriginAmount.setText("应收：" + StringUtils.formatAmount(model.getTotalPrice()));
        mTvBackAmount.setText("找零：" + StringUtils.formatAmount(model.getGiveChangePrice()));
        mTvName.setText("收款人：" + (TextUtils.isEmpty(model.getEmployeesName()) ? "" : model.getEmployeesName()));
        mTvActualAmount.setText(StringUtils.formatAmount(model.getPayPrice()));
        // Pay types 6, 7 and 8 show two amounts, the cash part and the scanned-payment part
        // labelled by app; the paid-state labels appear only when payStatus is 2.
        if (model.getPayType() == 6 || model.getPayType() == 7 || model.getPayType() == 8) {
            //扫码支付
            mLlCodePay.setVisibility(View.VISIBLE);
            mViewCodePay.setVisibility(View.VISIBLE);
            mTvPayAmount.setText("现金：" + StringUtils.formatAmount(model.getCashPrice()));
            String appName = "";
            if (model.getPayType() == 6) {
                appName = "微信：";
            } else if (model.getPayType() == 7) {
                appName = "支付宝：";
            } else if (model.getPayType() == 8) {
                appName = "银联：";
            } else if (model.getPayType() == 21) {
                appName = "POS：";
            }
            mTvCodePayAmount.setText(appName + StringUtils.formatAmount(model.getWeChatAliPrice()));
            mTvPayState.setVisibility(View.GONE);
            mTvCodePayState.setVisibility(View.GONE);
            if (2 == model.getPayStatus()) {
                mTvPayState.setVisibility(View.VISIBLE);
                mTvCodePayState.setVisibility(View.VISIBLE);
            }
        } else {
            mLlCodePay.setVisibility(View.GONE);
            mViewCodePay.setVisibility(View.GONE);
            String payTypeStr = StringUtils.getPayTypeStr(model.getPayType());
            String payActualPrice;//实际支付
            // Pay type 5 formats with double2Point and a P coin suffix instead of formatAmount,
            // and also rewrites the due and actual amount lines set above.
            if (model.getPayType() == 5) {
                payActualPrice = payTypeStr + "：" + StringUtils.double2Point(model.getPayPrice()) + "P币";
                mTvOriginAmount.setText("应收：" + StringUtils.double2Point(model.getTotalPrice()) + "P币");
                mTvActualAmount.setText(StringUtils.double2Point(model.getPayPrice()) + "P币");
            } else {
                payActualPrice = payTypeStr + "：" + StringUtils.formatAmount(model.getPayPrice());
            }
            mTvPayAmount.setText(payActualPrice);
            mTvPayState.setVisibility(View.GONE);
            if (2 == model.getPayStatus()) {
                mTvPayState.setVisibility(View.VISIBLE);
            }
        }
        // The discount block stays hidden unless the discount type is 1 to 5; type 4 shows only
        // its type line and leaves the detail text at its layout default.
        mLlDiscount.setVisibility(View.GONE);
        if (3 == model.getDiscountType()) {
            //整单免单
            mLlDiscount.setVisibility(View.VISIBLE);
            mTvDiscountDetail.setVisibility(View.VISIBLE);
            mTvDiscountType.setText("折扣类型：整单免单");
            mTvDiscountDetail.setText("免单理由：" + model.getFreeReason());
        } else if (2 == model.getDiscountType()) {
            //整单折让
            mLlDiscount.setVisibility(View.VISIBLE);
            mTvDiscountDetail.setVisibility(View.VISIBLE);
            mTvDiscountType.setText("折扣类型：整单折让");
            mTvDiscountDetail.setText("折让金额：" + StringUtils.formatAmount(model.getDiscountAmount()));
        } else if (1 == model.getDiscountType()) {
            //整单折扣
            mLlDiscount.setVisibility(View.VISIBLE);
            mTvDiscountDetail.setVisibility(View.VISIBLE);
            mTvDiscountType.setText("折扣类型：整单折扣");
            mTvDiscountDetail.setText("折扣：" + StringUtils.formatDiscount(model.getDiscountRate()) + "折");
        } else if (4 == model.getDiscountType()) {
            //单品优惠
            mLlDiscount.setVisibility(View.VISIBLE);
            mTvDiscountType.setText("折扣类型：单品优惠");
        } else if (5 == model.getDiscountType()) {
            //优惠券
            mLlDiscount.setVisibility(View.VISIBLE);
            mTvDiscountDetail.setVisibility(View.VISIBLE);
            mTvDiscountType.setText("折扣类型：优惠券");
            mTvDiscountDetail.setText(model.getCouponName());
        }
        //卡卷显示
        if (model.getIsCardVoucher() == 1) {
            // The card-coupon line is shown only for isCardVoucher 1; otherwise its visibility
            // stays as inflated.
            mTvCardCoupon.setVisibility(View.VISIBLE);
            mTvCardCoupon.setText("卡券：抖音卡券");
        }

        mLlContent.addView(view);
    }


    /**
     * 设置商品列表
     *
     * @param model
     */
    private void setGoodsInfoView(OrderDetailModel model) {
        View view = getLayoutInflater().inflate(R.layout.view_order_detail_goods_info, null);
        TextView mTvGoodsQuantity = view.findViewById(R.id.tv_goods_quantity);//商品数量
        TextView mTvTotalAmount = view.findViewById(R.id.tv_total_amount);//合计金额
        RecyclerView mRvList = view.findViewById(R.id.rv_list);//商品列表
        // The total shown is the after-discount amount, in P coins for pay type 5 and formatted as
        // money otherwise.
        mTvGoodsQuantity.setText("商品数量：" + model.getGoodsTotalNum());
        if (model.getPayType() == 5) {
            //支付类型为p币
            mTvTotalAmount.setText(StringUtils.double2Point(model.getAfterDiscountAmount()) + "P币");
        } else {
            mTvTotalAmount.setText(StringUtils.formatAmount(model.getAfterDiscountAmount()));
        }
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration decoration;
        decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        mRvList.addItemDecoration(decoration);
        // The adapter is built with the order type, and the header's total-capacity column is
        // shown only for order type 4; this new adapter replaces whatever mAdapter held.
        mAdapter = new OrderGoodsListAdapter(model.getOrderType());
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_order_goods, null);
        TextView tvTotalCapacity = ((TextView) headView.findViewById(R.id.tv_totalCapacity));
        tvTotalCapacity.setVisibility(model.getOrderType() == 4 ? View.VISIBLE : View.GONE);
        mAdapter.setHeaderView(headView);
        mRvList.setAdapter(mAdapter);
        // The list is filled after the adapter and header are attached, so the header sits above
        // the goods rows.
        mAdapter.setNewData(model.getOrderInfoGoodsVOList());
        mLlContent.addView(view);
    }

    /**
     * 设置订单详情
     *
     * @param model
     */
    private void setOrderInfoView(OrderDetailModel model) {
        View view = getLayoutInflater().inflate(R.layout.view_order_detail_order_info, null);
        TextView mTvOrderTime = view.findViewById(R.id.tv_order_time);//下单时间
        TextView mTvDeskName = view.findViewById(R.id.tv_desk_name);//台桌
        TextView mTvOrderCode = view.findViewById(R.id.tv_order_code);//订单流水号
        TextView mTvRepastQuantity = view.findViewById(R.id.tv_repast_quantity);//就餐人数
        TextView mTvRemark = view.findViewById(R.id.tv_remark);//备注
        TextView mTvEmployee = view.findViewById(R.id.tv_employee);//开单人
        TextView mTvOrderSource = view.findViewById(R.id.tv_order_source);//订单来源
        // The remark text opens the remark dialog through the tv_remark case of the shared click
        // handler.
        mTvRemark.setOnClickListener(mCustomClickListener);
        mTvOrderTime.setVisibility(View.VISIBLE);
        mTvOrderTime.setText("下单时间：" + model.getOrderTime());
        mTvDeskName.setText("台桌：" + model.getTableName());
        mTvOrderCode.setText("订单流水号：" + model.getOrderCode());
        mTvRepastQuantity.setText("就餐人数：" + model.getRepastNum());
        mTvRemark.setText(model.getRemarkInfo());
        mTvEmployee.setText("开单人：" + (TextUtils.isEmpty(model.getEmployeesName()) ? "" : model.getEmployeesName()));
        // Status 1 with an empty goods list hides the order time; every other case leaves it
        // visible.
        if (1 == model.getOrderStatus() && CollectionUtils.isEmpty(model.getOrderInfoGoodsVOList())) {
            //状态为1且没有商品时不显示下单时间
            mTvOrderTime.setVisibility(View.GONE);
        }
        // Sources 1 and 3 get their own labels; every other value, including 2, is shown as the
        // Android cashier terminal.
        if (model.getOrderSource() == 1) {
            mTvOrderSource.setText("来源：小程序");
        } else if (model.getOrderSource() == 3) {
            mTvOrderSource.setText("来源：pc端");
        } else {
            mTvOrderSource.setText("来源：Android收银终端");
        }

        mLlContent.addView(view);
    }

    /**
     * 设置作废原因
     *
     * @param model
     */
    private void setCancelInfoView(OrderDetailModel model) {
        View view = getLayoutInflater().inflate(R.layout.view_order_detail_cancel_info, null);
        TextView mTvOperationName = view.findViewById(R.id.tv_operation_name);//作废操作人
        TextView mTvReason = view.findViewById(R.id.tv_reason);//作废原因
        // The operator shown is the order's employee name; a missing name or reason becomes an
        // empty string.
        String cancelName = TextUtils.isEmpty(model.getEmployeesName()) ? "" : model.getEmployeesName();
        String cancel = !TextUtils.isEmpty(model.getObsoleteReason()) ? model.getObsoleteReason() : "";
        mTvOperationName.setText("作废操作：" + cancelName);
        mTvReason.setText("作废原因：" + cancel);
        mLlContent.addView(view);
    }

    /**
     * 设置账单退菜详情
     *
     * @param model
     */
    private void setRefundInfoView(OrderDetailModel model) {
        View view = getLayoutInflater().inflate(R.layout.view_order_detail_refund_info, null);
        TextView mTvRefundInfo = view.findViewById(R.id.tv_refund_info);//退菜单号
        TextView mTvRefundDetail = view.findViewById(R.id.tv_refund_detail);//查看退菜详情
        TextView mTvRefundName1 = view.findViewById(R.id.tv_refund_name_1);//退菜名称1
        TextView mTvRefundQuantity1 = view.findViewById(R.id.tv_refund_quantity_1);//退菜数量1
        RelativeLayout mRlRefund2 = view.findViewById(R.id.rl_refund_2);//退菜容器2
        TextView mTvRefundName2 = view.findViewById(R.id.tv_refund_name_2);//退菜名称2
        TextView mTvRefundQuantity2 = view.findViewById(R.id.tv_refund_quantity_2);//退菜数量2
        RelativeLayout mRlRefund3 = view.findViewById(R.id.rl_refund_3);//退菜容器3
        TextView mTvRefundName3 = view.findViewById(R.id.tv_refund_name_3);//退菜名称3
        TextView mTvRefundQuantity3 = view.findViewById(R.id.tv_refund_quantity_3);//退菜数量3
        TextView mTvRefundTotalQuantity = view.findViewById(R.id.tv_refund_total_quantity);//退菜合计数量
        TextView mTvRefundAmount = view.findViewById(R.id.tv_refund_amount);//退菜金额
        // Rows 2 and 3 start hidden and are revealed by index, so the card shows at most the first
        // three refunded lines. For example two refund lines fill row 1 and reveal row 2 while row
        // 3 stays hidden; a fourth line is skipped, though the total quantity and amount still
        // come from the model totals.
        mRlRefund2.setVisibility(View.GONE);
        mRlRefund3.setVisibility(View.GONE);
        // The detail link calls back into onClickListener, which asks the parent to show the
        // refund detail.
        mTvRefundDetail.setOnClickListener(mCustomClickListener);
        // Refund number and time are joined into one line, separated by a vertical bar.
        mTvRefundInfo.setText("退货单号：" + model.getRefundOrderCode() + " | " + "退货时间：" + model.getRefundTime());
        mTvRefundTotalQuantity.setText("退货合计：" + model.getRefundGoodsTotalNum());
        mTvRefundAmount.setText(StringUtils.formatAmount(model.getRefundTotalPrice()));
        List<OrderDetailModel.OrderInfoGoodsVOListBean> mInfoGoodsRefundVOList = model.getOrderInfoGoodsRefundVOList();
        if (CollectionUtils.isNotEmpty(mInfoGoodsRefundVOList)) {
            for (int i = 0; i < mInfoGoodsRefundVOList.size(); i++) {
                OrderDetailModel.OrderInfoGoodsVOListBean bean = model.getOrderInfoGoodsRefundVOList().get(i);
                String name = bean.getComboGoodsName();
                String quantity = String.valueOf(bean.getComboGoodsNum());
                if (i == 0) {
                    mTvRefundName1.setText(name);
                    mTvRefundQuantity1.setText(quantity);
                } else if (i == 1) {
                    mRlRefund2.setVisibility(View.VISIBLE);
                    mTvRefundName2.setText(name);
                    mTvRefundQuantity2.setText(quantity);
                } else if (i == 2) {
                    mRlRefund3.setVisibility(View.VISIBLE);
                    mTvRefundName3.setText(name);
                    mTvRefundQuantity3.setText(quantity);
                }
            }
        }
        mLlContent.addView(view);
    }

    /**
     * 设置退菜列表
     *
     * @param model
     */
    private void setRefundGoodsInfoView(OrderDetailModel model) {
        // Reuses the goods section layout but fills it with the refund list and refund totals;
        // unlike setGoodsInfoView it always formats the amount as money, with no P coin case.
        View view = getLayoutInflater().inflate(R.layout.view_order_detail_goods_info, null);
        TextView mTvGoodsQuantity = view.findViewById(R.id.tv_goods_quantity);//商品数量
        TextView mTvTotalAmount = view.findViewById(R.id.tv_total_amount);//合计金额
        RecyclerView mRvList = view.findViewById(R.id.rv_list);//商品列表
        mTvGoodsQuantity.setText("商品数量：" + model.getRefundGoodsTotalNum());
        mTvTotalAmount.setText(StringUtils.formatAmount(model.getRefundTotalPrice()));
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration decoration;
        decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        mRvList.addItemDecoration(decoration);
        mAdapter = new OrderGoodsListAdapter(model.getOrderType());
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_order_goods, null);
        TextView tvTotalCapacity = ((TextView) headView.findViewById(R.id.tv_totalCapacity));
        tvTotalCapacity.setVisibility(model.getOrderType() == 4 ? View.VISIBLE : View.GONE);
        mAdapter.setHeaderView(headView);
        mRvList.setAdapter(mAdapter);

        mAdapter.setNewData(model.getOrderInfoGoodsRefundVOList());
        mLlContent.addView(view);
    }
}
