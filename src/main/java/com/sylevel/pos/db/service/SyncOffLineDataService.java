/*
 * Keeps this point-of-sale device's local database filled with server data for offline work, and
 * sends offline work back to the server. syncData clears the shop cart and the shared sysncStatus,
 * then fires seven GET requests. Each success callback replaces or adds records through
 * DeskDBService and adds its key, and a handler runnable re-requests missing sets every minute for
 * at most three passes. syncUploadOrderList posts all stored orders at once and deletes the ones
 * the server accepted. uploadPrintData queues an order and posts a print payload built from stored
 * store info, printers and goods, retrying the queue after errors; release cancels requests and
 * pending runnables and clears the shared state.
 */
package com.sylevel.pos.db.service;

import android.os.Handler;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.base.MyApplication;
import com.sylevel.pos.db.bean.DataInfo;
import com.sylevel.pos.db.bean.GoodsBean;
import com.sylevel.pos.db.bean.PrintDeviceBean;
import com.sylevel.pos.db.bean.User;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskAreaModel;
import com.sylevel.pos.model.desk.DeskCategoryModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;
import com.sylevel.pos.model.desk.UploadOrderListResultModel;
import com.sylevel.pos.model.mine.print.PrintDeviceListModel;
import com.sylevel.pos.model.mine.print.PrintFunctionAreaListModel;
import com.sylevel.pos.model.order.OrderDetailLocalModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.model.order.OrderLocalListModel;
import com.sylevel.pos.model.order.PrinterUploadBean;
import com.sylevel.pos.utils.CallBackListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class SyncOffLineDataService {

    /**
     * Keys of the data sets saved in the current sync, each held once however often its reply
     * comes. showSyncMsg and the retry pass treat 8 entries as a complete sync.
     */
    private static Set<String> sysncStatus = new HashSet<>();

    /**
     * Orders waiting for their print upload. uploadPrintData adds them, the onSuccess in
     * doUploadPrintData removes them, and orderRunnable resends whatever is still here.
     */
    private static ArrayList<OrderDetailModel> orderDetailModels = new ArrayList<>();

    /**
     * The eight keys written into sysncStatus, one per data set. CategoryList and GoodsList both
     * come from syncCategoryAndGoodsList, so seven requests fill all eight keys.
     */
    private static final String User = "User";

    private static final String DeskList = "DeskList";

    private static final String GoodsList = "GoodsList";

    private static final String PrinterData = "PrinterData";

    private static final String FunctionPrinterData = "FunctionPrinterData";

    private static final String CategoryList = "CategoryList";

    private static final String DataInfoList = "DataInfo";

    private static final String PrinterDeviceData = "PrinterDeviceData";

    /**
     * Set by release, or when the retry passes run out. While true, runnable returns without
     * requesting anything, until syncData clears it.
     */
    private static boolean isRelease = false;

    /**
     * Counts runs of runnable since the last syncData. With MAX_SYNC_COUNT at 3, runs 1 to 3 retry
     * and run 4 stops the chain.
     */
    private static int SYNC_CURRENT_COUNT = 0;

    private static final int MAX_SYNC_COUNT = 3;

    /**
     * 60 000 ms, both before the first retry pass and between later passes.
     */
    private static final int Sync_Delay = 1000 * 60;

    /**
     * Limits the success toast to once per sync; syncData resets it.
     */
    private static boolean isShow = false;

    /**
     * The no-argument Handler binds to the looper of the thread that first initialises this class.
     * runnable, orderRunnable and the delayed success toast all run on that thread.
     */
    private static final Handler handler = new Handler();

    /**
     * Retry pass that re-requests each data set whose key is still missing from sysncStatus, then
     * reposts itself while the set is incomplete.
     */
    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Counting happens before the check. Example: syncData posts the first run at 1 minute
            // (count 1), then runs at 2 and 3 minutes (counts 2 and 3). A fourth run at 4 minutes
            // sees count 4 > 3, sets isRelease and does not repost.
            SYNC_CURRENT_COUNT++;
            if (SYNC_CURRENT_COUNT > MAX_SYNC_COUNT) {
                isRelease = true;
                return;
            }
            if (isRelease) return;
            // Only sets whose key is missing are requested again. CategoryList has no request of
            // its own here because it is filled by the goods request.
            if (!sysncStatus.contains(User)) {
                syncUserData();
            }
            if (!sysncStatus.contains(DeskList)) {
                syncAreaAndDeskList();
            }
            if (!sysncStatus.contains(GoodsList)) {
                syncCategoryAndGoodsList();
            }
            if (!sysncStatus.contains(PrinterData)) {
                syncPrinterData();
            }
            if (!sysncStatus.contains(DataInfoList)) {
                syncDataInfo();
            }
            if (!sysncStatus.contains(FunctionPrinterData)) {
                syncFunctionPrinterData();
            }
            if (!sysncStatus.contains(PrinterDeviceData)) {
                syncPrinterDeviceData();
            }
            // Replies to this pass arrive later, so this call only catches sets already completed
            // by earlier replies. Each success callback also calls showSyncMsg itself.
            showSyncMsg();
            // Reposts while any of the eight keys is missing. If later replies complete the set,
            // the next pass requests nothing and stops here.
            if (sysncStatus.size() < 8) {
                handler.postDelayed(this, Sync_Delay);
            }
        }
    };

    /**
     * Shows the success toast once per sync, when all eight keys are present. Any toast already on
     * screen is cancelled first.
     */
    private static void showSyncMsg(){
        if (sysncStatus.size() >= 8 && !isShow){
            ToastUtils.cancel();
            ToastUtils.showShort("离线数据同步成功");
            isShow = true;
        }
    }

    /**
     * 离线数据同步
     */
    public static void syncData() {
        // Resetting these lets a sync started after release, or after the retries ran out, run its
        // retry passes again.
        isShow = false;
        isRelease = false;
        SYNC_CURRENT_COUNT = 0;
        // Shop cart rows are cleared at the start of every sync, before any reply arrives.
        DeskDBService.getInstance().deleteAllShopCartBean();

        // Must be cleared before the requests start. A key left from an earlier sync would skip
        // that set in the retry passes and count toward the eight.
        sysncStatus.clear();
        syncUserData();
        syncAreaAndDeskList();
        syncCategoryAndGoodsList();

        syncPrinterData();
        syncFunctionPrinterData();
        syncPrinterDeviceData();
        syncDataInfo();

        // Removing first keeps a single pending retry chain when syncData is called again within
        // the minute.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, Sync_Delay);
    }

    /**
     * 同步用户数据
     */
    public static void syncUserData() {
        // The Authorization header reads Constant.TOKEN when the request is built, so the token
        // must be set before a sync starts.
        OkGo.<String>get("https://py.pos-vendor.example/cashier/offline/user")
                .tag(MyApplication.getInstance())
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply is an envelope: its data holds a list wrapper whose result
                        // holds the users. Only code 200 is handled, and onError does nothing, so
                        // any failure is left to the retry pass.
                        BaseResponseModel mResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mResponseModel.getCode() == 200) {
                            BaseListModel mListModel = FastJsonUtils.getObject(mResponseModel.getData().toString(), BaseListModel.class);
                            List<User> mUserList = FastJsonUtils.getObjects(mListModel.getResult().toString(), User.class);
                            // An empty user list keeps the stored users and leaves the User key
                            // unset, so the next retry pass asks again.
                            if (!CollectionUtils.isNotEmpty(mUserList)) return;
                            // Deleting before saving replaces the whole stored user list with the
                            // server's list.
                            DeskDBService.getInstance().deleteAllUser();
                            DeskDBService.getInstance().saveAllUserList(mUserList);
                            sysncStatus.add(User);
                            showSyncMsg();
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    /**
     * 同步分区桌台列表
     */
    public static void syncAreaAndDeskList() {
        OkGo.<String>get("https://py.pos-vendor.example/cashier/offline/table")
                .tag(MyApplication.getInstance())
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mResponseModel.getCode() == 200) {
                            // The same result string is parsed twice below, once as areas and once
                            // as desks.
                            BaseListModel mListModel = FastJsonUtils.getObject(mResponseModel.getData().toString(), BaseListModel.class);
                            //区域分类数据
                            List<DeskAreaModel> mDeskArearList = FastJsonUtils.getObjects(mListModel.getResult().toString(), DeskAreaModel.class);
                            // Areas are replaced even when the desk list below turns out empty and
                            // the method returns early.
                            DeskDBService.getInstance().deleteAllDeskAreaList();
                            DeskDBService.getInstance().saveDeskAreaList(mDeskArearList);
                            List<DeskListModel> mDeskList = FastJsonUtils.getObjects(mListModel.getResult().toString(), DeskListModel.class);
                            // With no desks, the stored desks stay and the DeskList key stays
                            // unset, so the retry pass requests this endpoint again.
                            if (!CollectionUtils.isNotEmpty(mDeskList)) return;
                            // Every desk is saved with tableStatus 1, whatever status the server
                            // sent.
                            for (int i = 0; i < mDeskList.size(); i++) {
                                mDeskList.get(i).setTableStatus(1);
                            }
                            DeskDBService.getInstance().deleteAllDeskList();
                            DeskDBService.getInstance().saveDeskList(mDeskList);
                            sysncStatus.add(DeskList);
                            showSyncMsg();
                        }

                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }

    /**
     * 同步分类及商品列表
     */
    public static void syncCategoryAndGoodsList() {
        OkGo.<String>get("https://py.pos-vendor.example/cashier/offline/goods")
                .tag(MyApplication.getInstance())
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mResponseModel.getCode() == 200) {
                            // The result string is read two ways below: as flat categories and as
                            // nested goods.
                            BaseListModel mListModel = FastJsonUtils.getObject(mResponseModel.getData().toString(), BaseListModel.class);
                            //分类数据
                            List<DeskCategoryModel> mCategoryList = FastJsonUtils.getObjects(mListModel.getResult().toString(), DeskCategoryModel.class);
                            // Each category's id is overwritten with its classificationType before
                            // saving. For example, a category read with classificationType 5 is
                            // stored with id 5.
                            for (int i = 0; i < mCategoryList.size(); i++) {
                                mCategoryList.get(i).setId(mCategoryList.get(i).getClassificationType());
                            }
                            DeskDBService.getInstance().deleteAllDeskCategoryList();
                            DeskDBService.getInstance().saveDeskCategoryList(mCategoryList);
                            // CategoryList is marked as soon as categories are saved. An empty
                            // goods list below then leaves only GoodsList missing, and the retry
                            // pass requests the whole endpoint again through that key.
                            sysncStatus.add(CategoryList);
                            //商品数据
                            List<GoodsBean> mGoodsBeans = FastJsonUtils.getObjects(mListModel.getResult().toString(), GoodsBean.class);
                            List<DeskOrderGoodsListModel> mGoodsList = new ArrayList<>();
                            // If no goods beans are parsed, nothing is saved and GoodsList stays
                            // unset.
                            if (!CollectionUtils.isNotEmpty(mGoodsBeans)) return;

                            // Flattens three levels: each bean's children, then each child's goods
                            // list. Example: two beans, the first with children holding 3 and 0
                            // items and the second with no children, give 3 items in mGoodsList.
                            for (int i = 0; i < mGoodsBeans.size(); i++) {
                                GoodsBean mGoodsBean = mGoodsBeans.get(i);
                                List<GoodsBean.Goods> goodsList = mGoodsBean.getChildren();
                                if (!CollectionUtils.isNotEmpty(goodsList)) continue;

                                for (int j = 0; j < goodsList.size(); j++) {
                                    GoodsBean.Goods goods = goodsList.get(j);
                                    List<DeskOrderGoodsListModel> shopCartListModel = goods.getGoodsList();
                                    if (!CollectionUtils.isNotEmpty(shopCartListModel)) continue;
                                    for (int k = 0; k < shopCartListModel.size(); k++) {
                                        // Every offline item is saved with remainingSelling 9999.
                                        shopCartListModel.get(k).setRemainingSelling(9999);
                                        mGoodsList.add(shopCartListModel.get(k));
                                    }
                                }
                            }
                            // No delete call precedes this save, unlike the user, desk and
                            // category saves.
                            DeskDBService.getInstance().saveDeskOrderGoodsList(mGoodsList);
                            sysncStatus.add(GoodsList);
                            showSyncMsg();
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    /**
     * 获取商品一二级分类列表
     */
    private static void syncGoodsCategoryList() {
        String mRequestClass = "https://py.pos-vendor.example/cashier/item/goods/findClassificationlist" + "?classificationType=1";
        OkGo.<String>get(mRequestClass)
                .tag(MyApplication.getInstance())
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mResponseModel.getCode() == 200) {
                            List<DeskCategoryModel> mCategoryList = FastJsonUtils.getObjects(mResponseModel.getData().toString(), DeskCategoryModel.class);
                            DeskDBService.getInstance().saveDeskCategoryList(mCategoryList);

                            sysncStatus.add(CategoryList);
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }


                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    /**
     * 桌台离线数据上传
     */
    public static void syncUploadOrderList(CallBackListener mCallBackListener) {
        // Builds one upload DTO per stored order, posts them together, then deletes the local
        // orders the server did not report as failed.
        List<OrderDetailModel> orderList = DeskDBService.getInstance().getOrderList();
        // With no stored orders, the listener is still called so a waiting caller is released, and
        // nothing is posted.
        if (CollectionUtils.isEmpty(orderList)) {
            ToastUtils.showLong("暂无可同步订单");
            mCallBackListener.onCallBack();
            return;
        }

        List<OrderDetailLocalModel> offlineOrderDTOList = new ArrayList<>();
        for (OrderDetailModel mOrderDetailModel : orderList) {
            OrderDetailLocalModel mOfflineOrderDTO = new OrderDetailLocalModel();
            mOfflineOrderDTO.setIsFullRefund(mOrderDetailModel.getIsFullRefund());
            mOfflineOrderDTO.setEmployeesId(mOrderDetailModel.getEmployeesId());
            mOfflineOrderDTO.setEmployeesName(mOrderDetailModel.getEmployeesName());

            mOfflineOrderDTO.setTableName(mOrderDetailModel.getTableName());
            mOfflineOrderDTO.setTableAreaId(mOrderDetailModel.getTableAreaId());
            mOfflineOrderDTO.setTableAreaName(mOrderDetailModel.getTableAreaName());
            // tableId takes the order model's own id.
            mOfflineOrderDTO.setTableId(mOrderDetailModel.getId());

            mOfflineOrderDTO.setTotalPrice(mOrderDetailModel.getTotalPrice());
            mOfflineOrderDTO.setRemarkInfo(mOrderDetailModel.getRemarkInfo());
            mOfflineOrderDTO.setRepastNum(mOrderDetailModel.getRepastNum());
            mOfflineOrderDTO.setOrderTime(mOrderDetailModel.getOrderTime());
            mOfflineOrderDTO.setMemberPhone(mOrderDetailModel.getMemberPhone());
            mOfflineOrderDTO.setOrderCode(mOrderDetailModel.getOrderCode());

            mOfflineOrderDTO.setOrderNo(mOrderDetailModel.getOrderNo());
            mOfflineOrderDTO.setPayTime(mOrderDetailModel.getPayTime());
            int payType = mOrderDetailModel.getPayType();
            // Pay type 3 is sent as 20; every other value passes through unchanged. orderType
            // defaults to 1 for a normal order.
            if (payType == 3) payType = 20;
            mOfflineOrderDTO.setPayType(payType);
            mOfflineOrderDTO.setOrderType(1);

            // 当前订单为退款类型
            if (mOrderDetailModel.getOrderStatus() == 6) {
                // An order with status 6 is sent as a refund. Its code, time and remark switch to
                // the refund's values, the original order code is attached, and isFullRefund 2 and
                // orderType 2 override the values set above.
                mOfflineOrderDTO.setOrderCode(mOrderDetailModel.getRefundOrderCode());
                mOfflineOrderDTO.setOriginalOrderCode(mOrderDetailModel.getOriginalOrderCode());
                mOfflineOrderDTO.setIsFullRefund(2);
                mOfflineOrderDTO.setOrderType(2);
                mOfflineOrderDTO.setRemarkInfo(mOrderDetailModel.getRefundReason());
                mOfflineOrderDTO.setOrderTime(mOrderDetailModel.getRefundTime());
            }

            List<OrderDetailLocalModel.GoodsListDTO> goodsList = new ArrayList<>();
            for (OrderDetailModel.OrderInfoGoodsVOListBean mOrderInfoGoodsBean : mOrderDetailModel.getOrderInfoGoodsVOList()) {
                // Each goods line is copied field by field into a GoodsListDTO. comboGoodsNum
                // takes currentNum.
                OrderDetailLocalModel.GoodsListDTO mGoods = new OrderDetailLocalModel.GoodsListDTO();

                // The classification id is filled from the goods line's classification id.
                mGoods.setClassificationId(mOrderInfoGoodsBean.getClassificationId());
                mGoods.setComboGoodsId(mOrderInfoGoodsBean.getComboGoodsId());
                mGoods.setComboGoodsName(mOrderInfoGoodsBean.getComboGoodsName());
                mGoods.setComboGoodsNum(mOrderInfoGoodsBean.getCurrentNum());
                mGoods.setInfoSpecRelId(mOrderInfoGoodsBean.getInfoSpecRelId());
                mGoods.setSalePrice(mOrderInfoGoodsBean.getSalePrice());
                mGoods.setSourceType(mOrderInfoGoodsBean.getSourceType());
                mGoods.setSpecName(mOrderInfoGoodsBean.getSpecName());

                mGoods.setPracticePrice(mOrderInfoGoodsBean.getPracticeMoney());
                mGoods.setPracticeName(mOrderInfoGoodsBean.getPracticeName());
                mGoods.setPracticeId(mOrderInfoGoodsBean.getPracticeId());
                // orderInfoGoodsChargingSum is written twice: as practiceTotalPriceSum here and
                // under its own name below.
                mGoods.setPracticeTotalPriceSum(mOrderInfoGoodsBean.getOrderInfoGoodsChargingSum());

                mGoods.setRemarkInfo(mOrderInfoGoodsBean.getRemarkInfo());
                mGoods.setComboGoodsCasherType(mOrderInfoGoodsBean.getComboGoodsCasherType());
                mGoods.setCustomReasons(mOrderInfoGoodsBean.getCustomReasons());
                mGoods.setOrderInfoGoodsChargingSum(mOrderInfoGoodsBean.getOrderInfoGoodsChargingSum());
                mGoods.setIncreasePriceTotal(mOrderInfoGoodsBean.getIncreasePriceTotal());
                mGoods.setGoodsComboList(mOrderInfoGoodsBean.getGoodsComboList());
                mGoods.setPracticeList(mOrderInfoGoodsBean.getPracticeList());
                mGoods.setChargingList(mOrderInfoGoodsBean.getChargingList());
                mGoods.setUnitId(mOrderInfoGoodsBean.getUnitId());
                mGoods.setUnitName(mOrderInfoGoodsBean.getUnitName());

                goodsList.add(mGoods);
            }
            mOfflineOrderDTO.setGoodsList(goodsList);
            offlineOrderDTOList.add(mOfflineOrderDTO);
        }

        if (!CollectionUtils.isNotEmpty(offlineOrderDTOList)) return;

        // Codes are collected after the refund override, so a refund is tracked by its refund code
        // in the deletion step below.
        List<String> uploadOrderCodeList = new ArrayList<>();
        for (OrderDetailLocalModel orderDetailLocalModel : offlineOrderDTOList) {
            uploadOrderCodeList.add(orderDetailLocalModel.getOrderCode());
        }

        OrderLocalListModel mOrderLocalListModel = new OrderLocalListModel();
        mOrderLocalListModel.setOrderList(offlineOrderDTOList);

        // All orders travel in one POST, as the orderList of an OrderLocalListModel.
        String json = FastJsonUtils.getJsonString2(mOrderLocalListModel);
        OkGo.<String>post("https://py.pos-vendor.example/cashier/offline/order")
                .tag(MyApplication.getInstance())
                .headers("Authorization", Constant.TOKEN)
                .upJson(json)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Called before the reply is parsed. OkGo also calls onFinish after
                        // onSuccess or onError, and onFinish calls the listener too, so one upload
                        // reaches the listener twice.
                        mCallBackListener.onCallBack();
                        BaseResponseModel mResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mResponseModel.getCode() == 200) {
                            try {
                                UploadOrderListResultModel mResultModel = FastJsonUtils.getObject(mResponseModel.getData().toString(), UploadOrderListResultModel.class);
                                // The toast reports the total, success and fail counts taken from
                                // the reply's data.
                                String resultMessage = "离线订单共" + mResultModel.getTotalCount() + "条, 已成功上传" + mResultModel.getSuccessCount() + "条, 失败" + mResultModel.getFailCount() + "条";
                                ToastUtils.showLong(resultMessage);
                                if (mResultModel.getFailCount() > 0) {
                                    List<String> mErreList = new ArrayList<>();
                                    for (UploadOrderListResultModel.ErrListDTO errListDTO : mResultModel.getErrList()) {
                                        mErreList.add(errListDTO.getOrderCode());
                                    }
                                    // Deletes only the orders the server did not list as failed.
                                    // For example, uploading A, B and C with B in errList deletes
                                    // A and C and keeps B stored for the next upload.
                                    ArrayList<String> commonList = (ArrayList<String>) CollectionUtils.subtract(uploadOrderCodeList, mErreList);
                                    if (CollectionUtils.isNotEmpty(commonList)) {
                                        for (String mCode : commonList) {
                                            DeskDBService.getInstance().deleteOrderDetail(mCode);
                                        }
                                    }
                                } else {
                                    // With no failures, every stored order is deleted.
                                    DeskDBService.getInstance().deleteAllOrderDetail();
                                }

                                // This event is posted after a parsed code-200 reply, whether or
                                // not some orders failed, so subscribers can reload the order
                                // list.
                                BaseEventModel mEventModel = new BaseEventModel();
                                mEventModel.setFlag("event_sync_order_list");
                                EventBus.getDefault().post(mEventModel);

                            } catch (Exception e) {
                                // A parse or database error here is only printed. Orders not yet
                                // deleted stay stored, and the event is skipped.
                                e.printStackTrace();
                            }
                        } else {
                            // For any code other than 200, the server's message is shown and no
                            // order is deleted.
                            ToastUtil.showLong(mResponseModel.getMsg());
                        }

                    }

                    @Override
                    public void onFinish() {
                        mCallBackListener.onCallBack();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mCallBackListener.onCallBack();
                        // On a request error, the stored orders are kept unchanged for a later
                        // upload.
                        LogUtils.i(response.message());
                    }
                });


    }

    /**
     * 请求数据接口
     */
    public static void syncPrinterData() {
        // Fetches the printer list that doUploadPrintData later reads and sends with every print
        // job.
        OkGo.<String>get("https://py.pos-vendor.example/cashier/offline/printerFeleList")
                .tag(MyApplication.getInstance())
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mResponseModel.getCode() == 200) {
                            BaseListModel mListModel = FastJsonUtils.getObject(mResponseModel.getData().toString(), BaseListModel.class);
                            List<PrintDeviceListModel> mPrintDeviceList = FastJsonUtils.getObjects(mListModel.getResult().toString(), PrintDeviceListModel.class);
                            // Saved without a delete call first; the PrinterData key is set on any
                            // code-200 reply, even with an empty list.
                            DeskDBService.getInstance().savePrintDeviceListModelList(mPrintDeviceList);
                            sysncStatus.add(PrinterData);
                            showSyncMsg();
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    /**
     * 请求打印机功能分类接口
     */
    public static void syncFunctionPrinterData() {
        // Requests only the first page of up to 100 printer function entries.
        String feleListUrl = "https://py.pos-vendor.example/cashier/basic/fele/function/findPrinterFunction" + "?" + "&pageNo=1&pageSize=100";
        OkGo.<String>get(feleListUrl)
                .tag(MyApplication.getInstance())
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mResponseModel.getCode() == 200) {
                            BaseListModel mResultListModel = FastJsonUtils.getObject(mResponseModel.getData().toString(), BaseListModel.class);
                            List<PrintFunctionAreaListModel> mPrintFunctionAreaList = FastJsonUtils.getObjects(mResultListModel.getResult().toString(), PrintFunctionAreaListModel.class);
                            DeskDBService.getInstance().savePrintFunctionAreaListModelList(mPrintFunctionAreaList);
                            sysncStatus.add(FunctionPrinterData);
                            showSyncMsg();
                        } else {
                            // Unlike the user, desk, goods and store requests, a non-200 reply
                            // here shows the server's message.
                            ToastUtil.showLong(mResponseModel.getMsg());
                        }
                    }
                });
    }

    /**
     * 请求打印机具体地址配置接口
     */
    private static void syncPrinterDeviceData() {
        // Requests only the first page of up to 100 printer entries.
        String feleListUrl = "https://py.pos-vendor.example/cashier/basic/fele/findPrinterFelePage" + "?" + "&pageNo=1&pageSize=100";
        OkGo.<String>get(feleListUrl)
                .tag(MyApplication.getInstance())
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mResponseModel.getCode() == 200) {
                            BaseListModel mResultListModel = FastJsonUtils.getObject(mResponseModel.getData().toString(), BaseListModel.class);
                            // The result is stored as one raw JSON string inside a single
                            // PrintDeviceBean, not parsed into objects.
                            PrintDeviceBean mPrintDeviceBean = new PrintDeviceBean();
                            mPrintDeviceBean.setData(mResultListModel.getResult().toString());
                            DeskDBService.getInstance().savePrintDeviceBean(mPrintDeviceBean);
                            sysncStatus.add(PrinterDeviceData);
                            showSyncMsg();
                        }else {
                            ToastUtil.showLong(mResponseModel.getMsg());
                        }
                    }
                });
    }

    /**
     * 同步商户信息
     */
    public static void syncDataInfo() {
        // Fetches the store details that doUploadPrintData needs to build any print upload.
        OkGo.<String>get("https://py.pos-vendor.example/cashier/offline/store")
                .tag(MyApplication.getInstance())
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mResponseModel.getCode() == 200) {
                            // data is parsed straight into one DataInfo, without the list wrapper
                            // the other endpoints use.
                            DataInfo mDataInfo = FastJsonUtils.getObject(mResponseModel.getData().toString(), DataInfo.class);
                            DeskDBService.getInstance().saveDataInfo(mDataInfo);
                            sysncStatus.add(DataInfoList);
                            showSyncMsg();
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
    }

    public static void release() {
        // OkGo.cancelAll cancels every request running through OkGo, including requests not
        // started by this class.
        OkGo.getInstance().cancelAll();
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(orderRunnable);
        // Clearing orderDetailModels drops queued print jobs, and isRelease keeps runnable inert
        // until the next syncData.
        sysncStatus.clear();
        orderDetailModels.clear();
        isRelease = true;
    }

    /**
     * 订单上传打印机
     */
    public static void uploadPrintData(OrderDetailModel mOrderModel) {
        // The order is queued before sending, so orderRunnable keeps resending it until one of its
        // requests reaches onSuccess.
        orderDetailModels.add(mOrderModel);
        doUploadPrintData(mOrderModel);
    }

    /**
     * Builds a PrinterUploadBean from stored store info, saved login details, the stored printer
     * list and the order, then posts it.
     */
    private static void doUploadPrintData(OrderDetailModel mOrderModel) {
        DataInfo mDataInfo = DeskDBService.getInstance().getDataInfo();
        // Without stored store info, nothing is sent and no retry is scheduled. The order stays
        // queued until another upload's error triggers orderRunnable.
        if (mDataInfo == null) return;
        PrinterUploadBean mPrinterUploadBean = new PrinterUploadBean();
        mPrinterUploadBean.setAddress(mDataInfo.getAddress());
        mPrinterUploadBean.setCityName(mDataInfo.getCityName());
        mPrinterUploadBean.setAreaName(mDataInfo.getAreaName());
        mPrinterUploadBean.setProvinceName(mDataInfo.getProvinceName());
        mPrinterUploadBean.setOrgName(mDataInfo.getOrgName());
        mPrinterUploadBean.setOrgPhone(mDataInfo.getOrgPhone());

        // The employee name read from preferences is replaced below by the order's own employee
        // name. The member phone takes the saved login account.
        String userName = SPUtils.getInstance("user_info").getString("user_name");
        mPrinterUploadBean.setEmployeesName(userName);
        String phone = SPUtils.getInstance("login_info").getString("user_account");
        mPrinterUploadBean.setMemberPhone(phone);

        List<PrintDeviceListModel> printDeviceListModelList = DeskDBService.getInstance().getPrintDeviceListModelList();
        // An empty printer list also ends the method with the order still queued and no retry
        // scheduled.
        if (printDeviceListModelList.size() == 0) {
            return;
        }
        // Serialising and re-parsing converts the stored printer list into BasicPrinterFele
        // objects by matching field names.
        String json = FastJsonUtils.getJsonString(printDeviceListModelList);

        mPrinterUploadBean.setBasicPrinterFeleList(FastJsonUtils.getObjects(json, PrinterUploadBean.BasicPrinterFele.class));

        mPrinterUploadBean.setTotalPrice(mOrderModel.getTotalPrice());
        mPrinterUploadBean.setTableName(mOrderModel.getTableName());
        // This overrides the preference-based name set above; the order's value is the one sent.
        mPrinterUploadBean.setEmployeesName(mOrderModel.getEmployeesName());
        mPrinterUploadBean.setTableName(mOrderModel.getTableName());
        mPrinterUploadBean.setRepastNum(mOrderModel.getRepastNum());
        mPrinterUploadBean.setRefundReason(mOrderModel.getRefundReason());

        mPrinterUploadBean.setPayType(mOrderModel.getPayType());
        mPrinterUploadBean.setTotalPrice(mOrderModel.getTotalPrice());
        mPrinterUploadBean.setRepastNum(mOrderModel.getRepastNum());
        mPrinterUploadBean.setOrderTime(mOrderModel.getOrderTime());
        mPrinterUploadBean.setOrderCode(mOrderModel.getOrderCode());
        mPrinterUploadBean.setOrderNo(mOrderModel.getOrderNo());
        mPrinterUploadBean.setOrderType(mOrderModel.getOrderType());
        mPrinterUploadBean.setPayType(mOrderModel.getPayType());

        //已退款
        if (mOrderModel.getOrderType() == 2) {
            // Here refunds are detected by orderType 2, while syncUploadOrderList uses orderStatus
            // 6. The code and time switch to the refund's values.
            mPrinterUploadBean.setOrderCode(mOrderModel.getRefundOrderCode());
            mPrinterUploadBean.setOrderTime(mOrderModel.getRefundTime());
            mPrinterUploadBean.setRefundReason(mOrderModel.getRefundReason());
        }

        List<PrinterUploadBean.OfflinePrintOrderGoodsDTO> mOfflinePrintOrderGoodsDTOList = new ArrayList<>();
        for (OrderDetailModel.OrderInfoGoodsVOListBean orderGoods : mOrderModel.getOrderInfoGoodsVOList()) {
            PrinterUploadBean.OfflinePrintOrderGoodsDTO mOfflinePrintOrderGoodsDTO = new PrinterUploadBean.OfflinePrintOrderGoodsDTO();
            // One print DTO per goods line. classId takes the line's classification id, and the
            // quantity is currentNum.
            mOfflinePrintOrderGoodsDTO.setClassId(orderGoods.getClassificationId());

            mOfflinePrintOrderGoodsDTO.setComboGoodsId(orderGoods.getComboGoodsId());
            mOfflinePrintOrderGoodsDTO.setComboGoodsName(orderGoods.getComboGoodsName());
            mOfflinePrintOrderGoodsDTO.setComboGoodsNum(orderGoods.getCurrentNum());
            mOfflinePrintOrderGoodsDTO.setRemarkInfo(orderGoods.getRemarkInfo());
            mOfflinePrintOrderGoodsDTO.setUnitName(orderGoods.getUnitName());

            mOfflinePrintOrderGoodsDTO.setSalePrice(orderGoods.getSalePrice());
            mOfflinePrintOrderGoodsDTO.setSourceType(orderGoods.getSourceType());
            mOfflinePrintOrderGoodsDTO.setSpecName(orderGoods.getSpecName());
            mOfflinePrintOrderGoodsDTO.setPracticeName(orderGoods.getPracticeName());
            mOfflinePrintOrderGoodsDTO.setRemarkInfo(orderGoods.getRemarkInfo());
            mOfflinePrintOrderGoodsDTO.setChargingList(orderGoods.getOrderInfoGoodsChargingList());

            //用本地商品补充单位、分类及打印功能分类
            DeskOrderGoodsListModel deskOrderGoods = DeskDBService.getInstance().getDeskOrderGoods(orderGoods.getComboGoodsId());
            // Local goods found by comboGoodsId overwrite the unit name and supply the class name
            // and printer function relations. When none is found, the line keeps the order's unit
            // name and has no class name.
            if (deskOrderGoods != null) {
                mOfflinePrintOrderGoodsDTO.setUnitName(deskOrderGoods.getUnitName());
                mOfflinePrintOrderGoodsDTO.setClassName(deskOrderGoods.getClassName());
                // The relations are parsed from a JSON string held on the local goods. An empty
                // result leaves the DTO field unset.
                List<PrinterUploadBean.BasicPrinterFunctionClassRelList> list = FastJsonUtils.getObjects(deskOrderGoods.getOfflinePrinterFunctionClassVOList(), PrinterUploadBean.BasicPrinterFunctionClassRelList.class);
                if (CollectionUtils.isNotEmpty(list)) {
                    mOfflinePrintOrderGoodsDTO.setBasicPrinterFunctionClassRelList(list);
                }
            }

            mOfflinePrintOrderGoodsDTOList.add(mOfflinePrintOrderGoodsDTO);
        }
        mPrinterUploadBean.setOfflinePrintOrderGoodsDTOList(mOfflinePrintOrderGoodsDTOList);

        OkGo.<String>post("https://uat.pos-vendor.example/cashier/offline/print")
                .tag(MyApplication.getInstance())
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(mPrinterUploadBean))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mResponseModel.getCode() == 200) {
                            // The success toast is shown a second later through the handler.
                            handler.postDelayed(() -> {
                                ToastUtils.showLong("上传订单打印机成功");
                            }, 1000);
                        }
                        // The order leaves the queue after any reply that reaches onSuccess,
                        // whatever its code, so only onError leads to a resend.
                        SyncOffLineDataService.orderDetailModels.remove(mOrderModel);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        LogUtils.i(response.message());
                        // Each error schedules a retry in 5 s; a retry already pending is replaced,
                        // so a queued order is not sent once per earlier failure.
                        handler.removeCallbacks(orderRunnable);
                        handler.postDelayed(orderRunnable, 5 * 1000);
                    }
                });
    }

    /**
     * Resends every order still queued, each as its own request. An order whose earlier request is
     * still pending can therefore be sent again.
     */
    private static Runnable orderRunnable = () -> {
        if (!orderDetailModels.isEmpty()) {
            for (OrderDetailModel mOrderModel : orderDetailModels) {
                doUploadPrintData(mOrderModel);
            }
        }
    };

}
