/*
 * Shows the details of one closed shop account and sends it for printing. The parent passes in a
 * history record through setData, which must happen before initView runs. If no record has been
 * set, initView fills no name or time and requests nothing. With a record, initView fills the
 * closer's name and closing time from it and requests the details by the record's id, and setInfo
 * puts the actual and system amounts and the detail rows on screen. The print button fetches print
 * data for the same id and posts it as an EventBus event for a subscriber to print. The return
 * button asks the parent ShopFragment to hide this view.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.shop.ShopAccountDetailAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.shop.ShopAccountDetailModel;
import com.sylevel.pos.model.shop.ShopAccountPrintModel;
import com.sylevel.pos.model.shop.ShopCloseAccountHistoryModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

//本店关账详情
public class ShopAccountDetailFragment extends BaseFragment {

    /**
     * The view fields below stay unset until the binding class assigns them by view id, so they
     * can be used from initView onward.
     */
    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_actual_submit_amount)
    TextView mTvActualSubmitAmount;
    @BindView(R.id.tv_system_cash_amount)
    TextView mTvSystemCashAmount;
    @BindView(R.id.tv_system_submit_amount)
    TextView mTvSystemSubmitAmount;
    @BindView(R.id.tv_actual_imprest_amount)
    TextView mTvActualImprestAmount;
    @BindView(R.id.tv_system_imprest_amount)
    TextView mTvSystemImprestAmount;
    @BindView(R.id.tv_total_cash_stock)
    TextView mTvTotalCashStock;
    @BindView(R.id.tv_system_cash_stock)
    TextView mTvSystemCashStock;
    @BindView(R.id.btn_print)
    Button mBtnPrint;

    private ShopAccountDetailAdapter mAdapter;                    //列表适配器
    /**
     * The record chosen in the history list, held from setData; while it is null the header text,
     * the detail request and printing are all skipped.
     */
    private ShopCloseAccountHistoryModel mDataModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_account_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ShopAccountDetailAdapter();
        //添加表头
        View headView = getLayoutInflater().inflate(R.layout.view_shop_head, null);
        // The header row sits above the adapter's data rows, and it is inflated with no parent, so
        // the list controls its layout.
        mAdapter.setHeaderView(headView);
        mRvList.setAdapter(mAdapter);
        // This check is why setData has to come before the view is built: if it comes later,
        // nothing here uses it until initView runs again.
        if (mDataModel != null) {
            mTvName.setText("关账人：" + mDataModel.getCreateName());
            mTvTime.setText("关账时间：" + mDataModel.getCreateTime());
            getCloseDetail(mDataModel.getId());
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvReturn.setOnClickListener(mCustomClickListener);
        mBtnPrint.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            case R.id.iv_return:        //返回
                ((ShopFragment) getParentFragment()).hideAccountDetail();
                break;
            case R.id.btn_print:        //打印
                getPrintData();
                break;
        }
    }

    //获取关账详情
    private void getCloseDetail(int closeAccountLogId) {
        // Builds the query string: each entry becomes key=value followed by '&', the last '&' is
        // cut off and '?' goes in front, so id 42 gives "?id=42".
        Map<String, Object> params = new LinkedHashMap<>();
        String urlParam = "";
        params.put("id", closeAccountLogId);

        Set<Map.Entry<String, Object>> entrySet = params.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            urlParam = urlParam + (entry.getKey() + "=" + entry.getValue() + "&");
        }
        if (urlParam.length() != 0) {
            urlParam = urlParam.substring(0, urlParam.length() - 1);
        }
        urlParam = "?" + urlParam;
        String url = "https://api.example/cashier/shop/closeAccount/detail" + urlParam;
        // The request is tagged with this fragment so it can be cancelled by tag, and it carries
        // the token held in Constant at the moment it is sent.
        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // Success is judged by the code in the response body, not by the HTTP
                        // status; any code other than 200 shows the server's message instead.
                        if (baseResponseModel.getCode() == 200) {
                            // The data field is turned back into a JSON string and parsed a second
                            // time into the detail model.
                            ShopAccountDetailModel shopAccountDetailModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), ShopAccountDetailModel.class);
                            setInfo(shopAccountDetailModel);
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP failures show a fixed read-failure message and leave the
                        // screen as it was.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }

    private void setInfo(ShopAccountDetailModel shopAccountDetailModel) {
        // A null model leaves any earlier values on screen unchanged.
        if (shopAccountDetailModel != null) {
            mTvSystemCashAmount.setText(StringUtils.formatAmount(shopAccountDetailModel.getCashExpenseTotal()));

            // Amounts appear in actual/system pairs, and each one is formatted by
            // StringUtils.formatAmount; the cash expense total above has no actual figure beside
            // it.
            mTvActualImprestAmount.setText(StringUtils.formatAmount(shopAccountDetailModel.getActualImprestTotal()));
            mTvSystemImprestAmount.setText(StringUtils.formatAmount(shopAccountDetailModel.getImprestTotal()));

            mTvTotalCashStock.setText(StringUtils.formatAmount(shopAccountDetailModel.getActualCashTakeStockTotal()));
            mTvSystemCashStock.setText(StringUtils.formatAmount(shopAccountDetailModel.getCashTakeStockTotal()));

            mTvActualSubmitAmount.setText(StringUtils.formatAmount(shopAccountDetailModel.getActualAllIncomeTotal()));
            mTvSystemSubmitAmount.setText(StringUtils.formatAmount(shopAccountDetailModel.getAllIncomeTotal()));
            // Replaces the rows in the list; the header view set in initView stays in place.
            mAdapter.setNewData(shopAccountDetailModel.getDetailList());
        }

    }

    public void setData(ShopCloseAccountHistoryModel shopCloseAccountHistoryModel) {
        mDataModel = shopCloseAccountHistoryModel;
    }

    //获取打印数据并发送打印事件
    private void getPrintData() {
        // Printing needs the record id, so with no record set the click does nothing.
        if (mDataModel == null) {
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>();
        String urlParam = "";
        params.put("id", mDataModel.getId());

        Set<Map.Entry<String, Object>> entrySet = params.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            urlParam = urlParam + (entry.getKey() + "=" + entry.getValue() + "&");
        }
        if (urlParam.length() != 0) {
            urlParam = urlParam.substring(0, urlParam.length() - 1);
        }
        urlParam = "?" + urlParam;
        String url = "https://api.example/cashier/shop/closeAccount/export" + urlParam;
        OkGo.<String>get(url)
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
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            ShopAccountPrintModel shopAccountPrintModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), ShopAccountPrintModel.class);
                            // The event is posted only when the print model parsed to a non-null
                            // value.
                            if (shopAccountPrintModel != null) {
                                BaseEventModel event = new BaseEventModel();
                                // The subscriber recognises this print job by the flag and value
                                // strings, and the print model travels in value_2; if either
                                // string changes, the subscriber will not match the event.
                                event.setFlag("event_print_flag");
                                event.setValue("event_print_shop_account");
                                event.setValue_2(shopAccountPrintModel);
                                EventBus.getDefault().post(event);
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
                        super.onFinish();
                        hideLoading();
                    }
                });

    }
}
