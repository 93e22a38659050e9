/*
 * Fills a refund-detail screen from an OrderDetailModel passed in the fragment arguments under the
 * key "bundle". initData stores the model, and initView then writes the refund header, a payment
 * section that depends on pay type and pay status, the refunded goods list, and the order info
 * block. Views annotated with @BindView are injected by the generated binding class, while the
 * goods and order-info views are looked up through mView.findViewById. Tapping the order-code row
 * asks the parent OrderFragment to hide this detail.
 */
package com.sylevel.pos.fragment.order;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sylevel.pos.R;
import com.sylevel.pos.adapter.order.OrderGoodsListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.StringUtils;

public class RefundDetailFragment extends BaseFragment {

    @BindView(R.id.ll_order_code)
    LinearLayout mLlOrderCode;
    @BindView(R.id.tv_refund_code)
    TextView mTvRefundCode;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_plan_amount)
    TextView mTvPlanAmount;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_refund_name)
    TextView mTvRefundName;
    @BindView(R.id.tv_refund_flag)
    TextView mTvRefundFlag;
    @BindView(R.id.tv_actual_amount)
    TextView mTvActualAmount;
    @BindView(R.id.ll_code_refund)
    LinearLayout mLlCodeRefund;
    @BindView(R.id.view_code_refund)
    View mViewCodeRefund;
    @BindView(R.id.tv_code_refund_state)
    TextView mTvCodeRefundState;
    @BindView(R.id.tv_code_refund_amount)
    TextView mTvCodeRefundAmount;
    @BindView(R.id.tv_info_total_amount)
    TextView mTvInfoTotalAmount;
    /**
     * Set only in initData; initView reads it, so it must already be set there, and when it is
     * null initView leaves every view as the layout defines it.
     */
    private OrderDetailModel mOrderDetailModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_refund_detail;
    }

    @Override
    protected void initData() {
        super.initData();
        // getArguments() must be non-null and hold an OrderDetailModel under "bundle"; a missing
        // argument bundle throws, and a value of another type fails the cast.
        mOrderDetailModel = (OrderDetailModel) getArguments().getSerializable("bundle");
    }

    @Override
    protected void initView() {
        super.initView();
        if (mOrderDetailModel != null) {
            mTvRefundCode.setText("退货单号：" + mOrderDetailModel.getRefundOrderCode());
            // TextUtils.isEmpty is true for null as well as "", so a missing name shows an empty
            // value instead of the text "null"; the same guard is used for reason, payee and
            // opener.
            mTvName.setText("退货操作：" + (TextUtils.isEmpty(mOrderDetailModel.getEmployeesName()) ? "" : mOrderDetailModel.getEmployeesName()));
            mTvReason.setText("退货原因：" + (TextUtils.isEmpty(mOrderDetailModel.getRefundReason()) ? "" : mOrderDetailModel.getRefundReason()));
            mTvInfoTotalAmount.setText("商品总价：" + StringUtils.formatAmount(mOrderDetailModel.getTotalPrice()));
            mTvPlanAmount.setText("应退：" + StringUtils.formatAmount(mOrderDetailModel.getPayPrice()));
            mTvRefundName.setText("收款人：" + (TextUtils.isEmpty(mOrderDetailModel.getEmployeesName()) ? "" : mOrderDetailModel.getEmployeesName()));
            // The actual amount shows the same pay price as the planned refund on the line above.
            mTvActualAmount.setText(StringUtils.formatAmount(mOrderDetailModel.getPayPrice()));
            if (mOrderDetailModel.getPayType() == 6 || mOrderDetailModel.getPayType() == 7 || mOrderDetailModel.getPayType() == 8) {   //微信 || 支付宝 || 银联
                mLlCodeRefund.setVisibility(View.VISIBLE);
                mViewCodeRefund.setVisibility(View.VISIBLE);
                // For these code payments the pay-type line shows only the cash part, and the
                // code-paid part goes to its own row below via getWeChatAliPrice.
                mTvPayType.setText("现金：" + StringUtils.formatAmount(mOrderDetailModel.getCashPrice()));
                // Stays empty when no branch matches; for pay type 7 the row reads "支付宝：" followed
                // by the formatted code-paid amount.
                String title = "";
                if (mOrderDetailModel.getPayType() == 6) {
                    title = "微信：";
                } else if (mOrderDetailModel.getPayType() == 7) {
                    title = "支付宝：";
                } else if (mOrderDetailModel.getPayType() == 8) {
                    title = "银联：";
                } else if(mOrderDetailModel.getPayType() == 21){
                    title = "POS：";
                }
                mTvCodeRefundAmount.setText(title + StringUtils.formatAmount(mOrderDetailModel.getWeChatAliPrice()));
                // Both markers are hidden first and shown only when pay status is 3, so every pass
                // sets their visibility instead of keeping a previous state.
                mTvRefundFlag.setVisibility(View.GONE);
                mTvCodeRefundState.setVisibility(View.GONE);
                if (3 == mOrderDetailModel.getPayStatus()) {
                    mTvRefundFlag.setVisibility(View.VISIBLE);
                    mTvCodeRefundState.setVisibility(View.VISIBLE);
                }
            } else {
                // Any other pay type hides the code-refund row and its separator view.
                mLlCodeRefund.setVisibility(View.GONE);
                mViewCodeRefund.setVisibility(View.GONE);
                // A single line uses the name from StringUtils.getPayTypeStr and the full pay
                // price, so the cash split is not shown here.
                mTvPayType.setText(StringUtils.getPayTypeStr(mOrderDetailModel.getPayType()) + "：" + StringUtils.formatAmount(mOrderDetailModel.getPayPrice()));
                mTvRefundFlag.setVisibility(View.GONE);
                // Only the refund flag depends on pay status 3 in this branch; the code-refund
                // state stays in the hidden row.
                if (3 == mOrderDetailModel.getPayStatus()) {
                    mTvRefundFlag.setVisibility(View.VISIBLE);
                }
            }
            setGoodsInfoView(mOrderDetailModel);
            setOrderInfoView(mOrderDetailModel);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mLlOrderCode.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            // The parent must be an OrderFragment, or the cast throws ClassCastException.
            case R.id.ll_order_code://订单流水号
                ((OrderFragment) getParentFragment()).hideRefundDetail();
                break;
        }
    }

    /**
     * 订单商品
     */
    private void setGoodsInfoView(OrderDetailModel orderDetailModel) {
        TextView tvGoodsQuantity = mView.findViewById(R.id.tv_goods_quantity);
        TextView tvTotalAmount = mView.findViewById(R.id.tv_total_amount);
        // Quantity and total come from the refund fields, separate from the order's total price
        // shown in the header.
        tvGoodsQuantity.setText("退货合计：" + orderDetailModel.getRefundGoodsTotalNum());
        tvTotalAmount.setText(StringUtils.formatAmount(orderDetailModel.getRefundTotalPrice()));

        /**退货商品*/
        RecyclerView rvList = mView.findViewById(R.id.rv_list);
        // Calling this again on the same view would add a second divider decoration to the list.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        rvList.addItemDecoration(dividerItemDecoration);
        // The adapter is given the order type, which the header also uses below.
        OrderGoodsListAdapter orderGoodsListAdapter = new OrderGoodsListAdapter(orderDetailModel.getOrderType());
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_order_goods,null);
        TextView tvTotalCapacity =  headView.findViewById(R.id.tv_totalCapacity);
        // The capacity column in the header is shown only when the order type is 4.
        tvTotalCapacity.setVisibility(orderDetailModel.getOrderType() == 4 ? View.VISIBLE : View.GONE);
        orderGoodsListAdapter.setHeaderView(headView);
        rvList.setAdapter(orderGoodsListAdapter);
        // The data is set after the adapter is attached, so the list and header fill in one pass.
        orderGoodsListAdapter.setNewData(orderDetailModel.getOrderInfoGoodsRefundVOList());
    }

    /**
     * 订单信息
     */
    private void setOrderInfoView(OrderDetailModel orderDetailModel) {
        TextView tvOrderTime = mView.findViewById(R.id.tv_order_time);
        TextView tvDeskName = mView.findViewById(R.id.tv_desk_name);
        TextView tvOrderCode = mView.findViewById(R.id.tv_order_code);
        TextView tvRepastQuantity = mView.findViewById(R.id.tv_repast_quantity);
        TextView tvRemark = mView.findViewById(R.id.tv_remark);
        TextView tvEmployee = mView.findViewById(R.id.tv_employee);
        // The switch in onClickListener has no case for the remark view, so a tap on it reaches
        // only super.onClickListener.
        tvRemark.setOnClickListener(mCustomClickListener);

        tvOrderTime.setVisibility(View.VISIBLE);

        tvOrderTime.setText("下单时间：" + orderDetailModel.getOrderTime());
        tvDeskName.setText("桌台：" + orderDetailModel.getTableName());
        tvOrderCode.setText("订单流水号：" + orderDetailModel.getOrderCode());
        tvRepastQuantity.setText("就餐人数：" + orderDetailModel.getRepastNum());
        tvRemark.setText(orderDetailModel.getRemarkInfo());
        tvEmployee.setText("开单人：" + (TextUtils.isEmpty(orderDetailModel.getEmployeesName()) ? "" : orderDetailModel.getEmployeesName()));
    }
}
