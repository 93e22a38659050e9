/*
 * Shows one day's handover records as a paged list beneath a horizontal strip of every day in a
 * month. initView builds both adapters, fills the strip around today and loads page 1. Tapping a
 * strip day, pulling to refresh and loading more all lead to getHistoryList, which reads the
 * shared mDateStr and mCurrentPage. Each reply is checked against the page and date it was
 * requested for, so a late reply does not overwrite newer results. The calendar icon opens a
 * dialog that rebuilds the strip for another month, and tapping a record hands it to the parent
 * ShopConnectFragment.
 */
package com.sylevel.pos.fragment.shop;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.haibin.calendarview.CalendarUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.shop.ShopConnectHistoryAdapter;
import com.sylevel.pos.adapter.shop.ShopConnectHistoryDateAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.DateModel;
import com.sylevel.pos.model.shop.ShopConnectHistoryModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.CalendarDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShopConnectHistoryListFragment extends BaseFragment implements CustomClickListener.OnClickListener {

    @BindView(R.id.rv_date)
    RecyclerView mRvDate;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_calendar)
    ImageView mIvCalendar;
    @BindView(R.id.srl_list)
    SmartRefreshLayout mSrlList;

    /**
     * Day the strip is built around and the date preselected in the calendar dialog; it starts as
     * the current moment.
     */
    private Calendar mSelectCalendar = Calendar.getInstance();
    /**
     * Query date in yyyy-MM-dd form, sent as handoverTime; it changes only in initView and when a
     * strip item is tapped.
     */
    private String mDateStr;
    private ShopConnectHistoryDateAdapter mDateAdapter;
    private ShopConnectHistoryAdapter mAdapter;
    /**
     * 1-based page last requested; load-more advances it before the request, and a failed request
     * steps it back.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_connect_history_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mRvDate.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        mDateAdapter = new ShopConnectHistoryDateAdapter();
        mRvDate.setAdapter(mDateAdapter);

        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        mRvList.addItemDecoration(itemDecoration);
        mAdapter = new ShopConnectHistoryAdapter();
        mRvList.setAdapter(mAdapter);

        // Both adapters must exist before this point, because setCalendarData stores the
        // highlighted position in mDateAdapter and scrolls mRvDate; mDateStr must be set before
        // refreshData sends the first query.
        mDateStr = TimeUtils.date2String(mSelectCalendar.getTime(), "yyyy-MM-dd");
        setCalendarData(mSelectCalendar);

        //默认查询当天数据
        refreshData();
    }

    @Override
    protected void initListener() {
        super.initListener();
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        mIvCalendar.setOnClickListener(listener);

        mSrlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page is advanced before the request goes out, so getHistoryList asks for the
                // next page; the callbacks decrement it again if that page fails.
                mCurrentPage++;
                getHistoryList();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();

            }
        });

        mDateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DateModel dateModel = (DateModel) adapter.getItem(position);
                // Switching days goes through refreshData, so paging restarts at page 1 and
                // load-more is re-enabled for the new day.
                mDateStr = dateModel.getDateStr();
                refreshData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Requires this fragment to be hosted as a child of ShopConnectFragment; any other
                // parent makes this cast throw.
                ShopConnectHistoryModel dataModel = (ShopConnectHistoryModel) adapter.getItem(position);
                ((ShopConnectFragment) getParentFragment()).showConnectDetail(dataModel);
            }
        });
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        int id = v.getId();
        if (id == R.id.iv_calendar) {
            CalendarDialog calendarDialog = new CalendarDialog();
            // Calendar.MONTH is zero-based, so one is added to give the dialog a 1 to 12 month,
            // e.g. MONTH 0 is passed as 1 for January.
            calendarDialog.setSelectDate(mSelectCalendar.get(Calendar.YEAR), mSelectCalendar.get(Calendar.MONTH) + 1, mSelectCalendar.get(Calendar.DAY_OF_MONTH));
            WeakReference<CalendarDialog> calendarDialogRef = new WeakReference<>(calendarDialog);
            calendarDialogRef.get().show(getChildFragmentManager(), "CalendarDialog");
            calendarDialog.setOnCalendarSelectListener(new CalendarDialog.OnCalendarSelectListener() {
                @Override
                public void onDateSelect(Calendar calendar) {
                    // Only the strip and the remembered calendar change here; mDateStr keeps the
                    // previously queried day until a strip item is tapped, so this pick does not
                    // reload the list.
                    mSelectCalendar = calendar;
                    setCalendarData(calendar);
                }
            });
        }
    }

    /**
     * Resets paging to page 1, scrolls to the top and re-enables load-more before fetching, so the
     * page-1 reply replaces the adapter data instead of being appended.
     */
    private void refreshData() {
        mCurrentPage = 1;
        mRvList.scrollToPosition(0);
        mSrlList.setNoMoreData(false);
        getHistoryList();
    }

    private void getHistoryList() {
        String parmaStr = "handoverTime=" + mDateStr;

        String pageStr = "&pageNo=" + mCurrentPage;
        // Each page holds 20 records.
        String skipCountStr = "&pageSize=" + 20;

        String url = "https://pos-api.example/cashier/shop/handover/list" + "?" + parmaStr + pageStr + skipCountStr;
        // Snapshot of the page and date this request is for; the callbacks compare them with the
        // live fields to detect replies overtaken by a newer refresh, date change or load-more.
        final int requestPage = mCurrentPage;
        final String requestDate = mDateStr;
        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Example: page 2 of one day is in flight when the user taps another day;
                        // refreshData sets page 1 and the new date, so the late page-2 reply fails
                        // this check and is dropped.
                        if (requestPage != mCurrentPage || !requestDate.equals(mDateStr)) {
                            return;
                        }
                        BaseResponseModel result = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (result.getCode() == 200) {
                            BaseListModel baseListModel = FastJsonUtils.getObject(result.getData().toString(), BaseListModel.class);
                            List<ShopConnectHistoryModel> dataList = FastJsonUtils.getObjects(baseListModel.getResult().toString(), ShopConnectHistoryModel.class);
                            // Page 1 replaces the list; later pages append to it.
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(dataList);
                            } else {
                                mAdapter.addData(dataList);
                            }
                            // Load-more is switched off once the last page has arrived, e.g.
                            // totalPage 3 after page 3 is shown, or when the server reports zero
                            // pages.
                            if (mCurrentPage == baseListModel.getTotalPage() || baseListModel.getTotalPage() == 0) {
                                if (mSrlList != null) {
                                    mSrlList.setNoMoreData(true);
                                }
                            }
                        } else {
                            ToastUtil.showLong(result.getMsg());
                            // On a non-200 code a load-more is undone so the next pull asks for
                            // the same page again; page 1 is never decremented.
                            if (mCurrentPage > 1) {
                                mCurrentPage--;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                        // The rollback applies only while this request is still the current one,
                        // so a stale error cannot undo a newer page.
                        if (requestPage == mCurrentPage && requestDate.equals(mDateStr) && mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success and after error, including for dropped stale replies,
                        // so the refresh and load-more spinners stop; the null check covers views
                        // already unbound.
                        if (mSrlList != null) {
                            mSrlList.finishRefresh();
                            mSrlList.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * Rebuilds the strip with one DateModel per day of the given calendar's month and marks the
     * given day as clicked.
     */
    private void setCalendarData(Calendar calendar) {
        int selectYear = calendar.get(Calendar.YEAR);
        int selectMonth = calendar.get(Calendar.MONTH) + 1;
        int selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        Log.i("mytemp", "setCalendarData: " + selectMonth);
        // Month is 1-based here; e.g. year 2024 month 2 gives 29 days and so 29 strip items.
        int dayNum = CalendarUtil.getMonthDaysCount(selectYear, selectMonth);
        Calendar tempCalendar;
        DateModel dateModel;
        List<DateModel> dataList = new ArrayList<>();
        for (int i = 1; i <= dayNum; i++) {
            tempCalendar = Calendar.getInstance();
            // Converts back to the zero-based month for Calendar.set; day i sits at list position
            // i - 1, e.g. day 15 is position 14, which is stored as the highlighted position and
            // scrolled to.
            tempCalendar.set(selectYear, selectMonth - 1, i);
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting one gives the 0 to
            // 6 range getWeekStr expects.
            int weekDay = tempCalendar.get(Calendar.DAY_OF_WEEK) - 1;
            dateModel = new DateModel();
            dateModel.setDateStr(TimeUtils.date2String(tempCalendar.getTime(), "yyyy-MM-dd"));
            dateModel.setWeekStr(getWeekStr(weekDay));
            if (selectDay == i) {
                dateModel.setClick(true);
                mDateAdapter.setClickPositon(i - 1);
                mRvDate.scrollToPosition(i - 1);
            }
            dataList.add(dateModel);
        }
        mDateAdapter.setNewData(dataList);
    }

    /**
     * Maps 0 to 6, with 0 as Sunday, to Chinese weekday names; any other value yields an empty
     * string.
     */
    private String getWeekStr(int dateInt) {
        String weekStr = "";
        switch (dateInt) {
            case 0:
                weekStr = "星期日";
                break;
            case 1:
                weekStr = "星期一";
                break;
            case 2:
                weekStr = "星期二";
                break;
            case 3:
                weekStr = "星期三";
                break;
            case 4:
                weekStr = "星期四";
                break;
            case 5:
                weekStr = "星期五";
                break;
            case 6:
                weekStr = "星期六";
                break;
        }
        return weekStr;
    }
}
