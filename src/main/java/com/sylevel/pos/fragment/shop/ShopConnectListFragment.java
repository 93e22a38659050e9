/*
 * Shows the current shift's handover summary for a shop and submits the handover. initView stamps
 * the local time and calls getConnectInfo, which zeroes every field, posts an empty JSON body and
 * stores the returned summary in mDataModel before rendering it with setInfo. The modify link
 * passes mDataModel to ShopConnectModifyDialog and renders whatever model the dialog returns. The
 * submit button sends fields of mDataModel, and on success posts a print event on EventBus and
 * reloads the summary. mDataModel is the state shared by loading, editing and submitting, and
 * submitting does nothing until a load has filled it.
 */
package com.sylevel.pos.fragment.shop;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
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
import com.sylevel.pos.model.shop.ShopConnectInfoModel;
import com.sylevel.pos.model.shop.ShopConnectPrintModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;
import com.sylevel.pos.weidgt.dialog.ShopConnectModifyDialog;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopConnectListFragment extends BaseFragment {

    @BindView(R.id.tv_local_time)
    TextView mTvLocalTime;
    @BindView(R.id.tv_modify)
    TextView mTvModify;
    @BindView(R.id.tv_order_quantity)
    TextView mTvOrderQuantity;
    @BindView(R.id.tv_union_pay_order_count)
    TextView mTvUnionPayOrderCount;
    @BindView(R.id.tv_union_pay_amount)
    TextView mTvUnionPayAmount;
    @BindView(R.id.tv_wx_amount)
    TextView mTvWxAmount;
    @BindView(R.id.tv_alipay_amount)
    TextView mTvAlipayAmount;
    @BindView(R.id.tv_cash_amount)
    TextView mTvCashAmount;
    @BindView(R.id.tv_offline_cash)
    TextView mTvOffLineCashAmount;
    @BindView(R.id.tv_pos_amount)
    TextView mTvPosAmount;
    @BindView(R.id.tv_balance_amount)
    TextView mTvBalanceAmount;
    @BindView(R.id.tv_pre_imprest_amount)
    TextView mTvPreImprestAmount;
    @BindView(R.id.tv_imprest_amount)
    TextView mTvImprestAmount;
    @BindView(R.id.tv_pre_deposit)
    TextView mTvPreDeposit;
    @BindView(R.id.tv_current_deposit)
    TextView mTvCurrentDeposit;
    @BindView(R.id.tv_cash_stock)
    TextView mTvCashStock;
    @BindView(R.id.tv_discount_amount)
    TextView mTvDiscountAmount;
    @BindView(R.id.tv_actual_amount)
    TextView mTvActualAmount;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.fl_submit)
    FrameLayout mFlSubmit;
    @BindView(R.id.tv_tiktok_amount)
    TextView tv_tiktok_amount;
    /**
     * Last summary received from the handover endpoint; null until the first successful load with
     * data, and read by both the modify dialog and submitConnect.
     */
    private ShopConnectInfoModel mDataModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_connect_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Device time when the view is created, formatted yyyy-MM-dd HH:mm behind a label; it is
        // not updated afterwards.
        mTvLocalTime.setText("本地日期：" + TimeUtils.date2String(new Date(), "yyyy-MM-dd HH:mm"));
        getConnectInfo();
    }

    @Override
    protected void initListener() {
        super.initListener();
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        mTvModify.setOnClickListener(listener);
        mBtnSubmit.setOnClickListener(listener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        int id = v.getId();
        if (id == R.id.btn_submit) {
            submitConnect();
        } else if (id == R.id.tv_modify) {
            ShopConnectModifyDialog connectModifyDialog = new ShopConnectModifyDialog();
            // The dialog receives the current model, which is null if no summary has loaded yet.
            connectModifyDialog.setData(mDataModel);
            connectModifyDialog.setOnCallBackListener(new ShopConnectModifyDialog.OnCallBackListener() {
                @Override
                public void onCallBack(ShopConnectInfoModel model) {
                    // Only the displayed values are updated; mDataModel is not reassigned here, so
                    // submitConnect sends the returned values only if they are held in that same
                    // object.
                    setInfo(model);
                }
            });
            WeakReference<ShopConnectModifyDialog> weakDialog = new WeakReference<>(connectModifyDialog);
            weakDialog.get().show(getChildFragmentManager(), "shopConnectModifyDialog");
        }
    }

    private void getConnectInfo() {
        // Clears the displayed values first, so figures from an earlier summary do not stay
        // visible while the request runs, or after it fails or returns no data.
        resetInfo();

        OkGo.<String>post("https://pos-api.example/cashier/shop/handover/handover")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson("{}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel result = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (result.getCode() == 200) {
                            // A 200 reply without data leaves the zeroed values on screen and the
                            // previous mDataModel in place.
                            if (result.getData() != null) {
                                mDataModel = FastJsonUtils.getObject(result.getData().toString(), ShopConnectInfoModel.class);
                                setInfo(mDataModel);
                            }
                        } else {
                            ToastUtil.showLong(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }

    private void submitConnect() {
        // Nothing is sent before a summary has loaded.
        if (mDataModel == null) {
            return;
        }

        Map<String,Object> map = new HashMap<>();
        // Model fields are mapped to request keys: cashTakeStock goes out as actualCashTakeStock
        // and currentDeposit as deposit, alongside id and actualImprest.
        map.put("id",mDataModel.getId());
        map.put("actualCashTakeStock",mDataModel.getCashTakeStock());
        map.put("actualImprest",mDataModel.getActualImprest());
        map.put("deposit",mDataModel.getCurrentDeposit());
        OkGo.<String>post("https://pos-api.example/cashier/shop/handover/submit")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        // Paired with hideLoading in onFinish, which runs after both success and
                        // error so the loading indicator is removed.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel result = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (result.getCode() == 200) {
                            // Data is optional in a success reply; without it no print event is
                            // posted, but the success toast and the reload still happen.
                            ShopConnectPrintModel dataModel = result.getData() == null ? null : FastJsonUtils.getObject(result.getData().toString(), ShopConnectPrintModel.class);
                            if (dataModel != null) {
                                //交班成功，发送事件进行交班打印
                                BaseEventModel eventModel = new BaseEventModel();
                                // Subscribers on the default EventBus identify a handover print by
                                // this flag and value pair and receive the print model as the
                                // second value.
                                eventModel.setFlag("event_print_flag");
                                eventModel.setValue("event_print_connect");
                                eventModel.setValue_2(dataModel);
                                EventBus.getDefault().post(eventModel);
                            }
                            ToastUtils.showLong("提交成功");
                            // Reloading zeroes the screen and fetches the summary again, replacing
                            // mDataModel.
                            getConnectInfo();
                        } else if(result.getCode() == 403){
                            // 403 不提示
                        }else {
                            // Codes other than 200 and 403 show the server message in an alert
                            // whose button only dismisses it; a 403 shows nothing at all.
                            new CommonAlertDialog.Builder(getActivity())
                                    .setMessage(result.getMsg())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .create()
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Request errors only show a toast; the summary on screen and mDataModel
                        // are left as they were.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        hideLoading();
                    }
                });
    }

    /**
     * Ignores a null model, and treats a null mTvOrderQuantity as meaning the views are unbound,
     * in which case no other field is touched.
     */
    private void setInfo(ShopConnectInfoModel model) {
        if (model == null) {
            return;
        }
        if (mTvOrderQuantity == null) {
            return;
        }

        // Counts are shown as plain integers, money values through StringUtils.formatAmount.
        mTvOrderQuantity.setText(String.valueOf(model.getOrderNum()));
        mTvUnionPayOrderCount.setText(String.valueOf(model.getUmsOrderNum()));
        mTvUnionPayAmount.setText(StringUtils.formatAmount(model.getUmsExpense()));
        mTvWxAmount.setText(StringUtils.formatAmount(model.getWechatExpense()));
        mTvAlipayAmount.setText(StringUtils.formatAmount(model.getAlipayExpense()));
        mTvCashAmount.setText(StringUtils.formatAmount(model.getCashExpense()));
        mTvOffLineCashAmount.setText(StringUtils.formatAmount(model.getOfflineCashExpense()));
        mTvPosAmount.setText(StringUtils.formatAmount(model.getPosExpense()));
        mTvBalanceAmount.setText(StringUtils.formatAmount(model.getBalanceExpense()));
        mTvPreImprestAmount.setText(StringUtils.formatAmount(model.getLastImprest()));
        mTvImprestAmount.setText(StringUtils.formatAmount(model.getActualImprest()));
        mTvPreDeposit.setText(StringUtils.formatAmount(model.getLastDeposit()));
        mTvCurrentDeposit.setText(StringUtils.formatAmount(model.getCurrentDeposit()));
        mTvCashStock.setText(StringUtils.formatAmount(model.getCashTakeStock()));
        mTvDiscountAmount.setText(StringUtils.formatAmount(model.getDiscountsAmount()));
        mTvActualAmount.setText(StringUtils.formatAmount(model.getAllIncome()));
        tv_tiktok_amount.setText(StringUtils.formatAmount(model.getDouyinExpense()));
    }

    /**
     * Sets every field back to zero in the same formats setInfo uses, with the same unbound-view
     * check.
     */
    private void resetInfo() {
        if (mTvOrderQuantity == null) {
            return;
        }

        mTvOrderQuantity.setText(String.valueOf(0));
        mTvUnionPayOrderCount.setText(String.valueOf(0));
        mTvWxAmount.setText(StringUtils.formatAmount(0.0));
        mTvUnionPayAmount.setText(StringUtils.formatAmount(0.0));
        mTvAlipayAmount.setText(StringUtils.formatAmount(0.0));
        mTvCashAmount.setText(StringUtils.formatAmount(0.0));
        mTvOffLineCashAmount.setText(StringUtils.formatAmount(0.0));
        mTvPosAmount.setText(StringUtils.formatAmount(0.0));
        mTvBalanceAmount.setText(StringUtils.formatAmount(0.0));
        mTvPreImprestAmount.setText(StringUtils.formatAmount(0.0));
        mTvImprestAmount.setText(StringUtils.formatAmount(0.0));
        mTvPreDeposit.setText(StringUtils.formatAmount(0.0));
        mTvCurrentDeposit.setText(StringUtils.formatAmount(0.0));
        mTvCashStock.setText(StringUtils.formatAmount(0.0));
        mTvDiscountAmount.setText(StringUtils.formatAmount(0.0));
        mTvActualAmount.setText(StringUtils.formatAmount(0.0));
        tv_tiktok_amount.setText(StringUtils.formatAmount(0.0));
    }
}
