/*
 * Runs the cashier's main screen: a row of tab layouts switches a view pager of fragments, and in
 * offline mode five tabs are hidden and their fragments are left out. While Constant.IS_LOGIN is
 * true, two timers poll the server: every 10 s for the unread count and system notices, which open
 * a notice dialog, and every 5 s for applet orders, which are printed. Other screens reach this
 * activity through EventBus: page switches, second-screen toggles and print jobs all go through
 * setCurrentViewPager, showSecondScreen, hideSecondScreen and print. onDestroy stops the timers,
 * cancels tagged requests, releases the printer and dismisses the second-screen presentation.
 */
package com.sylevel.pos.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.MainAdapter;
import com.sylevel.pos.base.BaseActivity;
import com.sylevel.pos.db.service.SyncOffLineDataService;
import com.sylevel.pos.fragment.background.BackgroundFragment;
import com.sylevel.pos.fragment.desk.DeskFragment;
import com.sylevel.pos.fragment.mine.MineFragment;
import com.sylevel.pos.fragment.notify.NotifyFragment;
import com.sylevel.pos.fragment.order.OrderFragment;
import com.sylevel.pos.fragment.sheet.SheetFragment;
import com.sylevel.pos.fragment.shop.ShopFragment;
import com.sylevel.pos.fragment.stock.StockFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.global.PrintManager;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.notify.NotifyListModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.model.shop.ShopAccountPrintModel;
import com.sylevel.pos.model.shop.ShopConnectPrintModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.PermissionsUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.NoSlideViewPager;
import com.sylevel.pos.weidgt.dialog.notify.NotifyUnReadDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is touched on the main thread, but both poll timers fire on their own Timer threads.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.cl_desk)
    ConstraintLayout mClDesk;

    @BindView(R.id.cl_order)
    ConstraintLayout mClOrder;

    @BindView(R.id.cl_shop)
    ConstraintLayout mClShop;

    @BindView(R.id.cl_sheet)
    ConstraintLayout mClSheet;

    @BindView(R.id.cl_stock)
    ConstraintLayout mClStock;

    @BindView(R.id.cl_notify)
    ConstraintLayout mClNotify;

    @BindView(R.id.cl_user_info)
    ConstraintLayout mClUserInfo;

    @BindView(R.id.vp_main)
    NoSlideViewPager mVpMain;

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;

    @BindView(R.id.tv_notify_quantity)
    TextView mTvNotifyQuantity;

    @BindView(R.id.cl_background)
    ConstraintLayout mClBackground;

    private MainAdapter mAdapter;

    /**
     * Timer for notice polling; it is replaced in initNotifyTimer and cancelled and nulled in
     * onDestroy.
     */
    private Timer mTimer;

    private PrintManager mPrintManager;

    /**
     * Timer for applet print polling; it has the same lifecycle as mTimer.
     */
    private Timer mPrintTimer;

    /**
     * True from onResume to onStop and gates the notice dialog; it starts true, so a poll answer
     * that arrives before the first onResume can still show the dialog.
     */
    private boolean isResume = true;

    /**
     * Holds the most recently created notice dialog so that onStop can dismiss it.
     */
    private NotifyUnReadDialog mNotifyDetailDialog;

    /**
     * Set when a notice dialog is added and cleared only by that dialog's callback; it stops each
     * 10 s poll from stacking another dialog.
     */
    private boolean mShowNotifyDialog = false;

    //是否是离线状态
    private boolean isOfflineMode = false;

    //副屏
    private SecondScreenPresentation mSecondScreen;

    /**
     * The list order fixes the pager positions that setCurrentViewPager and the click handler use.
     */
    private List<Fragment> mFragmentList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //非离线状态，同步离线数据
        isOfflineMode = NetWorkUtils.isOfflineMode();
        if (!isOfflineMode) {
            // The flag is read once here and later used only to silence print-poll toasts;
            // initView and setCurrentViewPager ask NetWorkUtils again.
            SyncOffLineDataService.syncData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // EventBus throws if the same subscriber registers twice, so the call is guarded in case
        // initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        /*********************实例化各模块的fragment************************************************/
        mTvUserName.setText(Constant.USER_NAME);
        // Online order: 0 Desk, 1 Order, 2 Shop, 3 Sheet, 4 Stock, 5 Notify, 6 Background, 7 Mine.
        // Offline, only Desk, Order and Mine are added, at 0, 1 and 2.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new DeskFragment());
        mFragmentList.add(new OrderFragment());
        if (!NetWorkUtils.isOfflineMode()) {
            mFragmentList.add(new ShopFragment());
            mFragmentList.add(new SheetFragment());
            mFragmentList.add(new StockFragment());
            mFragmentList.add(new NotifyFragment());
            mFragmentList.add(new BackgroundFragment());
        } else {
            // INVISIBLE rather than GONE keeps the hidden tabs' space, so the visible tabs stay
            // where they are.
            mClShop.setVisibility(View.INVISIBLE);
            mClSheet.setVisibility(View.INVISIBLE);
            mClStock.setVisibility(View.INVISIBLE);
            mClNotify.setVisibility(View.INVISIBLE);
            mClBackground.setVisibility(View.INVISIBLE);
        }
        mFragmentList.add(new MineFragment());
        mAdapter = new MainAdapter(getSupportFragmentManager(), mFragmentList);
        mVpMain.setAdapter(mAdapter);
        // Highlights the first tab to match page 0, which is shown next without animation.
        setClickColor(R.id.cl_desk);
        mVpMain.setCurrentItem(0, false);
        // A limit of 8 covers at most eight pages, so fragments already created stay alive when
        // tabs switch instead of being destroyed and rebuilt.
        mVpMain.setOffscreenPageLimit(8);
        mPrintManager = PrintManager.getInstance();
        // The application context is used so the printer singleton does not hold on to this
        // activity.
        mPrintManager.init(getApplicationContext());
        initNotifyTimer();
        // Started after the printer is initialised, because each tick may print through
        // mPrintManager.
        initPrintTimer();
        //查看是否交班
        goToWorkPreview();
        //初始化副屏
        showSecondScreen();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 判断版本是否在6.0以上
            PermissionsUtils.checkCameraPermission(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // After onStop the state may already be saved, and a plain dismiss could then throw
        // IllegalStateException; the loss-allowing form avoids that.
        isResume = false;
        if (mNotifyDetailDialog != null) {
            mNotifyDetailDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops events during teardown; cancelTag drops every pending request
        // tagged with this activity, so none of their callbacks reach these views afterwards.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        if (mTimer != null) {
            // cancel stops future runs, purge drops the cancelled tasks, and nulling marks the
            // timer as gone.
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (mPrintTimer != null) {
            mPrintTimer.cancel();
            mPrintTimer.purge();
            mPrintTimer = null;
        }
        if (mPrintManager != null) {
            // Lets the printer singleton free whatever resources it holds for this screen.
            mPrintManager.releaseResource();
        }
        if (mSecondScreen != null) {
            // The presentation lives on another display, so it is dismissed here explicitly.
            mSecondScreen.dismiss();
            mSecondScreen = null;
        }
        //释放离线同步service
        SyncOffLineDataService.release();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All eight tabs share mCustomClickListener from the base class; the ids are told apart in
        // onClickListener below.
        mClDesk.setOnClickListener(mCustomClickListener);
        mClOrder.setOnClickListener(mCustomClickListener);
        mClShop.setOnClickListener(mCustomClickListener);
        mClSheet.setOnClickListener(mCustomClickListener);
        mClStock.setOnClickListener(mCustomClickListener);
        mClNotify.setOnClickListener(mCustomClickListener);
        mClUserInfo.setOnClickListener(mCustomClickListener);
        mClBackground.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        // The numbers passed on are pager positions in the online fragment order listed at
        // initView.
        switch (v.getId()) {
            case R.id.cl_background:
                setCurrentViewPager(6);
                // Besides switching to page 6, opens a web login page through ACTION_VIEW in
                // whatever app handles the https link. That app covers this one, so onStop runs
                // and isResume becomes false.
                Uri uri = Uri.parse("https://pos.example/user/login");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.cl_desk:
                setCurrentViewPager(0);
                break;
            case R.id.cl_order:
                setCurrentViewPager(1);
                break;
            case R.id.cl_shop:
                setCurrentViewPager(2);
                break;
            case R.id.cl_sheet:
                setCurrentViewPager(3);
                break;
            case R.id.cl_stock:
                setCurrentViewPager(4);
                break;
            case R.id.cl_notify:
                setCurrentViewPager(5);
                break;
            case R.id.cl_user_info:
                setCurrentViewPager(7);
                break;
        }
    }

    /**
     * 跳转fragment并展示副屏
     *
     * @param position 要跳转的位置
     */
    private void setCurrentViewPager(int position) {
        // The page is switched and the second screen re-shown before the switch on position. For
        // positions 2 to 6 in offline mode the method returns before recolouring, so the earlier
        // tab stays highlighted.
        mVpMain.setCurrentItem(position, false);
        showSecondScreen();
        switch (position) {
            case 0:
                setClickColor(R.id.cl_desk);
                break;
            case 1:
                setClickColor(R.id.cl_order);
                break;
            case 2:
                //离线模式不能跳转到该界面
                if (NetWorkUtils.isOfflineMode()) {
                    return;
                }
                setClickColor(R.id.cl_shop);
                break;
            case 3:
                //离线模式不能跳转到该界面
                if (NetWorkUtils.isOfflineMode()) {
                    return;
                }
                setClickColor(R.id.cl_sheet);
                break;
            case 4:
                //离线模式不能跳转到该界面
                if (NetWorkUtils.isOfflineMode()) {
                    return;
                }
                setClickColor(R.id.cl_stock);
                break;
            case 5:
                //离线模式不能跳转到该界面
                if (NetWorkUtils.isOfflineMode()) {
                    return;
                }
                setClickColor(R.id.cl_notify);
                break;
            case 6:
                //离线模式不能跳转到该界面
                if (NetWorkUtils.isOfflineMode()) {
                    return;
                }
                setClickColor(R.id.cl_background);
                break;
            case 7:
                setClickColor(R.id.cl_user_info);
                break;
        }
    }

    private void setClickColor(int resId) {
        // Exactly one tab gets color_click_blue and the other seven are reset to color_main_blue.
        // For example, resId cl_order colours only mClOrder.
        mClDesk.setBackgroundResource(resId == R.id.cl_desk ? R.color.color_click_blue : R.color.color_main_blue);
        mClOrder.setBackgroundResource(resId == R.id.cl_order ? R.color.color_click_blue : R.color.color_main_blue);
        mClShop.setBackgroundResource(resId == R.id.cl_shop ? R.color.color_click_blue : R.color.color_main_blue);
        mClSheet.setBackgroundResource(resId == R.id.cl_sheet ? R.color.color_click_blue : R.color.color_main_blue);
        mClStock.setBackgroundResource(resId == R.id.cl_stock ? R.color.color_click_blue : R.color.color_main_blue);
        mClNotify.setBackgroundResource(resId == R.id.cl_notify ? R.color.color_click_blue : R.color.color_main_blue);
        mClBackground.setBackgroundResource(resId == R.id.cl_background ? R.color.color_click_blue : R.color.color_main_blue);
        mClUserInfo.setBackgroundResource(resId == R.id.cl_user_info ? R.color.color_click_blue : R.color.color_main_blue);
    }

    //初始化定时器，获取消息数量
    private void initNotifyTimer() {
        try {
            // Any earlier timer is cancelled first, so calling this again never leaves two pollers
            // running.
            if (mTimer != null) {
                mTimer.cancel();
                mTimer.purge();
                mTimer = null;
            }
            mTimer = new Timer();
            // The task runs on the Timer's own thread; the requests it starts are asynchronous, so
            // each tick returns at once.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (Constant.IS_LOGIN) {
                        getUnreadCount();
                        getSystemMessageList();
                    }
                }
            }, 2000, 10000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //初始化定时器，获取需要打印的小程序订单
    private void initPrintTimer() {
        try {
            if (mPrintTimer != null) {
                mPrintTimer.cancel();
                mPrintTimer.purge();
                mPrintTimer = null;
            }
            mPrintTimer = new Timer();
            mPrintTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (Constant.IS_LOGIN) {
                        getPrintOrderDetail();
                    }
                }
            },  5000, 5000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //展示副屏
    private void showSecondScreen() {
        // Settings.canDrawOverlays exists only from Android 6.0, and without overlay permission
        // nothing is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                DisplayManager dm = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
                Display[] displays = dm.getDisplays();
                // A second screen exists only when more than one display is reported; the second
                // entry of the array is used.
                if (displays.length > 1) {
                    // Created once and reused, so later calls only call show() again.
                    if (mSecondScreen == null) {
                        // Before Android 8.0 the presentation is built on the application context
                        // with a TYPE_SYSTEM_ALERT window, so it needs no activity window; from
                        // 8.0 that window type is not allowed for apps, so the activity context is
                        // used.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            mSecondScreen = new SecondScreenPresentation(getApplicationContext(), displays[1]);
                            mSecondScreen.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        } else {
                            mSecondScreen = new SecondScreenPresentation(mContext, displays[1]);
                        }
                    }
                    // mContext comes from the base class; when it is null the presentation is
                    // created but not shown.
                    if (mContext != null) {
                        mSecondScreen.show();
                    }
                }
            }
        }
    }

    //隐藏副屏
    private void hideSecondScreen() {
        if (mSecondScreen != null) {
            // hide, unlike dismiss, keeps the instance so showSecondScreen can show it again.
            mSecondScreen.hide();
        }
    }

    //查看交班信息
    private void goToWorkPreview() {
        // Sends an empty JSON body. On code 200 with data, it stores imprest, id and a true flag
        // in SPUtils and switches to position 7. With null data it only stores false. Any other
        // code shows the server message.
        OkGo.<String>post("https://pos.example/cashier/shop/handover/goToWorkPreview")// 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .headers("Authorization", Constant.TOKEN)
                .upJson("{}")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            if (baseResponseModel.getData() != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(baseResponseModel.getData().toString());
                                    double imprest = jsonObject.getDouble("imprest");
                                    int id = jsonObject.getInt("id");//记录唯一id
                                    SPUtils.getInstance().put("show_work_dialog", true);
                                    // The amount is stored as text; for example, imprest 100 is
                                    // stored as "100.0".
                                    SPUtils.getInstance().put("show_work_amount", String.valueOf(imprest));
                                    SPUtils.getInstance().put("show_work_id", id);
                                    //跳转至我的界面
                                    setCurrentViewPager(7);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                SPUtils.getInstance().put("show_work_dialog", false);
                            }
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }
                });
    }

    //获取未读消息
    private void getUnreadCount() {
        OkGo.<String>get("https://pos.example/cashier/store/inform/show/unread")// 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            int count = (int) baseResponseModel.getData();
                            if (count > 0) {
                                mTvNotifyQuantity.setVisibility(View.VISIBLE);
                                // The badge is capped at two digits; for example, a count of 150
                                // shows "99", and 0 or less hides it.
                                count = count > 99 ? 99 : count;
                                mTvNotifyQuantity.setText(String.valueOf(count));
                            } else {
                                mTvNotifyQuantity.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }
                });
    }

    //获取未读系统消息
    private void getSystemMessageList() {
        // Asks for the first page of up to 20 notices of type 2; any non-empty result can open the
        // dialog.
        OkGo.<String>get("https://pos.example/cashier/store/inform/show/page" + "?pageNo=1&pageSize=20&type=2")// 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            BaseListModel baseListModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), BaseListModel.class);
                            List<NotifyListModel> notifyListModel = FastJsonUtils.getObjects(baseListModel.getResult().toString(), NotifyListModel.class);
                            if (CollectionUtils.isNotEmpty(notifyListModel)) {
                                // Shows a dialog only while the activity is resumed and no earlier
                                // dialog is still open, so notices that arrive in the meantime
                                // wait for a later poll.
                                if (isResume && !mShowNotifyDialog) {
                                    mShowNotifyDialog = true;
                                    mNotifyDetailDialog = new NotifyUnReadDialog();
                                    mNotifyDetailDialog.setData(notifyListModel);
                                    mNotifyDetailDialog.setOnCallBackListener(new NotifyUnReadDialog.OnCallBackListener() {
                                        @Override
                                        public void onCallBack() {
                                            mShowNotifyDialog = false;
                                        }
                                    });
                                    WeakReference<NotifyUnReadDialog> weakReference = new WeakReference<>(mNotifyDetailDialog);
                                    // mNotifyDetailDialog still holds the dialog strongly, so
                                    // get() returns it. The loss-allowing commit avoids an
                                    // exception if the state has already been saved.
                                    getSupportFragmentManager().beginTransaction().add(weakReference.get(), "NotifyDetailDialog").commitAllowingStateLoss();
                                }
                            }
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }
                });
    }

    //获取小程序打印信息
    private void getPrintOrderDetail() {
        OkGo.<String>get("https://pos.example/cashier/appletPrint")// 请求方式和请求url
                .tag(this)// 请求的 tag, 主要用于取消对应的请求
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            // Each non-null order is sent to print as a consumption list, one job
                            // per order.
                            final List<OrderDetailModel> data_2 = FastJsonUtils.getObjects(baseResponseModel.getData().toString(), OrderDetailModel.class);
                            if (CollectionUtils.isNotEmpty(data_2)) {
                                for (OrderDetailModel model : data_2) {
                                    if (model != null) {
                                        print("event_print_applet", model);
                                    }
                                }
                            }
                        } else {
                            //离线模式不提示
                            if (!isOfflineMode) {
                                ToastUtil.showLong(baseResponseModel.getMsg());
                            }
                        }
                    }
                });
    }

    //打印
    private synchronized void print(String flag, Object data) {
        try {
            if (mPrintManager == null) {
                mPrintManager = PrintManager.getInstance();
                mPrintManager.init(getApplicationContext());
            }
            // The flag decides how data is cast. A payload of the wrong type throws
            // ClassCastException, which the catch at the end only logs, so nothing is printed.
            // Unknown flags do nothing.
            if (TextUtils.equals(flag, "event_print_pay_suc")) {  //点单界面支付打印
                OrderDetailModel model = (OrderDetailModel) data;
                mPrintManager.printClient(model);
                // A paid order prints the client slip first and then the consumption list.
                mPrintManager.printComsumption(model, false, 3);
            } else if (TextUtils.equals("event_open_cash_drawer", flag)) {  //打开钱箱
                Log.i("mytemp", "print: 开钱箱");
                mPrintManager.openCashDrawer();
            } else if (TextUtils.equals("event_print_applet", flag)) {  //小程序消费清单打印
                OrderDetailModel model = (OrderDetailModel) data;
                mPrintManager.printComsumption(model);
            } else if (TextUtils.equals("event_print_point_order", flag)) {  //点单界面打印厨打
                OrderDetailModel model = (OrderDetailModel) data;
                mPrintManager.printClient(model);
            } else if (TextUtils.equals("event_print_refund", flag)) {  //退款打印
                OrderDetailModel model = (OrderDetailModel) data;
                mPrintManager.printRefund(model);
            } else if (TextUtils.equals("event_print_connect", flag)) {  //联号账单打印
                ShopConnectPrintModel model = (ShopConnectPrintModel) data;
                mPrintManager.printConnect(model);
            } else if (TextUtils.equals("event_print_shop_account", flag)) {  //店铺账单打印
                ShopAccountPrintModel model = (ShopAccountPrintModel) data;
                mPrintManager.printAccount(model);
            } else if (TextUtils.equals("event_print_again_client", flag)) {  //重打厨打
                OrderDetailModel model = (OrderDetailModel) data;
                mPrintManager.printClient(model, true);
            } else if (TextUtils.equals("event_print_again_consumption", flag)) { //重打消费清单
                OrderDetailModel model = (OrderDetailModel) data;
                mPrintManager.printComsumption(model, true);
            } else if (TextUtils.equals("event_print_again_refund", flag)) { //重打退款
                OrderDetailModel model = (OrderDetailModel) data;
                mPrintManager.printRefund(model, true);
            } else if (TextUtils.equals("event_print_reset", flag)) { //重新尝试连接打印机
                // Initialises the printer again to retry the connection; data is ignored for this
                // flag.
                mPrintManager.init(getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(BaseEventModel message) {
        String flag = message.getFlag();
        if (TextUtils.equals("event_switch_main_viewpager", flag)) {//切换main页面
            // The value must be an Integer pager position; a different type throws
            // ClassCastException.
            setCurrentViewPager((Integer) message.getValue());
        } else if (TextUtils.equals("event_show_second_screen_point_order", flag)) {//切换显示副屏点单信息
            // The value is a boolean: true hides the second screen and false shows it.
            if (!(boolean) message.getValue()) {
                showSecondScreen();
            } else {
                hideSecondScreen();
            }
        } else if (TextUtils.equals("event_print_flag", flag)) {//打印相关
            // getValue carries the print flag string and getValue_2 carries the payload handed to
            // print.
            print((String) message.getValue(), message.getValue_2());
        }
    }

}
