/*
 * Shows the shop's close-account list and lets the cashier run a close-account. initView sets up
 * the RecyclerView with a vertical layout, 1dp dividers and a ShopAccountListAdapter, then
 * getCloseAccountList fetches the list together with an explanation text. The submit button posts
 * executeCloseAccount; on success the list is fetched again and the returned print data is
 * broadcast over EventBus as a print event. Both requests send Constant.TOKEN in the Authorization
 * header and read a BaseResponseModel envelope in which code 200 means success; any other code
 * shows the server message as a toast.
 */
package com.sylevel.pos.fragment.shop;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.shop.ShopAccountListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.shop.ShopAccountPrintModel;
import com.sylevel.pos.model.shop.ShopCloseAccountListModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

//门店记一次账
public class ShopAccountListFragment extends BaseFragment {

    /**
     * These fields are filled by ShopAccountListFragment_ViewBinding, which needs them
     * package-visible and sets them back to null on unbind.
     */
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.tv_hint_1)
    TextView mTvHint1;
    @BindView(R.id.tv_hint_2)
    TextView mTvHint2;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Created in initView just before the first fetch; the list request's callback replaces its
     * whole data set through setNewData.
     */
    private ShopAccountListAdapter mAdapter;

    @Override
    protected void initView() {
        super.initView();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        mRvList.addItemDecoration(itemDecoration);
        mAdapter = new ShopAccountListAdapter();
        mRvList.setAdapter(mAdapter);
        // The first load starts only after the adapter is attached, because the success callback
        // writes into mAdapter.
        getCloseAccountList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Clicks go through a CustomClickListener that hands them to this fragment's
        // onClickListener override.
        CustomClickListener mCustomClickListener = new CustomClickListener();
        mCustomClickListener.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            case R.id.btn_submit:
                submitCloseAccount();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the list with a GET. The envelope's data field is turned back into text and parsed a
     * second time into ShopCloseAccountListModel; its list fills the adapter and its explain text
     * goes into the second hint view.
     */
    private void getCloseAccountList() {
        OkGo.<String>get("https://pos.example/cashier/shop/closeAccount/historyHandoverList")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModel.getCode() == 200) {
                            ShopCloseAccountListModel model = FastJsonUtils.getObject(responseModel.getData().toString(), ShopCloseAccountListModel.class);
                            mAdapter.setNewData(model.getList());
                            // The reply can arrive after the view is unbound, when the binding has
                            // set this field to null, so the hint is written only while it is
                            // still bound.
                            if (mTvHint2 != null) {
                                mTvHint2.setText(model.getExplain());
                            }
                        } else {
                            ToastUtil.showLong(responseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport failures show a generic read-failure string instead of a
                        // server message.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }

    /**
     * Runs the close-account with a POST whose body is an empty JSON object. The loading indicator
     * shows from onStart until onFinish, which OkGo calls after either onSuccess or onError.
     */
    private void submitCloseAccount() {
        OkGo.<String>post("https://pos.example/cashier/shop/closeAccount/executeCloseAccount")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson("{}")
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
                            // The list is refreshed first so the new record appears, and then the
                            // same reply is turned into print data.
                            getCloseAccountList();
                            ShopAccountPrintModel model = FastJsonUtils.getObject(responseModel.getData().toString(), ShopAccountPrintModel.class);
                            if (model != null) {
                                // The event carries flag event_print_flag, value
                                // event_print_shop_account and the print model, so a subscriber
                                // must match those strings to print; nothing is posted when
                                // parsing yields null.
                                BaseEventModel eventModel = new BaseEventModel();
                                eventModel.setFlag("event_print_flag");
                                eventModel.setValue("event_print_shop_account");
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
        return R.layout.fragment_shop_account_list;
    }
}
