/*
 * Shows a paged goods-sales report. The filter state is held in fields: the date range, type
 * 1/2/3, order source, selected shops and page. getData turns that state into a JSON request, and
 * the response fills the summary totals, the detail list and the page selector. initData sets both
 * dates to now, and initView then formats them and runs the first query. The type buttons, Query
 * and Reset all go through refreshOrderData, which restarts at page 1, while the page selector
 * keeps the page it picked. The date, order-source and shop dialogs only update fields and labels,
 * so their filters take effect on the next query.
 */
package com.sylevel.pos.fragment.sheet;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.sheet.SheetSaleDetailAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.sheet.SheetGoodsSaleModel;
import com.sylevel.pos.model.sheet.SheetOrganizeListModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.PageSelectView;
import com.sylevel.pos.weidgt.dialog.sheet.OrderSourceDialog;
import com.sylevel.pos.weidgt.dialog.sheet.SelectShopDialog;
import com.sylevel.pos.weidgt.dialog.sheet.SheetTimePickerViewDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报表报表
 */

public class SheetFragment extends BaseFragment {

    /**
     * These views are assigned by SheetFragment_ViewBinding from the inflated fragment_sheet
     * layout, and are nulled again when it unbinds.
     */
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.btn_goods)
    Button mBtnGoods;
    @BindView(R.id.btn_single)
    Button mBtnSingle;
    @BindView(R.id.btn_combo)
    Button mBtnCombo;
    @BindView(R.id.btn_first_category)
    Button mBtnFirstCategory;
    @BindView(R.id.btn_second_category)
    Button mBtnSecondCategory;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    /**
     * The ten TextViews from here hold five quantity/amount pairs written in onSuccess: quantities
     * go through String.valueOf and amounts through StringUtils.double2Point.
     */
    @BindView(R.id.tv_sale_quantity)
    TextView tv_sale_quantity;
    @BindView(R.id.tv_sale_amount)
    TextView tv_sale_amount;
    @BindView(R.id.tv_refund_quantity)
    TextView tv_refund_quantity;
    @BindView(R.id.tv_refund_amount)
    TextView tv_refund_amount;
    @BindView(R.id.tv_gift_quantity)
    TextView tv_gift_quantity;
    @BindView(R.id.tv_gift_amount)
    TextView tv_gift_amount;
    @BindView(R.id.tv_unlimited_quantity)
    TextView tv_unlimited_quantity;
    @BindView(R.id.tv_unlimited_amount)
    TextView tv_unlimited_amount;
    @BindView(R.id.tv_couponGive_quantity)
    TextView tv_couponGive_quantity;
    @BindView(R.id.tv_couponGivee_amount)
    TextView tv_couponGivee_amount;
    @BindView(R.id.rl_order_source)
    RelativeLayout rl_order_source;
    @BindView(R.id.tv_order_source)
    TextView tv_order_source;
    @BindView(R.id.rl_shop_list)
    RelativeLayout rl_shop_list;
    @BindView(R.id.btn_query)
    Button btn_query;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    /**
     * Its callback stores the chosen page and reloads without going back to page 1. onSuccess
     * passes it the total count together with the current page.
     */
    @BindView(R.id.pageSelectView)
    PageSelectView mPageSelectView;
    @BindView(R.id.iv_sale_des_hint)
    ImageView iv_sale_des_hint;
    @BindView(R.id.iv_refund_des_hint)
    ImageView iv_refund_des_hint;
    @BindView(R.id.iv_gift_des_hint)
    ImageView iv_gift_des_hint;
    @BindView(R.id.tv_select_shop)
    TextView tv_select_shop;

    /**
     * Created in initView with a header row; its rows are replaced as a whole by setNewData on
     * each successful response.
     */
    private SheetSaleDetailAdapter mAdapter;
    /**
     * The query range. Both dates start as now from initData and from Reset, and the date dialog
     * replaces them. getData sends each as yyyy-MM-dd and leaves its key out when the date is
     * null.
     */
    private Date mStartDate;
    private Date mEndDate;
    /**
     * This same list instance is handed to SelectShopDialog and refilled in place by its callback.
     * getData sends the ids as orgIds, which is an empty array when no shop is chosen.
     */
    private List<SheetOrganizeListModel.StoreListBean> mShopList = new ArrayList<>();
    /**
     * One-based page number sent as pageNo; refreshOrderData sets it back to 1.
     */
    private int mCurrentPage = 1;
    /**
     * 类型：1商品，2单品，3组合
     */
    private int mCurrentState = 1;
    /**
     * -1 means no source filter and keeps orderSource out of the request body.
     */
    private int mOrderSouce = -1;

    /**
     * Both dates start as the current moment, so the first query covers a single day: start and
     * end format to the same yyyy-MM-dd. initView formats these fields, so they must be set before
     * it runs.
     */
    @Override
    protected void initData() {
        super.initData();

        mStartDate = new Date();
        mEndDate = new Date();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sheet;
    }

    /**
     * Sets up a vertical list with dividers and a header row, shows the default range in the date
     * label, then queries page 1.
     */
    @Override
    protected void initView() {
        super.initView();

        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        mRvList.addItemDecoration(dividerItemDecoration);
        mAdapter = new SheetSaleDetailAdapter();
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_sheet_sale_detail_head, null);
        mAdapter.setHeaderView(headView);
        mRvList.setAdapter(mAdapter);

        mScrollView.scrollBy(0, 0);

        String formatStart = TimeUtils.date2String(mStartDate, "yyyy-MM-dd");
        String formatEnd = TimeUtils.date2String(mEndDate, "yyyy-MM-dd");
        // Single spaces around the dash here; the date dialog and Reset write two spaces.
        mTvDate.setText(formatStart + " - " + formatEnd);

        refreshOrderData();
    }

    /**
     * Every filter view gets the same mCustomClickListener. The page selector has its own callback
     * that loads the picked page as is.
     */
    @Override
    protected void initListener() {
        super.initListener();

        mLlDate.setOnClickListener(mCustomClickListener);
        mBtnGoods.setOnClickListener(mCustomClickListener);
        mBtnSingle.setOnClickListener(mCustomClickListener);
        mBtnCombo.setOnClickListener(mCustomClickListener);
        mBtnFirstCategory.setOnClickListener(mCustomClickListener);
        mBtnSecondCategory.setOnClickListener(mCustomClickListener);
        rl_order_source.setOnClickListener(mCustomClickListener);
        rl_shop_list.setOnClickListener(mCustomClickListener);
        btn_query.setOnClickListener(mCustomClickListener);
        btn_reset.setOnClickListener(mCustomClickListener);
        iv_sale_des_hint.setOnClickListener(mCustomClickListener);
        iv_refund_des_hint.setOnClickListener(mCustomClickListener);
        iv_gift_des_hint.setOnClickListener(mCustomClickListener);

        mPageSelectView.setOnCallBackListener(new PageSelectView.CallBackListener() {
            @Override
            public void onCallBackListener(int page) {
                mCurrentPage = page;
                getData();
            }
        });
    }

    /**
     * Dispatches by view id. The three type buttons highlight themselves, set mCurrentState to 1,
     * 2 or 3 and reload from page 1; for example, tapping btn_single sends type 2 with pageNo 1.
     * The two category buttons only change the highlight.
     */
    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            case R.id.btn_goods:
                setClickColor(v.getId());
                mCurrentState = 1;
                refreshOrderData();
                break;
            case R.id.btn_single:
                setClickColor(v.getId());
                mCurrentState = 2;
                refreshOrderData();
                break;
            case R.id.btn_combo:
                setClickColor(v.getId());
                mCurrentState = 3;
                refreshOrderData();
                break;
            case R.id.btn_first_category:
                setClickColor(v.getId());
                break;
            case R.id.btn_second_category:
                setClickColor(v.getId());
                break;
            // The picked dates are stored and shown in the label, but no request is sent until
            // Query or a type button is tapped.
            case R.id.ll_date:
                SheetTimePickerViewDialog timePickerDialog = new SheetTimePickerViewDialog();
                WeakReference<SheetTimePickerViewDialog> time = new WeakReference<>(timePickerDialog);
                time.get().show(getChildFragmentManager(), "TimePickerViewDialog");
                timePickerDialog.setOnCalendarSelectListener(new SheetTimePickerViewDialog.OnCalendarSelectListener() {
                    @Override
                    public void onDateSelect(Date startTime, Date endTime) {
                        mStartDate = startTime;
                        mEndDate = endTime;
                        String formatStart = TimeUtils.date2String(startTime, "yyyy-MM-dd");
                        String formatEnd = TimeUtils.date2String(endTime, "yyyy-MM-dd");
                        mTvDate.setText(formatStart + "  -  " + formatEnd);
                    }
                });
                break;
            case R.id.iv_sale_des_hint:
                showPopupHint(iv_sale_des_hint, "销售金额：已减去退货，含做法变价金额");
                break;
            case R.id.iv_refund_des_hint:
                showPopupHint(iv_refund_des_hint, "统计退款数量和金额，含部分退和整单退商品");
                break;
            case R.id.iv_gift_des_hint:
                showPopupHint(iv_gift_des_hint, "统计赠送数量和金额，含单品赠送，免单");
                break;
            case R.id.rl_order_source:
                OrderSourceDialog sourceDialog = new OrderSourceDialog();
                // The current source code goes into the dialog before it is shown; the callback
                // stores the chosen code and its label text.
                sourceDialog.setOrderSouce(mOrderSouce);
                sourceDialog.setOnCallBackListener(new OrderSourceDialog.OnCallBackListener() {
                    @Override
                    public void onCallBack(int orderSource, String sourceStr) {
                        mOrderSouce = orderSource;
                        tv_order_source.setText(sourceStr);
                    }
                });
                WeakReference<OrderSourceDialog> orderSourceDialog = new WeakReference<>(sourceDialog);
                orderSourceDialog.get().show(getChildFragmentManager(), "orderSourceDialog");
                break;
            case R.id.rl_shop_list:
                SelectShopDialog shopDialog = new SelectShopDialog();
                // The dialog receives mShopList itself. On callback the list is cleared and
                // refilled from the returned list, and the label puts a comma after every name, so
                // shops A and B show "A,B,".
                shopDialog.setSelectShopList(mShopList);
                shopDialog.setOnCallBackListener(new SelectShopDialog.OnCallBackListener() {
                    @Override
                    public void onCallBack(List<SheetOrganizeListModel.StoreListBean> shopList) {
                        mShopList.clear();
                        mShopList.addAll(shopList);
                        String str_selected = "";
                        for (SheetOrganizeListModel.StoreListBean storeListBean : mShopList) {
                            str_selected += storeListBean.getName() + ",";
                        }
                        tv_select_shop.setText(str_selected);
                    }
                });
                WeakReference<SelectShopDialog> dialog = new WeakReference<>(shopDialog);
                dialog.get().show(getChildFragmentManager(), "SelectShopDialog");
                break;
            case R.id.btn_query:
                refreshOrderData();
                break;
            // Restores the startup defaults (both dates now, no source, no shops), puts the
            // placeholder back in both labels and queries page 1.
            case R.id.btn_reset:
                mStartDate = new Date();
                mEndDate = new Date();
                String formatStart_1 = TimeUtils.date2String(mStartDate, "yyyy-MM-dd");
                String formatEnd_1 = TimeUtils.date2String(mEndDate, "yyyy-MM-dd");
                mTvDate.setText(formatStart_1 + "  -  " + formatEnd_1);
                mOrderSouce = -1;
                tv_order_source.setText("请选择");
                tv_select_shop.setText("请选择");
                mShopList.clear();
                refreshOrderData();
                break;
        }
    }

    /**
     * Highlights one of the five tab buttons: the button whose id equals viewId gets the blue
     * background and color_white text, and the others get the white background and color_text. An
     * id matching none of the five leaves all five plain.
     */
    private void setClickColor(int viewId) {
        int color_green = getResources().getColor(R.color.color_white);
        int color_gray = getResources().getColor(R.color.color_text);
        if (viewId == R.id.btn_goods) {
            mBtnGoods.setBackgroundResource(R.drawable.rectangle_blue_11);
        } else {
            mBtnGoods.setBackgroundResource(R.drawable.rectangle_white_11);
        }
        mBtnGoods.setTextColor(viewId == R.id.btn_goods ? color_green : color_gray);

        if (viewId == R.id.btn_single) {
            mBtnSingle.setBackgroundResource(R.drawable.rectangle_blue_11);
        } else {
            mBtnSingle.setBackgroundResource(R.drawable.rectangle_white_11);
        }
        mBtnSingle.setTextColor(viewId == R.id.btn_single ? color_green : color_gray);

        if (viewId == R.id.btn_combo) {
            mBtnCombo.setBackgroundResource(R.drawable.rectangle_blue_11);
        } else {
            mBtnCombo.setBackgroundResource(R.drawable.rectangle_white_11);
        }
        mBtnCombo.setTextColor(viewId == R.id.btn_combo ? color_green : color_gray);

        if (viewId == R.id.btn_first_category) {
            mBtnFirstCategory.setBackgroundResource(R.drawable.rectangle_blue_11);
        } else {
            mBtnFirstCategory.setBackgroundResource(R.drawable.rectangle_white_11);
        }
        mBtnFirstCategory.setTextColor(viewId == R.id.btn_first_category ? color_green : color_gray);

        if (viewId == R.id.btn_second_category) {
            mBtnSecondCategory.setBackgroundResource(R.drawable.rectangle_blue_11);
        } else {
            mBtnSecondCategory.setBackgroundResource(R.drawable.rectangle_white_11);
        }
        mBtnSecondCategory.setTextColor(viewId == R.id.btn_second_category ? color_green : color_gray);

    }

    /**
     * Entry point for a fresh query. Returning to page 1 keeps a changed filter from being applied
     * to a page number taken from the previous results.
     */
    public void refreshOrderData() {
        mCurrentPage = 1;
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        List<Long> stores = new ArrayList<>();
        for (SheetOrganizeListModel.StoreListBean storeListBean : mShopList) {
            stores.add(Long.valueOf(storeListBean.getId()));
        }
        // For example, page 2 of type 3 with no source and no shops sends pageNo 2, pageSize 20,
        // type 3, both date strings and an empty orgIds, with no orderSource key.
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", mCurrentPage);
        map.put("pageSize", 20);
        map.put("type", mCurrentState);
        if (mStartDate != null) {
            map.put("orderDateStart", TimeUtils.date2String(mStartDate, "yyyy-MM-dd"));
        }
        if (mEndDate != null) {
            map.put("orderDateEnd", TimeUtils.date2String(mEndDate, "yyyy-MM-dd"));
        }
        if (mOrderSouce != -1) {
            map.put("orderSource", mOrderSouce);
        }
        map.put("orgIds", stores);
        // Tagged with this fragment so OkGo can cancel its requests by tag; the token from
        // Constant.TOKEN goes in the Authorization header.
        OkGo.<String>post("https://pos.example/cashier/report/salesGoodsStatistics")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // onStart shows the loading indicator and onFinish hides it, so the
                        // indicator spans the request whatever its outcome.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only code 200 with non-null data updates the screen. Any other code
                        // toasts the server message, and a 200 with null data leaves the previous
                        // figures and rows in place.
                        BaseResponseModel model = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (model.getCode() == 200) {
                            if (model.getData() != null) {
                                // The data payload is turned back into a string with toString and
                                // parsed again as SheetGoodsSaleModel.
                                SheetGoodsSaleModel saleModel = FastJsonUtils.getObject(model.getData().toString(), SheetGoodsSaleModel.class);
                                if (saleModel != null) {
                                    tv_sale_quantity.setText(String.valueOf(saleModel.getSaleQuantity()));
                                    tv_sale_amount.setText(StringUtils.double2Point(saleModel.getSaleAmount()));
                                    tv_refund_quantity.setText(String.valueOf(saleModel.getReturnQuantity()));
                                    tv_refund_amount.setText(StringUtils.double2Point(saleModel.getReturnAmount()));
                                    tv_gift_quantity.setText(String.valueOf(saleModel.getGiveQuantity()));
                                    tv_gift_amount.setText(StringUtils.double2Point(saleModel.getGiveAmount()));
                                    tv_unlimited_quantity.setText(String.valueOf(saleModel.getUnlimitedQuantity()));
                                    tv_unlimited_amount.setText(StringUtils.double2Point(saleModel.getUnlimitedAmount()));
                                    tv_couponGive_quantity.setText(String.valueOf(saleModel.getCouponGiveQuantity()));
                                    tv_couponGivee_amount.setText(StringUtils.double2Point(saleModel.getCouponGiveAmount()));

                                    // Rows are replaced, not appended, so each page shows only its
                                    // own result. With pageSize 20, a totalCount of 45 spans pages
                                    // 1 to 3.
                                    mAdapter.setNewData(saleModel.getSaleGoodsPage().getResult());
                                    if (mPageSelectView != null) {
                                        mPageSelectView.setTotalCount(saleModel.getSaleGoodsPage().getTotalCount(), mCurrentPage);
                                    }
                                }
                            }
                        } else {
                            ToastUtil.showLong(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On an error callback the old figures and rows stay on screen, and only a
                        // generic read-failure toast appears.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    /**
     * Shows the hint text as a long toast.
     */
    private void showPopupHint(View view, String hint) {
        ToastUtils.showLong(hint);
    }
}
