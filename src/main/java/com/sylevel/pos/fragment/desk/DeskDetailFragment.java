/*
 * Shows one table's current order in a side panel, lets the cashier pay, order, delete goods, or
 * start a transfer, merge or copy onto another table. initData reads the table from the arguments,
 * and initView fetches the table's details from the server. setInfo and setOrderInfo then fill the
 * header, the goods list and the buttons from the first order. mSelectOrderModel holds the order
 * on screen, and the click handlers, menus and dialogs all read it. The menus embedded in
 * fl_container share the mIsShowMoreDialog toggle. A table picked in the parent DeskFragment
 * arrives through EventBus and opens the copy or transfer/merge dialog.
 */
package com.sylevel.pos.fragment.desk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.adapter.desk.DeskDetailAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskDetailModel;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsModel;
import com.sylevel.pos.model.desk.DeskDetailOrderModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.desk.DeskRemoveGoodsModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.desk.DeskCopyDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskJumpDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskOrderGoodsDeleteDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosted inside DeskFragment: every getParentFragment() call is cast to that type, so placing this
 * fragment anywhere else throws ClassCastException on those clicks.
 */
public class DeskDetailFragment extends BaseFragment {
    @BindView(R.id.tv_area_name)
    TextView mTvAreaName;
    @BindView(R.id.tv_desk_name)
    TextView mTvDeskName;
    /**
     * Not bound by ButterKnife; it is looked up from the inflated footer view in initView and
     * shows the selected order's goods total.
     */
    private TextView tv_footer;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.tv_minute)
    TextView mTvMinute;
    @BindView(R.id.tv_single_order_amount)
    TextView mTvSingleOrderAmount;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.btn_pay)
    Button mBtnPay;
    @BindView(R.id.view_more_order)
    View mViewMoreOrder;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_close_select_option)
    ImageView mIvCloseSelectOption;
    @BindView(R.id.ll_operation)
    LinearLayout mLlOperation;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    @BindView(R.id.ll_desk_summary)
    FrameLayout mLlDeskSummary;
    @BindView(R.id.btn_order)
    Button btn_order;
    @BindView(R.id.ll_operation_hint)
    LinearLayout mLlOperationHint;
    @BindView(R.id.tv_option_hint_1)
    TextView mTvOptionHint1;
    @BindView(R.id.tv_option_hint_2)
    TextView mTvOptionHint2;
    @BindView(R.id.tv_option_hint_3)
    TextView mTvOptionHint3;
    @BindView(R.id.tv_option_hint_4)
    TextView mTvOptionHint4;
    @BindView(R.id.fl_quick_order)
    FrameLayout mFlQuickOrder;

    /**
     * The table this panel was opened for, taken from the "bundle" argument; its status, rather
     * than the fetched detail's status, gates goods deletion.
     */
    private DeskListModel mDeskModel;
    /**
     * Order currently shown, or null when the table has no orders. Pay, goods deletion, quick
     * order and selectDesk all do nothing without it.
     */
    private DeskDetailOrderModel mSelectOrderModel;
    /**
     * Open/closed flag for fl_container, shared by showMoreOption and showMoreOrderInfo. With the
     * summary open, a tap on "more" therefore closes the container instead of opening the options.
     */
    private boolean mIsShowMoreDialog = false;
    private DeskDetailAdapter mAdapter;
    /**
     * Last successfully parsed detail response; showMoreOrderInfo reads its order list to offer
     * the other orders of this table.
     */
    private DeskDetailModel mDeskDetailModel;
    private int mTableId;
    /**
     * Goods count of the selected order, copied from getGoodsTotalNums; the drag hints show it as
     * the item count.
     */
    private int mSingleTotalQuantity;

    @Override
    protected void initData() {
        super.initData();
        Bundle arguments = getArguments();
        mDeskModel = (DeskListModel) arguments.getSerializable("bundle");
        mTableId = mDeskModel.getId();
    }

    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        mTvDeskName.setText(mDeskModel.getTableName());
        mTvAreaName.setText(mDeskModel.getTableAreaName());
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        mRvList.addItemDecoration(dividerItemDecoration);
        mAdapter = new DeskDetailAdapter();
        // The empty view appears when the adapter gets no data, which setInfo forces when the
        // table has no orders.
        mAdapter.setEmptyView(LayoutInflater.from(getActivity())
                .inflate(R.layout.view_empty, null));
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_text, null);
        tv_footer = footerView.findViewById(R.id.tv_footer);
        mAdapter.setFooterView(footerView);
        mRvList.setAdapter(mAdapter);
        getDeskDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvClose.setOnClickListener(mCustomClickListener);
        ll_more.setOnClickListener(mCustomClickListener);
        ll_delete.setOnClickListener(mCustomClickListener);
        mLlDeskSummary.setOnClickListener(mCustomClickListener);
        btn_order.setOnClickListener(mCustomClickListener);
        mBtnPay.setOnClickListener(mCustomClickListener);
        mLlOperationHint.setOnClickListener(mCustomClickListener);
        mIvCloseSelectOption.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            case R.id.ll_more:
                showMoreOption();
                break;
            case R.id.iv_close:
                // A null adapter counts as not empty. An empty goods list posts event_desk_clear
                // with this table so listeners can clear it; otherwise the parent just hides the
                // panel.
                final boolean isEmpty = mAdapter != null && CollectionUtils.isEmpty(mAdapter.getData());
                if (isEmpty) {
                    BaseEventModel baseEventModel = new BaseEventModel();
                    baseEventModel.setFlag("event_desk_clear");
                    baseEventModel.setValue(mDeskModel);
                    EventBus.getDefault().post(baseEventModel);
                } else {
                    ((DeskFragment) getParentFragment()).hideDeskInfo();
                }
                break;
            case R.id.iv_close_select_option:
                // Closing the drag hint also ends the parent's transfer/merge/copy mode, so the
                // two stay in step.
                mLlOperationHint.setVisibility(View.GONE);
                ((DeskFragment) getParentFragment()).stopOperationDesk();
                break;
            case R.id.ll_desk_summary:
                showMoreOrderInfo();
                break;
            case R.id.btn_pay:
                //支付
                if (null != mSelectOrderModel) {
                    // Opens payment only when an order is selected, passing the table and that
                    // order's id.
                    Intent intent = new Intent(getActivity(), PayActivity.class);
                    intent.putExtra("key_desk_model", mDeskModel);
                    intent.putExtra("id", mSelectOrderModel.getId());
                    startActivity(intent);
                }
                break;
            case R.id.btn_order:
                //点单
                ((DeskFragment) getParentFragment()).showPointOrder(mDeskModel, mSelectOrderModel);
                break;
            case R.id.ll_delete:
                //删品
                if (2 == mDeskModel.getTableStatus() && null != mSelectOrderModel) {
                    DeskOrderGoodsDeleteDialog deleteDialog = new DeskOrderGoodsDeleteDialog();
                    deleteDialog.setData(mSelectOrderModel.getOrderInfoGoodsListVOList());
                    deleteDialog.setOnCallBackListener(new DeskOrderGoodsDeleteDialog.OnCallBackListener() {
                        @Override
                        public void onCallBack() {
                            // When the dialog confirms, deleteGoods sends the goods list of the
                            // selected order to the server.
                            deleteGoods();
                        }
                    });
                    // The local deleteDialog still holds a strong reference, so get() cannot
                    // return null on the next line.
                    WeakReference<DeskOrderGoodsDeleteDialog> dialog = new WeakReference<>(deleteDialog);
                    dialog.get().show(getChildFragmentManager(), "DeskOrderGoodsDeleteDialog");
                }
                break;
        }
    }

    /**
     * GET of the table's order details, tagged with this fragment. A code of 200 parses data into
     * mDeskDetailModel and renders it, any other code toasts the server message, and a transport
     * failure toasts the read-failure string.
     */
    private void getDeskDetail() {
        final String url = "https://api.pos-service.example/cashier/order/info/details?tableId=" + mTableId;
        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The envelope is parsed first; its data field is turned back into a
                        // string and parsed again as DeskDetailModel.
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            mDeskDetailModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), DeskDetailModel.class);
                            setInfo(mDeskDetailModel);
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

                    }
                });
    }

    /**
     * A null model does nothing, and a null mTvState (views not bound) stops before any view is
     * touched. Status 2 and status 3 each set their own label and show the operation row; any
     * other status shows the label with its old text.
     */
    private void setInfo(DeskDetailModel detailModel) {
        if (null != detailModel) {
            if (null == mTvState) {
                return;
            }
            mTvState.setVisibility(View.VISIBLE);
            if (2 == detailModel.getTableStatus()) {
                mTvState.setText("未结账");
                mLlOperation.setVisibility(View.VISIBLE);
            } else if (3 == detailModel.getTableStatus()) {
                mTvState.setText("已出单");
                mLlOperation.setVisibility(View.VISIBLE);
            }
            // Always selects the first order. The more-orders marker is shown only when there are
            // at least two, and nothing here hides it again.
            if (CollectionUtils.isNotEmpty(detailModel.getOrderInfoRelCasherVOList())) {
                List<DeskDetailOrderModel> orderModels = detailModel.getOrderInfoRelCasherVOList();
                if (orderModels.size() > 1) {
                    mViewMoreOrder.setVisibility(View.VISIBLE);
                }
                setOrderInfo(orderModels.get(0));
            } else {
                // With no orders the list is cleared so the empty view shows, and no order stays
                // selected.
                mSelectOrderModel = null;
                mBtnPay.setText("结账");
                mAdapter.setNewData(null);
            }
        }
    }

    /**
     * Makes orderModel the selection and redraws everything that depends on it; showMoreOrderInfo
     * also uses this to switch orders. Elapsed time runs from creation to payment time, or to now
     * if unpaid. For example, created 12:00:00 and paid 12:45:30 gives 2730 s, and the integer
     * division shows "45min".
     */
    private void setOrderInfo(DeskDetailOrderModel orderModel) {
        mSelectOrderModel = orderModel;
        long startTime = TimeUtils.string2Millis(orderModel.getCreateTime());
        long endTime = new Date().getTime();
        if (!TextUtils.isEmpty(orderModel.getPayTime())) {
            endTime = TimeUtils.string2Millis(orderModel.getPayTime());
        }
        int seconds = (int) ((endTime - startTime) / 1000);
        mTvMinute.setText((seconds / 60) + "min");
        // The same formatted total appears in the amount field and after the pay button's text.
        mTvSingleOrderAmount.setText(StringUtils.formatAmount(orderModel.getTotalPrice()));
        mBtnPay.setText("结账" + StringUtils.formatAmount(orderModel.getTotalPrice()));
        mAdapter.setNewData(orderModel.getOrderInfoGoodsListVOList());
        // The footer and the drag hints both show this goods count.
        mSingleTotalQuantity = orderModel.getGoodsTotalNums();
        tv_footer.setText("合计：" + mSingleTotalQuantity);
        // Order status 8 shows only the order button, status 1 shows ordering and deletion, and
        // any other status hides ordering while leaving the delete row as it was.
        if (orderModel.getOrderStatus() == 8) {

            btn_order.setVisibility(View.VISIBLE);

        } else if (orderModel.getOrderStatus() == 1) {
            btn_order.setVisibility(View.VISIBLE);
            ll_delete.setVisibility(View.VISIBLE);
        } else {
            btn_order.setVisibility(View.GONE);

        }
        // Runs after the status checks so that a checkout value of 2 hides both actions whatever
        // the order status.
        if (orderModel.getIsCheckout() == 2) {
            btn_order.setVisibility(View.GONE);
            ll_delete.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the shared flag. Closing clears fl_container, and opening puts a fresh
     * DeskMoreOptionFragment into it.
     */
    private void showMoreOption() {
        mIsShowMoreDialog = !mIsShowMoreDialog;
        if (!mIsShowMoreDialog) {
            mFlContainer.removeAllViews();
        } else {
            DeskMoreOptionFragment fragment = new DeskMoreOptionFragment();
            fragment.setOnCallBackListener(new DeskMoreOptionFragment.OnCallBackListener() {
                @Override
                public void onCallBack(int which) {
                    // Every choice closes the menu and resets the flag first, so the next "more"
                    // tap opens it again.
                    mIsShowMoreDialog = false;
                    mFlContainer.removeAllViews();
                    // Options 1 to 3 each fill the drag hint with their own text and the goods
                    // count, then put the parent into drag mode with the option number.
                    switch (which) {
                        case 1:
                            //转台
                            mLlOperationHint.setVisibility(View.VISIBLE);
                            mTvOptionHint1.setText("将转台单拖入桌台转台");
                            mTvOptionHint2.setText("直接拖动即可完成转台操作");
                            mTvOptionHint3.setText(mSingleTotalQuantity + "项");
                            mTvOptionHint4.setText("转台");
                            ((DeskFragment) getParentFragment()).startOperationDesk(which);
                            break;
                        case 2:
                            //合单
                            mLlOperationHint.setVisibility(View.VISIBLE);
                            mTvOptionHint1.setText("将合台单拖入桌台合单");
                            mTvOptionHint2.setText("直接拖动即可完成合单操作");
                            mTvOptionHint3.setText(mSingleTotalQuantity + "项");
                            mTvOptionHint4.setText("合单");
                            ((DeskFragment) getParentFragment()).startOperationDesk(which);
                            break;
                        case 3:
                            //复制单
                            mLlOperationHint.setVisibility(View.VISIBLE);
                            mTvOptionHint1.setText("将复制单拖入桌台合单");
                            mTvOptionHint2.setText("直接拖动即可完成复制操作");
                            mTvOptionHint3.setText(mSingleTotalQuantity + "项");
                            mTvOptionHint4.setText("复制");
                            ((DeskFragment) getParentFragment()).startOperationDesk(which);
                            break;
                        case 4:
                            // Quick order needs a selected order; without one the menu is closed
                            // and nothing else happens.
                            if (mSelectOrderModel == null) {
                                return;
                            }
                            // 快速点单
                            mFlQuickOrder.setVisibility(View.VISIBLE);
                            // Quick order uses its own container, fl_quick_order, separate from
                            // fl_container. Its callback empties and hides that container again.
                            DeskOrderQuickFragment quickFragment = new DeskOrderQuickFragment();
                            quickFragment.setData(mSelectOrderModel);
                            quickFragment.setOnCallBackListener(new DeskOrderQuickFragment.OnCallBackListener() {
                                @Override
                                public void onCallBack() {
                                    mFlQuickOrder.removeAllViews();
                                    mFlQuickOrder.setVisibility(View.GONE);
                                }
                            });
                            getChildFragmentManager().beginTransaction().replace(R.id.fl_quick_order, quickFragment).commit();
                            break;
                    }
                }
            });
            // replace swaps out whatever fragment fl_container already holds, so repeated openings
            // do not stack menus.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
        }
    }

    /**
     * Uses the same toggle as showMoreOption. When there are no fetched orders nothing is added,
     * but the flag stays set, so the next tap only clears the container.
     */
    private void showMoreOrderInfo() {
        mIsShowMoreDialog = !mIsShowMoreDialog;
        if (!mIsShowMoreDialog) {
            mFlContainer.removeAllViews();
        } else {
            if (mDeskDetailModel != null && CollectionUtils.isNotEmpty(mDeskDetailModel.getOrderInfoRelCasherVOList())) {
                DeskMoreSummaryFragment fragment = new DeskMoreSummaryFragment();
                // The summary gets the current order id and the table's full order list, and it
                // reports the order the user picks.
                fragment.setSelectOrderId(mSelectOrderModel.getId());
                fragment.setData(mDeskDetailModel.getOrderInfoRelCasherVOList());
                fragment.setOnCallBackListener(new DeskMoreSummaryFragment.OnCallBackListener() {
                    @Override
                    public void onCallBack(DeskDetailOrderModel model) {
                        // Picking an order redraws the panel for it. Flipping the flag back to
                        // false then removes the summary.
                        mSelectOrderModel = model;
                        setOrderInfo(model);
                        mIsShowMoreDialog = !mIsShowMoreDialog;
                        if (!mIsShowMoreDialog) {
                            mFlContainer.removeAllViews();
                        }
                    }
                });
                getChildFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
            }
        }
    }


    /**
     * Builds one removal entry for each goods line of the selected order, using that line's
     * current count and id. These are sent by PUT as JSON under the order id. An empty or null
     * goods list still sends the request with an empty list.
     */
    private void deleteGoods() {
        List<DeskRemoveGoodsModel> removeGoodsModels = new ArrayList<>();
        List<DeskDetailOrderGoodsModel> goodsModels = mSelectOrderModel.getOrderInfoGoodsListVOList();
        if (CollectionUtils.isNotEmpty(goodsModels)) {
            for (DeskDetailOrderGoodsModel model : goodsModels) {
                DeskRemoveGoodsModel removeGoodsModel = new DeskRemoveGoodsModel();
                removeGoodsModel.setComboGoodsNum(model.getCurrentNum());
                removeGoodsModel.setOrderInfoGoodsId(model.getId());
                removeGoodsModels.add(removeGoodsModel);
            }
        }
        final String url = "https://api.pos-service.example/cashier/order/info/removeOrderInfoGoods";
        Map<String, Object> map = new HashMap<>();
        map.put("id", mSelectOrderModel.getId());
        map.put("orderInfoGoodsRelRemoveDTOList", removeGoodsModels);
        OkGo.<String>put(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // The loading indicator runs from onStart to onFinish, and onFinish is
                        // called after success and after error alike.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // On success the whole table is fetched again, so the list, totals and
                        // buttons reflect the server's state after removal.
                        if (baseResponseModel.getCode() == 200) {
                            ToastUtils.showLong("提交成功");
                            getDeskDetail();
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
                        hideLoading();
                    }
                });
    }

    /**
     * Called with the table the user dropped onto and the operation number. Without a selected
     * order it only hides the hint and asks the user to order first. State 3 opens the copy
     * dialog; every other value opens the transfer/merge dialog with the same arguments.
     */
    public void selectDesk(final DeskListModel deskListModel, final int deskOperationState) {
        mLlOperationHint.setVisibility(View.GONE);
        if (null == mSelectOrderModel) {
            ToastUtils.showLong("请先进行点单");
            return;
        }
        if (deskOperationState == 3) {
            //复制单
            DeskCopyDialog copyDialog = new DeskCopyDialog();
            copyDialog.setData(mSelectOrderModel, mDeskModel, deskListModel, deskOperationState);
            copyDialog.setOnCallBackListener(new DeskCopyDialog.OnCallBackListener() {
                @Override
                public void onCallBack() {
                    // After the dialog finishes, the hint is hidden, drag mode ends, and the
                    // parent selects the target table.
                    mLlOperationHint.setVisibility(View.GONE);
                    ((DeskFragment) getParentFragment()).stopOperationDesk();
                    ((DeskFragment) getParentFragment()).setSelectDesk(deskListModel);
                }
            });
            WeakReference<DeskCopyDialog> dialog = new WeakReference<>(copyDialog);
            dialog.get().show(getChildFragmentManager(), "DeskCopyDialog");
        } else {
            //合单/转台
            DeskJumpDialog jumpDialog = new DeskJumpDialog();
            jumpDialog.setData(mSelectOrderModel, mDeskModel, deskListModel, deskOperationState);
            jumpDialog.setOnCallBackListener(new DeskJumpDialog.OnCallBackListener() {
                @Override
                public void onCallBack() {
                    // Same follow-up as the copy case: leave drag mode and move the parent's
                    // selection to the target table.
                    mLlOperationHint.setVisibility(View.GONE);
                    ((DeskFragment) getParentFragment()).stopOperationDesk();
                    ((DeskFragment) getParentFragment()).setSelectDesk(deskListModel);
                }
            });
            WeakReference<DeskJumpDialog> dialog = new WeakReference<>(jumpDialog);
            dialog.get().show(getChildFragmentManager(), "DeskJumpDialog");
        }
    }

    @Subscribe
    public void onEvent(BaseEventModel baseEventModel) {
        String flag = baseEventModel.getFlag();
        if (TextUtils.equals("event_desk_select_operation", flag)) {
            selectDesk((DeskListModel) baseEventModel.getValue(), (int) baseEventModel.getValue_2());
        } else if (TextUtils.equals("event_pay_suc", flag)) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_detail;
    }
}
