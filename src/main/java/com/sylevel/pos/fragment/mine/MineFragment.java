/*
 * Runs the "mine" page. A grid of options either opens a child page in a container, syncs offline
 * orders, opens the cash drawer through an EventBus event, starts the go-to-work flow, or logs out
 * after confirmation. Opening a child page hides the grid and shows the container, and
 * closeModifyFragment reverses this. Offline mode hides the second row and the work entry, shows a
 * second logout entry, and skips the server on logout. In the go-to-work flow, a preview request
 * that returns data with imprest and id opens an amount dialog. The entered amount is then
 * submitted; on success, stored flags are reset and an event switches the main pager to tab 0.
 * setUserVisibleHint can reopen that dialog from the stored flags.
 */
package com.sylevel.pos.fragment.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.LoginActivity;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.db.service.SyncOffLineDataService;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;
import com.sylevel.pos.weidgt.dialog.mine.MineOpenWorkDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MineFragment extends BaseFragment {
    @BindView(R.id.ll_personal_info)
    LinearLayout mLlPersonalInfo;
    @BindView(R.id.ll_modify_password)
    LinearLayout mLlModifyPassword;
    @BindView(R.id.ll_order_sync)
    LinearLayout mLlOrderSync;
    @BindView(R.id.ll_open_box)
    LinearLayout mLlOpenBox;
    @BindView(R.id.ll_logout)
    LinearLayout mLlLogout;
    @BindView(R.id.ll_option)
    LinearLayout mLlOption;
    @BindView(R.id.ll_print)
    LinearLayout mLlPrint;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.ll_row2)
    LinearLayout mLlRow2;
    @BindView(R.id.ll_work)
    LinearLayout mLlWork;
    @BindView(R.id.ll_logout2)
    LinearLayout mLlLogout2;
    @BindView(R.id.ll_cancel)
    LinearLayout mLlCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts with the option grid visible and the child container hidden; the three child-page
        // clicks swap this state.
        mLlOption.setVisibility(View.VISIBLE);
        mFlContainer.setVisibility(View.GONE);
        // Both logout ids lead to the same confirm dialog, so the offline entry behaves exactly
        // like the normal one.
        if (NetWorkUtils.isOfflineMode()) {
            mLlRow2.setVisibility(View.GONE);
            mLlWork.setVisibility(View.GONE);

            //线下模式
            mLlLogout2.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ll_personal_info, R.id.ll_modify_password, R.id.ll_order_sync, R.id.ll_open_box, R.id.ll_logout, R.id.ll_print, R.id.ll_work, R.id.ll_logout2, R.id.ll_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_personal_info:
                // The grid is hidden before the replace so that only the child page shows. The tag
                // name allows the fragment to be looked up later.
                mLlOption.setVisibility(View.GONE);
                mFlContainer.setVisibility(View.VISIBLE);
                PersonalInfoFragment infoFragment = new PersonalInfoFragment();
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, infoFragment, "PersonalInfoFragment").commit();
                break;
            case R.id.ll_modify_password:
                mLlOption.setVisibility(View.GONE);
                mFlContainer.setVisibility(View.VISIBLE);
                ModifyPasswordFragment passwordFragment = new ModifyPasswordFragment();
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, passwordFragment, "ModifyPasswordFragment").commit();
                break;
            case R.id.ll_order_sync:
                // Loading is hidden only when syncUploadOrderList calls back the lambda passed
                // here.
                showLoading();
                SyncOffLineDataService.syncUploadOrderList(() -> hideLoading());
                break;
            case R.id.ll_open_box:
                // No printer code runs here; a subscriber listening for flag "event_print_flag"
                // must act on the value "event_open_cash_drawer".
                BaseEventModel eventModel = new BaseEventModel();
                eventModel.setFlag("event_print_flag");
                eventModel.setValue("event_open_cash_drawer");
                EventBus.getDefault().post(eventModel);
                break;
            case R.id.ll_work:
                //上下班
                goToWorkPreview();
                break;
            case R.id.ll_logout:
            case R.id.ll_logout2:
                // logout runs only from the positive button; the negative button leaves everything
                // as it is.
                new CommonAlertDialog.Builder(getActivity())
                        .setMessage("是否退出登录？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                logout();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //nothing
                            }
                        }).create().show();
                break;
            case R.id.ll_print:
                mLlOption.setVisibility(View.GONE);
                mFlContainer.setVisibility(View.VISIBLE);
                PrintSettingFragment settingFragment = new PrintSettingFragment();
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, settingFragment, "PrintSettingFragment").commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // In offline mode, the stored work dialog is never offered.
        super.setUserVisibleHint(isVisibleToUser);
        if (NetWorkUtils.isOfflineMode()) {
            return;
        }
        if (isVisibleToUser) {
            // show_work_dialog starts the dialog, but only if a non-empty amount string was also
            // stored. After a successful submit the amount becomes "0", which is not empty, so the
            // false flag alone keeps the dialog closed.
            Boolean showWare = SPUtils.getInstance().getBoolean("show_work_dialog");
            if (showWare) {
                //开启上班提示框
                final String amount = SPUtils.getInstance().getString("show_work_amount");
                final int id = SPUtils.getInstance().getInt("show_work_id");
                if (!TextUtils.isEmpty(amount)) {
                    // The dialog opens 500 ms later on a Handler of the current thread.
                    // Double.parseDouble throws if the stored amount is not numeric.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showWorkDialog(id, Double.parseDouble(amount));
                        }
                    }, 500);
                }
            }
        }
    }

    /**
     * 退出登录
     */
    private void logout() {
        // In offline mode, only local data is cleared; no logout request is sent.
        if (NetWorkUtils.isOfflineMode()) {
            //线下模式 本地数据清理即可
            logoutSuc();
            return;
        }

        OkGo.<String>post("https://pos.example/cashier/security/logout")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    // The empty onStart and onFinish mean that no loading indicator is shown
                    // during logout.
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel model = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // Local login data is cleared only after the server returns code 200;
                        // other codes toast the server message and keep the session.
                        if (model.getCode() == 200) {
                            logoutSuc();
                        } else {
                            ToastUtil.showLong(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong("登录失败");
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void logoutSuc() {
        //清除本地登录信息
        SPUtils.getInstance("login_info").put("user_offline", false);
        SPUtils.getInstance("user_info").clear();
        DeskDBService.getInstance().clearUser();

        //跳转登录页面
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes the existing activities, so pressing back from
        // the login page cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void showWorkDialog(final int id, final double amountStr) {
        MineOpenWorkDialog dialog = new MineOpenWorkDialog();
        // The amount passed in comes either from the preview response or from the stored
        // show_work_amount.
        dialog.setAmountStr(amountStr);
        dialog.setOnCallBackListener(new MineOpenWorkDialog.OnCallBackListener() {
            @Override
            public void onCallBack(String contentStr) {
                // The dialog's text result is submitted with the same id that came with the
                // amount.
                submitOpenWork(id, contentStr);
            }
        });
        WeakReference<MineOpenWorkDialog> reference = new WeakReference<>(dialog);
        // get() returns the dialog here, because the local variable still holds it.
        reference.get().show(getChildFragmentManager(), "MineOpenWorkDialog");
    }

    /**
     * Restores the option grid, hides the container and removes the views inside it.
     */
    public void closeModifyFragment() {
        mLlOption.setVisibility(View.VISIBLE);
        mFlContainer.setVisibility(View.GONE);
        mFlContainer.removeAllViews();
    }

    /**
     * 上下班接口
     */
    private void goToWorkPreview() {
        // The preview is posted with an empty JSON object as its body.
        OkGo.<String>post("https://pos.example/cashier/shop/handover/goToWorkPreview")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson("{}")
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel model = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (model.getCode() == 200) {
                            //如果 有data 说明下班状态 执行上班 否则 为已上班
                            if (model.getData() != null) {
                                try {
                                    // data is turned back into text and parsed with org.json. A
                                    // missing imprest or id throws JSONException, which is only
                                    // logged, so no dialog appears.
                                    JSONObject jsonObject = new JSONObject(model.getData().toString());
                                    double amount = jsonObject.getDouble("imprest");
                                    int id = jsonObject.getInt("id");

                                    //开启上班提示框
                                    showWorkDialog(id, amount);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                //已上班提示
                                ToastUtils.showLong("已上班");
                            }
                        } else {
                            ToastUtil.showLong(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error shows a string resource toast; the loading indicator is
                        // still hidden in onFinish.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    /**
     * 提交上班时输入的实际金额到后台
     */
    private void submitOpenWork(final int id, String amount) {
        // actualImprest is sent as the entered string without parsing it into a number.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("actualImprest", amount);

        OkGo.<String>post("https://pos.example/cashier/shop/handover/submitGoToWork")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel model = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (model.getCode() == 200) {
                            //复位标记
                            SPUtils.getInstance().put("show_work_dialog", false);
                            SPUtils.getInstance().put("show_work_amount", String.valueOf(0));
                            SPUtils.getInstance().put("show_work_id", 0);
                            //切换tab
                            BaseEventModel eventModel = new BaseEventModel();
                            // The event asks the subscriber to show main pager tab 0.
                            eventModel.setFlag("event_switch_main_viewpager");
                            eventModel.setValue(0);
                            EventBus.getDefault().post(eventModel);
                        } else {
                            // On a non-200 answer the stored flags stay set, so the dialog can be
                            // offered again the next time this page becomes visible.
                            ToastUtil.showLong(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

}
