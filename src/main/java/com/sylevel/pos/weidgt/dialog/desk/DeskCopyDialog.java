/*
 * Lets the user review the goods of an existing table order, adjust each line's quantity and post
 * the goods as a copy onto another table. setData must supply the order and both table models
 * before the dialog is shown, because onCreateView reads them while building the list. On confirm,
 * quantities are pulled back from the QuantitySelectView rows into the order's goods, submitOrder
 * converts every goods line (and, for combos, its groups and items) into DeskSubmitGoodsModel, and
 * submitCopyOrder posts the result as JSON with OkGo. A loading dialog covers the request, and the
 * callback fires only on a 200 response code.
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
import com.sylevel.pos.model.desk.DeskDetailOrderComboGoodsModel;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsComboModel;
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

/**
 * 复制点菜
 */
public class DeskCopyDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    private TextView tv_desk_hint, tv_name;
    private Button btn_confirm;
    private RecyclerView rv_list;
    private DeskJumpAdapter mAdapter;
    private OnCallBackListener mListener;
    /**
     * Only the value 3 switches the header and button texts to the copy wording; any other value
     * leaves the layout's own texts.
     */
    private int mDeskOperationState;
    /**
     * Source order; its goods list feeds the adapter and receives the edited quantities on
     * confirm.
     */
    private DeskDetailOrderModel mOrderModel;

    /**
     * The original table supplies only its id, and its name for the header; the target table
     * supplies its area id, area name, id and name for the copy request.
     */
    private DeskListModel mOriginalDeskModel, mTargetDeskModel;

    /**
     * Captured in onCreateView and used later to build the loading dialog from inside the network
     * callback.
     */
    private Context mContext;
    private LoadingDialog mLoadingDialog;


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

        if (3 == mDeskOperationState) {
            tv_name.setText("复制");
            // Both table models are dereferenced here, so they must be non-null whenever the state
            // is 3.
            tv_desk_hint.setText(mOriginalDeskModel.getTableName() + "复制到" + mTargetDeskModel.getTableName());
            btn_confirm.setText("确定复制并人工通知后厨");
        }
        // mOrderModel must be set before the view is created, or this call throws.
        mAdapter.setNewData(mOrderModel.getOrderInfoGoodsListVOList());
    }

    private void initListener() {
        CustomClickListener clickListener = new CustomClickListener();
        clickListener.setOnClickListener(this);
        iv_close.setOnClickListener(clickListener);
        btn_confirm.setOnClickListener(clickListener);
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                // With no callback listener registered, confirm does nothing, and the dialog is
                // not even closed.
                if (null != mListener) {
                    dismiss();

                    // An empty or null goods list closes the dialog without sending any request.
                    if (CollectionUtils.isNotEmpty(mOrderModel.getOrderInfoGoodsListVOList())) {
                        List<DeskDetailOrderGoodsModel> goodsList = mOrderModel.getOrderInfoGoodsListVOList();
                        for (int i = 0; i < mOrderModel.getOrderInfoGoodsListVOList().size(); i++) {
                            // When no row view is returned for a position, the result is null and
                            // that goods line keeps its existing currentNum.
                            QuantitySelectView selectViewLayout = (QuantitySelectView) mAdapter.getViewByPosition(rv_list,
                                    i, R.id.qs_view);
                            if (null != selectViewLayout) {
                                goodsList.get(i).setCurrentNum(selectViewLayout.getCurrentNum());
                            }
                        }
                        submitOrder();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void submitOrder() {
        // Builds one submit model per adapter row, copying ids, names, prices, spec, practice and
        // charging data.
        List<DeskSubmitGoodsModel> list = new ArrayList<>();
        for (DeskDetailOrderGoodsModel goodsModel : mAdapter.getData()) {
            DeskSubmitGoodsModel orderInfoGoodsModel = new DeskSubmitGoodsModel();
            orderInfoGoodsModel.setId(goodsModel.getId());
            orderInfoGoodsModel.setClassId(goodsModel.getClassId());
            orderInfoGoodsModel.setClassName(goodsModel.getClassName());
            orderInfoGoodsModel.setComboGoodsId(goodsModel.getComboGoodsId());
            orderInfoGoodsModel.setComboGoodsName(goodsModel.getComboGoodsName());
            // currentNum, set from the quantity views on confirm, becomes the submitted count.
            orderInfoGoodsModel.setComboGoodsNum(goodsModel.getCurrentNum());
            orderInfoGoodsModel.setInfoSpecRelId(goodsModel.getInfoSpecRelId());
            orderInfoGoodsModel.setRemarkInfo(goodsModel.getRemarkInfo());
            orderInfoGoodsModel.setSalePrice(goodsModel.getSalePrice());
            orderInfoGoodsModel.setOriginalPrice(goodsModel.getOriginalPrice());
            orderInfoGoodsModel.setSourceType(goodsModel.getSourceType());
            orderInfoGoodsModel.setSpecName(goodsModel.getSpecName());

            orderInfoGoodsModel.setPracticeId(goodsModel.getPracticeId());
            orderInfoGoodsModel.setPracticeName(goodsModel.getPracticeName());

            //单品计价方式
            orderInfoGoodsModel.setComboGoodsCasherType(goodsModel.getComboGoodsCasherType());
            // The boolean flag is sent as an integer: true becomes 1 and false becomes 2.
            orderInfoGoodsModel.setIsDailySpecials(goodsModel.isDailySpecials() ? 1 : 2);

            orderInfoGoodsModel.setOrderInfoGoodsChargingList(goodsModel.getOrderInfoGoodsChargingList());

            // Only goods with sourceType 2 get a group list, and for other types the spec-rel list
            // is left unset; for type 2, an empty or null group list still yields an empty list.
            if (2 == goodsModel.getSourceType()) {
                List<DeskSubmitGoodsModel.ComboBean> orderInfoGoodsSpecRelDTOList = new ArrayList<>();
                List<DeskDetailOrderGoodsComboModel> orderInfoGoodsSpecRelCasherVOList = goodsModel.getOrderInfoGoodsSpecRelCasherVOList();
                if (CollectionUtils.isNotEmpty(orderInfoGoodsSpecRelCasherVOList)) {
                    for (DeskDetailOrderGoodsComboModel specModel : orderInfoGoodsSpecRelCasherVOList) {
                        DeskSubmitGoodsModel.ComboBean specMode = new DeskSubmitGoodsModel.ComboBean();
                        specMode.setComboGroupId(specModel.getComboGroupId());
                        specMode.setComboGroupName(specModel.getComboGroupName());
                        specMode.setOrderSource(specModel.getOrderSource());

                        List<DeskSubmitGoodsModel.ComboBean.ComboGoodsBean> orderInfoComboGoodsRelDTOList = new ArrayList<>();
                        // Each group's item list is iterated without a null check, so every group
                        // must carry a non-null item list.
                        for (DeskDetailOrderComboGoodsModel goodsRelModel : specModel.getItemComboGoodsRelVOList()) {
                            DeskSubmitGoodsModel.ComboBean.ComboGoodsBean comboGoodsRelModel = new DeskSubmitGoodsModel.ComboBean.ComboGoodsBean();
                            comboGoodsRelModel.setGoodsId(goodsRelModel.getGoodsId());
                            comboGoodsRelModel.setGoodsName(goodsRelModel.getGoodsName());
                            comboGoodsRelModel.setGoodsNum(goodsRelModel.getGoodsNum());
                            comboGoodsRelModel.setSellingNum(goodsRelModel.getSellingNum());
                            comboGoodsRelModel.setInfoSpecRelId(goodsRelModel.getInfoSpecRelId());
                            comboGoodsRelModel.setIsChoose(goodsRelModel.getIsChoose());
                            comboGoodsRelModel.setIsDefault(goodsRelModel.getIsDefault());
                            comboGoodsRelModel.setOrderSource(goodsRelModel.getOrderSource());
                            comboGoodsRelModel.setSalePrice(goodsRelModel.getSalePrice());
                            comboGoodsRelModel.setIncreasePrice(goodsRelModel.getIncreasePrice());
                            comboGoodsRelModel.setSpecName(goodsRelModel.getSpecName());
                            comboGoodsRelModel.setChargingId(goodsRelModel.getChargingId());
                            comboGoodsRelModel.setChargingName(goodsRelModel.getChargingName());

                            comboGoodsRelModel.setPracticeId(goodsRelModel.getPracticeId());
                            comboGoodsRelModel.setPracticeName(goodsRelModel.getPracticeName());

                            orderInfoComboGoodsRelDTOList.add(comboGoodsRelModel);
                        }
                        specMode.setOrderInfoComboGoodsRelDTOList(orderInfoComboGoodsRelDTOList);
                        orderInfoGoodsSpecRelDTOList.add(specMode);
                    }
                }
                orderInfoGoodsModel.setOrderInfoGoodsSpecRelDTOList(orderInfoGoodsSpecRelDTOList);
            }
            list.add(orderInfoGoodsModel);
        }
        // All goods are converted before a single request is sent.
        submitCopyOrder(list);
    }


    /**
     * The body pairs the target table's area and table identity with the original table's id, the
     * order's total price and the converted goods list, serialized to JSON by FastJsonUtils.
     */
    private void submitCopyOrder(List<DeskSubmitGoodsModel> list) {
        Map<String, Object> orderMap = new HashMap<>();
        orderMap.put("tableAreaCopyId", mTargetDeskModel.getTableAreaId());
        orderMap.put("tableAreaCopyName", mTargetDeskModel.getTableAreaName());
        orderMap.put("tableCopyId", mTargetDeskModel.getId());
        orderMap.put("tableCopyName", mTargetDeskModel.getTableName());
        orderMap.put("tableOriginalId", mOriginalDeskModel.getId());
        // The total is taken from the source order as loaded and is not recomputed from the edited
        // quantities.
        orderMap.put("totalPrice", mOrderModel.getTotalPrice());
        orderMap.put("orderInfoGoodsDTOList", list);
        // The request is tagged with this dialog so it can be cancelled by tag through OkGo, and
        // the Authorization header carries Constant.TOKEN.
        OkGo.<String>post("https://shop.example/cashier/order/info/copyDishesOrderComboGoodsInfo")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(orderMap))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // The loading dialog is created lazily once and reused for later requests
                        // from the same instance.
                        if (null == mLoadingDialog) {
                            mLoadingDialog = new LoadingDialog
                                    .Builder(mContext, R.style.dialog_common)
                                    .create();
                        }
                        if (!mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(),
                                BaseResponseModel.class);
                        // Any code other than 200 shows the server message in a toast and skips
                        // the callback.
                        if (responseModel.getCode() == 200) {
                            if (null != mListener) {
                                mListener.onCallBack();
                            }
                        } else {
                            ToastUtil.showLong(responseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport or HTTP failures show a fixed read-failure string instead of a
                        // server message.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after both success and error, so the loading dialog is
                        // hidden on either path.
                        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Must be called before the dialog is shown; the four values are stored as given and read
     * during view creation and submission.
     */
    public void setData(DeskDetailOrderModel orderModel, DeskListModel originalModel, DeskListModel targetModel,
                        int deskOperationState) {
        mOrderModel = orderModel;
        mOriginalDeskModel = originalModel;
        mTargetDeskModel = targetModel;
        mDeskOperationState = deskOperationState;
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    public interface OnCallBackListener {
        void onCallBack();
    }
}
