/*
 * Shows the details of one handover record and lets the cashier reprint it. The caller first
 * passes in a ShopConnectHistoryModel through setData, and initView then runs setInfo to copy the
 * record's name, time, order count and amounts into the bound text views. The return icon asks the
 * parent ShopFragment to hide this detail. The print button fetches print data for the record's id
 * and broadcasts it over EventBus as a print event.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.shop.ShopConnectHistoryModel;
import com.sylevel.pos.model.shop.ShopConnectPrintModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ShopConnectDetailFragment extends BaseFragment {
    /**
     * All views below are filled by ShopConnectDetailFragment_ViewBinding, which needs them
     * package-visible.
     */
    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_order_quantity)
    TextView mTvOrderQuantity;
    @BindView(R.id.tv_wx_amount)
    TextView mTvWxAmount;
    @BindView(R.id.tv_alipay_amount)
    TextView mTvAlipayAmount;
    @BindView(R.id.tv_cash_amount)
    TextView mTvCashAmount;
    @BindView(R.id.tv_balance_amount)
    TextView mTvBalanceAmount;
    @BindView(R.id.tv_discount_amount)
    TextView mTvDiscountAmount;
    @BindView(R.id.tv_actual_amount)
    TextView mTvActualAmount;
    @BindView(R.id.tv_actual_submit_amount)
    TextView mTvActualSubmitAmount;
    @BindView(R.id.tv_system_submit_amount)
    TextView mTvSystemSubmitAmount;
    @BindView(R.id.tv_imprest_amount)
    TextView mTvImprestAmount;
    @BindView(R.id.tv_actual_imprest_amount)
    TextView mTvActualImprestAmount;
    @BindView(R.id.tv_system_imprest_amount)
    TextView mTvSystemImprestAmount;
    @BindView(R.id.tv_cash_stock)
    TextView mTvCashStock;
    @BindView(R.id.tv_actual_cash_stock)
    TextView mTvActualCashStock;
    @BindView(R.id.tv_system_cash_stock)
    TextView mTvSystemCashStock;
    @BindView(R.id.tv_deposit)
    TextView mTvDeposit;
    @BindView(R.id.tv_pre_deposit)
    TextView mTvPreDeposit;
    @BindView(R.id.tv_pre_imprest_amount)
    TextView mTvPreImprestAmount;
    @BindView(R.id.btn_print)
    Button mBtnPrint;

    /**
     * The record being shown. It stays null until setData is called, and both setInfo and
     * getPrintData check for null before using it.
     */
    private ShopConnectHistoryModel mDataModel;

    @Override
    protected void initView() {
        super.initView();
        setInfo();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Both clickable views share the inherited mCustomClickListener, whose clicks arrive in
        // onClickListener below.
        mIvReturn.setOnClickListener(mCustomClickListener);
        mBtnPrint.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            // This relies on the parent being a ShopFragment; closing the detail is left to that
            // parent.
            case R.id.iv_return:
                ((ShopFragment) getParentFragment()).hideConnectDetail();
                break;
            case R.id.btn_print:
                getPrintData();
                break;
            default:
                break;
        }
    }

    /**
     * Without a model this does nothing, so the layout's default texts stay. Amounts go through
     * StringUtils.formatAmount, and the name and time each get a fixed label prefix.
     */
    private void setInfo() {
        if (mDataModel != null) {
            mTvName.setText("交接人：" + mDataModel.getHandoverUserName());
            mTvTime.setText("交接时间：" + mDataModel.getHandoverTime());
            mTvOrderQuantity.setText(String.valueOf(mDataModel.getOrderNum()));
            mTvWxAmount.setText(StringUtils.formatAmount(mDataModel.getWechatExpense()));
            mTvAlipayAmount.setText(StringUtils.formatAmount(mDataModel.getAlipayExpense()));
            mTvCashAmount.setText(StringUtils.formatAmount(mDataModel.getCashExpense()));
            mTvBalanceAmount.setText(StringUtils.formatAmount(mDataModel.getBalanceExpense()));

            // The imprest, cash-stock and income groups each show a plain value, an actual value
            // and a system value. The system view reuses the plain getter: an imprest of 200 puts
            // the same formatted text in both the imprest view and the system imprest view, while
            // the actual view shows getActualImprest.
            mTvPreImprestAmount.setText(StringUtils.formatAmount(mDataModel.getLastImprest()));
            mTvImprestAmount.setText(StringUtils.formatAmount(mDataModel.getImprest()));
            mTvActualImprestAmount.setText(StringUtils.formatAmount(mDataModel.getActualImprest()));
            mTvSystemImprestAmount.setText(StringUtils.formatAmount(mDataModel.getImprest()));

            mTvPreDeposit.setText(StringUtils.formatAmount(mDataModel.getLastDeposit()));
            mTvDeposit.setText(StringUtils.formatAmount(mDataModel.getDeposit()));

            mTvCashStock.setText(StringUtils.formatAmount(mDataModel.getCashTakeStock()));
            mTvActualCashStock.setText(StringUtils.formatAmount(mDataModel.getActualCashTakeStock()));
            mTvSystemCashStock.setText(StringUtils.formatAmount(mDataModel.getCashTakeStock()));

            mTvDiscountAmount.setText(StringUtils.formatAmount(mDataModel.getDiscountsAmount()));
            // The actual amount and the system submit amount both come from getAllIncome; only the
            // actual submit amount uses getActualAllIncome.
            mTvActualAmount.setText(StringUtils.formatAmount(mDataModel.getAllIncome()));
            mTvActualSubmitAmount.setText(StringUtils.formatAmount(mDataModel.getActualAllIncome()));
            mTvSystemSubmitAmount.setText(StringUtils.formatAmount(mDataModel.getAllIncome()));
        }
    }

    /**
     * This only stores the record, and setInfo reads it during initView. Call it before the view
     * is created, or the new record will not appear until the view is built again.
     */
    public void setData(ShopConnectHistoryModel item) {
        mDataModel = item;
    }

    /**
     * Requests the export for the shown record, with its id as the only query parameter. With no
     * record it returns before any request is sent or any loading indicator is shown.
     */
    private void getPrintData() {
        if (mDataModel == null) {
            return;
        }

        String url = "id=" + mDataModel.getId();
        // The request is tagged with this fragment and sends the shared token in the Authorization
        // header.
        OkGo.<String>get("https://pos.example/cashier/shop/handover/export" + "?" + url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModel.getCode() == 200) {
                            // The envelope's data is turned back into text and parsed again as
                            // ShopConnectPrintModel.
                            ShopConnectPrintModel model = FastJsonUtils.getObject(responseModel.getData().toString(), ShopConnectPrintModel.class);
                            if (model != null) {
                                // Posted with flag event_print_flag and value event_print_connect,
                                // the strings a print subscriber must match; a null parse result
                                // posts nothing.
                                BaseEventModel eventModel = new BaseEventModel();
                                eventModel.setFlag("event_print_flag");
                                eventModel.setValue("event_print_connect");
                                eventModel.setValue_2(model);
                                EventBus.getDefault().post(eventModel);
                            }
                        } else {
                            ToastUtil.showLong(responseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_connect_detail;
    }
}
