/*
 * Lists print records page by page, filtered by print result: failed orders or sent orders. A
 * header row reuses the item layout on a gray background, and an empty view shows 暂无数据 when there
 * is no data. Pull-to-refresh, the two tab buttons and first display all go through refreshData or
 * getList with page 1. Load-more increments the page first and rolls it back if the request fails.
 * mState and mCurrentPage are the shared state that getList reads to build each request, and the
 * response decides whether to replace or append rows and when to stop offering load-more.
 */
package com.sylevel.pos.fragment.mine;

import android.view.View;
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
import com.sylevel.pos.adapter.mine.print.PrintContentListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.mine.print.PrintContentListModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 *
 * 打印内容列表
 */

public class PrintContentListFragment extends BaseFragment {

    @BindView(R.id.tv_failure_order)
    TextView mTvFailureOrder;
    @BindView(R.id.tv_send_order)
    TextView mTvSendOrder;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.srl_list)
    SmartRefreshLayout mSrlList;

    private PrintContentListAdapter mAdapter;
    /**
     * Sent as printerResult; it only ever holds 1 or 2, set by the two tab buttons.
     */
    private int mState = 1; //printerResult：1.失败订单，2.已发送订单
    /**
     * One-based page number of the last page requested; page 1 means the adapter's data is
     * replaced rather than appended.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_print_content_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mRvList.setBackground(getResources().getDrawable(R.drawable.rectangle_white_3_stroke_gray));
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        mRvList.addItemDecoration(dividerItemDecoration);
        mAdapter = new PrintContentListAdapter();
        View emptyView = getLayoutInflater().inflate(R.layout.view_empty, null);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("暂无数据");
        mAdapter.setEmptyView(emptyView);
        // The header inflates the same layout as a list row so its columns line up with the data,
        // and the gray background marks it as the title row.
        View headerView = getLayoutInflater().inflate(R.layout.item_print_content_list, null);
        headerView.findViewById(R.id.ll_content).setBackgroundColor(getResources().getColor(R.color.color_gray_bg));
        mAdapter.setHeaderView(headerView);
        mRvList.setAdapter(mAdapter);
        // The first page for the default state, failed orders, is requested as soon as the list is
        // set up.
        getList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvFailureOrder.setOnClickListener(mCustomClickListener);
        mTvSendOrder.setOnClickListener(mCustomClickListener);
        mSrlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so getList asks for the next page; the
                // failure branches move it back.
                mCurrentPage++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
    }

    @Override
    public void onClickListener(View view) {
        super.onClickListener(view);
        switch (view.getId()) {
            case R.id.tv_failure_order:
                // Switching tabs changes the filter and restyles both buttons, then reloads from
                // page 1 so rows of the other state are not mixed in.
                mState = 1;
                mTvFailureOrder.setBackgroundResource(R.drawable.rectangle_blue_16);
                mTvFailureOrder.setTextColor(getResources().getColor(R.color.color_white));
                mTvSendOrder.setBackgroundResource(R.drawable.rectangle_white_16);
                mTvSendOrder.setTextColor(getResources().getColor(R.color.color_text));
                refreshData();
                break;
            case R.id.tv_send_order:
                mState = 2;
                mTvFailureOrder.setBackgroundResource(R.drawable.rectangle_white_16);
                mTvFailureOrder.setTextColor(getResources().getColor(R.color.color_text));
                mTvSendOrder.setBackgroundResource(R.drawable.rectangle_blue_16);
                mTvSendOrder.setTextColor(getResources().getColor(R.color.color_white));
                refreshData();
                break;
            default:
                break;
        }
    }

    private void refreshData() {
        // Resetting to page 1, scrolling to the top and re-enabling load-more must all happen
        // before the request, or a list that earlier hit its last page could no longer load more.
        mCurrentPage = 1;
        mRvList.scrollToPosition(0);
        mSrlList.setNoMoreData(false);
        getList();
    }

    /**
     * 获取打印列表
     */
    private void getList() {
        // The query string starts with "?&"; for page 2 of sent orders it reads
        // ?&pageNo=2&pageSize=20&printerResult=2, with the page size fixed at 20.
        String paramPage = "&pageNo=" + mCurrentPage;
        String paramPageSize = "&pageSize=" + 20;
        String paramState = "&printerResult=" + mState;
        String url = "https://pos.example/cashier/basic/fele/record/findPrinterFunction" + "?" + paramPage + paramPageSize + paramState;
        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            BaseListModel baseListModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), BaseListModel.class);
                            List<PrintContentListModel> list = FastJsonUtils.getObjects(baseListModel.getResult().toString(), PrintContentListModel.class);
                            // Page 1 replaces the list, as after a refresh or tab switch; later
                            // pages are appended to what is already shown.
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.addData(list);
                            }
                            // Load-more is switched off when the page just loaded is the last one,
                            // for example page 3 of 3, or when the server reports zero pages; the
                            // null check covers views cleared before the response arrives.
                            if ((mCurrentPage == baseListModel.getTotalPage() || baseListModel.getTotalPage() == 0) && mSrlList != null) {
                                mSrlList.setNoMoreData(true);
                            }
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                            // Undoing the increment means the next load-more asks for the same
                            // page again instead of skipping it.
                            if (mCurrentPage > 1) mCurrentPage--;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                        if (mCurrentPage > 1) mCurrentPage--;
                    }

                    @Override
                    public void onFinish() {
                        // Both finish calls are made because the callback does not know whether a
                        // refresh or a load-more started this request.
                        if (mSrlList != null) {
                            mSrlList.finishRefresh();
                            mSrlList.finishLoadMore();
                        }
                    }
                });
    }
}
