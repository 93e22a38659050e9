/*
 * Lists this shop's closed-account records one page at a time, filtered by a creation-date range
 * that defaults to the last month up to today. initView sets the default range and then calls
 * refreshData, which resets to page 1 and calls getHistoryList; that method builds the query from
 * the range fields and the page number. Page 1 replaces the list, later pages are appended, and
 * load-more is turned off once the last page arrives. Picking dates in the dialog or pressing
 * reset only changes the range fields and the label, and only the query button fetches again.
 * Tapping a row passes its record to the parent ShopCheckAccountFragment.
 */
package com.sylevel.pos.fragment.shop;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.shop.ShopHistoryAccountListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.shop.ShopCloseAccountHistoryModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.TimePickerViewDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

//本店关账历史列表
public class ShopAccountHistoryListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.srl_list)
    SmartRefreshLayout mSrlList;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    private ShopHistoryAccountListAdapter mAdapter;                    //列表适配器
    /**
     * Page numbers start at 1, and refreshData puts this back to 1.
     */
    private int mCurrentPage = 1;
    private TimePickerViewDialog mTimeDialog;
    /**
     * Start and end dates as yyyy-MM-dd strings, sent as startCreateTime and endCreateTime; they
     * are set by setDefaultTime or the date dialog.
     */
    private String mStartTimeStr;
    private String mEndTimeStr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_account_history_list;
    }

    @Override
    protected void initView() {
        super.initView();
        Log.i("mytemp", "ShopAccountHistoryListFragment: ");
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws the line_1dp drawable as a divider between the vertical rows.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        mRvList.addItemDecoration(itemDecoration);
        mAdapter = new ShopHistoryAccountListAdapter();
        mRvList.setAdapter(mAdapter);
        // The default range must be set before the first request, so the first query already has
        // both dates.
        setDefaultTime();
        refreshData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is cast to a history record and handed to the parent, which must be a
                // ShopCheckAccountFragment or the cast throws.
                ShopCloseAccountHistoryModel item = (ShopCloseAccountHistoryModel) adapter.getItem(position);
                ((ShopCheckAccountFragment) getParentFragment()).showAccountDetail(item);
            }
        });
    }

    @OnClick({R.id.ll_date, R.id.btn_query, R.id.btn_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:      //时间
                // A new dialog is made on each tap; its listener only stores the chosen dates and
                // updates the label, so the list changes only after the query button is pressed.
                mTimeDialog = new TimePickerViewDialog();
                mTimeDialog.setOnCalendarSelectListener(new TimePickerViewDialog.OnCalendarSelectListener() {
                    @Override
                    public void onDateSelect(Date startDate, Date endDate) {
                        mStartTimeStr = TimeUtils.millis2String(startDate.getTime(), "yyyy-MM-dd");
                        mEndTimeStr = TimeUtils.millis2String(endDate.getTime(), "yyyy-MM-dd");
                        mTvTime.setText(mStartTimeStr + "  -  " + mEndTimeStr);
                    }
                });
                WeakReference weakReference = new WeakReference(mTimeDialog);
                ((TimePickerViewDialog) weakReference.get()).show(getChildFragmentManager(), "TimePickerViewDialog");
                break;
            case R.id.btn_query:        //查询
                refreshData();
                break;
            case R.id.btn_reset:        //重置
                // Reset restores the default month range and its label but sends no request; the
                // list keeps its current rows until the next query.
                setDefaultTime();
                break;
        }
    }

    //刷新数据
    private void refreshData() {
        mCurrentPage = 1;
        // Scrolls back to the top and turns load-more back on, since an earlier last page may have
        // turned it off.
        mRvList.scrollToPosition(0);
        mSrlList.setNoMoreData(false);
        getHistoryList();
    }

    //获取本店关账历史列表
    private void getHistoryList() {
        // The LinkedHashMap keeps insertion order, so the query comes out as
        // startCreateTime=…&endCreateTime=…&pageNo=1&pageSize=20, with the values concatenated as
        // they are.
        Map<String, Object> params = new LinkedHashMap<>();
        String urlParam = "";
        params.put("startCreateTime", mStartTimeStr);
        params.put("endCreateTime", mEndTimeStr);
        params.put("pageNo", mCurrentPage);
        params.put("pageSize", 20);

        Set<Map.Entry<String, Object>> entrySet = params.entrySet();
        for (Map.Entry<String, Object> entry : entrySet) {
            urlParam = urlParam + (entry.getKey() + "=" + entry.getValue() + "&");
        }
        if (urlParam.length() != 0) {
            urlParam = urlParam.substring(0, urlParam.length() - 1);
        }
        urlParam = "?" + urlParam;
        String url = "https://api.example/cashier/shop/closeAccount/list" + urlParam;
        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(),
                                BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            BaseListModel baseListModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(),
                                    BaseListModel.class);
                            // The page's result field is parsed into a list of history records.
                            List<ShopCloseAccountHistoryModel> list = FastJsonUtils.getObjects(baseListModel.getResult().toString(),
                                    ShopCloseAccountHistoryModel.class);
                            // The first page replaces whatever the adapter held, while any other
                            // page adds its records to the end.
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(list);

                            } else {
                                mAdapter.addData(list);

                            }
                            // Load-more stops on the last page (page 3 when totalPage is 3) or
                            // when totalPage is 0, meaning no records matched.
                            if (mCurrentPage == baseListModel.getTotalPage()
                                    || baseListModel.getTotalPage() == 0) {
                                // The view may already be unbound by the time the callback runs,
                                // so the refresh layout is checked for null.
                                if (mSrlList != null)
                                    mSrlList.setNoMoreData(true);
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
                        if (mSrlList != null) {
                            mSrlList.finishRefresh();
                            mSrlList.finishLoadMore();
                        }
                    }
                });
    }

    //设置默认时间
    private void setDefaultTime() {
        Date date = new Date();
        mEndTimeStr = TimeUtils.millis2String(date.getTime(), "yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // add() moves back one month: in January it goes to December of the previous year; on
        // 31 March the day is clamped to the last day of February.
        calendar.add(Calendar.MONTH, -1);
        // For example, today's date on 15 May gives a range from 15 April to 15 May, and both ends
        // are shown in the label.
        mStartTimeStr = TimeUtils.millis2String(calendar.getTime().getTime(), "yyyy-MM-dd");
        mTvTime.setText(mStartTimeStr + "  -  " + mEndTimeStr);
    }
}
