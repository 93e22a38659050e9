/*
 * Shows a list of orders with status tabs, a search box and paged loading, and hosts order detail,
 * refund detail and refund panels beside it. Tab clicks set mCurrentState and the search box sets
 * mSearchStr; every reload then goes through refreshOrderData or load-more into getOrderListNew.
 * That method chooses between the server request and the local database, depending on offline
 * mode. Both paths fill OrderListAdapter, replacing its data on page 1 and appending on later
 * pages. Tapping a row puts an OrderDetailFragment into fl_container, and the public show, hide
 * and apply methods and the EventBus events swap or clear that pane and the refund overlay in
 * fl_refund.
 */
package com.sylevel.pos.fragment.order;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.sylevel.pos.adapter.order.OrderListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.model.order.OrderListModel;
import com.sylevel.pos.model.order.OrderStateTitleModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.CustomSearchView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单
 */
public class OrderFragment extends BaseFragment {
    /**
     * OrderFragment_ViewBinding fills these fields from the layout and nulls them on unbind, so
     * code that can run without a bound view must null-check them.
     */
    @BindView(R.id.search_view)
    CustomSearchView mSearchView;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.fl_refund)
    FrameLayout mFlRefund;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.srl_list)
    SmartRefreshLayout mSrlList;
    @BindView(R.id.ll_empty_view)
    LinearLayout mLlEmptyView;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Tab entries in display order; the index the indicator reports is an index into this list,
     * and each entry's state becomes mCurrentState.
     */
    private List<OrderStateTitleModel> mTitleList;
    private OrderListAdapter mAdapter;
    /**
     * 1-based page number sent to the server or the local query; it is always reset to 1 before a
     * fresh load.
     */
    private int mCurrentPage = 1;
    /**
     * Keyword from the search box, passed unchanged to the local query and URL-encoded for the
     * server.
     */
    private String mSearchStr = "";
    private int mCurrentState;//父list点击状态/*0全部,1待支付,3已完成,6已退货,7已作废*/
    /**
     * Remembered so hideRefundDetail can rebuild the detail pane for the same order; it stays 0
     * until a row is tapped.
     */
    private int mClickOrderId;//点击当前订单记录id

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initData() {
        super.initData();

        // Every visit to initData starts over on the first page of all orders with no search text.
        mClickOrderId = 0;
        mCurrentState = 0; //默认全部
        mCurrentPage = 1;
        mSearchStr = "";
        mTitleList = new ArrayList<>();
        OrderStateTitleModel allModel = new OrderStateTitleModel();
        OrderStateTitleModel underPayModel = new OrderStateTitleModel();
        OrderStateTitleModel completeModel = new OrderStateTitleModel();
        OrderStateTitleModel refundModel = new OrderStateTitleModel();
        OrderStateTitleModel invalidModel = new OrderStateTitleModel();

        allModel.setTitle("全部");
        allModel.setState(0);
        underPayModel.setTitle("待支付");
        underPayModel.setState(1);
        completeModel.setTitle("已完成");
        completeModel.setState(3);
        refundModel.setTitle("已退货");
        refundModel.setState(6);
        invalidModel.setTitle("已作废");
        invalidModel.setState(7);

        mTitleList.add(allModel);
        // Offline mode shows only All, Completed and Returned; states 1 and 7 get no tab, so they
        // cannot be chosen.
        if (!NetWorkUtils.isOfflineMode()){
            mTitleList.add(underPayModel);
            mTitleList.add(completeModel);
            mTitleList.add(refundModel);
            mTitleList.add(invalidModel);
        }else {
            mTitleList.add(completeModel);
            mTitleList.add(refundModel);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        // Registration here is paired with unregister in onDestroyView; EventBus throws if the
        // same subscriber is registered twice, so the two must stay matched.
        EventBus.getDefault().register(this);

        mSearchView.setKeywordHint("流水号/订单号");
        mTvEmpty.setText("暂无内容");
        initIndicator();

        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        mRvList.addItemDecoration(divider);
        mAdapter = new OrderListAdapter();
        // A separate inflated view, not the bound mTvEmpty field, becomes the adapter's empty
        // view, so the list shows its own message when it has no rows.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        TextView mTvEmpty = emptyView.findViewById(R.id.tv_empty);
        mTvEmpty.setText("暂无订单");
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mSearchView.setOnCallBackListener(new CustomSearchView.OnCallBackListener() {
            @Override
            public void onCallBack(String keyword) {
                // A new keyword restarts paging from page 1 through refreshOrderData.
                mSearchStr = keyword;
                refreshOrderData();
            }
        });

        mSrlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the fetch; the server path rolls it back if the
                // fetch fails, so a retry asks for the same page again.
                mCurrentPage++;
                getOrderListNew();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshOrderData();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            OrderListModel itemModel = (OrderListModel) adapter.getItem(i);
            // Hides the placeholder panel that refreshOrderData shows, so the order detail can be
            // seen in its place.
            mLlEmptyView.setVisibility(View.GONE);
            mClickOrderId = itemModel.getId();

            OrderDetailFragment mOrderDetailFragment = new OrderDetailFragment();
            mOrderDetailFragment.setOrderId(itemModel.getId());
            // Replacing instead of adding keeps at most one detail fragment in fl_container, no
            // matter how many rows are tapped.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mOrderDetailFragment).commit();
        });


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Fetches again each time the fragment becomes visible, from page 1, keeping the current
        // filter and search text.
        if (isVisibleToUser){
            mCurrentPage = 1;
            // mSrlList is null until the view is bound, so this check lets a visibility change
            // arrive before that without a crash.
            if (mSrlList != null){
                mSrlList.setNoMoreData(false);
            }
            getOrderListNew();
        }
    }

    /**
     * Starts a fresh load from page 1 with the current tab and keyword. It scrolls to the top,
     * re-enables load-more, shows the placeholder panel and empties fl_container, so no detail of
     * an order that may have left the list stays on screen.
     */
    public void refreshOrderData() {
        mCurrentPage = 1;
        mRvList.scrollToPosition(0);
        mSrlList.setNoMoreData(false);
        mLlEmptyView.setVisibility(View.VISIBLE);
        getOrderListNew();
        // In offline mode the fetch above has already replaced the list synchronously; in online
        // mode the request is still pending when the container is cleared.
        mFlContainer.removeAllViews();
    }

    /**
     * Requests one page of 20 orders from the server for the current tab and keyword. Page 1
     * replaces the adapter data and later pages append; a failed page rolls mCurrentPage back so
     * the next load-more retries it.
     */
    private void getOrderList(){
        StringBuilder value = new StringBuilder().append("?");
        // Some tabs cover several server statuses: tab 1 asks for 1,8,14 and tab 6 asks for 6,12,
        // while tabs 3 and 7 send their own number. Tab 0 sends no status parameter, so every
        // status is returned.
        if (mCurrentState != 0) {
            if (mCurrentState == 1){
                value.append("orderStatus=1,8,14");
            }else if (mCurrentState == 6){
                value.append("orderStatus=6,12");
            }else {
                value.append("orderStatus=" + mCurrentState);
            }
        }
        // For example, with tab 6, keyword "A 1" and page 2, the query becomes
        // ?orderStatus=6,12&selectName=A%201&pageNo=2&pageSize=20.
        value.append("&selectName=" + Uri.encode(mSearchStr));
        value.append("&pageNo=" + mCurrentPage).append("&pageSize=20");
        String url = "https://api.pos.example/cashier/order/info/findOrderInfoCasherPage" + value.toString();
        OkGo.<String>get(url).tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        OrderFragment.this.showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel resultObject = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // Only code 200 counts as success; any other code shows the server's
                        // message and is handled like a failed fetch.
                        if (resultObject.getCode() == 200){

                            // The data field is turned back into a string and parsed again, first
                            // as the page wrapper and then as its result list of orders.
                            BaseListModel listBaseListModel = FastJsonUtils.getObject(resultObject.getData().toString(), BaseListModel.class);
                            List<OrderListModel> orderList = FastJsonUtils.getObjects(listBaseListModel.getResult().toString(), OrderListModel.class);
                            if (mCurrentPage == 1){
                                mAdapter.setNewData(orderList);
                            }else {
                                mAdapter.addData(orderList);
                            }

                            // Load-more is switched off once the page just loaded is the last one,
                            // or when the server reports zero pages. For example, with totalPage 3
                            // it is switched off after page 3; with no matches at all, totalPage 0
                            // switches it off on page 1.
                            if (mCurrentPage == listBaseListModel.getTotalPage() || listBaseListModel.getTotalPage() == 0) {
                                if (mSrlList != null){
                                    mSrlList.setNoMoreData(true);
                                }
                            }
                        }else {
                            ToastUtil.showLong(resultObject.getMsg());
                            // Page 1 is never rolled back, so a failed first load keeps the page
                            // at 1.
                            if (mCurrentPage > 1){
                                mCurrentPage--;
                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                        if (mCurrentPage > 1){
                            mCurrentPage--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        OrderFragment.this.hideLoading();
                        if (mSrlList != null){
                            mSrlList.finishLoadMore();
                            mSrlList.finishRefresh();
                        }
                    }
                });
    }

    /**
     * The only entry point for list loads; offline mode is checked on every call, so each load
     * follows the current mode.
     */
    private void getOrderListNew(){
        if (!NetWorkUtils.isOfflineMode()){
            getOrderList();
        }else {
            getOrderListFromLocal();
        }
    }

    /**
     * Offline counterpart of getOrderList. It reads one page of 20 rows from the local database
     * with the same page, keyword and tab, and maps each row into the list item model. Unlike the
     * server path it runs synchronously and has no failure branch.
     */
    private void getOrderListFromLocal(){
        List<OrderDetailModel> lists = DeskDBService.getInstance().getOrderList(mCurrentPage, 20, mSearchStr,mCurrentState);
        List<OrderListModel> orderLists = new ArrayList<>();
        for (OrderDetailModel orderDetailModel : lists) {
            OrderListModel entity = new OrderListModel();
            entity.setOrderNo(orderDetailModel.getOrderNo());  //流水号
            entity.setTableId(orderDetailModel.getTableId());
            entity.setTableName(orderDetailModel.getTableName());
            entity.setTotalPrice(orderDetailModel.getTotalPrice());
            entity.setOrderTime(orderDetailModel.getOrderTime());
            entity.setOrderCode(orderDetailModel.getOrderCode());
            entity.setOrderStatus(orderDetailModel.getOrderStatus());
            // Local rows have no separate pay time or pay amount here, so the order time and total
            // price fill those columns.
            entity.setPayTime(orderDetailModel.getOrderTime());
            entity.setPayPrice(orderDetailModel.getTotalPrice());
            // The local id is converted through its string form into an int, so a value that is
            // not a plain integer throws NumberFormatException.
            entity.setId(Integer.parseInt(orderDetailModel.getBId().toString()));
            orderLists.add(entity);
        }

        if (mCurrentPage == 1){
            mAdapter.setNewData(orderLists);
        }else {
            mAdapter.addData(orderLists);
        }

        // A short page marks the end. For example, 45 rows give pages of 20, 20 and 5, and the
        // third page stops load-more. With exactly 40 rows the stop only comes from an empty third
        // page.
        if (lists.size() < 20){
            if (mSrlList != null){
                mSrlList.setNoMoreData(true);
            }
        }
        if (mSrlList != null){
            mSrlList.finishLoadMore();
            mSrlList.finishRefresh();
        }
    }

    /**
     * 打印退货单
     * @param id
     */
    private void printRefundInvoice(int id) {
        // 离线模式
        if (NetWorkUtils.isOfflineMode()){
            // Offline there is no server copy of the order to fetch, so no print event is posted.
            return;
        }

        // Fetches the full order by its record id and posts it on EventBus with the print flag and
        // the refund-print value, so a subscriber to that flag can print it. This fragment's own
        // onEvent ignores that flag.
        StringBuilder value = new StringBuilder().append("id=").append(id);
        String url = "https://api.pos.example/cashier/order/info/orderInfoRelDetails";
        OkGo.<String>get(url + "?" + value).tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel resultObject = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (resultObject.getCode() == 200) {
                            OrderDetailModel mOrderDetailModel = FastJsonUtils.getObject(resultObject.getData().toString(), OrderDetailModel.class);
                            BaseEventModel baseEventModel = new BaseEventModel();
                            baseEventModel.setFlag("event_print_flag");
                            baseEventModel.setValue("event_print_refund");
                            baseEventModel.setValue_2(mOrderDetailModel);
                            EventBus.getDefault().post(baseEventModel);
                        }else {
                            ToastUtil.showLong(resultObject.getMsg());
                        }

                    }
                });
    }

    /**
     * Builds the tab strip from mTitleList without a ViewPager. Adjust mode spreads the titles
     * across the width, and a click drives the indicator by hand before reloading the list.
     */
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {

                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_gray_text));
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_text));
                simplePagerTitleView.setTextSize(context.getResources().getDimension(R.dimen.dp_2));
                OrderStateTitleModel titleModel = mTitleList.get(i);
                simplePagerTitleView.setText(titleModel.getTitle());
                // Building the first title resets the filter to the first tab's state, which is 0
                // for both the online and offline lists.
                if (i==0){
                    mCurrentState = titleModel.getState();
                }

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no pager attached, these two calls move the underline and the
                        // selected colour to the tapped tab by hand.
                        mIndicator.onPageSelected(i);
                        mIndicator.onPageScrolled(i, 0, 0);
                        mCurrentState = titleModel.getState();
                        refreshOrderData();
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(getResources().getDimension(R.dimen.dp_10));
                indicator.setLineHeight(getResources().getDimension(R.dimen.dp_2));
                indicator.setYOffset(0);
                indicator.setColors(context.getResources().getColor(R.color.color_main_blue));
                return indicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
    }

    /**
     * 展示退款订单详情
     * @param mOrderDetailModel
     */
    public void showRefundDetail(OrderDetailModel mOrderDetailModel){
        // The order is passed whole as a Serializable argument under the key "bundle", and the new
        // fragment replaces the order detail in fl_container.
        RefundDetailFragment mRefundDetailFragment = new RefundDetailFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("bundle", mOrderDetailModel);
        mRefundDetailFragment.setArguments(mBundle);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mRefundDetailFragment).commit();
    }

    /**
     * 隐藏退款订单详情，返回订单详情
     */
    public void hideRefundDetail(){
        // Rebuilds a fresh detail fragment from mClickOrderId instead of going back to an earlier
        // one, so the details are loaded again.
        OrderDetailFragment mOrderDetailFragment = new OrderDetailFragment();
        mOrderDetailFragment.setOrderId(mClickOrderId);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, mOrderDetailFragment).commit();
    }

    /**
     * 申请退款/取消支付
     * @param mOrderDetailModel
     */
    public void applyRefund(OrderDetailModel mOrderDetailModel){
        // The refund panel lives in its own container, fl_refund, which is made visible first and
        // sits apart from the detail pane in fl_container.
        mFlRefund.setVisibility(View.VISIBLE);
        RefundFragment mRefundFragment = new RefundFragment();
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("bundle", mOrderDetailModel);
        mRefundFragment.setArguments(mBundle);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_refund, mRefundFragment).commit();
    }

    /**
     * Hides the refund panel and removes its views, without removing the refund fragment from the
     * child fragment manager.
     */
    public void hideApplyRefund(){
        mFlRefund.setVisibility(View.GONE);
        mFlRefund.removeAllViews();
    }

    /**
     * After a cancelled payment, the overlay is closed, the list is reloaded from page 1 and the
     * detail pane is emptied, since the order's status has changed.
     */
    public void applyCancelPaySuc(){
        hideApplyRefund();
        refreshOrderData();
        mFlContainer.removeAllViews();
    }

    /**
     * Closes the refund panel, reloads the list from page 1, empties the detail pane and then asks
     * for the refund slip of the given order id to be printed; offline, the print step does
     * nothing.
     */
    public void applyRefundSuc(int id){
        hideApplyRefund();
        refreshOrderData();
        mFlContainer.removeAllViews();

        //打印退货单
        printRefundInvoice(id);
        refreshOrderData();
        mFlContainer.removeAllViews();
    }

    @Subscribe
    public void onEvent(BaseEventModel eventModel) {
        // The handler has no thread mode, so it runs on the posting thread; because it touches
        // views, these events must be posted from the main thread.
        String flag = eventModel.getFlag();
        // 支付成功或同步订单列表
        if (TextUtils.equals("event_pay_suc", flag) || TextUtils.equals("event_sync_order_list", flag)) {
            refreshOrderData();
            mFlContainer.removeAllViews();
        }
    }
}
