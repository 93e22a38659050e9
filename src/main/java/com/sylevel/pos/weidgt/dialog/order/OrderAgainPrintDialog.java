/*
 * Lets the user pick goods from an order and reprint them as a customer receipt, a kitchen ticket,
 * or both. setData must supply the order before the view is created, because initView reads it to
 * fill the list and to label the receipt option. Selection state lives in each goods item's click
 * flag, which the adapter, the select-all row and the confirm handler all read and write. On
 * confirm the order's goods list is replaced with only the selected items, so the receipt event
 * and the kitchen request both see just those. The full list is put back afterwards.
 */
package com.sylevel.pos.weidgt.dialog.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.order.AgainPrintGoodsListAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.model.order.OrderPrintSubmitModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：菜品补打
 */
public class OrderAgainPrintDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    /**
     * Tracks whether every listed item is selected. It sets the select-all icon (icon_27 when
     * true, icon_26 when false) and is recomputed by updateTotalInfo after single-item taps.
     */
    private boolean mAllSelect = false;
    private Button btn_confirm;
    private ImageView iv_all_select;
    private AgainPrintGoodsListAdapter mAdapter;
    private RecyclerView rv_list;
    /**
     * The order being reprinted, set through setData. During confirm its goods list is swapped for
     * the selection and later restored, so for that span it holds only the selected items.
     */
    private OrderDetailModel mDataModel;
    private CheckBox cb_print_client;
    private CheckBox cb_print_kitchen;
    /**
     * Created on the first request start and reused on later ones.
     */
    private LoadingDialog mLoadingDialog;
    private LinearLayout ll_check_all;

    private OnCallBackListener mListener;
    private TextView tv_print_client;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_again_print, container, false);
        initView(view);
        initListener();
        return view;
    }

    //初始化
    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        iv_all_select = view.findViewById(R.id.iv_all_select);
        cb_print_client = view.findViewById(R.id.cb_print_client);
        cb_print_kitchen = view.findViewById(R.id.cb_print_kitchen);
        ll_check_all = view.findViewById(R.id.ll_check_all);
        tv_print_client = view.findViewById(R.id.tv_print_client);

        rv_list = view.findViewById(R.id.rv_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_list.setLayoutManager(layoutManager);
        DividerItemDecoration mDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        mDecoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        rv_list.addItemDecoration(mDecoration);
        mAdapter = new AgainPrintGoodsListAdapter();
        rv_list.setAdapter(mAdapter);
        // Without an order the list stays empty and the receipt label keeps its layout default.
        if (mDataModel != null) {
            // Order source 1 labels the customer receipt as a consumption list; any other source
            // uses the guest-check wording.
            if(mDataModel.getOrderSource() == 1){
                tv_print_client.setText("消费清单");
            }else {
                tv_print_client.setText("客看单");
            }
            List<OrderDetailModel.OrderInfoGoodsVOListBean> list;
            // Status 6 or 12 reprints from the refund goods list, and every other status uses the
            // regular goods list. The same test recurs wherever the list is read or replaced.
            if (mDataModel.getOrderStatus() == 6 || mDataModel.getOrderStatus() == 12) {
                list = mDataModel.getOrderInfoGoodsRefundVOList();
            } else {
                list = mDataModel.getOrderInfoGoodsVOList();
            }

            // Clears every item's selection so the list starts with nothing picked, before the
            // client checkbox toggle at the end of initListener may select all.
            if (CollectionUtils.isNotEmpty(list)) {
                for (OrderDetailModel.OrderInfoGoodsVOListBean listBean : list) {
                    listBean.setClick(false);
                }
            }
            mAdapter.setNewData(list);
        }

    }

    private void initListener() {
        CustomClickListener customClickListener = new CustomClickListener();
        customClickListener.setOnClickListener(this);

        iv_close.setOnClickListener(customClickListener);
        btn_confirm.setOnClickListener(customClickListener);
        ll_check_all.setOnClickListener(customClickListener);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // While the customer receipt is checked, all items are locked as selected, so taps
                // are ignored.
                if (cb_print_client.isChecked()) {
                    return;
                }
                OrderDetailModel.OrderInfoGoodsVOListBean item = (OrderDetailModel.OrderInfoGoodsVOListBean) adapter.getItem(position);
                item.setClick(!item.isClick());
                mAdapter.notifyDataSetChanged();
                // Re-evaluates the select-all icon after a single item is toggled.
                updateTotalInfo();
            }
        });

        //客户清单：勾选时全选且锁定商品
        cb_print_client.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checking the receipt forces every item to selected and not clickable, and disables
            // the select-all row, since the receipt covers the whole order.
            if (isChecked) {
                mAllSelect = true;
                iv_all_select.setBackgroundResource(R.mipmap.icon_27);
                List<OrderDetailModel.OrderInfoGoodsVOListBean> list = mAdapter.getData();
                for (OrderDetailModel.OrderInfoGoodsVOListBean listBean : list) {
                    listBean.setClick(mAllSelect);
                    listBean.setClickEnable(false);
                }
                mAdapter.notifyDataSetChanged();
                ll_check_all.setEnabled(false);
            } else {
                // Unchecking keeps the current selections but recomputes the select-all state from
                // them, then unlocks the items and the select-all row.
                updateTotalInfo();
                ll_check_all.setEnabled(true);
                List<OrderDetailModel.OrderInfoGoodsVOListBean> list = mAdapter.getData();
                for (OrderDetailModel.OrderInfoGoodsVOListBean listBean : list) {
                    listBean.setClickEnable(true);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        // Toggles the client checkbox once, which fires the listener above. This must come after
        // the listener is set. From an unchecked start, the dialog opens with the customer receipt
        // chosen and all items locked.
        cb_print_client.performClick();
    }


    @Override
    public void onClickListener(@NonNull View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                //取消
                dismiss();
                break;
            case R.id.ll_check_all:
                //全选
                mAllSelect = !mAllSelect;
                iv_all_select.setBackgroundResource(mAllSelect ? R.mipmap.icon_27 : R.mipmap.icon_26);
                List<OrderDetailModel.OrderInfoGoodsVOListBean> list = mAdapter.getData();
                for (OrderDetailModel.OrderInfoGoodsVOListBean listBean : list) {
                    listBean.setClick(mAllSelect);
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_confirm:
                //确定
                List<OrderDetailModel.OrderInfoGoodsVOListBean> goodsList = new ArrayList<>();
                List<OrderDetailModel.OrderInfoGoodsVOListBean> tepList = mAdapter.getData();
                if (CollectionUtils.isNotEmpty(tepList)) {
                    for (OrderDetailModel.OrderInfoGoodsVOListBean listBean : tepList) {
                        if (listBean.isClick()) {
                            goodsList.add(listBean);
                        }
                    }
                }
                if (!cb_print_kitchen.isChecked() && !cb_print_client.isChecked()) {
                    ToastUtils.showLong("请选择打印类型");
                    return;
                }

                if (CollectionUtils.isEmpty(goodsList)) {
                    ToastUtils.showLong("请选择需要补打商品");
                    return;
                }
                // Narrows the order to the selected goods so that the posted event and submitPrint
                // both read only those.
                if (mDataModel.getOrderStatus() == 6 || mDataModel.getOrderStatus() == 12) {
                    mDataModel.setOrderInfoGoodsRefundVOList(goodsList);
                } else {
                    mDataModel.setOrderInfoGoodsVOList(goodsList);
                }
                //客户清单
                if (cb_print_client.isChecked()) {
                    // The event value picks the receipt kind. Status 6 or 12 gives a refund
                    // reprint; otherwise source 1 gives a consumption list and any other source
                    // gives a customer check. The whole order model travels as value_2.
                    if(mDataModel.getOrderStatus() == 6 || mDataModel.getOrderStatus() == 12){
                        BaseEventModel baseEventModel = new BaseEventModel();
                        baseEventModel.setFlag("event_print_flag");
                        baseEventModel.setValue("event_print_again_refund"); //退款补打
                        baseEventModel.setValue_2(mDataModel);

                        EventBus.getDefault().post(baseEventModel);
                    }else {
                        if (mDataModel.getOrderSource() == 1) {
                            BaseEventModel baseEventModel = new BaseEventModel();
                            baseEventModel.setFlag("event_print_flag");
                            baseEventModel.setValue("event_print_again_consumption"); //消费清单补打
                            baseEventModel.setValue_2(mDataModel);

                            EventBus.getDefault().post(baseEventModel);
                        } else {
                            BaseEventModel baseEventModel = new BaseEventModel();
                            baseEventModel.setFlag("event_print_flag");
                            baseEventModel.setValue("event_print_again_client"); //补打客单
                            baseEventModel.setValue_2(mDataModel);

                            EventBus.getDefault().post(baseEventModel);
                        }
                    }
                }
                //厨单
                if (cb_print_kitchen.isChecked()) {
                    // The kitchen request restores the full list itself when it finishes, so the
                    // dialog stays open until then.
                    submitPrint(mDataModel, tepList);
                } else {
                    // Receipt only: puts the adapter's full list back before closing, so the order
                    // is not left holding just the selection.
                    if (mDataModel.getOrderStatus() == 6 || mDataModel.getOrderStatus() == 12) {
                        mDataModel.setOrderInfoGoodsRefundVOList(tepList);
                    } else {
                        mDataModel.setOrderInfoGoodsVOList(tepList);
                    }
                    dismiss();
                }
                break;
        }
    }

    private void updateTotalInfo() {
        // An empty list leaves allClick true, so the icon shows selected when there is nothing to
        // pick. Example: three items with one unpicked give false and icon_26.
        List<OrderDetailModel.OrderInfoGoodsVOListBean> list = mAdapter.getData();
        boolean allClick = true;
        for (OrderDetailModel.OrderInfoGoodsVOListBean listBean : list) {
            if (!listBean.isClick()) {
                allClick = false;
            }
        }
        mAllSelect = allClick;
        iv_all_select.setBackgroundResource(mAllSelect ? R.mipmap.icon_27 : R.mipmap.icon_26);
    }

    /**
     * 补打提交
     */
    private void submitPrint(OrderDetailModel dataModel, List<OrderDetailModel.OrderInfoGoodsVOListBean> tepList) {
        // Sends one entry per selected item, because by this point the order's goods list holds
        // only the selection. tepList is used only to restore the full list in onFinish.
        Map<String, Object> params = new HashMap<>();
        List<OrderPrintSubmitModel> orderInfoGoodsLists = new ArrayList<>();
        List<OrderDetailModel.OrderInfoGoodsVOListBean> temp;
        if (mDataModel.getOrderStatus() == 6 || mDataModel.getOrderStatus() == 12) {
            temp = mDataModel.getOrderInfoGoodsRefundVOList();
        } else {
            temp = mDataModel.getOrderInfoGoodsVOList();
        }
        // Item-level fields come from each goods item. Employee, table (sent as orderInfoRelId),
        // org, refund total, refund reason and remark come from the order and repeat on every
        // entry.
        for (OrderDetailModel.OrderInfoGoodsVOListBean listBean : temp) {
            OrderPrintSubmitModel  model = new OrderPrintSubmitModel();
            model.setOrderInfoGoodsChargingList(listBean.getOrderInfoGoodsChargingList());
            model.setComboGoodsCasherType(listBean.getComboGoodsCasherType());
            model.setComboGoodsId(listBean.getComboGoodsId());
            model.setComboGoodsName(listBean.getComboGoodsName());
            model.setComboGoodsNum(listBean.getComboGoodsNum());
            model.setCustomReasons(listBean.getCustomReasons());
            model.setEmployeesId(dataModel.getEmployeesId());
            model.setId(listBean.getId());
            model.setInfoSpecRelId(listBean.getInfoSpecRelId());
            model.setIsFullRefund(listBean.getIsFullRefund());
            model.setOrderInfoRelId(dataModel.getTableId());
            model.setOrderSource(dataModel.getOrderSource());
            model.setOrgId(dataModel.getOrgId());
            model.setPracticeId(listBean.getPracticeId());
            model.setPracticeName(listBean.getPracticeName());
            model.setRefundNum(dataModel.getRefundGoodsTotalNum());
            model.setRefundReasonId(dataModel.getReasonSettingId());
            model.setRemarkInfo( dataModel.getRemarkInfo());
            model.setSalePrice(listBean.getSalePrice());
            model.setSourceType(listBean.getSourceType());
            model.setSpecName(listBean.getSpecName());
            model.setUnitId( listBean.getUnitId());
            model.setUnitName(listBean.getUnitName());

            orderInfoGoodsLists.add(model);
        }

        // The request body is the order id plus the entry list, serialised to JSON and sent with
        // the stored token.
        params.put("id",dataModel.getId());
        params.put("orderInfoGoodsLists",orderInfoGoodsLists);

        OkGo.<String>post("https://api.cashier.example/cashier/order/info/makeUp")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // Reuses one loading dialog across requests and avoids showing it twice.
                        if (mLoadingDialog == null) {    //加载框
                            mLoadingDialog = new LoadingDialog.Builder(getActivity(), R.style.dialog_common).create();
                        }
                        if (!mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // A body code of 200 means the server accepted the reprint; any other code
                        // shows the server's message.
                        if(baseResponseModel.getCode() == 200){
                            ToastUtils.showLong("打印成功");
                        }else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls this after both success and error. Either way the dialog
                        // closes and the full goods list is restored before the loading dialog is
                        // hidden.
                        dismiss();
                        if (mDataModel.getOrderStatus() == 6 || mDataModel.getOrderStatus() == 12) {
                            mDataModel.setOrderInfoGoodsRefundVOList(tepList);
                        } else {
                            mDataModel.setOrderInfoGoodsVOList(tepList);
                        }
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Must be called before the dialog's view is created, since initView reads this model only
     * once.
     */
    public void setData(OrderDetailModel mDataModel) {
        this.mDataModel = mDataModel;
    }

    //取消返回
    public interface OnCallBackListener {
        void cancelSuc();
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }
}
