/*
 * Shows one table's order, lets staff edit rows not yet sent, and submits them to the kitchen or
 * on to payment. initView opens an empty virtual order for table type 2; otherwise it loads the
 * table detail, from the server online or from the table's saved cart offline. Goods arrive
 * through the "event_refresh_desk_order_detail" EventBus event and addGoods merges them. Quantity
 * edits recompute totals in updateViewInfo, broadcast counts and, offline, save the cart. A row
 * with id 0 is unsent and editable, while a non-zero id marks a row stored on the server.
 * submitOrder posts unsent rows online, with gifted ones in a second request, or builds an order
 * locally offline.
 */
package com.sylevel.pos.fragment.desk;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.adapter.desk.DeskOrderDetailAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.db.bean.ShopCartBean;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskAttrComboModel;
import com.sylevel.pos.model.desk.DeskAttrModel;
import com.sylevel.pos.model.desk.DeskChargingModel;
import com.sylevel.pos.model.desk.DeskCookingModel;
import com.sylevel.pos.model.desk.DeskDetailModel;
import com.sylevel.pos.model.desk.DeskDetailOrderComboGoodsModel;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsComboModel;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsModel;
import com.sylevel.pos.model.desk.DeskDetailOrderModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;
import com.sylevel.pos.model.desk.DeskPointOrderSucModel;
import com.sylevel.pos.model.desk.DeskRemoveGoodsModel;
import com.sylevel.pos.model.desk.DeskSubmitGoodsModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskGoodsCookDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskOrderGiftDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskOrderRefundDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskOrderRemarkDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskSpecDialog;
import com.sylevel.pos.weidgt.dialog.desk.NumberInputDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收银机点单台桌详情
 */
public class DeskOrderDetailFragment extends BaseFragment {
    /**
     * ButterKnife injects the views below from fragment_desk_order_detail. Until that happens the
     * fields hold null, which is why setInfo and setInfoLocal test mTvMinute before writing to any
     * view.
     */
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_delete)
    LinearLayout mLlDelete;
    @BindView(R.id.tv_desk_name)
    TextView mTvDeskName;
    @BindView(R.id.tv_area_name)
    TextView mTvAreaName;
    @BindView(R.id.tv_worker_name)
    TextView mTvWorkerName;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.tv_minute)
    TextView mTvMinute;
    @BindView(R.id.iv_repast_reduce)
    ImageView mIvRepastReduce;
    @BindView(R.id.tv_repast_quantity)
    TextView mTvRepastQuantity;
    @BindView(R.id.iv_repast_add)
    ImageView mIvRepastAdd;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_single_order_amount)
    TextView mTvSingleOrderAmount;
    @BindView(R.id.tv_refund)
    TextView mTvRefund;
    @BindView(R.id.tv_gift)
    TextView mTvGift;
    @BindView(R.id.tv_delete)
    TextView mTvDelete;
    @BindView(R.id.tv_pause)
    TextView mTvPause;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ll_quick)
    LinearLayout mLlQuick;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.nsv_attr)
    NestedScrollView mNsvAttr;
    @BindView(R.id.tv_pause_hint)
    TextView mTvPauseHint;
    @BindView(R.id.ll_operation)
    LinearLayout mLlOperation;
    @BindView(R.id.tv_attr)
    TextView mTvAttr;
    @BindView(R.id.tv_reduce)
    TextView mTvReduce;
    /**
     * Shows the selected row's currentNum. Clicking it opens the number dialog handled in the
     * tv_quantity case of onClickListener.
     */
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_dosing)
    TextView mTvDosing;
    @BindView(R.id.tv_how)
    TextView mTvHow;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    /**
     * Text view inside the list footer created in initView. setOrderInfo, setOrderInfoFromLocal
     * and updateViewInfo write the total count into it, so it has to exist before any data is
     * loaded.
     */
    private TextView tv_footer;

    /**
     * Table passed under "key_desk_model". Its id feeds mTableId and its virtual order id feeds
     * mVirtualOrderId. When getOrderTableType() returns 2, initView takes the virtual path instead
     * of loading details.
     */
    private DeskListModel mDeskModel;

    /**
     * Whole-order remark, set only when the remark dialog reports type 2. Online it is sent as
     * remarkInfo with remarkType 2; offline it is copied into the built OrderDetailModel.
     */
    private String mRemarkInfo;
    /**
     * Diner count shown in mTvRepastQuantity and sent as repastNum. setInfo or setInfoLocal loads
     * it, and the plus and minus icons change it. The minus handler keeps it at 0 or above.
     */
    private int mDeskPeopleNum;

    /**
     * Row currently selected in the list, assigned only in setSelectItem. It is the same object as
     * the adapter's list entry. Quantity, spec, practice, remark and gift edits written to it
     * therefore change the shown row directly, before notifyDataSetChanged redraws it.
     */
    private DeskDetailOrderGoodsModel mClickGoodsModel;
    /**
     * Server order being viewed. It comes from "key_order_model", from getDeskDetail when a
     * requested id matches, or from setOrderInfo. Its id is sent as orderInfoRelId on submit and
     * as the id in removal requests, and refunds target it. It stays null for a table without a
     * chosen order.
     */
    private DeskDetailOrderModel mSelectOrderModel;

    /**
     * Its data list is the single source for the rows shown, the totals in updateViewInfo, the
     * submit payload and the offline cart JSON.
     */
    private DeskOrderDetailAdapter mAdapter;
    /**
     * Spec data for the selected row. setSelectItem resets it to null, and getAttrInfo(int, int)
     * fills it from the server.
     */
    private DeskAttrModel mClickAttrModel;
    /**
     * Add-on and practice choices for the selected row. setSelectItem clears both on every
     * selection, and the tv_dosing and tv_how handlers do nothing while the matching list is
     * empty.
     */
    private List<DeskCookingModel> mClickCookingAddList;
    private List<DeskCookingModel> mClickCookingList;


    /**
     * String form of the table id. It is sent as tableId and parsed back to an int wherever
     * DeskDBService keys the local cart by table.
     */
    private String mTableId;
    /**
     * Sent as orderInfoId on submit. When it is 0 and no row has a positive id, the back button
     * posts a table-clear event instead of just returning to the table view.
     */
    private int mVirtualOrderId;

    /**
     * Sum of the current rows as last computed by updateViewInfo. setInfo briefly holds the server
     * total here until updateViewInfo replaces it. submitOrder rounds it through
     * StringUtils.double2Point before sending or storing it.
     */
    private double mFinalAmount;

    /**
     * Toggled by the pause button. If it is true after a successful online submit, pauseGoods is
     * called for the new order. setInfo, setInfoLocal and setVirtualInfo set it back to false.
     */
    private boolean mIsPauseOrder = false;
    /**
     * Must be set before submitOrder runs. The pay button and the "event_intent_pay_page" event
     * set it true; the send button sets it false. pointOrderSuc and the offline branch read it to
     * choose between opening PayActivity and the kitchen-print flow.
     */
    private boolean mIsIntentPay = false;
    /**
     * Offline order built by submitOrder. setInfoLocal and setOrderInfoFromLocal read it, so they
     * may run only after submitOrder has filled it.
     */
    private OrderDetailModel mOrderDetailModel;
    /**
     * Used only to delay delivering offline spec, add-on and practice lists to the spec dialog by
     * 300 ms.
     */
    private Handler handler = new Handler();

    /**
     * Reads the arguments. "key_desk_model" must be present because its id is read right away; the
     * order model may be missing. initView relies on the fields set here.
     */
    @Override
    protected void initData() {
        super.initData();
        mDeskModel = (DeskListModel) getArguments().getSerializable("key_desk_model");
        mSelectOrderModel = (DeskDetailOrderModel) getArguments().getSerializable("key_order_model");
        mTableId = String.valueOf(mDeskModel.getId());
        mVirtualOrderId = mDeskModel.getVirtualOrderId();
        // Created once here and afterwards only cleared, so setSelectItem can call clear() without
        // null checks.
        mClickCookingAddList = new ArrayList<>();
        mClickCookingList = new ArrayList<>();
    }

    /**
     * Registers for EventBus events, matched by the unregister in onDestroyView. The adapter and
     * its footer are wired up before any loading starts, because the loaders write into tv_footer
     * and the adapter's list.
     */
    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);

        mTvDeskName.setText(mDeskModel.getTableName());
        mTvAreaName.setText(mDeskModel.getTableAreaName());
        mTvWorkerName.setText("点餐员：" + Constant.USER_NAME);

        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayout.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        mRvList.addItemDecoration(itemDecoration);
        mAdapter = new DeskOrderDetailAdapter();
        // The empty view appears while the adapter has no rows. The footer view supplies tv_footer
        // for the running total count.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        mAdapter.setEmptyView(emptyView);
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_text, null);
        tv_footer = footerView.findViewById(R.id.tv_footer);
        mAdapter.setFooterView(footerView);
        mRvList.setAdapter(mAdapter);


        // This runs before setVirtualInfo, so type 2 tables keep the send button hidden online
        // too. A later online setInfo can still hide it. INVISIBLE keeps the button's space in
        // the layout.
        if (NetWorkUtils.isOfflineMode()) {
            mTvGift.setVisibility(View.GONE);
            mBtnSend.setVisibility(View.INVISIBLE);
        } else {
            mTvGift.setVisibility(View.VISIBLE);
            mBtnSend.setVisibility(View.VISIBLE);
        }


        // A virtual table starts from a zero total with nothing loaded. Every other type fetches
        // the table detail, which offline comes from the saved cart.
        if (mDeskModel.getOrderTableType() == 2) {
            setVirtualInfo();
        } else {
            getDeskDetail();
        }
    }

    @Override
    protected void initListener() {
        // mIvRepastReduce and mIvRepastAdd get the shared listener here but receive their own
        // listeners further down. A view keeps only its last click listener, so the shared switch
        // never sees those two ids.
        super.initListener();
        mIvBack.setOnClickListener(mCustomClickListener);
        mTvAttr.setOnClickListener(mCustomClickListener);
        mTvDosing.setOnClickListener(mCustomClickListener);
        mTvHow.setOnClickListener(mCustomClickListener);
        mTvRemark.setOnClickListener(mCustomClickListener);
        mTvGift.setOnClickListener(mCustomClickListener);
        mTvDelete.setOnClickListener(mCustomClickListener);
        mLlDelete.setOnClickListener(mCustomClickListener);
        mBtnSend.setOnClickListener(mCustomClickListener);
        mBtnPay.setOnClickListener(mCustomClickListener);
        mTvPause.setOnClickListener(mCustomClickListener);
        mIvRepastReduce.setOnClickListener(mCustomClickListener);
        mIvRepastAdd.setOnClickListener(mCustomClickListener);
        mTvRefund.setOnClickListener(mCustomClickListener);
        mLlQuick.setOnClickListener(mCustomClickListener);
        tv_quantity.setOnClickListener(mCustomClickListener);

        // At 0 a press does nothing. Otherwise the count drops by one and the label follows.
        mIvRepastReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDeskPeopleNum > 0) {
                    mDeskPeopleNum--;
                    mTvRepastQuantity.setText(String.valueOf(mDeskPeopleNum));
                }
            }
        });

        mIvRepastAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeskPeopleNum++;
                mTvRepastQuantity.setText(String.valueOf(mDeskPeopleNum));
            }
        });

        // Lowers the selected unsent row by its step (getIncrementalSellNum), but does nothing
        // once the quantity is at or below getSellNum. With sell number 2, step 1 and quantity 3,
        // one press gives 2 and the next press is ignored.
        mTvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickGoodsModel == null || mClickGoodsModel.getId() != 0) { //0 未提交
                    return;
                }
                int mSelectQuantity = mClickGoodsModel.getCurrentNum();
                if (mSelectQuantity <= mClickGoodsModel.getSellNum()) {
                    return;
                }
                int currentQuantity = mSelectQuantity - mClickGoodsModel.getIncrementalSellNum();
                tv_quantity.setText(String.valueOf(currentQuantity));
                mClickGoodsModel.setCurrentNum(currentQuantity);
                // A gifted row keeps giveNum equal to currentNum. updateViewInfo counts gifted
                // rows by giveNum, and submitOrder moves a row to the gift list when giveNum is
                // above 0.
                if (mClickGoodsModel.getComboGoodsCasherType() == 2) { //赠菜
                    mClickGoodsModel.setGiveNum(currentQuantity);
                }
                // Each quantity edit makes the same four calls in this order: redraw the rows,
                // broadcast every row's quantity, recompute the totals and count, then save the
                // offline cart.
                mAdapter.notifyDataSetChanged();
                postEventForQuantity(mAdapter.getData());
                updateViewInfo();
                updateLocalShopCart();
            }
        });

        // Raises the selected unsent row by its step, and refuses when the result would pass
        // remaining stock.
        mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickGoodsModel == null || mClickGoodsModel.getId() != 0) { //0 未提交
                    return;
                }
                int mSelectQuantity = mClickGoodsModel.getCurrentNum();
                // The step is refused once it would pass remaining stock (>). With remaining 5,
                // quantity 4 and step 1, the press gives 5, as the quantity dialog accepts 5.
                if (mSelectQuantity + mClickGoodsModel.getIncrementalSellNum() > mClickGoodsModel.getRemainingSelling()) {
                    return;
                }
                int currentQuantity = mSelectQuantity + mClickGoodsModel.getIncrementalSellNum();

                //每日特价商品不能超过限购数
                if (mClickGoodsModel.isDailySpecials()) {
                    // The purchase-limit cap applies after the stock check. With stock 10, limit
                    // 3, quantity 2 and step 2, the sum 4 passes stock and is cut back to 3.
                    if (currentQuantity > mClickGoodsModel.getPurchasingNumber()) {
                        currentQuantity = mClickGoodsModel.getPurchasingNumber();
                    }
                }
                tv_quantity.setText(String.valueOf(currentQuantity));
                mClickGoodsModel.setCurrentNum(currentQuantity);
                if (mClickGoodsModel.getComboGoodsCasherType() == 2) { //赠菜
                    mClickGoodsModel.setGiveNum(currentQuantity);
                }
                mAdapter.notifyDataSetChanged();
                postEventForQuantity(mAdapter.getData());
                updateViewInfo();
                updateLocalShopCart();
            }
        });

        // A tap on a row only changes the selection; quantities and totals stay as they are.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                setSelectItem(position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register in initView. Events posted after this no longer reach onEvent.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches clicks from the shared listener by view id. The attr, remark and gift cases check
     * for themselves that the selected row is unsent, because the gray colour set in setSelectItem
     * does not disable those views.
     */
    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            //返回
            case R.id.iv_back:
                // Table status 5 returns to the table view at once, without looking at the rows.
                // The cast requires this fragment to be a child of DeskFragment.
                if (mDeskModel.getTableStatus() == 5) {
                    //返回台桌页面
                    ((DeskFragment) getParentFragment()).showDesk();
                    return;
                }
                // A row with a positive id has been stored on the server. If no row has one and
                // there is no virtual order, "event_desk_clear" is posted with the table for a
                // subscriber to handle. Otherwise the fragment just returns to the table view.
                boolean pointOrder = false;
                List<DeskDetailOrderGoodsModel> deskAll = mAdapter.getData();
                if (CollectionUtils.isNotEmpty(deskAll)) {
                    for (DeskDetailOrderGoodsModel itemModel : deskAll) {
                        if (itemModel.getId() > 0) {
                            pointOrder = true;
                            break;
                        }
                    }
                }
                if (!pointOrder && mVirtualOrderId == 0) {
                    BaseEventModel baseEventModel = new BaseEventModel();
                    baseEventModel.setFlag("event_desk_clear");
                    baseEventModel.setValue(mDeskModel);
                    EventBus.getDefault().post(baseEventModel);

                } else {
                    //返回台桌页面
                    ((DeskFragment) getParentFragment()).showDesk();
                }
                break;
            // Needs a selected server order. The quick-switch fragment is shown in mFlContainer,
            // and its callback empties and hides the container again.
            case R.id.ll_quick:
                //切换订单
                if (mSelectOrderModel == null) {
                    return;
                }
                mFlContainer.setVisibility(View.VISIBLE);
                DeskOrderQuickFragment fragment = new DeskOrderQuickFragment();
                fragment.setData(mSelectOrderModel);
                fragment.setOnCallBackListener(new DeskOrderQuickFragment.OnCallBackListener() {
                    @Override
                    public void onCallBack() {
                        mFlContainer.removeAllViews();
                        mFlContainer.setVisibility(View.GONE);
                    }
                });
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
                break;
            // The selected row is removed first. updateLocalShopCart runs after that so an offline
            // cart no longer holds the row; online it does nothing.
            case R.id.tv_delete:
                //删除单个菜品
                deleteSingleGoods();
                //修改本地台桌菜品
                updateLocalShopCart();
                break;
            case R.id.ll_delete:
                //删除全部菜品
                List<DeskDetailOrderGoodsModel> mTotalList = mAdapter.getData();
                // getData returns the adapter's own list, so the iterator removals in the confirm
                // handler empty the shown rows directly.
                if (CollectionUtils.isEmpty(mTotalList)) {
                    return;
                }

                CommonAlertDialog commonAlertDialog = new CommonAlertDialog.Builder(getActivity())
                        .setMessage("是否删除全部菜品？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // Every row is unselected and removed. Only rows with a non-zero
                                // id are collected, because only those exist on the server and
                                // need the removal request in deleteGoods.
                                List<DeskDetailOrderGoodsModel> mRemoveList = new ArrayList<>();
                                Iterator<DeskDetailOrderGoodsModel> mIterator = mTotalList.iterator();
                                while (mIterator.hasNext()) {
                                    DeskDetailOrderGoodsModel item = mIterator.next();
                                    if (item.getId() != 0) {
                                        mRemoveList.add(item);
                                        item.setClick(false);
                                        mIterator.remove();
                                    } else {
                                        item.setClick(false);
                                        mIterator.remove();
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                                // Broadcasting the now empty list passes zero rows to subscribers.
                                // The table's local cart is then deleted, whether or not the app
                                // is offline.
                                postEventForQuantity(mTotalList);
                                updateViewInfo();

                                deleteGoods(mRemoveList);

                                //清空加菜缓存台桌数据
                                DeskDBService.getInstance().deleteShopCart(Integer.parseInt(mTableId));
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        }).create();
                commonAlertDialog.show();


                break;
            case R.id.btn_pay:
                // Paying needs at least one row. The send button below has no such check and still
                // submits.
                List<DeskDetailOrderGoodsModel> payList = mAdapter.getData();
                if (CollectionUtils.isEmpty(payList)) {
                    return;
                }
                mIsIntentPay = true;
                submitOrder();
                break;
            case R.id.btn_send:
                mIsIntentPay = false;
                submitOrder();
                break;
            // Specs can only be changed on an unsent row.
            case R.id.tv_attr:
                //规格
                if (mClickGoodsModel == null || mClickGoodsModel.getId() != 0) {
                    return;
                }
                showSpecDialog(mClickGoodsModel);
                break;
            case R.id.tv_dosing:
                //加料
                if (CollectionUtils.isEmpty(mClickCookingAddList)) {
                    return;
                }

                // Type 1 opens the dialog on the add-on list. Its callback only redraws the rows
                // and writes nothing into the selected row here.
                DeskGoodsCookDialog mCookDialog = new DeskGoodsCookDialog();
                mCookDialog.setType(1);
                mCookDialog.setGoodsName(mClickGoodsModel.getComboGoodsName());
                mCookDialog.setData(mClickCookingAddList);
                mCookDialog.setOnCallBackListener(new DeskGoodsCookDialog.OnCallBackListener() {
                    @Override
                    public void onSelectCook(int mCookingId, String mCookingName) {
                        //refresh data
                        mAdapter.notifyDataSetChanged();
                    }
                });
                // mCookDialog is still held strongly, so get() on the new WeakReference returns
                // the same dialog and show() never sees null.
                DeskGoodsCookDialog dialogFragment = new WeakReference<>(mCookDialog).get();
                dialogFragment.show(getChildFragmentManager(), "DeskGoodsCookDialog");
                break;
            case R.id.tv_how:
                //做法
                if (CollectionUtils.isEmpty(mClickCookingList)) {
                    return;
                }

                DeskGoodsCookDialog newCookDialog = new DeskGoodsCookDialog();
                // Type 2 opens the dialog on the practice list. The chosen practice id and name
                // are stored on the selected row.
                newCookDialog.setType(2);
                newCookDialog.setGoodsName(mClickGoodsModel.getComboGoodsName());
                newCookDialog.setData(mClickCookingList);
                newCookDialog.setOnCallBackListener(new DeskGoodsCookDialog.OnCallBackListener() {
                    @Override
                    public void onSelectCook(int mCookingId, String mCookingName) {
                        mClickGoodsModel.setPracticeId(mCookingId);
                        mClickGoodsModel.setPracticeName(mCookingName);
                        //refresh data
                        mAdapter.notifyDataSetChanged();
                    }
                });
                DeskGoodsCookDialog newCookDialogFragment = new WeakReference<>(newCookDialog).get();
                newCookDialogFragment.show(getChildFragmentManager(), "DeskGoodsCookDialog");
                break;
            case R.id.tv_remark:
                //备注
                if (mClickGoodsModel.getId() != 0) {
                    return;
                }
                DeskOrderRemarkDialog remarkDialog = new DeskOrderRemarkDialog();
                remarkDialog.setRemarkInfo(mClickGoodsModel.getRemarkInfo());
                remarkDialog.setOnCallBackListener(new DeskOrderRemarkDialog.OnCallBackListener() {
                    @Override
                    public void onCallBack(int mType, String remarkInfo) {
                        // Type 2 marks a whole-order remark, kept in mRemarkInfo. Any other type
                        // is stored on the selected row together with the type.
                        if (mType == 2) {
                            //整单备注
                            mRemarkInfo = remarkInfo;
                        } else {
                            mClickGoodsModel.setRemarkType(mType);
                            mClickGoodsModel.setRemarkInfo(remarkInfo);
                            //refresh data
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
                DeskOrderRemarkDialog reMarkDialogFragment = new WeakReference<>(remarkDialog).get();
                reMarkDialogFragment.show(getChildFragmentManager(), "DeskOrderRemarkDialog");
                break;
            // Gifts apply only to unsent rows. Pressing the button on a row that is already a gift
            // removes the whole row through deleteSingleGoods; it does not turn it back into a
            // paid row.
            case R.id.tv_gift:
                //赠菜
                if (mClickGoodsModel.getId() != 0) {
                    return;
                }
                if (mClickGoodsModel.getComboGoodsCasherType() == 2) { //2赠菜  1退菜
                    //取消赠菜
                    deleteSingleGoods();
                    return;
                }

                DeskOrderGiftDialog giftDialog = new DeskOrderGiftDialog();
                giftDialog.setData(mClickGoodsModel);
                giftDialog.setOnCallBackListener(new DeskOrderGiftDialog.OnCallBackListener() {
                    @Override
                    public void onCallBack(int mReasonId, String mReasonStr, int mAfterQuantity, String mAgoReason) {

                        // A gift smaller than the row splits it. With quantity 5 and 2 gifted, the
                        // row keeps 3 and getGiveGoodsModel appends a new gift row of 2. Gifting 5
                        // or more turns the whole row into a gift, with giveNum set to the chosen
                        // quantity.
                        if (mAfterQuantity < mClickGoodsModel.getCurrentNum()) {
                            //拆分出赠送部分
                            int mBeforeQuantity = mClickGoodsModel.getCurrentNum() - mAfterQuantity;
                            mClickGoodsModel.setCurrentNum(mBeforeQuantity);
                            getGiveGoodsModel(mReasonId, mAfterQuantity, mAgoReason, mReasonStr);
                        } else {
                            mTvGift.setText("取消赠菜");
                            mClickGoodsModel.setGiveReasonId(mReasonId);
                            mClickGoodsModel.setGiveNum(mAfterQuantity);
                            mClickGoodsModel.setCustomReasons(StringUtils.getReasonStr(mReasonStr, mAgoReason));
                            mClickGoodsModel.setComboGoodsCasherType(2); //2赠菜  1退菜
                        }
                        mAdapter.notifyDataSetChanged();
                        updateViewInfo();
                    }
                });
                DeskOrderGiftDialog giftDialogFragment = new WeakReference<>(giftDialog).get();
                giftDialogFragment.show(getChildFragmentManager(), "DeskOrderGiftDialog");
                break;
            case R.id.tv_refund:
                // Refunds need both a selected row and a server order, because the request goes to
                // that order's id.
                if (mClickGoodsModel == null || mSelectOrderModel == null) {
                    return;
                }
                DeskOrderRefundDialog orderRefundDialog = new DeskOrderRefundDialog();
                orderRefundDialog.setData(mClickGoodsModel);
                orderRefundDialog.setOnCallBackListener(new DeskOrderRefundDialog.OnCallBackListener() {
                    @Override
                    public void onCallBack(int mReasonId, String mReasonStr, int mAfterQuantity, String mAgoReason) {

                        // Builds one submit model of the selected row with cashier type 1. Set
                        // meals (source type 2) also carry their groups and chosen members, as in
                        // submitOrder.
                        List<DeskSubmitGoodsModel> mRefundList = new ArrayList<>();
                        DeskDetailOrderGoodsModel deskDetailOrderGoodsModel = mClickGoodsModel;
                        DeskSubmitGoodsModel remarkTableModel = new DeskSubmitGoodsModel();
                        remarkTableModel.setClassId(deskDetailOrderGoodsModel.getClassId());
                        remarkTableModel.setClassName(deskDetailOrderGoodsModel.getClassName());
                        remarkTableModel.setComboGoodsId(deskDetailOrderGoodsModel.getComboGoodsId());
                        remarkTableModel.setComboGoodsName(deskDetailOrderGoodsModel.getComboGoodsName());
                        remarkTableModel.setComboGoodsNum(deskDetailOrderGoodsModel.getCurrentNum());
                        remarkTableModel.setInfoSpecRelId(deskDetailOrderGoodsModel.getInfoSpecRelId());
                        remarkTableModel.setRemarkInfo(deskDetailOrderGoodsModel.getRemarkInfo());
                        remarkTableModel.setSalePrice(deskDetailOrderGoodsModel.getSalePrice());
                        remarkTableModel.setSourceType(deskDetailOrderGoodsModel.getSourceType());
                        remarkTableModel.setSpecName(deskDetailOrderGoodsModel.getSpecName());
                        remarkTableModel.setPracticeId(deskDetailOrderGoodsModel.getPracticeId());
                        remarkTableModel.setPracticeName(deskDetailOrderGoodsModel.getPracticeName());
                        remarkTableModel.setOrderInfoGoodsChargingList(deskDetailOrderGoodsModel.getOrderInfoGoodsChargingList());

                        // The refund count adds the new amount to what was refunded before. With 1
                        // already refunded and 2 now, the request sends 3.
                        remarkTableModel.setRefundNum(deskDetailOrderGoodsModel.getRefundNum() + mAfterQuantity);
                        remarkTableModel.setRefundReasonId(mReasonId);
                        remarkTableModel.setCustomReasons(StringUtils.getReasonStr(mReasonStr, mAgoReason));
                        remarkTableModel.setComboGoodsCasherType(1); //2赠菜  1退菜
                        if (2 == deskDetailOrderGoodsModel.getSourceType()) {
                            List<DeskSubmitGoodsModel.ComboBean> pendingComboList = new ArrayList<>();
                            List<DeskDetailOrderGoodsComboModel> mComboList = deskDetailOrderGoodsModel.getOrderInfoGoodsSpecRelCasherVOList();
                            if (CollectionUtils.isNotEmpty(mComboList)) {
                                for (DeskDetailOrderGoodsComboModel specItem : mComboList) {
                                    DeskSubmitGoodsModel.ComboBean comboBean = new DeskSubmitGoodsModel.ComboBean();
                                    comboBean.setComboGroupId(specItem.getComboGroupId());
                                    comboBean.setComboGroupName(specItem.getComboGroupName());
                                    comboBean.setOrderSource(specItem.getOrderSource());

                                    List<DeskSubmitGoodsModel.ComboBean.ComboGoodsBean> pendingComboGoodsList = new ArrayList<>();
                                    List<DeskDetailOrderComboGoodsModel> sourceComboGoodsList = specItem.getItemComboGoodsRelVOList();
                                    for (DeskDetailOrderComboGoodsModel item_attr : sourceComboGoodsList) {
                                        DeskSubmitGoodsModel.ComboBean.ComboGoodsBean pendingModel = new DeskSubmitGoodsModel.ComboBean.ComboGoodsBean();
                                        pendingModel.setGoodsId(item_attr.getGoodsId());
                                        pendingModel.setGoodsName(item_attr.getGoodsName());
                                        pendingModel.setGoodsNum(item_attr.getGoodsNum());
                                        pendingModel.setInfoSpecRelId(item_attr.getInfoSpecRelId());
                                        pendingModel.setIsChoose(item_attr.getIsChoose());
                                        pendingModel.setIsDefault(item_attr.getIsDefault());
                                        pendingModel.setOrderSource(item_attr.getOrderSource());
                                        pendingModel.setSalePrice(item_attr.getSalePrice());
                                        pendingModel.setSpecName(item_attr.getSpecName());

                                        pendingComboGoodsList.add(pendingModel);
                                    }
                                    comboBean.setOrderInfoComboGoodsRelDTOList(pendingComboGoodsList);
                                    pendingComboList.add(comboBean);
                                }
                            }
                            remarkTableModel.setOrderInfoGoodsSpecRelDTOList(pendingComboList);
                        }
                        mRefundList.add(remarkTableModel);
                        // monitorId 1 makes submitGiftGoods reload the table detail with this
                        // order selected once the server accepts.
                        submitGiftGoods(mRefundList, mSelectOrderModel.getId(), 1);
                    }
                });
                DeskOrderRefundDialog orderRefundDialogFragment = new WeakReference<>(orderRefundDialog).get();
                orderRefundDialogFragment.show(getChildFragmentManager(), "DeskOrderRefundDialog");
                break;
            case R.id.tv_pause:
                // The flag only takes effect on the next successful online submit. The hint view
                // follows it immediately.
                mIsPauseOrder = !mIsPauseOrder;
                mTvPauseHint.setVisibility(mIsPauseOrder ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_quantity:
                //弹出数量dialog
                NumberInputDialog mInputDialog = new NumberInputDialog();
                mInputDialog.setOnCallBackListener(new NumberInputDialog.OnCallBackListener() {
                    @Override
                    public void onCallBack(int mAfterQuantity) {
                        // The dialog result applies only to an unsent selected row. A value above
                        // remaining stock shows a toast and changes nothing; a daily special above
                        // its purchase limit is cut to the limit. With stock 10 and limit 4,
                        // entering 6 gives 4 and entering 12 shows the toast.
                        if (mClickGoodsModel == null || mClickGoodsModel.getId() != 0) { //0 未提交
                            return;
                        }
                        int mBeforeQuantity = mClickGoodsModel.getCurrentNum();
                        //超过库存时提示并不修改数量
                        if (mAfterQuantity > mClickGoodsModel.getRemainingSelling()) {
                            ToastUtils.showShort("已超过限购数或库存");
                            return;
                        }

                        //每日特价商品不能超过限购数
                        if (mClickGoodsModel.isDailySpecials()) {
                            if (mAfterQuantity > mClickGoodsModel.getPurchasingNumber()) {
                                mAfterQuantity = mClickGoodsModel.getPurchasingNumber();
                            }
                        }

                        tv_quantity.setText(String.valueOf(mAfterQuantity));
                        mClickGoodsModel.setCurrentNum(mAfterQuantity);
                        if (mClickGoodsModel.getComboGoodsCasherType() == 2) { //赠菜
                            mClickGoodsModel.setGiveNum(mAfterQuantity);
                        }
                        mAdapter.notifyDataSetChanged();
                        postEventForQuantity(mAdapter.getData());
                        updateViewInfo();
                        updateLocalShopCart();
                    }
                });
                NumberInputDialog numberInputDialog = new WeakReference<>(mInputDialog).get();
                numberInputDialog.show(getChildFragmentManager(), "NumberInputDialog");
                break;
            default:
                break;
        }
    }

    /**
     * Online, sends the unsent rows as a point order and handles the reply. Offline, builds an
     * OrderDetailModel from all rows, opens PayActivity with it if payment was asked for, and
     * refreshes the header through setInfoLocal. mFinalAmount must already hold the current total,
     * which updateViewInfo keeps up to date.
     */
    private void submitOrder() {
        if (!NetWorkUtils.isOfflineMode()) {
            List<DeskDetailOrderGoodsModel> all_goods = mAdapter.getData();
            List<DeskSubmitGoodsModel> mTotalList = new ArrayList<>();
            List<DeskSubmitGoodsModel> mGiftList = new ArrayList<>();
            for (DeskDetailOrderGoodsModel itemModel : all_goods) {
                // Rows with a non-zero id are already on the server and are not sent again.
                if (itemModel.getId() != 0) {
                    continue;
                }
                DeskSubmitGoodsModel remarkTableModel = new DeskSubmitGoodsModel();
                remarkTableModel.setClassId(itemModel.getClassId());
                remarkTableModel.setClassName(itemModel.getClassName());
                remarkTableModel.setComboGoodsId(itemModel.getComboGoodsId());
                remarkTableModel.setComboGoodsName(itemModel.getComboGoodsName());
                remarkTableModel.setComboGoodsNum(itemModel.getCurrentNum());
                remarkTableModel.setInfoSpecRelId(itemModel.getInfoSpecRelId());
                remarkTableModel.setRemarkInfo(itemModel.getRemarkInfo());
                remarkTableModel.setSalePrice(itemModel.getSalePrice());
                remarkTableModel.setOriginalPrice(itemModel.getOriginalPrice());
                remarkTableModel.setSourceType(itemModel.getSourceType());
                remarkTableModel.setSpecName(itemModel.getSpecName());
                remarkTableModel.setPracticeId(itemModel.getPracticeId());
                remarkTableModel.setPracticeName(itemModel.getPracticeName());
                remarkTableModel.setOrderInfoGoodsChargingList(itemModel.getOrderInfoGoodsChargingList());

                remarkTableModel.setGiveNum(itemModel.getGiveNum());
                remarkTableModel.setGiveReasonId(itemModel.getGiveReasonId());
                remarkTableModel.setCustomReasons(itemModel.getCustomReasons());
                remarkTableModel.setComboGoodsCasherType(itemModel.getComboGoodsCasherType());

                // The daily-special flag is sent as 1 for yes and 2 for no.
                remarkTableModel.setIsDailySpecials(itemModel.isDailySpecials() ? 1 : 2);
                remarkTableModel.setDailySpecialsId(itemModel.getDailySpecialsId());


                double mPracticeMoney = itemModel.getPracticeMoney();

                // Set meals are flattened group by group. Each group becomes a ComboBean holding
                // one ComboGoodsBean per member, with its quantity, price, extra charge and unit.
                if (2 == itemModel.getSourceType()) {
                    List<DeskSubmitGoodsModel.ComboBean> pendingComboList = new ArrayList<>();
                    List<DeskDetailOrderGoodsComboModel> mComboList = itemModel.getOrderInfoGoodsSpecRelCasherVOList();
                    if (CollectionUtils.isNotEmpty(mComboList)) {
                        for (DeskDetailOrderGoodsComboModel item : mComboList) {
                            DeskSubmitGoodsModel.ComboBean comboBean = new DeskSubmitGoodsModel.ComboBean();
                            comboBean.setComboGroupId(item.getComboGroupId());
                            comboBean.setComboGroupName(item.getComboGroupName());
                            comboBean.setOrderSource(item.getOrderSource());

                            List<DeskSubmitGoodsModel.ComboBean.ComboGoodsBean> pendingComboGoodsList = new ArrayList<>();
                            List<DeskDetailOrderComboGoodsModel> sourceComboGoodsList = item.getItemComboGoodsRelVOList();
                            for (DeskDetailOrderComboGoodsModel item_attr : sourceComboGoodsList) {
                                DeskSubmitGoodsModel.ComboBean.ComboGoodsBean pendingModel = new DeskSubmitGoodsModel.ComboBean.ComboGoodsBean();
                                pendingModel.setGoodsId(item_attr.getGoodsId());
                                pendingModel.setGoodsName(item_attr.getGoodsName());
                                pendingModel.setGoodsNum(item_attr.getGoodsNum());
                                pendingModel.setSellingNum(item_attr.getSellingNum());
                                pendingModel.setInfoSpecRelId(item_attr.getInfoSpecRelId());
                                pendingModel.setIsChoose(item_attr.getIsChoose());
                                pendingModel.setIsDefault(item_attr.getIsDefault());
                                pendingModel.setOrderSource(item_attr.getOrderSource());
                                pendingModel.setSalePrice(item_attr.getSalePrice());
                                pendingModel.setIncreasePrice(item_attr.getIncreasePrice());
                                pendingModel.setSpecName(item_attr.getSpecName());
                                pendingModel.setUnitId(item_attr.getUnitId());
                                pendingModel.setUnitName(item_attr.getUnitName());

                                pendingComboGoodsList.add(pendingModel);
                            }
                            comboBean.setOrderInfoComboGoodsRelDTOList(pendingComboGoodsList);
                            pendingComboList.add(comboBean);
                        }
                    }
                    remarkTableModel.setOrderInfoGoodsSpecRelDTOList(pendingComboList);
                } else {
                    if (itemModel.getIsInfoSpec() == 1) {
                        if (itemModel.getInfoSpecRelId() == 0) {
                            itemModel.getComboGoodsName();
                        }
                    }
                }
                // Rows with any gifted quantity are held back in mGiftList. They are sent after
                // the order exists, because the gift request needs the new order id.
                if (itemModel.getGiveNum() > 0) {
                    mGiftList.add(remarkTableModel);
                } else {
                    mTotalList.add(remarkTableModel);
                }
            }
            Log.e("xx", "submitOrder totalPrice:" + StringUtils.formatAmount(mFinalAmount));
            Map<String, Object> mSubmitDatas = new HashMap<>();
            mSubmitDatas.put("remarkInfo", mRemarkInfo);
            mSubmitDatas.put("remarkType", 2);
            mSubmitDatas.put("repastNum", mDeskPeopleNum);
            // The total is rounded by double2Point and parsed back to a double before it goes into
            // the JSON.
            mSubmitDatas.put("totalPrice", Double.parseDouble(StringUtils.double2Point(mFinalAmount)));

            mSubmitDatas.put("orderTableType", mDeskModel.getOrderTableType());  // 1.普通点单  2.虚拟点单
            mSubmitDatas.put("tableId", mTableId);
            mSubmitDatas.put("orderInfoId", mVirtualOrderId); //台桌虚拟订单id

            mSubmitDatas.put("orderInfoGoodsDTOList", mTotalList);

            // orderInfoRelId is added only when a server order is selected; otherwise the request
            // has no such key.
            if (mSelectOrderModel != null) {
                mSubmitDatas.put("orderInfoRelId", mSelectOrderModel.getId());
            }
            Log.i("mytemp", "submitOrder: " + FastJsonUtils.getJsonString(mSubmitDatas));
            OkGo.<String>post("https://api.example/cashier/order/info/pointOrder")//
                    .tag(this)//
                    .headers("Authorization", Constant.TOKEN)//
                    .upJson(FastJsonUtils.getJsonString(mSubmitDatas))//
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {
                            showLoading();
                        }

                        @Override
                        public void onSuccess(Response<String> response) {
                            BaseResponseModel mBaseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                            // Only code 200 counts as success. The pause request goes out first if
                            // the flag is set. If no gifts are pending, pointOrderSuc runs at
                            // once. Otherwise submitGiftGoods sends the gifts and calls
                            // pointOrderSuc with this reply only after the server accepts them.
                            if (mBaseResponseModel.getCode() == 200) {
                                DeskPointOrderSucModel mModel = FastJsonUtils.getObject(mBaseResponseModel.getData().toString(), DeskPointOrderSucModel.class);
                                if (mIsPauseOrder) {
                                    pauseGoods(mModel.getId());
                                }
                                if (CollectionUtils.isEmpty(mGiftList)) { //没有赠菜 直接处理点单成功
                                    pointOrderSuc(mModel);
                                } else {
                                    //先提交赠菜 再处理点单成功
                                    submitGiftGoods(mGiftList, mModel.getId(), 2, mModel);
                                }
                            } else {
                                ToastUtil.showLong(mBaseResponseModel.getMsg());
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
        } else {
            // The offline order is built only from local data: the current user, the table, the
            // rounded total and every adapter row, including rows that already have an id.
            mOrderDetailModel = new OrderDetailModel();
            //员工信息
            if (DeskDBService.getInstance().getCurrentUser() != null) {
                mOrderDetailModel.setEmployeesId(DeskDBService.getInstance().getCurrentUser().getId());
                mOrderDetailModel.setEmployeesName(DeskDBService.getInstance().getCurrentUser().getName());
            }
            //单号
            List<OrderDetailModel> orderList = DeskDBService.getInstance().getOrderList();
            // The order number is the first stored order's getBId() plus one, written with at
            // least three digits. With no stored orders it is "001". A value like 1234 stays
            // "1234", because %03d pads but never cuts.
            if (CollectionUtils.isNotEmpty(orderList)) {
                String orderNum = orderList.get(0).getBId() + 1 + "";
                mOrderDetailModel.setOrderNo(String.format("%03d", Long.parseLong(orderNum)));
            } else {
                mOrderDetailModel.setOrderNo(String.format("%03d", 1));
            }
            //下单时间
            mOrderDetailModel.setOrderTime(TimeUtils.getNowString());
            //退款标志位
            mOrderDetailModel.setIsFullRefund(1);
            //桌台信息
            mOrderDetailModel.setTableId(mDeskModel.getId());
            mOrderDetailModel.setTableName(mDeskModel.getTableName());
            mOrderDetailModel.setTableAreaId(mDeskModel.getTableAreaId());
            mOrderDetailModel.setTableAreaName(mDeskModel.getTableAreaName());

            // The unpaid amount equals the whole rounded total, since nothing has been paid on a
            // newly built offline order.
            mOrderDetailModel.setTotalPrice(Double.parseDouble(StringUtils.double2Point(mFinalAmount)));
            mOrderDetailModel.setNotPayPrice(Double.parseDouble(StringUtils.double2Point(mFinalAmount)));
            mOrderDetailModel.setRemarkInfo(mRemarkInfo);
            mOrderDetailModel.setRepastNum(mDeskPeopleNum);
            mOrderDetailModel.setOrderSource(2);
            mOrderDetailModel.setPayStatus(1);
            mOrderDetailModel.setOrderStatus(1);
            mOrderDetailModel.setRepastNum(mDeskPeopleNum);
            mOrderDetailModel.setOrderTime(TimeUtils.getNowString());

            mOrderDetailModel.setOrderCode(StringUtils.getRandomOrderNum());

            List<OrderDetailModel.OrderInfoGoodsVOListBean> mGoodsList = new ArrayList<>();
            // Adds up currentNum of every row, gifted or not. The result becomes the order's goods
            // total, which setOrderInfoFromLocal shows in the footer.
            int mGoodsTotalNum = 0;
            for (DeskDetailOrderGoodsModel item : mAdapter.getData()) {
                OrderDetailModel.OrderInfoGoodsVOListBean mBean = new OrderDetailModel.OrderInfoGoodsVOListBean();
                mBean.setClassificationId(item.getClassId());
                mBean.setComboGoodsId(item.getComboGoodsId());
                mBean.setComboGoodsName(item.getComboGoodsName());
                mBean.setComboGoodsNum(item.getCurrentNum());
                mBean.setInfoSpecRelId(item.getInfoSpecRelId());
                mBean.setSalePrice(item.getSalePrice());
                mBean.setSourceType(item.getSourceType());
                mBean.setSpecName(item.getSpecName());
                mBean.setPracticeName(item.getPracticeName());
                mBean.setPracticeId(item.getPracticeId());
                mBean.setPracticeMoney(item.getPracticeMoney());
                mBean.setRemarkInfo(item.getRemarkInfo());
                mBean.setIsFullRefund(1);
                mBean.setInfoSpecRelId(item.getInfoSpecRelId());
                mBean.setIsInfoSpec(item.getIsInfoSpec());
                mBean.setIncreasePriceTotal(item.getIncreasePriceTotal());
                mBean.setSpecName(item.getSpecName());
                mBean.setComboGoodsCasherType(item.getComboGoodsCasherType());
                mBean.setCustomReasons(item.getCustomReasons());
                mBean.setCurrentNum(item.getCurrentNum());
                mBean.setOrderInfoGoodsChargingSum(item.getOrderInfoGoodsChargingSum());
                mBean.setIncreasePriceTotal(item.getIncreasePriceTotal());
                mBean.setUnitId(item.getUnitId());
                mBean.setUnitName(item.getUnitName());
                mGoodsTotalNum += item.getCurrentNum();
                mBean.setOrderInfoGoodsChargingList(item.getOrderInfoGoodsChargingList()); //加料

                // Set-meal members are stored twice: as children with id, name and quantity, and
                // as goodsComboList entries carrying their group. In goodsComboList the member's
                // order source is set after the group's, so the member's value is kept.
                if (2 == item.getSourceType()) {
                    List<DeskDetailOrderGoodsComboModel> list = item.getOrderInfoGoodsSpecRelCasherVOList();
                    if (CollectionUtils.isNotEmpty(list)) {
                        List<OrderDetailModel.OrderInfoGoodsVOListBean.ChildrenBean> pendingList_children = new ArrayList<>();
                        for (DeskDetailOrderGoodsComboModel comboItem : list) {
                            List<DeskDetailOrderComboGoodsModel> comboGoodsItemList = comboItem.getItemComboGoodsRelVOList();
                            for (DeskDetailOrderComboGoodsModel comboGoodsItem : comboGoodsItemList) {
                                OrderDetailModel.OrderInfoGoodsVOListBean.ChildrenBean pendingModel = new OrderDetailModel.OrderInfoGoodsVOListBean.ChildrenBean();
                                pendingModel.setComboGoodsId(comboGoodsItem.getGoodsId());
                                pendingModel.setComboGoodsName(comboGoodsItem.getGoodsName());
                                pendingModel.setComboGoodsNum(comboGoodsItem.getGoodsNum());
                                pendingList_children.add(pendingModel);
                            }
                        }
                        mBean.setChildren(pendingList_children);
                    }
                    if (CollectionUtils.isNotEmpty(list)) { //套餐规格 数据
                        List<DeskDetailOrderComboGoodsModel> pendingList = new ArrayList<>();
                        for (DeskDetailOrderGoodsComboModel comboItem : list) {
                            List<DeskDetailOrderComboGoodsModel> comboGoodsItemList = comboItem.getItemComboGoodsRelVOList();
                            for (DeskDetailOrderComboGoodsModel comboGoodsItem : comboGoodsItemList) {
                                DeskDetailOrderComboGoodsModel pendingModel = new DeskDetailOrderComboGoodsModel();
                                pendingModel.setComboGroupId(comboItem.getComboGroupId());
                                pendingModel.setComboGroupName(comboItem.getComboGroupName());
                                pendingModel.setOrderSource(comboItem.getOrderSource());
                                pendingModel.setGoodsId(comboGoodsItem.getGoodsId());
                                pendingModel.setGoodsName(comboGoodsItem.getGoodsName());
                                pendingModel.setGoodsNum(comboGoodsItem.getGoodsNum());
                                pendingModel.setSellingNum(comboGoodsItem.getSellingNum());
                                pendingModel.setInfoSpecRelId(comboGoodsItem.getInfoSpecRelId());
                                pendingModel.setIsChoose(comboGoodsItem.getIsChoose());
                                pendingModel.setIsDefault(comboGoodsItem.getIsDefault());
                                pendingModel.setOrderSource(comboGoodsItem.getOrderSource());
                                pendingModel.setSalePrice(comboGoodsItem.getSalePrice());
                                pendingModel.setIncreasePrice(comboGoodsItem.getIncreasePrice());
                                pendingModel.setSpecName(comboGoodsItem.getSpecName());
                                pendingModel.setUnitId(comboGoodsItem.getUnitId());
                                pendingModel.setUnitName(comboGoodsItem.getUnitName());
                                pendingList.add(pendingModel);
                            }
                        }
                        mBean.setGoodsComboList(pendingList);
                    }
                } else {
                    //普通菜品
                    List<DeskChargingModel> chargingModels = item.getOrderInfoGoodsChargingList();
                    // Single goods turn their add-ons into DeskCookingModel entries. When the
                    // goods has a practice relation (count 1), they also get a one-element
                    // practice list.
                    if (CollectionUtils.isNotEmpty(chargingModels)) {
                        List<DeskCookingModel> chargingModels_pending = new ArrayList<>();
                        for (DeskChargingModel item_charging : chargingModels) {
                            DeskCookingModel cookingModel = new DeskCookingModel();
                            cookingModel.setProcessingInfoId(item_charging.getChargeId());
                            cookingModel.setProcessingInfoName(item_charging.getChargeName());
                            cookingModel.setChangePrice(item_charging.getChargeMoney());
                            cookingModel.setProcessingCategoryId(item_charging.getChargeCategoryId());
                            chargingModels_pending.add(cookingModel);
                        }
                        mBean.setChargingList(chargingModels_pending); //加料
                    }

                    if (item.getPracticeRelCount() == 1) {
                        List<DeskCookingModel> practiceModels_pending = new ArrayList<>();
                        DeskCookingModel cookingModel = new DeskCookingModel();
                        cookingModel.setProcessingInfoName(item.getPracticeName());
                        cookingModel.setProcessingInfoId(item.getPracticeId());
                        cookingModel.setProcessingCategoryId(item.getPracticeCategoryId());
                        cookingModel.setChangePrice(item.getPracticeMoney());
                        practiceModels_pending.add(cookingModel);
                        mBean.setPracticeList(practiceModels_pending); //做法
                    }
                }


                mGoodsList.add(mBean);
            }
            mOrderDetailModel.setGoodsTotalNum(mGoodsTotalNum);
            mOrderDetailModel.setOrderInfoGoodsVOList(mGoodsList);

            // PayActivity receives the locally built order under "key_order_model", because an
            // offline order has no server id to pass.
            if (mIsIntentPay) {//跳转去结账页面
                Intent payPageIntent = new Intent(getActivity(), PayActivity.class);
                payPageIntent.putExtra("key_desk_model", mDeskModel);
                payPageIntent.putExtra("key_order_model", mOrderDetailModel);
                startActivity(payPageIntent);
            }

            // setInfoLocal runs whether or not PayActivity was opened, and refreshes the header
            // from mOrderDetailModel.
            setInfoLocal();
        }

    }

    /**
     * 获取台桌详情
     */
    private void getDeskDetail() {
        // Reloads the table without asking for a specific order, so mSelectOrderModel keeps its
        // current value.
        getDeskDetail(0);
    }

    /**
     * 获取台桌详情
     *
     * @param orderId 需选中的订单id，大于0时生效
     */
    private void getDeskDetail(final int orderId) {

        // Offline, the table's saved cart JSON replaces the rows and the first row is selected;
        // orderId is ignored and nothing is fetched. Online, the detail is fetched and handed to
        // setInfo.
        if (NetWorkUtils.isOfflineMode()) {
            ShopCartBean mCartBean = DeskDBService.getInstance().getShopCartBean(Integer.parseInt(mTableId));
            if (mCartBean != null) {
                List<DeskDetailOrderGoodsModel> mGoodsList = FastJsonUtils.getObjects(mCartBean.getData(), DeskDetailOrderGoodsModel.class);
                mAdapter.setNewData(mGoodsList);
                setSelectItem(0);
                updateViewInfo();
            }
            mTvState.setText("未结账");
            mTvState.setVisibility(View.VISIBLE);
            return;
        }
        OkGo.<String>get("https://api.example/cashier/order/info/details?tableId=" + mTableId)//
                .tag(this)//
                .headers("Authorization", Constant.TOKEN)//
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mBaseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mBaseResponseModel.getCode() == 200) {
                            DeskDetailModel deskDetailModel = FastJsonUtils.getObject(mBaseResponseModel.getData().toString(), DeskDetailModel.class);
                            // When an id is asked for, the order with that id in the reply becomes
                            // the selection. The loop has no break, so the last match wins; with
                            // no match the previous selection stays.
                            if (orderId > 0) {
                                if (deskDetailModel != null) {
                                    List<DeskDetailOrderModel> deskDetailOrderModelList = deskDetailModel.getOrderInfoRelCasherVOList();
                                    if (CollectionUtils.isNotEmpty(deskDetailOrderModelList)) {
                                        for (DeskDetailOrderModel item : deskDetailOrderModelList) {
                                            if (orderId == item.getId()) {
                                                mSelectOrderModel = item;
                                            }
                                        }
                                    }
                                }
                            }
                            Log.e("xx", "收银机点单台桌详情 getDeskDetail:" + StringUtils.formatAmount(deskDetailModel.getTotalPrice()));
                            setInfo(deskDetailModel);
                        } else {
                            ToastUtil.showLong(mBaseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 获取当前商品规格
     *
     * @param comboGoodsId 商品id
     * @param type         商品类型
     */
    private void getAttrInfo(int comboGoodsId, int type) {
        // Fetches spec data for a goods id and type and stores it in mClickAttrModel. It darkens
        // the spec button when type 1 returns specs or type 2 returns combo groups.
        OkGo.<String>get("https://api.example/cashier/item/goods/findByGoodsSpecInfoList?comboGoodsId=" + comboGoodsId + "&type=" + type)//
                .tag(this)//
                .headers("Authorization", Constant.TOKEN)//
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mBaseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mBaseResponseModel.getCode() == 200) {
                            DeskAttrModel mModel = FastJsonUtils.getObject(mBaseResponseModel.getData().toString(), DeskAttrModel.class);
                            mClickAttrModel = mModel;
                            if (1 == type) {
                                if (CollectionUtils.isNotEmpty(mModel.getItemSpecVOs())) {
                                    mTvAttr.setTextColor(getActivity().getResources().getColor(R.color.color_text));
                                }
                            } else if (2 == type) {
                                if (CollectionUtils.isNotEmpty(mModel.getItemComboGroupRelApiVOList())) {
                                    mTvAttr.setTextColor(getActivity().getResources().getColor(R.color.color_text));
                                }
                            }
                        } else {
                            ToastUtil.showLong(mBaseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * A set meal (source type 2), or a single goods (source type 1) with specs (isInfoSpec 1),
     * gets the spec section. Goods with add-on or practice relations (count 1) get the cooking
     * section. A single goods without specs but with add-ons still opens the dialog, and only its
     * add-on list is requested.
     */
    private void showSpecDialog(DeskDetailOrderGoodsModel itemModel) {
        boolean mShowSpecDialog = (itemModel.getSourceType() == 2) || (itemModel.getSourceType() == 1 && itemModel.getIsInfoSpec() == 1);
        boolean showUIWithCookAttr = itemModel.getChargingRelCount() == 1 || itemModel.getPracticeRelCount() == 1;

        if (!mShowSpecDialog && !showUIWithCookAttr) {
            ToastUtils.showLong("无可选规格");
            return;
        }
        // The dialog is seeded with the row's current price, stock, specs, set-meal groups,
        // practice and add-ons, so it opens showing what is already chosen.
        DeskSpecDialog attrDialog = new DeskSpecDialog();
        attrDialog.setGoodsId(itemModel.getComboGoodsId());
        attrDialog.setGoodsName(itemModel.getComboGoodsName());
        attrDialog.setSourceType(itemModel.getSourceType());
        attrDialog.setIsSpecial(itemModel.isDailySpecials());
        attrDialog.setPurchasingNumber(itemModel.getPurchasingNumber());

        attrDialog.setCategoryId(itemModel.getClassId());
        attrDialog.setFinalPrice(itemModel.getSalePrice());
        attrDialog.setOriginalPrice(itemModel.getOriginalPrice());
        attrDialog.setFinalStock(itemModel.getRemainingSelling());
        attrDialog.setSelectGoodsSpec(itemModel.getSpecIds()); //attr id list
        attrDialog.setSelectCombo(itemModel.getOrderInfoGoodsSpecRelCasherVOList()); //套餐待选规格数据 list

        //选择的做法
        attrDialog.setSelectPracticeId(itemModel.getPracticeId(), itemModel.getPracticeName());
        //选择的加料
        attrDialog.setSelectChargingList(itemModel.getOrderInfoGoodsChargingList());

        attrDialog.setOnCallBackListener(new DeskSpecDialog.OnCallBackListener() {
            // The callback parameter hides the outer itemModel. The chosen values are copied into
            // mClickGoodsModel, which is the row selected when the callback fires, and then the
            // totals and the offline cart are refreshed.
            @Override
            public void onSelectSpec(DeskDetailOrderGoodsModel itemModel) {
                mClickGoodsModel.setPracticeId(itemModel.getPracticeId());
                mClickGoodsModel.setPracticeName(itemModel.getPracticeName());
                mClickGoodsModel.setOrderInfoGoodsChargingList(itemModel.getOrderInfoGoodsChargingList());

                mClickGoodsModel.setInfoSpecRelId(itemModel.getInfoSpecRelId());
                mClickGoodsModel.setSpecName(itemModel.getSpecName());
                mClickGoodsModel.setSpecIds(itemModel.getSpecIds());
                mClickGoodsModel.setSalePrice(itemModel.getSalePrice());

                mClickGoodsModel.setPracticeMoney(itemModel.getPracticeMoney());
                //商品限购
                mClickGoodsModel.setPurchasingNumber(itemModel.getPurchasingNumber());
                mClickGoodsModel.setOrderInfoGoodsChargingSum(itemModel.getOrderInfoGoodsChargingSum());
                mClickGoodsModel.setOrderInfoGoodsSpecRelCasherVOList(itemModel.getOrderInfoGoodsSpecRelCasherVOList());

                //refresh data
                mAdapter.notifyDataSetChanged();
                updateViewInfo();
                updateLocalShopCart();
            }
        });
        // The dialog is shown before its data is requested. Each loader checks isVisible() before
        // delivering, so results for a closed dialog are dropped.
        attrDialog.show(getChildFragmentManager(), "DeskSpecDialog");

        if (mShowSpecDialog) {
            getAttrInfoMulti(itemModel, attrDialog);
        }
        if (itemModel.getChargingRelCount() == 1) {
            getCookingInfoMulti(itemModel.getComboGoodsId(), 1, attrDialog);
        }
        if (itemModel.getPracticeRelCount() == 1) {
            getCookingInfoMulti(itemModel.getComboGoodsId(), 2, attrDialog);
        }
    }

    /**
     * Requests spec or set-meal data for the row's goods, using its source type as the type. The
     * data goes to the dialog only if it is still visible.
     */
    private void getAttrInfo(final DeskDetailOrderGoodsModel itemModel, final DeskSpecDialog attrDialog) {
        OkGo.<String>get("https://api.example/cashier/item/goods/findByGoodsSpecInfoList?comboGoodsId=" + itemModel.getComboGoodsId() + "&type=" + itemModel.getSourceType())//
                .tag(this)//
                .headers("Authorization", Constant.TOKEN)//
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mBaseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mBaseResponseModel.getCode() == 200) {
                            DeskAttrModel mModel = FastJsonUtils.getObject(mBaseResponseModel.getData().toString(), DeskAttrModel.class);
                            if (mModel != null) {
                                if (attrDialog != null && attrDialog.isVisible()) {
                                    attrDialog.setSpecData(mModel);
                                }
                            }
                        } else {
                            ToastUtil.showLong(mBaseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }

    /**
     * Requests add-ons (type 1) or practices (type 2) for the goods. The reply goes to the
     * matching dialog setter only if the dialog is still visible.
     */
    private void getCookingInfo(final int comboGoodsId, final int type, final DeskSpecDialog attrDialog) {
        OkGo.<String>get("https://api.example/cashier/item/goods/findGoodsProcessingRelList?goodsId=" + comboGoodsId + "&processingType=" + type)//
                .tag(this)//
                .headers("Authorization", Constant.TOKEN)//
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mBaseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mBaseResponseModel.getCode() == 200) {
                            List<DeskCookingModel> mList = FastJsonUtils.getObjects(mBaseResponseModel.getData().toString(), DeskCookingModel.class);
                            if (1 == type) {
                                if (attrDialog != null && attrDialog.isVisible()) {
                                    attrDialog.setChargingData(mList);
                                }
                            } else {
                                if (attrDialog != null && attrDialog.isVisible()) {
                                    attrDialog.setPracticeData(mList);
                                }
                            }
                        } else {
                            ToastUtil.showLong(mBaseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    /**
     * A virtual order starts empty: pause off, total 0, state shown as unpaid, the edit panel
     * visible, and both refund and send hidden.
     */
    private void setVirtualInfo() {
        mIsPauseOrder = false;
        mBtnPay.setText(StringUtils.formatAmount(0.00));
        // submitOrder sends this zero as totalPrice until updateViewInfo recomputes it after goods
        // are added.
        mFinalAmount = 0.00;

        mTvState.setVisibility(View.VISIBLE);
        mTvState.setText("未结账");

        mLlOperation.setVisibility(View.VISIBLE);
        mTvRefund.setVisibility(View.GONE);
        mBtnSend.setVisibility(View.GONE);
    }

    private void setInfo(DeskDetailModel model) {
        // Returns when mTvMinute is null, so a reply that arrives while the views are not bound
        // changes nothing.
        if (model == null || mTvMinute == null) {
            return;
        }
        Log.e("xx", "setInfo:" + StringUtils.formatAmount(model.getTotalPrice()));
        mIsPauseOrder = false;
        String orderTime = model.getCreateTime();
        // The label shows whole minutes since createTime. For example, 125,000 ms gives 125 s and
        // then 2 min, with the remainder dropped by integer division.
        long dateTime = TimeUtils.string2Millis(orderTime);
        Date currentTime = new Date();
        long diff = currentTime.getTime() - dateTime;

        int pastSecond = (int) (diff / 1000 * 1);
        int pastMinutes = pastSecond / 60;
        mTvMinute.setText(pastMinutes + "min");

        mDeskPeopleNum = model.getRepastNum();
        mTvRepastQuantity.setText(String.valueOf(mDeskPeopleNum));
        // The server total shown here is temporary whenever an order is shown below. setOrderInfo
        // ends in updateViewInfo, which replaces the pay text and mFinalAmount with the sum of the
        // rows.
        mBtnPay.setText(StringUtils.formatAmount(model.getTotalPrice()));
        mFinalAmount = model.getTotalPrice();


        mTvState.setVisibility(View.VISIBLE);
        // Status 2 shows unpaid and hides refund. Status 3 shows issued and hides send and refund.
        // Any other status leaves the state text as it was.
        if (2 == model.getTableStatus()) {
            mTvState.setText("未结账");
            mTvRefund.setVisibility(View.GONE);
        } else if (3 == model.getTableStatus()) {
            mTvState.setText("已出单");
            mBtnSend.setVisibility(View.GONE);
            mTvRefund.setVisibility(View.GONE);
        }

        // The selected order is shown if there is one; otherwise the table's first order is.
        // setOrderInfo also overwrites the minute label with that order's own age.
        if (mSelectOrderModel != null) {
            setOrderInfo(mSelectOrderModel);
            if (CollectionUtils.isNotEmpty(mSelectOrderModel.getOrderInfoGoodsListVOList())) {
                setSelectItem(0);
            }
        } else {
            if (CollectionUtils.isNotEmpty(model.getOrderInfoRelCasherVOList())) {
                DeskDetailOrderModel mOrderModel = model.getOrderInfoRelCasherVOList().get(0);
                setOrderInfo(mOrderModel);
                if (CollectionUtils.isNotEmpty(mOrderModel.getOrderInfoGoodsListVOList())) {
                    setSelectItem(0);
                }
            }
        }
    }


    /**
     * Offline counterpart of setInfo. It reads the locally built mOrderDetailModel and the table's
     * status instead of a server reply.
     */
    private void setInfoLocal() {
        if (mTvMinute == null) {
            return;
        }
        mIsPauseOrder = false;
        String orderTime = mOrderDetailModel.getOrderTime();
        long dateTime = TimeUtils.string2Millis(orderTime);
        Date currentTime = new Date();
        long diff = currentTime.getTime() - dateTime;

        int pastSecond = (int) (diff / 1000 * 1);
        int pastMinutes = pastSecond / 60;
        mTvMinute.setText(pastMinutes + "min");

        mDeskPeopleNum = mOrderDetailModel.getRepastNum();
        mTvRepastQuantity.setText(String.valueOf(mDeskPeopleNum));
        // The raw double gives text such as "12.5". setOrderInfoFromLocal then calls
        // updateViewInfo, which rewrites this button with the formatted sum of the rows.
        mBtnPay.setText(mOrderDetailModel.getTotalPrice() + "");

        mTvState.setVisibility(View.VISIBLE);
        if (2 == mDeskModel.getTableStatus()) {
            mTvState.setText("未结账");
            mTvRefund.setVisibility(View.GONE);
        } else if (3 == mDeskModel.getTableStatus()) {
            mTvState.setText("已出单");
            mBtnSend.setVisibility(View.GONE);
            mTvRefund.setVisibility(View.GONE);
        }

        if (mSelectOrderModel != null) {
            setOrderInfo(mSelectOrderModel);
            if (CollectionUtils.isNotEmpty(mSelectOrderModel.getOrderInfoGoodsListVOList())) {
                setSelectItem(0);
            }
        } else {
            if (CollectionUtils.isNotEmpty(mOrderDetailModel.getOrderInfoGoodsVOList())) {
                setSelectItem(0);
            }
        }
        setOrderInfoFromLocal();
    }

    /**
     * Makes the order the selection and shows its rows. Before display, each row's currentNum is
     * set by its kind: refund rows use refundNum, gift rows giveNum and others comboGoodsNum. So a
     * refund row with refundNum 2 shows 2 and adds 2 to the footer.
     */
    private void setOrderInfo(DeskDetailOrderModel orderModel) {
        mSelectOrderModel = orderModel;
        String orderTime = orderModel.getCreateTime();
        long dateTime = TimeUtils.string2Millis(orderTime);
        Date currentTime = new Date();
        long diff = currentTime.getTime() - dateTime;
        int pastSecond = (int) (diff / 1000 * 1);
        int pastMinutes = pastSecond / 60;
        mTvMinute.setText(pastMinutes + "min");
        mTvSingleOrderAmount.setText(StringUtils.formatAmount(orderModel.getTotalPrice()));

        List<DeskDetailOrderGoodsModel> mData = orderModel.getOrderInfoGoodsListVOList();

        int mDataTotalNum = 0;
        if (CollectionUtils.isNotEmpty(mData)) {
            for (DeskDetailOrderGoodsModel item : mData) {
                //1.退菜 2赠菜
                if (1 == item.getComboGoodsCasherType()) {
                    mDataTotalNum += item.getRefundNum();
                    item.setCurrentNum(item.getRefundNum());
                } else if (2 == item.getComboGoodsCasherType()) {
                    mDataTotalNum += item.getGiveNum();
                    item.setCurrentNum(item.getGiveNum());
                } else {
                    item.setCurrentNum(item.getComboGoodsNum());
                    mDataTotalNum += item.getCurrentNum();
                }
            }
        }

        //这些订单状态下不可删除菜品
        if (orderModel.getOrderStatus() == 8
                || orderModel.getOrderStatus() == 14
                || orderModel.getOrderStatus() == 13) {
            mLlDelete.setVisibility(View.GONE);
        } else {
            mLlDelete.setVisibility(View.VISIBLE);
        }
        tv_footer.setText("合计：" + mDataTotalNum);
        // The rows are replaced before updateViewInfo runs, so the totals it computes belong to
        // this order.
        mAdapter.setNewData(mData);
        updateViewInfo();
    }

    /**
     * Sets the footer from the offline goods total, then recomputes through updateViewInfo, which
     * rewrites the footer from the rows.
     */
    private void setOrderInfoFromLocal() {
        List<OrderDetailModel.OrderInfoGoodsVOListBean> mData = mOrderDetailModel.getOrderInfoGoodsVOList();
        tv_footer.setText("合计：" + mOrderDetailModel.getGoodsTotalNum());
        updateViewInfo();
    }


    /**
     * Recomputes the screen from the rows. The edit panel shows only when rows exist, and the send
     * button is green with rows and gray without. The footer, pay button, order amount and
     * mFinalAmount take the new count and total.
     */
    private void updateViewInfo() {
        if (CollectionUtils.isEmpty(mAdapter.getData())) {
            mNsvAttr.setVisibility(View.GONE);
        } else {
            mNsvAttr.setVisibility(View.VISIBLE);
        }
        mTvPauseHint.setVisibility(mIsPauseOrder ? View.VISIBLE : View.GONE);
        mBtnSend.setBackgroundResource(R.drawable.rectangle_gray_13);
        double mTotalAmount = 0.00; //总金额
        int mTotalCount = 0;//总数量

        if (CollectionUtils.isNotEmpty(mAdapter.getData())) {
            mBtnSend.setBackgroundResource(R.drawable.rectangle_green_13);
            for (DeskDetailOrderGoodsModel item : mAdapter.getData()) {
                // Refund and gift rows add their refundNum or giveNum to the count but nothing to
                // the amount.
                if (1 == item.getComboGoodsCasherType()) { //2赠菜  1退菜
                    mTotalCount += item.getRefundNum();
                } else if (2 == item.getComboGoodsCasherType()) { //2赠菜  1退菜
                    mTotalCount += item.getGiveNum();
                } else {
                    mTotalCount += item.getCurrentNum();
                    //非退菜、赠菜的菜品  价格累计
                    double mPracticeMoney = item.getPracticeMoney();
                    // A set meal costs (salePrice + practiceMoney) × quantity; a single goods also
                    // adds its add-on sum. Price 10, practice 2, add-ons 3 and quantity 2 give 30.
                    // A set meal at 20 with practice 1 and quantity 1 gives 21.
                    if (item.getSourceType() == 2) {
                        mTotalAmount += (item.getSalePrice() + mPracticeMoney) * item.getCurrentNum();
                    } else {
                        mTotalAmount += (item.getSalePrice() + mPracticeMoney + item.getOrderInfoGoodsChargingSum()) * item.getCurrentNum();
                    }
                }
            }
        }
        Log.e("xx", "updateViewInfo:" + StringUtils.formatAmount(mTotalAmount));
        tv_footer.setText("合计：" + mTotalCount);
        mFinalAmount = mTotalAmount;

        mBtnPay.setText(StringUtils.formatAmount(mTotalAmount));
        mTvSingleOrderAmount.setText(StringUtils.formatAmount(mTotalAmount));
    }


    /**
     * Selects the row at position, which must lie inside the list; an empty list does nothing.
     * Every other row loses its click flag, the cached spec and cooking data are reset, and the
     * edit controls are coloured by whether the row is unsent.
     */
    public void setSelectItem(int position) {
        List<DeskDetailOrderGoodsModel> mList = mAdapter.getData();
        if (CollectionUtils.isNotEmpty(mList)) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setClick(false);
            }
            DeskDetailOrderGoodsModel itemModel = mList.get(position);
            itemModel.setClick(true);
            mClickGoodsModel = itemModel;
            mNsvAttr.setVisibility(View.VISIBLE);

            tv_quantity.setText(String.valueOf(itemModel.getCurrentNum()));
            int unClickColor = getActivity().getResources().getColor(R.color.color_gray_text);
            int clickColor = getActivity().getResources().getColor(R.color.color_text);
            // The previous row's cached data is dropped here, which leaves tv_dosing and tv_how
            // inactive until their lists are filled again.
            mClickAttrModel = null;
            mClickCookingAddList.clear();
            mClickCookingList.clear();

            // Clickability is reset on every selection, so a row in a blocked order cannot leave
            // the delete button disabled for the next row.
            mTvDelete.setClickable(true);
            if (itemModel.getId() == 0) { //待传菜
                tv_quantity.setTextColor(clickColor);
                mTvReduce.setTextColor(clickColor);
                mTvAdd.setTextColor(clickColor);

                mTvRemark.setTextColor(clickColor);
                mTvGift.setTextColor(clickColor);
                mTvAttr.setTextColor(clickColor);

                // The gift label shows whether the row is a gift, because pressing it on a gift
                // row removes the row instead of opening the gift dialog.
                if (itemModel.getComboGoodsCasherType() == 2) {
                    mTvGift.setText("取消赠菜");
                } else {
                    mTvGift.setText("赠菜");
                }
            } else {
                // The gray colour does not disable these controls; the click handlers enforce the
                // unsent-row rule themselves. The status check below reads mSelectOrderModel, so
                // selecting a sent row needs a server order. That holds for rows loaded through
                // setOrderInfo.
                tv_quantity.setTextColor(unClickColor);
                mTvReduce.setTextColor(unClickColor);
                mTvAdd.setTextColor(unClickColor);

                mTvRemark.setTextColor(unClickColor);
                mTvGift.setTextColor(unClickColor);
                mTvAttr.setTextColor(unClickColor);
                //这些订单状态下不可删除菜品
                if (mSelectOrderModel.getOrderStatus() == 8
                        || mSelectOrderModel.getOrderStatus() == 14
                        || mSelectOrderModel.getOrderStatus() == 13) {
                    mTvDelete.setTextColor(unClickColor);
                    mTvDelete.setClickable(false);
                } else {
                    mTvDelete.setTextColor(clickColor);
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds incoming goods. It merges into an unsent, non-gift row that matches the goods, spec,
     * practice and daily-special id, the same add-on ids and the same set-meal members, adding the
     * step. Otherwise it appends a new row and selects it.
     */
    private void addGoods(DeskDetailOrderGoodsModel mModel) {
        if (mModel == null) {
            return;
        }

        //相同菜品累计数量，而不是新增一行
        List<DeskDetailOrderGoodsModel> all_goods = mAdapter.getData();

        boolean addExist = false;
        for (DeskDetailOrderGoodsModel item : all_goods) {
            //商品id、规格id、做法id、特价id 相同且未提交
            if (item.getComboGoodsId() == mModel.getComboGoodsId() &&
                    item.getId() == 0 &&
                    item.getInfoSpecRelId() == mModel.getInfoSpecRelId() &&
                    item.getPracticeId() == mModel.getPracticeId() &&
                    item.getDailySpecialsId() == mModel.getDailySpecialsId()) {

                boolean mIsSameCharge = compareCharging(item.getOrderInfoGoodsChargingList(), mModel.getOrderInfoGoodsChargingList());

                boolean mIsSameCombo = true;
                if (mModel.getSourceType() == 2 && item.getSourceType() == 2) {
                    //判断套餐内商品是否相同
                    mIsSameCombo = compareCombo(item.getOrderInfoGoodsSpecRelCasherVOList(), mModel.getOrderInfoGoodsSpecRelCasherVOList());
                }

                // Gift rows never absorb new goods, so gifted and paid quantities stay on separate
                // rows.
                boolean mIsSameGift = item.getComboGoodsCasherType() == 2;
                if (mIsSameCharge && mIsSameCombo && !mIsSameGift) {
                    addExist = true;
                    // The merged row grows by the incoming step: a row of 2 with step 1 becomes 3.
                    // The loop has no break, so every matching row grows. The row also takes the
                    // incoming spec, price, stock, practice, add-ons and set-meal data.
                    int mCurrentNum = item.getCurrentNum() + mModel.getIncrementalSellNum();


                    item.setCurrentNum(mCurrentNum); //累计数量

                    item.setInfoSpecRelId(mModel.getInfoSpecRelId());
                    item.setSpecName(mModel.getSpecName());
                    item.setSpecIds(mModel.getSpecIds());
                    item.setSalePrice(mModel.getSalePrice());

                    item.setRemainingSelling(mModel.getRemainingSelling());

                    item.setPracticeId(mModel.getPracticeId());

                    item.setPracticeName(mModel.getPracticeName());
                    item.setOrderInfoGoodsChargingList(mModel.getOrderInfoGoodsChargingList());
                    item.setOrderInfoGoodsSpecRelCasherVOList(mModel.getOrderInfoGoodsSpecRelCasherVOList());


                    // The merged count is written into the quantity label whenever the selected
                    // row is unsent.
                    if (mClickGoodsModel != null && mClickGoodsModel.getId() == 0) { //0 未提交
                        tv_quantity.setText(String.valueOf(mCurrentNum));
                    }
                }
            }
        }

        if (addExist) {
            mAdapter.notifyDataSetChanged();
        } else {
            // A new row starts at getSellNum(), not at the step, and is then added and selected.
            mModel.setCurrentNum(mModel.getSellNum());
            mAdapter.addData(mModel);
            setSelectItem(mAdapter.getData().size() - 1);
        }
        updateViewInfo();
    }


    /**
     * Single-row overload. It still broadcasts a list, holding just this row, so subscribers get
     * the same event shape.
     */
    public void postEventForQuantity(DeskDetailOrderGoodsModel model) {
        List<DeskDetailOrderGoodsModel> list = new ArrayList<>();
        list.add(model);
        postEventForQuantity(list);
    }

    /**
     * Broadcasts the given rows under "event_refresh_list_for_goods" for subscribers.
     */
    public void postEventForQuantity(List<DeskDetailOrderGoodsModel> list) {
        BaseEventModel baseEventModel = new BaseEventModel();
        baseEventModel.setFlag("event_refresh_list_for_goods");
        baseEventModel.setValue(list);
        EventBus.getDefault().post(baseEventModel);
    }

    /**
     * Sends the pause request for the new order; the reply is not inspected.
     */
    private void pauseGoods(int orderId) {
        Map<String, Object> mSubmitGoodsMap = new HashMap<>();
        mSubmitGoodsMap.put("id", orderId);
        OkGo.<String>put("https://api.example/cashier/order/info/stopOutOrder")//
                .tag(this)//
                .headers("Authorization", Constant.TOKEN)//
                .upJson(FastJsonUtils.getJsonString(mSubmitGoodsMap))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    /**
     * 提交退菜 或赠菜
     *
     * @param refundList 退菜 或赠菜 提交商品
     * @param id         传菜订单id
     * @param monitorId  1 退菜，2 赠菜
     */
    private void submitGiftGoods(List<DeskSubmitGoodsModel> refundList, int id, final int monitorId) {
        // Variant with no follow-up model. On success a refund (monitorId 1) reloads the table
        // detail, and a gift does nothing more.
        submitGiftGoods(refundList, id, monitorId, null);
    }

    /**
     * 提交退菜 或赠菜
     *
     * @param refundList 退菜 或赠菜 提交商品
     * @param id         传菜订单id
     * @param monitorId  1 退菜，2 赠菜
     */
    private void submitGiftGoods(List<DeskSubmitGoodsModel> refundList, int id, final int monitorId, DeskPointOrderSucModel mModel) {
        // On code 200, monitorId 1 reloads the table with order id selected. Otherwise
        // pointOrderSuc runs with mModel, if one was given. Any other code shows the server
        // message and nothing follows.
        Map<String, Object> mSubmitGoodsMap = new HashMap<>();
        mSubmitGoodsMap.put("id", id);
        mSubmitGoodsMap.put("orderInfoGoodsDTOList", refundList);
        OkGo.<String>post("https://api.example/cashier/order/info/operationOrder")//
                .tag(this)//
                .headers("Authorization", Constant.TOKEN)//
                .upJson(FastJsonUtils.getJsonString(mSubmitGoodsMap))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponse = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponse.getCode() == 200) {
                            if (monitorId == 1) {
                                ///处理退菜成功
                                getDeskDetail(id);
                            } else {
                                if (mModel != null) {
                                    ///处理赠菜 点单成功
                                    pointOrderSuc(mModel);
                                }
                            }
                        } else {
                            ToastUtil.showLong(baseResponse.getMsg());
                        }
                    }
                });
    }

    /**
     * 删除选中的商品
     */
    private void deleteSingleGoods() {
        // Finds the selected row by identity (==), not equality, and sends a removal request if
        // the row is on the server. The row's quantity and flag are cleared before it leaves the
        // list. Then the first remaining row is selected, which does nothing when no rows are
        // left.
        List<DeskDetailOrderGoodsModel> mTotalList = mAdapter.getData();
        if (CollectionUtils.isNotEmpty(mTotalList)) {
            Iterator<DeskDetailOrderGoodsModel> mIterator = mTotalList.iterator();
            while (mIterator.hasNext()) {
                DeskDetailOrderGoodsModel item = mIterator.next();
                if (item == mClickGoodsModel) {
                    //已提交的菜品需请求网络删除
                    if (item.getId() != 0) {
                        deleteGoods(item.getId(), 0);
                    }
                    item.setCurrentNum(0);
                    item.setClick(false);
                    mIterator.remove();
                }
            }
            mAdapter.notifyDataSetChanged();
            postEventForQuantity(mAdapter.getData());
            setSelectItem(0);
            updateViewInfo();
        }
    }


    /**
     * deleteGoods(List) always sends quantity 0, so goodsNum does not reach the request.
     */
    private void deleteGoods(int goodsId, int goodsNum) {
        List<DeskDetailOrderGoodsModel> list = new ArrayList<>();
        DeskDetailOrderGoodsModel model = new DeskDetailOrderGoodsModel();
        model.setId(goodsId);
        model.setCurrentNum(goodsNum);
        list.add(model);
        deleteGoods(list);
    }

    /**
     * Sends one removal entry per row, with its id as orderInfoGoodsId and quantity 0, plus the
     * selected order id when there is one. Callers have already removed the rows on screen, so a
     * failed request only shows a toast and the rows stay gone.
     */
    private void deleteGoods(List<DeskDetailOrderGoodsModel> removeGoodsList) {
        if (CollectionUtils.isEmpty(removeGoodsList)) {
            return;
        }
        List<DeskRemoveGoodsModel> deskRemoveGoodsList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(removeGoodsList)) {
            for (DeskDetailOrderGoodsModel item : removeGoodsList) {
                DeskRemoveGoodsModel mModel = new DeskRemoveGoodsModel();
                mModel.setComboGoodsNum(0);
                mModel.setOrderInfoGoodsId(item.getId());
                deskRemoveGoodsList.add(mModel);
            }
        }

        Map<String, Object> mRemoveGoodsMap = new HashMap<>();
        mRemoveGoodsMap.put("orderInfoGoodsRelRemoveDTOList", deskRemoveGoodsList);

        if (mSelectOrderModel != null) {
            mRemoveGoodsMap.put("id", mSelectOrderModel.getId());
        }
        OkGo.<String>put("https://api.example/cashier/order/info/removeOrderInfoGoods")//
                .tag(this)//
                .headers("Authorization", Constant.TOKEN)//
                .upJson(FastJsonUtils.getJsonString(mRemoveGoodsMap))//
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponse = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponse.getCode() == 200) {
                            ToastUtils.showLong("提交成功");
                        } else {
                            ToastUtil.showLong(baseResponse.getMsg());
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


    /**
     * Builds and appends the gifted part of a split row. It copies the selected row's goods, spec,
     * practice, add-ons, price, stock and remark, with quantity and giveNum set to the gifted
     * amount and cashier type 2. Set-meal groups go into a new list that holds the same group
     * objects.
     */
    private void getGiveGoodsModel(int mReasonId, int mAfterQuantity, String mAgoReason, String mReasonStr) {
        DeskDetailOrderGoodsModel momentModel = new DeskDetailOrderGoodsModel();
        momentModel.setClassId(mClickGoodsModel.getClassId());
        momentModel.setClassName(mClickGoodsModel.getClassName());
        momentModel.setSpecName(mClickGoodsModel.getSpecName());
        momentModel.setInfoSpecRelId(mClickGoodsModel.getInfoSpecRelId());
        momentModel.setPracticeId(mClickGoodsModel.getPracticeId());
        momentModel.setPracticeName(mClickGoodsModel.getPracticeName());
        momentModel.setOrderInfoGoodsChargingList(mClickGoodsModel.getOrderInfoGoodsChargingList());

        momentModel.setComboGoodsId(mClickGoodsModel.getComboGoodsId());
        momentModel.setComboGoodsName(mClickGoodsModel.getComboGoodsName());
        momentModel.setCurrentNum(mAfterQuantity);

        momentModel.setRemainingSelling(mClickGoodsModel.getRemainingSelling());
        momentModel.setSalePrice(mClickGoodsModel.getSalePrice());

        momentModel.setRemarkInfo(mClickGoodsModel.getRemarkInfo());
        momentModel.setSourceType(mClickGoodsModel.getSourceType());

        momentModel.setGiveReasonId(mReasonId); //赠菜原因id
        momentModel.setGiveNum(mAfterQuantity);
        momentModel.setCustomReasons(StringUtils.getReasonStr(mReasonStr, mAgoReason));
        momentModel.setComboGoodsCasherType(2); //2赠菜  1退菜
        if (2 == mClickGoodsModel.getSourceType()) {
            List<DeskDetailOrderGoodsComboModel> pendingList = mClickGoodsModel.getOrderInfoGoodsSpecRelCasherVOList();
            List<DeskDetailOrderGoodsComboModel> mExistList = new ArrayList<>();
            mExistList.addAll(pendingList);
            momentModel.setOrderInfoGoodsSpecRelCasherVOList(mExistList);
        }
        mAdapter.addData(momentModel);
    }

    /**
     * Runs after a point order succeeds. If payment was requested, PayActivity opens with the
     * order id; a non-virtual table first reloads its detail with that order selected. Otherwise
     * the order detail is fetched for printing and the order status is set to 8.
     */
    private void pointOrderSuc(DeskPointOrderSucModel mModel) {
        int id = mModel.getId();
        if (mIsIntentPay) {//跳转去结账页面
            // Virtual tables skip the reload, since their screen was never loaded from a table
            // detail.
            if (mDeskModel.getOrderTableType() != 2) {
                getDeskDetail(id); //刷新当前台桌信息
            }

            Intent payPageIntent = new Intent(getActivity(), PayActivity.class);
            payPageIntent.putExtra("key_desk_model", mDeskModel);
            payPageIntent.putExtra("id", id);
            startActivity(payPageIntent);
        } else {
            ToastUtils.showLong("传送后厨成功");
            //获取订单详情并发送打印事件
            getOrderDetail(id);

            //变更订单状态
            submitDelayPay(id, 8);
        }
    }

    /**
     * Fetches the stored order and posts "event_print_flag", with "event_print_point_order" as
     * value and the detail as value_2, for a subscriber to handle.
     */
    private void getOrderDetail(int id) {

        String url = "https://api.example/cashier/order/info/orderInfoRelDetails" + "?id=" + id;
        OkGo.<String>get(url)//
                .tag(this)//
                .headers("Authorization", Constant.TOKEN)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mBaseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mBaseResponseModel.getCode() == 200) {
                            OrderDetailModel detailModel = FastJsonUtils.getObject(mBaseResponseModel.getData().toString(), OrderDetailModel.class);
                            BaseEventModel baseEventModel = new BaseEventModel();
                            baseEventModel.setFlag("event_print_flag");
                            baseEventModel.setValue("event_print_point_order");
                            baseEventModel.setValue_2(detailModel);
                            EventBus.getDefault().post(baseEventModel);
                        } else {
                            ToastUtil.showLong(mBaseResponseModel.getMsg());
                        }
                    }
                });
    }

    //变更订单状态
    private void submitDelayPay(int mPendingOrderId, int type) {
        // Sends the order id, new status and table id. On code 200 it posts "event_wait_pay".
        Map<String, Object> mSubmitGoodsMap = new HashMap<>();
        mSubmitGoodsMap.put("id", mPendingOrderId);
        mSubmitGoodsMap.put("orderStatus", type);
        mSubmitGoodsMap.put("tableId", mDeskModel.getId());
        OkGo.<String>put("https://api.example/cashier/order/info/chargeOrderInfo")//
                .tag(this)//
                .headers("Authorization", Constant.TOKEN)//
                .upJson(FastJsonUtils.getJsonString(mSubmitGoodsMap))//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel mBaseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (mBaseResponseModel.getCode() == 200) {
                            BaseEventModel eventModel = new BaseEventModel();
                            eventModel.setFlag("event_wait_pay");
                            EventBus.getDefault().post(eventModel);
                        } else {
                            ToastUtil.showLong(mBaseResponseModel.getMsg());
                        }
                    }
                });
    }


    /**
     * Compares add-on choices by charge id, treating null as empty. Lists match when they are the
     * same size and every new id appears in the old list. Old [1, 2] and new [2, 1] match; old [1,
     * 1] and new [1, 2] do not. Old [1, 2] and new [1, 1] do match, since repeats are not counted.
     */
    private boolean compareCharging(List<DeskChargingModel> oldList, List<DeskChargingModel> newList) {
        List<DeskChargingModel> temp = new ArrayList<>(); //新规格数据
        if (CollectionUtils.isNotEmpty(newList)) {
            temp.addAll(newList);
        }
        List<DeskChargingModel> primary = new ArrayList<>(); //本来数据
        if (CollectionUtils.isNotEmpty(oldList)) {
            primary.addAll(oldList);
        }
        boolean isExist = true;
        if (temp.size() == primary.size()) {
            if (temp.size() == 0) {
                isExist = true;
            } else {
                for (DeskChargingModel item : temp) {
                    int id = item.getChargeId();
                    isExist = false;
                    for (DeskChargingModel item2 : primary) {
                        if (id == item2.getChargeId()) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        break;
                    }
                }
            }
        } else {
            isExist = false;
        }
        return isExist;
    }

    /**
     * Flattens the members of all groups in each list, then applies the same size-and-membership
     * test as compareCharging to member ids. Group ids and member quantities are not compared.
     */
    private boolean compareCombo(List<DeskDetailOrderGoodsComboModel> oldList, List<DeskDetailOrderGoodsComboModel> newList) {
        List<DeskDetailOrderComboGoodsModel> temp = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(newList)) {
            for (DeskDetailOrderGoodsComboModel item : newList) {
                temp.addAll(item.getItemComboGoodsRelVOList());
            }
        }
        List<DeskDetailOrderComboGoodsModel> primary = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(oldList)) {
            for (DeskDetailOrderGoodsComboModel item : oldList) {
                primary.addAll(item.getItemComboGoodsRelVOList());
            }
        }

        boolean isExist = true;
        if (temp.size() == primary.size()) {
            if (temp.size() == 0) {
                isExist = true;
            } else {
                //新数据的每一项都需在原数据中存在
                for (DeskDetailOrderComboGoodsModel item : temp) {
                    int id = item.getId();
                    isExist = false;
                    for (DeskDetailOrderComboGoodsModel item2 : primary) {
                        if (id == item2.getId()) {
                            isExist = true;
                        }
                    }
                    if (!isExist) {
                        break;
                    }
                }
            }
        } else {
            isExist = false;
        }
        return isExist;
    }

    /**
     * Decides whether a daily special may be added. Null, non-specials and set meals pass. For a
     * single goods, it sums unsent rows with the same goods, spec and special id. It refuses when
     * that sum is non-zero and sum plus step exceeds the purchase limit: limit 3, 2 on the order
     * and step 2 give 4 > 3. With none on the order the check is skipped.
     */
    private boolean isCanAddSpecial(DeskDetailOrderGoodsModel mModel) {
        if (mModel == null) {
            return true;
        } else {
            if (mModel.isDailySpecials()) {
                if (mModel.getSourceType() == 1) { //单品菜条件约束
                    int mCustomQuantity = 0;
                    List<DeskDetailOrderGoodsModel> all_goods = mAdapter.getData();
                    for (DeskDetailOrderGoodsModel item : all_goods) {
                        // 0 未提交
                        if (item.getComboGoodsId() == mModel.getComboGoodsId() &&
                                item.getId() == 0 &&
                                item.getInfoSpecRelId() == mModel.getInfoSpecRelId() &&
                                item.getDailySpecialsId() == mModel.getDailySpecialsId()) {
                            mCustomQuantity += item.getCurrentNum();
                        }
                    }
                    if (mCustomQuantity != 0) {
                        if (mCustomQuantity + mModel.getIncrementalSellNum() > mModel.getPurchasingNumber()) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Receives EventBus events on the posting thread, the default mode. Because it touches views,
     * events must be posted from the main thread.
     */
    @Subscribe
    public void onEvent(BaseEventModel event) {
        String flag = event.getFlag();
        if (TextUtils.equals(flag, "event_refresh_desk_order_detail")) {
            DeskDetailOrderGoodsModel orderGoodsModel = (DeskDetailOrderGoodsModel) event.getValue();
            if (orderGoodsModel.isDailySpecials()) {
                // A refused special is not added, and the current quantities are broadcast again
                // so subscribers receive the unchanged counts. The offline cart is saved in both
                // cases.
                if (isCanAddSpecial(orderGoodsModel)) {
                    addGoods(orderGoodsModel);
                } else {
                    postEventForQuantity(mAdapter.getData());
                }
            } else {
                addGoods(orderGoodsModel);
            }
            updateLocalShopCart();
        } else if (TextUtils.equals(flag, "event_get_point_order_detail")) {
            //同步台桌商品数量
            postEventForQuantity(mAdapter.getData());
        } else if (TextUtils.equals(flag, "event_intent_pay_page")) {
            // Same as the pay button, except that an empty list shows a toast.
            List<DeskDetailOrderGoodsModel> payList = mAdapter.getData();
            if (CollectionUtils.isEmpty(payList)) {
                ToastUtils.showLong("请选择商品下单");
                return;
            }
            mIsIntentPay = true;
            submitOrder();
        }
    }


    /**
     * Online, asks the server. Offline, reads the stored goods; any exception there is printed and
     * swallowed, so the dialog simply receives no list.
     */
    private void getCookingInfoMulti(int comboGoodsId, int type, DeskSpecDialog attrDialog) {
        if (!NetWorkUtils.isOfflineMode()) {
            getCookingInfo(comboGoodsId, type, attrDialog);
        } else {
            try {
                getCookingInfoLocal(comboGoodsId, type, attrDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses the goods' stored add-on (type 1) or practice (type 2) JSON array into
     * DeskCookingModel entries. A missing changePrice becomes NaN through optDouble.
     */
    private void getCookingInfoLocal(final int comboGoodsId, final int type, final DeskSpecDialog attrDialog) throws JSONException {
        DeskOrderGoodsListModel goodsListModel = DeskDBService.getInstance().getDeskOrderGoods(comboGoodsId);
        if (1 == type) {
            List<DeskCookingModel> list = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(goodsListModel.getChargingList());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                DeskCookingModel model = new DeskCookingModel();
                model.setGoodsId(comboGoodsId);
                model.setHikeNumber(jsonObject.optDouble("changePrice"));
                model.setProcessingInfoId(jsonObject.optInt("processingInfoId"));
                model.setProcessingInfoName(jsonObject.optString("processingInfoName"));
                model.setProcessingCategoryId(jsonObject.optInt("processingCategoryId"));
                model.setProcessingType(1);
                list.add(model);
            }
            // DialogFragment.show() commits a transaction that runs later, so the dialog is not
            // yet visible right after show(). The 300 ms delay lets isVisible() pass before the
            // list is delivered.
            handler.postDelayed(() -> {
                if (attrDialog != null && attrDialog.isVisible()) {
                    attrDialog.setChargingData(list);
                }
            }, 300);
        } else {
            List<DeskCookingModel> list = new ArrayList<>();
            JSONArray jsonArray = new JSONArray(goodsListModel.getPracticeList());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                DeskCookingModel model = new DeskCookingModel();
                model.setGoodsId(comboGoodsId);
                model.setHikeNumber(jsonObject.optDouble("changePrice"));
                model.setProcessingInfoId(jsonObject.optInt("processingInfoId"));
                model.setProcessingInfoName(jsonObject.optString("processingInfoName"));
                model.setProcessingCategoryId(jsonObject.optInt("processingCategoryId"));
                model.setProcessingType(2);
                list.add(model);
            }
            handler.postDelayed(() -> {
                if (attrDialog != null && attrDialog.isVisible()) {
                    attrDialog.setPracticeData(list);
                }
            }, 300);
        }
    }

    /**
     * Same online/offline split as getCookingInfoMulti, for spec or set-meal data.
     */
    private void getAttrInfoMulti(DeskDetailOrderGoodsModel itemModel, DeskSpecDialog attrDialog) {
        if (!NetWorkUtils.isOfflineMode()) {
            getAttrInfo(itemModel, attrDialog);
        } else {
            try {
                getAttrInfoLocal(itemModel, attrDialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Builds offline spec data. A stored set meal (type 2) gets its combo groups and prices. Other
     * goods get one spec entry per stored spec, each holding the attributes parsed from its nested
     * "attrList" JSON string, with the outer specId copied onto every attribute.
     */
    private void getAttrInfoLocal(DeskDetailOrderGoodsModel itemModel, DeskSpecDialog attrDialog) throws JSONException {
        ArrayList<DeskAttrModel.ItemSpecVOsBean> list = new ArrayList<>();
        DeskOrderGoodsListModel goodsListModel = DeskDBService.getInstance().getDeskOrderGoods(itemModel.getComboGoodsId());
        DeskAttrModel model = new DeskAttrModel();
        if (goodsListModel.getType() == 2) { //套餐
            List<DeskAttrComboModel> DeskAttrComboList = FastJsonUtils.getObjects(goodsListModel.getItemComboGroupRelApiVOList(), DeskAttrComboModel.class);
            model.setOriginalPrice(goodsListModel.getOriginalPrice());
            model.setSalePrice(goodsListModel.getSalePrice());
            model.setGoodsId(goodsListModel.getId());
            model.setGoodsSource(2);
            model.setItemComboGroupRelApiVOList(DeskAttrComboList);
        } else {
            JSONArray jsonArray = new JSONArray(goodsListModel.getSpecList());
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                DeskAttrModel.ItemSpecVOsBean itemSpecVOsBean = new DeskAttrModel.ItemSpecVOsBean();
                itemSpecVOsBean.setId(jsonObject.optInt("specId"));
                itemSpecVOsBean.setSpecName(jsonObject.optString("specName"));
                itemSpecVOsBean.setStatus(1);
                List<DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean> list_temp = new ArrayList<>();
                JSONArray jsonArray_inner = new JSONArray(jsonObject.optString("attrList"));
                for (int j = 0; j < jsonArray_inner.length(); j++) {
                    DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean tempModel = new DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean();
                    JSONObject jsonObj = jsonArray_inner.optJSONObject(j);
                    tempModel.setSpecId(jsonObject.optInt("specId")); //取外层规格id
                    tempModel.setId(jsonObj.optInt("attrId"));
                    tempModel.setSpecAttribute(jsonObj.optString("attrName"));
                    list_temp.add(tempModel);
                }
                itemSpecVOsBean.setItemSpecRelList(list_temp);
                list.add(itemSpecVOsBean);
            }
            model.setItemSpecVOs(list);
            model.setGoodsId(itemModel.getId());
        }
        // Delivered after the same 300 ms delay as the offline cooking lists, and only to a dialog
        // that is still visible.
        handler.postDelayed(() -> {
            if (attrDialog != null && attrDialog.isVisible()) {
                attrDialog.setSpecData(model);
            }
        }, 300);
    }

    /**
     * Offline only: stores all rows as JSON under the table id, and online it does nothing.
     * getDeskDetail reads this JSON back offline, so row fields must survive FastJson
     * serialisation both ways.
     */
    private void updateLocalShopCart() {
        if (NetWorkUtils.isOfflineMode()) {
            List<DeskDetailOrderGoodsModel> mGoodList = mAdapter.getData();
            DeskDBService.getInstance().saveShopCartBean(new ShopCartBean(null, Integer.parseInt(mTableId), FastJsonUtils.getJsonString(mGoodList)));
            mTvState.setText("未结账");
            mTvState.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_order_detail;
    }

}
