/*
 * Shows the goods of an order that is being paid at a table, and decides how the screen may be
 * left. initData reads the desk and order models from the fragment arguments. initView needs those
 * models, because it uses them to fill in the table name, the unpaid total and the goods list,
 * whose footer shows a summed goods count. The back button can react in four ways: it is blocked
 * with a dialog when the host PayActivity reports combo payment done or the order status is 14. It
 * finishes directly in offline mode or when no table is linked. Otherwise it PUTs the order to the
 * server and finishes only when the server answers with code 200.
 */
package com.sylevel.pos.fragment.desk;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.adapter.desk.DeskPayGoodsListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeskPayOrderGoodsFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_desk_name)
    TextView mTvDeskName;
    @BindView(R.id.tv_total_amount)
    TextView mTvTotalAmount;
    /**
     * Lives in the adapter footer rather than being bound by ButterKnife, so it stays null until
     * initView inflates the footer; setOrderInfo writes to it and must run after that.
     */
    private TextView tv_footer;

    /**
     * Either model stays null when its argument key is absent, so every later use checks for null
     * first.
     */
    private DeskListModel mDeskModel;
    private OrderDetailModel mOrderModel;
    private DeskPayGoodsListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_pay_order_goods;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // These keys must match the ones the caller puts into the arguments Bundle; a missing key
        // makes getSerializable return null.
        mDeskModel = (DeskListModel) bundle.getSerializable("key_desk_model");
        mOrderModel = (OrderDetailModel) bundle.getSerializable("key_order_model");
    }

    @Override
    protected void initView() {
        super.initView();
        if (mDeskModel != null) {
            mTvDeskName.setText(mDeskModel.getTableName());
        }

        //列表设置
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        mRvList.addItemDecoration(itemDecoration);

        mAdapter = new DeskPayGoodsListAdapter();
        // The empty view appears while the adapter has no data, for example when there is no order
        // model and setNewData is never called.
        mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null));

        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_text, null);
        tv_footer = footerView.findViewById(R.id.tv_footer);
        // The footer view is kept through tv_footer so that setOrderInfo can later update the
        // count text inside it.
        mAdapter.setFooterView(footerView);

        mRvList.setAdapter(mAdapter);

        if (mOrderModel != null) {
            // The header total shows the not-yet-paid price, not the full order price, formatted
            // through StringUtils.formatAmount.
            mTvTotalAmount.setText(StringUtils.formatAmount(mOrderModel.getNotPayPrice()));
            setOrderInfo(mOrderModel);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        if (v.getId() == R.id.iv_back) {
            // The cast requires the host activity to be PayActivity. If either condition holds,
            // the user stays on the screen, because the dialog's only button does nothing.
            if (((PayActivity)getActivity()).isComboPayDone() || (mOrderModel != null && 14 == mOrderModel.getOrderStatus())) {
                //组合支付已完成或订单状态为14时不可直接返回，需挂起
                new CommonAlertDialog.Builder(getActivity())
                        .setMessage("订单未支付完成，如需返回，请点击挂起按钮")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //不操作
                            }
                        }).create().show();
                return;
            }

            // Offline mode is checked before the table, so even a table order finishes without any
            // server call.
            if (NetWorkUtils.isOfflineMode()) {
                //线下模式
                getActivity().finish();
                return;
            }

            // A tableId of 0 counts as "no table linked".
            if (mOrderModel == null || mOrderModel.getTableId() == 0) {
                //未关联桌台，直接返回
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }

            //关联桌台的订单提交到服务器挂起
            if (mOrderModel != null) {
                // Sends order status 1 together with the order's id and table id; the activity
                // closes only in the success callback.
                submitDelayPay(mOrderModel.getId(), mOrderModel.getTableId(), 1);
            }
        }
    }

    private void setOrderInfo(OrderDetailModel model) {
        // Sums each line's comboGoodsNum instead of counting lines. For example, lines with 2 and
        // 3 give a footer of "合计：5". A null or empty list gives 0.
        int goodsNum = 0;

        List<OrderDetailModel.OrderInfoGoodsVOListBean> list = model.getOrderInfoGoodsVOList();
        if (CollectionUtils.isNotEmpty(list)) {
            for (OrderDetailModel.OrderInfoGoodsVOListBean bean : list) {
                goodsNum += bean.getComboGoodsNum();
            }
        }

        tv_footer.setText("合计：" + goodsNum);

        // The adapter receives the order's list as it is, so the footer count and the rows come
        // from the same data.
        mAdapter.setNewData(model.getOrderInfoGoodsVOList());
    }

    /**
     * 重新挂起订单时提交服务器
     * @param orderId 订单id
     * @param tableId 桌台id
     * @param order_status 订单状态
     */
    private void submitDelayPay(int orderId, int tableId, int order_status) {
        // The JSON body carries the keys id, orderStatus and tableId.
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        map.put("orderStatus", order_status);
        map.put("tableId", tableId);

        // tag(this) lets pending requests be cancelled by this fragment as the tag; the token goes
        // in the Authorization header.
        OkGo.<String>put("https://pos.example/cashier/order/info/chargeOrderInfoNotPrint")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // The loading shown here is hidden in onFinish, which follows both success
                        // and failure.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel model = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // Only code 200 closes the activity. Any other code toasts the server
                        // message and leaves the user on the page.
                        if (model.getCode() == 200) {
                            if (getActivity() != null) {
                                getActivity().finish();
                            }
                        } else {
                            ToastUtil.showLong(model.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                });
    }

}
