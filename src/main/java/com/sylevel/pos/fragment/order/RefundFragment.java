/*
 * Shows the goods of one order that can still be refunded, lets the cashier choose goods and
 * quantities, keeps the refund totals up to date, and submits the refund. initData reads the order
 * from the fragment arguments, and initView builds the list from it, so initData must run first.
 * Item clicks, quantity changes and the select-all row all change the click flags on the adapter's
 * items and then call updateTotalInfo. Confirm goes to submitRefundNew: it calls the server when
 * online, or writes a local refund order when offline. The parent OrderFragment is told of success
 * through applyRefundSuc, and of closing through hideApplyRefund.
 */
package com.sylevel.pos.fragment.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.order.OrderRefundGoodsListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.db.service.SyncOffLineDataService;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskReasonModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.model.order.OrderSubmiRefundModel;
import com.sylevel.pos.model.order.OrderSubmitRefundSucModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 退货
 */

public class RefundFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_refund_quantity)
    TextView mTvRefundQuantity;
    @BindView(R.id.tv_refund_amount)
    TextView mTvRefundAmount;
    @BindView(R.id.ll_all_select)
    LinearLayout mLlAllSelect;
    @BindView(R.id.iv_all_select)
    ImageView mIvAllSelect;
    @BindView(R.id.tv_right_total_amount)
    TextView mTvRightTotalAmount;
    @BindView(R.id.et_reason)
    EditText mEtReason;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.rg_reason)
    RadioGroup mRgReason;
    @BindView(R.id.ll_reason)
    LinearLayout mllReason;

    /**
     * Holds the list rows. Each row's click flag and current quantity are the selection state that
     * updateTotalInfo and submitRefund read.
     */
    private OrderRefundGoodsListAdapter mAdapter;
    //全选标志
    private boolean mIsAllSelect = false;
    //原订单详情
    private OrderDetailModel mOrderDetailModel;
    //退货原因列表
    private List<DeskReasonModel> mRefundList;
    //选中的退货原因
    private int mReasonId;
    /**
     * Set together with mReasonId whenever a radio button is checked. submitRefund treats
     * mReasonId 0 as no reason chosen, and sends this text only when the reason box is empty.
     */
    private String mReasonStr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund;
    }

    /**
     * Used only to post the delayed selectAll calls in initView.
     */
    private Handler handler = new Handler();

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // The arguments must hold the order as a Serializable under the key "bundle". Without
        // arguments, getArguments returns null and this line throws.
        mOrderDetailModel = (OrderDetailModel) bundle.getSerializable("bundle");
    }

    @Override
    protected void initView() {
        super.initView();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // A 1dp line drawable replaces the default divider between rows.
        Drawable drawable = this.getResources().getDrawable(R.drawable.line_1dp);
        itemDecoration.setDrawable(drawable);
        mRvList.addItemDecoration(itemDecoration);

        mAdapter = new OrderRefundGoodsListAdapter();
        // The adapter gets the whole order as well as the rows passed to setNewData.
        mAdapter.setmOrderDetailModel(mOrderDetailModel);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_refund_goods, null);
        // The header is added as an adapter header view, so it scrolls with the rows.
        mAdapter.setHeaderView(headView);
        mRvList.setAdapter(mAdapter);

        if (mOrderDetailModel != null){
            //剔除已全部退过的商品
            List<OrderDetailModel.OrderInfoGoodsVOListBean> refundList = new ArrayList<>();
            for (OrderDetailModel.OrderInfoGoodsVOListBean bean : mOrderDetailModel.getOrderInfoGoodsVOList()){
                // Goods with isFullRefund 2 are left out, so only goods that can still be refunded
                // become rows.
                if (bean.getIsFullRefund() != 2){
                    bean.setClick(false);
                    // Example: comboGoodsNum 5 and comboGoodsRemainingNum 2 give a default refund
                    // quantity of 3.
                    bean.setCurrentNum(bean.getComboGoodsNum() - bean.getComboGoodsRemainingNum()); //设置默认值全部商品
                    //预定单 配货中的退款无法选择商品
                    if (mOrderDetailModel.getOrderType() == 5 && mOrderDetailModel.getReserveState() == 1) {
                        // For orderType 5 with reserveState 1, rows start as selected. The click
                        // handlers then refuse to change them.
                        bean.setClick(true);
                    }

                    refundList.add(bean);
                }
            }
            // setNewData replaces the adapter data, so mAdapter.getData() now returns these
            // filtered rows.
            mAdapter.setNewData(refundList);

            // Online defaults: the select-all row can be used and the reason area is shown. The
            // branches below override these.
            mLlAllSelect.setEnabled(true);
            mllReason.setVisibility(View.VISIBLE);
            //离线模式
            if (NetWorkUtils.isOfflineMode()){
                mLlAllSelect.setEnabled(false);
                mIvAllSelect.setAlpha(0.4f);
                // mIsAllSelect is forced to false so that the delayed selectAll flips it to true
                // and selects every row. The user cannot undo this, because the select-all row is
                // disabled and item clicks return early when offline.
                mIsAllSelect = false;
                //延时选择所有商品
                handler.postDelayed(() -> {selectAll();},100);
            } else if (mOrderDetailModel.getOrderType() == 5 && mOrderDetailModel.getReserveState() == 1){
                // The reserve refund request sends only the order code, so the reason area is
                // hidden. The delayed selectAll then flips mIsAllSelect from false to true.
                mllReason.setVisibility(View.GONE);
                mLlAllSelect.setEnabled(false);
                //延时选择所有商品
                handler.postDelayed(() -> {selectAll();},100);
            }
        }

        //获取退货原因 从服务器获取
        getRefundReason();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All three views share mCustomClickListener, which reaches onClickListener below.
        mIvClose.setOnClickListener(mCustomClickListener);
        mLlAllSelect.setOnClickListener(mCustomClickListener);
        mBtnConfirm.setOnClickListener(mCustomClickListener);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //离线模式
                if (NetWorkUtils.isOfflineMode()){
                    return;
                }

                //预定单 配货中的退款无法选择商品
                if (mOrderDetailModel.getOrderType() == 5 && mOrderDetailModel.getReserveState() == 1) {
                    return;
                }


                // Toggles only the tapped row. Every row is redrawn, then the totals and the
                // select-all icon are recomputed.
                OrderDetailModel.OrderInfoGoodsVOListBean item = (OrderDetailModel.OrderInfoGoodsVOListBean) adapter.getItem(position);
                item.setClick(!item.isClick());
                mAdapter.notifyDataSetChanged();
                updateTotalInfo();
            }
        });
        //商品数量改变监听
        mAdapter.setOnQuantityChangeListener(new OrderRefundGoodsListAdapter.IQuantityChangeListener() {
            // Called by the adapter after a row quantity changes, so the totals follow the new
            // currentNum.
            @Override
            public void onQuantityChange() {
                //预定单 配货中的退款无法选择商品
                if (mOrderDetailModel.getOrderType() == 5 && mOrderDetailModel.getReserveState() == 1) {
                    return;
                }


                updateTotalInfo();
            }
        });
        //退货原因
        mRgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (CollectionUtils.isNotEmpty(mRefundList)) {
                    // checkedId is the index that setReason gave the button, so it indexes
                    // mRefundList directly. Example: checking the third button gives id 2 and
                    // reads mRefundList.get(2).
                    DeskReasonModel model = mRefundList.get(checkedId);
                    mReasonId = model.getReasonSettingId();
                    mReasonStr = model.getReasonMessage();
                }
            }
        });
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            case R.id.iv_close:
                ((OrderFragment)getParentFragment()).hideApplyRefund();
                break;
            case R.id.ll_all_select:
                selectAll();
                break;
            case R.id.btn_confirm:
                //判断是否离线模式
                submitRefundNew();
                break;
        }
    }

    /*****************************************业务逻辑方法（全选、网络请求、计算逻辑处理） start********************************************************/
    //全选
    private void selectAll() {
        // Toggles the current state rather than forcing it on. When every row is already selected,
        // this clears them all.
        mIsAllSelect = !mIsAllSelect;
        mIvAllSelect.setBackgroundResource(mIsAllSelect ? R.mipmap.icon_27 : R.mipmap.icon_26);
        for (OrderDetailModel.OrderInfoGoodsVOListBean bean : mAdapter.getData()) {
            bean.setClick(mIsAllSelect);
        }
        mAdapter.notifyDataSetChanged();
        updateTotalInfo();
    }

    /**
     * 获取退货原因(从服务器获取）
     */
    private void getRefundReason(){
        //服务器获取
        if (NetWorkUtils.isOfflineMode()){
            // Offline mode loads no reasons, so no radio buttons are built and the reason can only
            // be typed.
            return;
        }
        // type=10 selects the reason list requested for this screen.
        String url = "https://api.pos.example/cashier/item/goods/findReasonSettingContentList" + "?type=10";
        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        String results = response.body();
                        BaseResponseModel model = FastJsonUtils.getObject(results, BaseResponseModel.class);
                        if (model.getCode() == 200) {
                            String data = model.getData().toString();
                            // The list is kept in a field because the radio listener looks up the
                            // checked reason in it by index.
                            mRefundList = FastJsonUtils.getObjects(data, DeskReasonModel.class);
                            setReason(mRefundList);
                        } else {
                            // A reply code other than 200 shows the server message. The radio
                            // group then stays empty.
                            ToastUtil.showLong(model.getMsg());
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void submitRefundNew(){
        if (!NetWorkUtils.isOfflineMode()){
            // Online refunds use the server rules in submitRefund, and the code below runs only in
            // offline mode.
            submitRefund();
        } else {
            String reason = mEtReason.getText().toString().trim();
            //如果原因为空，输入原因
            if (TextUtils.isEmpty(reason)) {
                ToastUtils.showLong("请选择货填写退货原因");
                return;
            }
            //修改原始订单
            DeskDBService.getInstance().updateOrderDetailModelRefund(mOrderDetailModel.getOrderCode());
            //退货订单
            mOrderDetailModel.setBId(null);
            mOrderDetailModel.setOrderType(2);
            mOrderDetailModel.setIsFullRefund(2);
            mOrderDetailModel.setOrderStatus(6);
            mOrderDetailModel.setOriginalOrderCode(mOrderDetailModel.getOrderCode());//原订单号
            mOrderDetailModel.setRefundOrderCode(StringUtils.getRandomOrderNum());//退货订单号
            mOrderDetailModel.setRefundGoodsTotalNum(mOrderDetailModel.getGoodsTotalNum());//退货总数量
            mOrderDetailModel.setRefundTotalPrice(mOrderDetailModel.getTotalPrice());//退款金额
            mOrderDetailModel.setRefundTime(TimeUtils.getNowString());
            mOrderDetailModel.setRefundReason(reason);
            // The local refund order is saved before the parent is notified with code 666, the
            // data is uploaded and the print event is posted.
            DeskDBService.getInstance().saveOrderDetailModel(mOrderDetailModel);
            ToastUtils.showShort("退货成功");
            ((OrderFragment) getParentFragment()).applyRefundSuc(666);
            //生成退单上传数据
            SyncOffLineDataService.uploadPrintData(mOrderDetailModel);
            //退货单 打印事件
            BaseEventModel mEventModel = new BaseEventModel();
            // The print side gets the flag, the refund print type and the refund order itself in
            // value_2.
            mEventModel.setFlag("event_print_flag");
            mEventModel.setValue("event_print_refund");
            mEventModel.setValue_2(mOrderDetailModel);
            EventBus.getDefault().post(mEventModel);

        }
    }
    /*
     *申请退货
     */
    private void submitRefund() {
        String url;
        Map<String, Object> params = new HashMap<>();
        //预定单 配货中退款
        if (mOrderDetailModel.getOrderType() == 5 && mOrderDetailModel.getReserveState() == 1) {
            // The reserve-order refund needs only the order code. The row selection, payType check
            // and reason are not used in this path.
            url = "https://api.pos.example/cashier/reserve/refundReserveOrderCashier";
            params.put("orderCode", mOrderDetailModel.getOrderCode());
            OkGo.<String>post(url)
                    .tag(this)
                    .headers("Authorization", Constant.TOKEN)
                    .upJson(FastJsonUtils.getJsonString(params))
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            // The loading dialog opens in onStart and closes in onFinish, so it
                            // closes after both success and error.
                            showLoading();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            String results = response.body();
                            BaseResponseModel model = FastJsonUtils.getObject(results, BaseResponseModel.class);
                            if (model.getCode() == 200) {
                                // On success, data must parse into a model whose id is passed on
                                // to the parent.
                                OrderSubmitRefundSucModel refundSucModel = FastJsonUtils.getObject(model.getData().toString(), OrderSubmitRefundSucModel.class);
                                int orderId = refundSucModel.getId();
                                ((OrderFragment) getParentFragment()).applyRefundSuc(orderId);
                            } else {
                                ToastUtil.showLong(model.getMsg());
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
        } else {
            url = "https://api.pos.example/cashier/order/info/refundOrderCashier";
            List<OrderSubmiRefundModel> list = new ArrayList<>();
            for (OrderDetailModel.OrderInfoGoodsVOListBean bean : mAdapter.getData()) {
                // Only rows that are selected and have a quantity above 0 are sent. A selected row
                // with quantity 0 is skipped.
                if (bean.isClick() && bean.getCurrentNum() > 0) {
                    OrderSubmiRefundModel model = new OrderSubmiRefundModel();
                    model.setComboGoodsId(bean.getComboGoodsId());
                    model.setComboGoodsName(bean.getComboGoodsName());
                    model.setComboGoodsNum(bean.getCurrentNum());
                    model.setComboGoodsPicture(bean.getComboGoodsPicture());
                    model.setId(bean.getId());
                    model.setInfoSpecRelId(bean.getInfoSpecRelId());
                    model.setSalePrice(bean.getSalePrice());
                    model.setSourceType(bean.getSourceType());
                    model.setSpecName(bean.getSpecName());
                    // unitId is always sent as 0, while unitName is copied from the row.
                    model.setUnitId(0);
                    model.setUnitName(bean.getUnitName());
                    model.setOrderInfoGoodsChargingList(bean.getOrderInfoGoodsChargingList());
                    list.add(model);
                }
            }
            // Nothing qualifies when no rows are selected or every selected row has quantity 0.
            if (CollectionUtils.isEmpty(list)) {
                ToastUtils.showLong("请选择需要退货的商品");
                return;
            }
            //如果是组合支付的订单，则必须全部退货
            if ((6 == mOrderDetailModel.getPayType()
                            || 7 == mOrderDetailModel.getPayType()
                            || 8 == mOrderDetailModel.getPayType())
                    && list.size() != mAdapter.getData().size()) {
                // Reached for payType 6, 7 or 8 when some row is not sent. Example: 3 rows with 2
                // selected gives a list of 2, and 2 != 3 rejects the refund. A selected row with
                // quantity 0 also counts as left out.
                ToastUtils.showLong("组合支付订单只能全部退");
                return;
            }

            String reason = mEtReason.getText().toString().trim();
            // Exactly one reason source is allowed. With no radio choice (id 0) the typed text is
            // required, and with a radio choice the text box must be empty.
            if (mReasonId == 0 && TextUtils.isEmpty(reason)) {
                ToastUtils.showLong("请选择货填写退货原因");
                return;
            } else if (mReasonId != 0 && !TextUtils.isEmpty(reason)) {
                ToastUtils.showLong("请选择或填写原因，不能同时选择和填写原因");
                return;
            }
            // After the check above, typed text means mReasonId is 0. Otherwise the checked
            // radio's message is used.
            String refundReason = TextUtils.isEmpty(reason) ? mReasonStr : reason;
            //原订单id
            params.put("id", mOrderDetailModel.getId());
            // refundReasonId is 0 when the reason was typed rather than chosen.
            params.put("refundReasonId", mReasonId);
            params.put("refundReason", refundReason);
            params.put("orderInfoRelGoodsAdminRefundDTOList", list);


            OkGo.<String>post(url)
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
                            String results = response.body();
                            BaseResponseModel model = FastJsonUtils.getObject(results, BaseResponseModel.class);
                            if (model.getCode() == 200) {
                                // The id from the server reply is passed on to the parent's refund
                                // handling.
                                OrderSubmitRefundSucModel refundSucModel = FastJsonUtils.getObject(model.getData().toString(), OrderSubmitRefundSucModel.class);
                                int orderId = refundSucModel.getId();
                                //订单详情中退货处理
                                ((OrderFragment) getParentFragment()).applyRefundSuc(orderId);
                            } else {
                                ToastUtil.showLong(model.getMsg());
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
    }

    /**
     * 更新总信息
     */
    private void updateTotalInfo() {
        Log.e("xx", "updateTotalInfo:" + mAdapter.getData().size());
        // Totals are built from scratch on each call from the rows' current state, so the order of
        // item clicks does not matter.
        int totalQuantity = 0;
        double totalAmount = 0.0;
        // Starts true and turns false at the first unselected row. With no rows at all it stays
        // true, so the icon shows all selected with totals of 0.
        boolean isAllSelect = true;
        for (OrderDetailModel.OrderInfoGoodsVOListBean bean : mAdapter.getData()) {
            if (bean.isClick()) {
                // Quantity adds currentNum, but amount adds the row's getTotalAmount. Example:
                // selected rows with quantities 2 and 1 and amounts 10.0 and 5.5 give a quantity
                // of 3 and an amount of 15.5.
                totalQuantity += bean.getCurrentNum();
                totalAmount += bean.getTotalAmount();
            } else {
                isAllSelect = false;
            }
        }
        Log.e("xx", "updateTotalInfo totalQuantity:" + totalQuantity);
        Log.e("xx", "updateTotalInfo totalAmount:" + totalAmount);
        mTvRefundQuantity.setText(String.valueOf(totalQuantity));
        // Both amount views show the same formatted total.
        mTvRefundAmount.setText(StringUtils.formatAmount(totalAmount));
        mTvRightTotalAmount.setText(StringUtils.formatAmount(totalAmount));
        // The select-all flag is synced from the rows, so a later selectAll toggles from the real
        // state.
        mIsAllSelect = isAllSelect;
        mIvAllSelect.setBackgroundResource(mIsAllSelect ? R.mipmap.icon_27 : R.mipmap.icon_26);
    }

    /**
     * 显示退货原因
     */
    private void setReason(List<DeskReasonModel> list) {
        // An empty or null list adds no buttons and leaves the group unchanged.
        if (CollectionUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                DeskReasonModel model = list.get(i);
                RadioButton radioButton = new RadioButton(getActivity());
                // The button id is its list index. The checked-change listener depends on this to
                // map the checked id back to mRefundList.
                radioButton.setId(i);
                radioButton.setText(model.getReasonMessage());
                radioButton.setTextColor(getResources().getColor(R.color.color_text));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_2));
                //加载图片
                int size = (int) getResources().getDimension(R.dimen.dp_12);//图片大小，宽高像素相同
                // Each button loads its own drawable with square bounds of dp_12 pixels, because
                // setCompoundDrawables needs the bounds set.
                Drawable drawable = getResources().getDrawable(R.drawable.check_rectangle_ring);//找到图片
                drawable.setBounds(0, 0, size, size);//尺寸
                radioButton.setCompoundDrawables(drawable, null, null, null);//加载图片
                // Removing the standard radio circle leaves the left compound drawable as the only
                // check indicator.
                radioButton.setButtonDrawable(null);//去掉默认单选图标
                radioButton.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_8));//内边距
                // The same params go into the button and into addView, giving every row a fixed
                // dp_24 height with its width fitting the text.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dp_24));
                radioButton.setLayoutParams(layoutParams);
                mRgReason.addView(radioButton, layoutParams);
            }
        }
    }
    /*****************************************业务逻辑方法（全选、网络请求、计算逻辑处理） end********************************************************/
}
