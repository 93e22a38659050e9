/*
 * A dialog fragment that confirms moving, merging or copying a table's order to another table. The
 * operation code 1, 2 or 3 picks the title, the hint and the confirm button text. setData must be
 * called before the view is created, because initView reads the order and both table models. On
 * confirm, the count chosen in each row's QuantitySelectView is written back into the order's
 * goods. submitOrder then builds the goods list and the total, and submitJumpMergeOrder sends them
 * in a PUT request. A response code of 200 fires the OnCallBackListener, and any other code shows
 * the server's message.
 */
package com.sylevel.pos.weidgt.dialog.desk;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.desk.DeskJumpAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsModel;
import com.sylevel.pos.model.desk.DeskDetailOrderModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.desk.DeskSubmitGoodsModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.LoadingDialog;
import com.sylevel.pos.weidgt.QuantitySelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeskJumpDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    private TextView tv_desk_hint;
    private TextView tv_name;
    private RecyclerView rv_list;
    private Button btn_confirm;

    private Context mContext;
    private LoadingDialog mLoadingDialog;

    // 1: 转台  2: 合单  3: 复制
    private int mDeskOperationState;
    /**
     * The order's goods list feeds the adapter, and its id is sent as orderInfoRelId.
     */
    private DeskDetailOrderModel mOrderModel;
    /**
     * The table the order comes from; its id is sent as tableTurnId.
     */
    private DeskListModel mOriginalDeskModel;
    /**
     * The destination table; its area id and name and its own id and name fill the four
     * tableTransferred/tableAreaTransferred parameters.
     */
    private DeskListModel mTargetDeskModel;
    /**
     * The confirm button does nothing, and does not even close the dialog, unless this listener is
     * set.
     */
    private OnCallBackListener mListener;

    private DeskJumpAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_junp_desk, container, false);
        mContext = getActivity();
        initView(view);
        initListener();
        return view;
    }

    private void initView(View inflate) {
        iv_close = inflate.findViewById(R.id.iv_close);
        tv_desk_hint = inflate.findViewById(R.id.tv_desk_hint);
        tv_name = inflate.findViewById(R.id.tv_name);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);
        rv_list = inflate.findViewById(R.id.rv_list);

        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DeskJumpAdapter();
        rv_list.setAdapter(mAdapter);

        // A code other than 1, 2 or 3 leaves the title, hint and button text as the layout defines
        // them.
        switch (mDeskOperationState) {
            case 1:
                tv_name.setText("转台");
                tv_desk_hint.setText(mOriginalDeskModel.getTableName() + "转到" + mTargetDeskModel.getTableName());
                btn_confirm.setText("确定转台并人工通知后厨");
                break;
            case 2:
                tv_name.setText("合单");
                tv_desk_hint.setText(mOriginalDeskModel.getTableName() + "合到" + mTargetDeskModel.getTableName());
                btn_confirm.setText("确定合单并人工通知后厨");
                break;
            case 3:
                tv_name.setText("复制");
                tv_desk_hint.setText(mOriginalDeskModel.getTableName() + "复制到" + mTargetDeskModel.getTableName());
                btn_confirm.setText("确定复制并人工通知后厨");
                break;
        }
        // submitOrder later reads these goods back through mAdapter.getData() to build the
        // request.
        mAdapter.setNewData(mOrderModel.getOrderInfoGoodsListVOList());
    }

    private void initListener() {
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
        btn_confirm.setOnClickListener(listener);
    }

    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_close: {
                dismiss();
            }

            break;
            case R.id.btn_confirm: {
                if (mListener != null) {
                    dismiss();
                    // When the order has no goods, the dialog still closes but nothing is
                    // submitted.
                    if (CollectionUtils.isNotEmpty(mOrderModel.getOrderInfoGoodsListVOList())) {
                        // read the chosen quantity of each goods row
                        List<DeskDetailOrderGoodsModel> goodsList = mOrderModel.getOrderInfoGoodsListVOList();
                        // Rows are matched to goods by index. When getViewByPosition returns null
                        // for a row, that goods item keeps its previous currentNum.
                        for (int x = 0; x < mOrderModel.getOrderInfoGoodsListVOList().size(); x++) {
                            QuantitySelectView quantitySelectView = (QuantitySelectView) mAdapter.getViewByPosition(rv_list, x, R.id.qs_view);
                            if (quantitySelectView != null) {
                                goodsList.get(x).setCurrentNum(quantitySelectView.getCurrentNum());
                            }
                        }
                        submitOrder();
                    }

                }


            }

            break;

        }
    }

    private void submitOrder() {
        List<DeskSubmitGoodsModel> goodsList = new ArrayList<>();
        double amount = 0.00d;
        // The total is the sum of salePrice times the chosen count. For example, rows of 12.5 x 2
        // and 8.0 x 1 give 33.0. Each submitted row carries only the goods id and that count.
        for (DeskDetailOrderGoodsModel goodsModel : mAdapter.getData()) {
            DeskSubmitGoodsModel deskSubmitGoodsModel = new DeskSubmitGoodsModel();
            deskSubmitGoodsModel.setId(goodsModel.getId());
            deskSubmitGoodsModel.setComboGoodsNum(goodsModel.getCurrentNum());
            amount += goodsModel.getSalePrice() * goodsModel.getCurrentNum();
            goodsList.add(deskSubmitGoodsModel);
        }
        submitJumpMergeOrder(goodsList, amount);
    }

    private void submitJumpMergeOrder(List<DeskSubmitGoodsModel> goodsList, double amount) {
        Map<String, Object> params = new HashMap<>();
        // orderForm carries the same 1/2/3 code that chose the dialog text, so the server receives
        // the operation type.
        params.put("orderForm", mDeskOperationState);
        params.put("orderInfoRelId", mOrderModel.getId());
        params.put("tableAreaTransferredId", mTargetDeskModel.getTableAreaId());
        params.put("tableAreaTransferredName", mTargetDeskModel.getTableAreaName());
        params.put("tableTransferredId", mTargetDeskModel.getId());
        params.put("tableTransferredName", mTargetDeskModel.getTableName());
        params.put("tableTurnId", mOriginalDeskModel.getId());
        //合单 复制 转桌订单总价
        params.put("totalPrice", amount);
        //合单 复制 转桌 商品
        params.put("orderInfoGoodsDTOList", goodsList);
        // The body is the params map serialized to JSON by FastJsonUtils, with the Constant.TOKEN
        // value sent as the Authorization header.
        OkGo.<String>put("https://api.example/cashier/order/info/turnMergeTableOrder")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // The loading dialog is created on the first request and reused
                        // afterwards. onFinish hides it after either success or error.
                        if (mLoadingDialog == null) {
                            mLoadingDialog = new LoadingDialog.Builder(mContext, R.style.dialog_common)
                                    .create();
                        }
                        if (!mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // Only code 200 counts as success. Any other code shows the server's msg,
                        // and the listener is not called.
                        if (baseResponseModel.getCode() == 200) {
                            if (mListener != null) {
                                mListener.onCallBack();
                            }
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Must be called before the fragment's view is created, since initView dereferences all three
     * models. type becomes the operation code used for both the text and orderForm.
     */
    public void setData(DeskDetailOrderModel deskModel, DeskListModel originalDeskModel, DeskListModel targetDeskModel, int type) {
        mOrderModel = deskModel;
        mOriginalDeskModel = originalDeskModel;
        mTargetDeskModel = targetDeskModel;
        mDeskOperationState = type;
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    public interface OnCallBackListener {
        void onCallBack();
    }


}
