/*
 * Lets the user pick one spec combination of a goods item, asks the server for that combination's
 * price and stock, and hands the result to a caller-supplied listener. The caller sets the goods
 * model, operation type, category id and special flag before the view is created, because initView
 * reads the model and operation type only once. Loading the view and each item click run getPrice,
 * which sends the selected option ids and stores the reply in the selection fields. Confirm passes
 * those fields on only after a reply has set a non-zero selection id.
 */
package com.sylevel.pos.weidgt.dialog.stock;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.stock.StockDialogAttrAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskAttrModel;
import com.sylevel.pos.model.desk.DeskAttrPriceModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SrockGoodsAttrDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener{
    private RecyclerView rv_spec;
    private TextView tv_name, tv_amount, tv_stock;
    private ImageView iv_close;
    private Button btn_confirm;
    private StockDialogAttrAdapter mAdapter;
    private DeskAttrModel mAttrModel;
    /**
     * mSelectAttrId stays 0 until a successful price reply sets it, and 0 is what blocks confirm;
     * the other selection fields only mean something once it is non-zero.
     */
    private int mSelectAttrId, mFinalStock, mSalesSellingId;
    private double mFinalSalePrice;
    private String mSelectAttrName;
    /**
     * mRequestSeq counts the price requests sent by getPrice, so a reply can tell whether a newer
     * request has started since it was sent; mCategoryId is sent as the daily-specials id and
     * stays 0 if it is never set.
     */
    private int mOperationType, mCategoryId, mRequestSeq;
    private boolean mSpecialGoods;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_stock_goods_attr, container, false);
        initView(inflate);
        initListener();
        return inflate;
    }

    private void initView(View inflate) {
        tv_name = inflate.findViewById(R.id.tv_name);
        tv_amount = inflate.findViewById(R.id.tv_amount);
        iv_close = inflate.findViewById(R.id.iv_close);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);
        tv_stock = inflate.findViewById(R.id.tv_stock);

        rv_spec = inflate.findViewById(R.id.rv_spec);
        rv_spec.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The operation type is read here only once, so calling setOperationType after the view
        // exists changes nothing.
        mAdapter = new StockDialogAttrAdapter(mOperationType);
        rv_spec.setAdapter(mAdapter);

        // With no goods model the list stays empty and no price request is made, so confirm can
        // never get past its check.
        if(mAttrModel != null){
            tv_name.setText(mAttrModel.getGoodsName());
            List<DeskAttrModel.ItemSpecVOsBean> itemSpecVOList = mAttrModel.getItemSpecVOs();
            mAdapter.setNewData(itemSpecVOList);

            // Prices whatever options the model already marks as selected; if none are selected,
            // getPrice returns without a request and the amount and stock texts keep their layout
            // values.
            getPrice(itemSpecVOList);

        }
    }

    private void initListener() {
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
        btn_confirm.setOnClickListener(listener);

        // The handler ignores the position and recomputes from every group's select flags as they
        // stand in the adapter data after the click.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<DeskAttrModel.ItemSpecVOsBean> itemSpecVOList = mAdapter.getData();
                getPrice(itemSpecVOList);
            }
        });
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                // Zero means there has been no accepted price reply, or the latest request is
                // still pending or was refused, because getPrice clears the id before each
                // request.
                if(mSelectAttrId == 0) {
                    ToastUtils.showLong("请选择规格");
                    return;
                }
                // Without a listener the button does nothing and the dialog stays open; with one,
                // the dialog is dismissed before the selection is delivered.
                if(mListener != null){
                    dismiss();
                    mListener.onSelectAttr(mSelectAttrId, mSelectAttrName, mFinalSalePrice, mFinalStock, mSalesSellingId);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }

    }

    /**
     * Collects the selected options across all spec groups, sends their ids to the server and
     * stores the returned spec-relation id, price, stock and sales-selling id. When nothing is
     * selected it returns before the id is cleared, so the previous selection stays in place.
     */
    private void getPrice( List<DeskAttrModel.ItemSpecVOsBean> data) {
        //判断是没点击
        List<DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean> selectList = new ArrayList<>();
        for (DeskAttrModel.ItemSpecVOsBean itemBean : data) {
            List<DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean> itemSpecRelList = itemBean.getItemSpecRelList();
            for (DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean specRelBean : itemSpecRelList) {
                if (specRelBean.isSelect()) {
                    selectList.add(specRelBean);
                }
            }
        }

        if (CollectionUtils.isEmpty(selectList)) return;

        // Both strings are built with a leading separator that replaceFirst then strips: for ids 5
        // and 9, begin becomes ",5,9" and finalBegin becomes "5,9". The names are joined with a
        // full-width comma.
        String begin = "";
        String finalName = "";
        for (DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean finalBean : selectList) {
            begin = begin + "," + finalBean.getId();
            finalName = finalName + "，" + finalBean.getSpecAttribute();
        }
        final String finalBegin = begin.replaceFirst(",", "");
        final String finalName2 = finalName.replaceFirst("，", "");

        // The query sends the goods id as shopId, a fixed source type of 1, the special flag as
        // the text true or false, and the category id.
        String goodsId = "shopId=" + mAttrModel.getGoodsId();
        String shopSource = "&sourceType=" + 1;
        String specSelectIds = "&specSelectIds=" + finalBegin;
        String isSpecial = "&isDailySpecials=" + mSpecialGoods;
        String categoryId = "&dailySpecialsId=" + mCategoryId;
        // Incrementing the counter before sending and capturing its value lets onSuccess drop a
        // reply that belongs to an older request.
        final int requestSeq = ++mRequestSeq;
        mSelectAttrId = 0;
        // The request is tagged with this dialog and carries the shared token as its Authorization
        // header.
        OkGo.<String>get("https://pos.example/cashier/order/info/findSpecSelect" + "?" + goodsId + shopSource + specSelectIds + isSpecial + categoryId)
                .tag(this).headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (requestSeq != mRequestSeq) return;
                        BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // Every click starts a new request, and only the reply to the latest one
                        // is applied. A non-200 reply leaves the selection id unset.
                        if (responseModel.getCode() == 200) {
                            // The data field is turned back into a string and parsed again as the
                            // price model.
                            DeskAttrPriceModel priceBean = FastJsonUtils.getObject(responseModel.getData().toString(), DeskAttrPriceModel.class);
                            mSelectAttrId = priceBean.getInfoSpecRelId();
                            mSelectAttrName = finalName2;
                            mFinalSalePrice = priceBean.getSalePrice();
                            mFinalStock = priceBean.getRemainingSelling();
                            mSalesSellingId = priceBean.getSalesSellingId();
                            tv_amount.setText(StringUtils.formatAmount(mFinalSalePrice));
                            tv_stock.setText("(库存：" + priceBean.getRemainingSelling() + ")");
                        } else {
                            ToastUtil.showLong(responseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Must be called before the dialog is shown, because the model is read when the view is
     * created and again by each price request for its goods id.
     */
    public void setSpecData(DeskAttrModel clickAttrModel) {
        mAttrModel = clickAttrModel;
    }

    public void setOperationType(int type){
        mOperationType = type;
    }

    public void setCategoryId(int categoryId) {
        mCategoryId = categoryId;
    }

    public void setIsSpecial(boolean isSpecial){
        mSpecialGoods = isSpecial;
    }


    private OnCallBackListener mListener;

    /**
     * Receives the confirmed spec-relation id, the joined option names, the price, the remaining
     * stock and the sales-selling id from the latest accepted price reply.
     */
    public interface OnCallBackListener{
        void onSelectAttr(int attrId, String attrName, double salePrice, int remainingSelling, int salesSellingid);
    }

    public void setOnCallBackListener(OnCallBackListener mListener) {
        this.mListener = mListener;
    }

}
