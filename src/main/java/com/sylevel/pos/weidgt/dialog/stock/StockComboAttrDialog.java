/*
 * Lets the user choose items inside a combo: it lists the combo's groups and their goods options,
 * shows the combo's own sale price, and on confirm turns every clicked option into a
 * StockGoodsInfoModel that goes to the caller's listener. The combo model and operation type must
 * be set before the view is created, since initView reads them once. No server call is made here;
 * the result comes only from the click flags held in the adapter data.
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
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.stock.StockDialogComboAttrAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.model.desk.DeskAttrComboModel;
import com.sylevel.pos.model.desk.DeskAttrModel;
import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;
import com.sylevel.pos.model.stock.StockGoodsInfoModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StockComboAttrDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener{
    private RecyclerView rv_list;
    private TextView tv_name, tv_amount;
    private ImageView iv_close;
    private Button btn_confirm;
    private StockDialogComboAttrAdapter mAdapter;
    private DeskAttrModel mAttrModel;
    private int mOperationType;
    private DeskOrderGoodsListModel mGoodsModel;
    private DeskAttrComboModel mComboModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_desk_combo_attr, container, false);
        initView(inflate);
        initListener();
        return inflate;
    }

    private void initView(View inflate) {
        tv_name = inflate.findViewById(R.id.tv_name);
        tv_amount = inflate.findViewById(R.id.tv_amount);
        iv_close = inflate.findViewById(R.id.iv_close);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);

        rv_list = inflate.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The operation type reaches the adapter only here, so changing it after the view is
        // created has no effect.
        mAdapter = new StockDialogComboAttrAdapter(mOperationType);
        rv_list.setAdapter(mAdapter);

        if(mAttrModel != null){
            tv_name.setText(mAttrModel.getGoodsName());
            // The amount shows the combo's base sale price and is not updated as options are
            // clicked.
            tv_amount.setText(StringUtils.formatAmount(mAttrModel.getSalePrice()));
            List<DeskAttrComboModel> comboList = mAttrModel.getItemComboGroupRelApiVOList();
            mAdapter.setNewData(comboList);

        }
    }

    private void initListener() {
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
        btn_confirm.setOnClickListener(listener);

    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                // Walks every group and every option in it, and each option whose click flag is
                // set yields one entry; two clicked options in one group give two entries that
                // share that group's name.
                List<DeskAttrComboModel> comboList = mAdapter.getData();
                List<StockGoodsInfoModel> infoList = new ArrayList<>();
                for (DeskAttrComboModel groupBean : comboList) {
                    List<DeskAttrComboModel.ItemComboGoodsRelVOListBean> listBeans = groupBean.getItemComboGoodsRelVOList();
                    for (DeskAttrComboModel.ItemComboGoodsRelVOListBean childBean : listBeans) {
                        if (childBean.isClick()) {
                            StockGoodsInfoModel infoBean = new StockGoodsInfoModel();
                            infoBean.setId(childBean.getId());
                            // The goods id comes from the combo model, not from the option.
                            infoBean.setGoodsId(mAttrModel.getGoodsId());
                            infoBean.setGoodsComboName(groupBean.getGroupName());
                            infoBean.setSpecName(childBean.getGoodsComboName());
                            infoBean.setInfoSpecRelId(childBean.getSpecRelId());
                            infoBean.setSalePrice(childBean.getSalePrice());
                            // This slot is filled with the group's optional count, not with a
                            // stock figure taken from the option.
                            infoBean.setRemainingSelling(groupBean.getOptionalNum());
                            infoBean.setSalesSellingId(childBean.getSalesSellingId());
                            infoList.add(infoBean);
                        }
                    }
                }
                // With nothing clicked, a toast is shown and the dialog stays open.
                if(CollectionUtils.isEmpty(infoList)) {
                    ToastUtils.showLong("请选择套餐");
                    return;
                }
                // Without a listener confirm does nothing visible; otherwise the dialog is
                // dismissed first and the list is delivered after that.
                if(mListener != null){
                    dismiss();
                    mListener.onSelectAttr(infoList);
                }

                break;
            case R.id.iv_close:
                dismiss();
                break;
        }

    }


    public void setOperationType(int type){
        mOperationType = type;
    }

    /**
     * Must be called before the dialog is shown, since the header and the list are filled only
     * when the view is created.
     */
    public void setData(DeskAttrModel clickAttrModel) {
        mAttrModel = clickAttrModel;
    }

    public void setGoodsModel(DeskOrderGoodsListModel goodsModel) {
        mGoodsModel = goodsModel;
    }

    private OnCallBackListener mListener;

    /**
     * Receives one entry per clicked option, in group order and then in option order within each
     * group; the list is never empty.
     */
    public interface OnCallBackListener{
        void onSelectAttr(List<StockGoodsInfoModel> list);
    }

    public void setOnCallBackListener(OnCallBackListener mListener) {
        this.mListener = mListener;
    }

}
