/*
 * Edits three amounts of a ShopConnectInfoModel (cash stock, imprest and deposit) in text fields
 * filled from the model passed to setData before showing. On confirm, the three texts are parsed
 * and written back into that same model instance. The model is then handed to the registered
 * listener, and the dialog closes; the close icon only dismisses. Clicks on both views go through
 * one CustomClickListener that has this dialog as its callback.
 */
package com.sylevel.pos.weidgt.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.model.shop.ShopConnectInfoModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.StringUtils;

public class ShopConnectModifyDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    private EditText et_cash_stock, et_imprest, et_deposit;
    private Button btn_confirm;
    private OnCallBackListener mListener;
    private ShopConnectInfoModel mDataModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shop_connect_modify, container, false);

        initView(view);
        initListener();
        return view;
    }

    private void initView(View inflate) {
        iv_close = inflate.findViewById(R.id.iv_close);

        et_cash_stock = inflate.findViewById(R.id.et_cash_stock);
        et_imprest = inflate.findViewById(R.id.et_imprest);
        et_deposit = inflate.findViewById(R.id.et_deposit);

        btn_confirm = inflate.findViewById(R.id.btn_confirm);

        // With no model, a fresh one is created so confirm always has an object to fill; its cash
        // field shows a plain 0, while the other two are formatted by double2Point.
        if (mDataModel != null) {
            double cashStock = mDataModel.getCashTakeStock();
            et_cash_stock.setText(StringUtils.double2Point(cashStock));
            et_imprest.setText(StringUtils.double2Point(mDataModel.getActualImprest()));
            et_deposit.setText(StringUtils.double2Point(mDataModel.getCurrentDeposit()));
        } else {
            mDataModel = new ShopConnectInfoModel();

            et_cash_stock.setText(String.valueOf(0));
            et_imprest.setText(StringUtils.double2Point(0D));
            et_deposit.setText(StringUtils.double2Point(0D));
        }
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
                // Without a listener, confirm does nothing and the dialog stays open.
                if (mListener != null) {
                    String cashStockStr = et_cash_stock.getText().toString().trim();
                    String imprestStr = et_imprest.getText().toString().trim();
                    String depositStr = et_deposit.getText().toString().trim();

                    double cashStock, imprest, deposit;
                    // All three values are parsed before any setter runs, so one bad entry leaves
                    // the model untouched; for example, entries of 12.5, abc and empty throw on
                    // abc, and the dialog stays open with no callback.
                    try {
                        cashStock = formatAmount(cashStockStr);
                        imprest = formatAmount(imprestStr);
                        deposit = formatAmount(depositStr);
                    } catch (NumberFormatException e) {
                        break;
                    }
                    // These setters change the caller's own object when one was passed to setData.
                    mDataModel.setCashTakeStock(cashStock);
                    mDataModel.setActualImprest(imprest);
                    mDataModel.setCurrentDeposit(deposit);
                    mListener.onCallBack(mDataModel);

                    dismiss();
                }

                break;
        }
    }


    private double formatAmount(String content) {
        // Empty text counts as 0, so a cleared field saves 0; any other text must be a valid
        // double such as 12.5, or parseDouble throws NumberFormatException.
        return !TextUtils.isEmpty(content) ? Double.parseDouble(content) : 0D;
    }

    // =================================== Setter ================================

    public void setData(ShopConnectInfoModel data) {
        // Read only in initView, so set it before the dialog view is created.
        this.mDataModel = data;

    }

    /**
     * 回调监听
     */
    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }

    public interface OnCallBackListener {
        void onCallBack(ShopConnectInfoModel data);
    }

}
