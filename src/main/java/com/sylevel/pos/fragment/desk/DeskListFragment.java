/*
 * Shows the tables of one dining area as a grid, filtered by a status tab, and runs the table
 * actions: open, order from a reservation, lock, issue, view reservation detail, batch clear, and
 * drag-to-transfer or drag-to-merge. Area tabs come from the server, or from the local
 * DeskDBService in offline mode, and building the first tab sets the current area and triggers the
 * first list load. Most actions go through a "Multi" method that checks
 * NetWorkUtils.isOfflineMode() and picks either a tagged OkGo request or a local database path.
 * Successful server calls end by reloading the list with getDeskList(). The parent DeskFragment
 * shows the info and ordering panels, and EventBus events posted elsewhere drive refreshes,
 * clears, and the transfer or merge target choice.
 */
package com.sylevel.pos.fragment.desk;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.desk.DeskListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.RefundMsgDTO;
import com.sylevel.pos.model.ReserveDtailDTO;
import com.sylevel.pos.model.desk.DeskAreaModel;
import com.sylevel.pos.model.desk.DeskListModel;
import com.sylevel.pos.model.desk.DeskVirtualModel;
import com.sylevel.pos.utils.DeskTouchHelperCallback;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.GridRecyclerViewDecoration;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskIssueDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskRefundMsgDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskReserveInfoDialog;
import com.sylevel.pos.weidgt.dialog.desk.DeskSaveBarResultDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
 * Grid state here is shared by click, drag, timer and network callbacks. Every OkGo request is
 * tagged with this instance so onDestroyView can cancel them all with one call.
 */
public class DeskListFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ll_quick_check)
    LinearLayout mLlQuickCheck;
    @BindView(R.id.tv_free)
    TextView mTvFree;
    @BindView(R.id.tv_reserve)
    TextView mTvReserve;
    @BindView(R.id.tv_occupy)
    TextView mTvOccupy;
    @BindView(R.id.tv_no_pay)
    TextView mTvNoPay;
    @BindView(R.id.tv_pay)
    TextView mTvPay;
    /**
     * Entry button for batch-clear mode; only the occupy and pay tabs make it visible.
     */
    @BindView(R.id.ll_all_clear_desk)
    LinearLayout mLlAllClearDesk;
    /**
     * Cancel and confirm bar that replaces the batch-clear button while selection mode is on.
     */
    @BindView(R.id.rl_select_clear_desk)
    RelativeLayout mRlSelectClearDesk;
    @BindView(R.id.tv_select_cancel)
    TextView mTvSelectCancel;
    @BindView(R.id.tv_select_confirm)
    TextView mTvSelectConfirm;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    /**
     * Overlay shown only while a transfer or merge is in progress; its text view carries the drag
     * tip.
     */
    @BindView(R.id.fl_operation_mask)
    FrameLayout mFlOperationMask;
    @BindView(R.id.tv_operation_mask)
    TextView mTvOperationMask;

    /**
     * Set by startJumpDesk and cleared by stopDeskOperation or resetData; while true, item clicks
     * and area switches are ignored and the periodic reload is not rescheduled.
     */
    private boolean mIsDragging = false;//是否在拖拽
    /**
     * While true, tapping an item toggles its selection for batch clearing instead of running its
     * action.
     */
    private boolean mIsClearing = false;//是否在批量清台
    /**
     * Id of the selected area; sent as the tableAreaId query value online and used as the lookup
     * key offline.
     */
    private int mCurrentAreaId;
    private String mCurrentAreaName;
    /**
     * Status filter for the list: the tabs set 1 (free), 4 (reserve), 5 (occupy), 2 (no pay) and 3
     * (pay); the server query expands 2 to "2,3".
     */
    private int mCurrentDeskState;
    private DeskListAdapter mAdapter;
    /**
     * View id of the item's fl_mask child, passed to enableDragItem as the drag handle when a
     * transfer or merge starts.
     */
    private int mClickViewId;
    /**
     * Index of the source desk; resetData sets it to -1, and getDeskListResult recomputes it after
     * each reload in drag mode so a drop back on the same index is ignored.
     */
    private int mClickPosition;
    /**
     * Created once in initDrag and handed to the adapter each time dragging is enabled.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Sent as value_2 of the selection event posted by selectDesk.
     */
    private int mDeskOperationState; //0 默认 1转台 2合单
    /**
     * Both decorations are kept as fields so setRecyclerViewItemCount can remove the exact
     * instances before adding one, which keeps spacing from stacking.
     */
    private GridRecyclerViewDecoration mRVDecoration_5;
    private GridRecyclerViewDecoration mRVDecoration_7;

    /**
     * Desk last chosen through setSelectDesk; filterData marks it again after every reload, and it
     * is the source desk for transfer or merge.
     */
    private DeskListModel mClickDeskModel;
    /**
     * Posts to the looper of the thread that ran the field initializer; used only for the delayed
     * reload below.
     */
    private Handler handlerDeskList = new Handler(Looper.myLooper());
    /**
     * Reload body for the reserve tab timer. It does nothing in offline mode, and the next run is
     * only queued after a successful online load, so the chain stops once offline mode is on or
     * the state changes.
     */
    private Runnable runnableDeskList = new Runnable() {
        @Override
        public void run() {
            Log.e("Ret", "handlerPostDelayedgetDeskList");
            if (!NetWorkUtils.isOfflineMode()) {
                getDeskList();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_list;
    }

    /**
     * Resets selection and modes before the view is built, so the first load uses the free status
     * (1).
     */
    @Override
    protected void initData() {
        super.initData();
        resetData();
    }

    /**
     * 初始化view
     */
    @Override
    protected void initView() {
        // Registers for EventBus here and unregisters in onDestroyView, so the pair follows the
        // view lifecycle.
        super.initView();
        EventBus.getDefault().register(this);
        // Decorations are created only once, so rebuilding the view reuses the same instances.
        if (mRVDecoration_5 == null) {
            mRVDecoration_5 = new GridRecyclerViewDecoration(5, 12, false);
        }
        if (mRVDecoration_7 == null) {
            mRVDecoration_7 = new GridRecyclerViewDecoration(7, 10, false);
        }
        // Starts with the 7-column grid; a selected desk later switches to 5 columns.
        setRecyclerViewItemCount(false);
        // The adapter must exist before initDrag, because the drag callback wraps it.
        mAdapter = new DeskListAdapter();
        initDrag();
        mRvList.setAdapter(mAdapter);
        // Loads the area tabs; the first tab's title view then sets the current area and loads its
        // desks.
        getDeskAreaMulti();

        // Offline, the reserve and no-pay tabs are removed and the quick-check entry is hidden;
        // INVISIBLE still keeps its layout space.
        if (NetWorkUtils.isOfflineMode()){
            mTvReserve.setVisibility(View.GONE);
            mTvNoPay.setVisibility(View.GONE);
            mLlQuickCheck.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Drops EventBus delivery, pending requests and the queued reload so that no callback touches
     * views after they are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        handlerDeskList.removeCallbacks(runnableDeskList);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // These views share the inherited mCustomClickListener; onClickListener below handles each
        // of these ids.
        mTvFree.setOnClickListener(mCustomClickListener);
        mTvReserve.setOnClickListener(mCustomClickListener);
        mTvOccupy.setOnClickListener(mCustomClickListener);
        mTvNoPay.setOnClickListener(mCustomClickListener);
        mTvPay.setOnClickListener(mCustomClickListener);
        mLlAllClearDesk.setOnClickListener(mCustomClickListener);
        mFlOperationMask.setOnClickListener(mCustomClickListener);
        mLlQuickCheck.setOnClickListener(mCustomClickListener);
        mTvSelectCancel.setOnClickListener(mCustomClickListener);
        mTvSelectConfirm.setOnClickListener(mCustomClickListener);
        // Handles taps on child views inside a grid item; drag mode blocks every action, and
        // clearing mode turns any tap into a selection toggle.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeskListModel deskListModel = (DeskListModel) adapter.getItem(position);
                if (mIsDragging) {
                    return;
                }
                if (mIsClearing) {
                    deskListModel.setClickItem(!deskListModel.isClickItem());
                    mAdapter.notifyItemChanged(position);
                    return;
                }
                // Records the mask view id so a later transfer or merge can use it as the drag
                // handle.
                if (view.findViewById(R.id.fl_mask) != null) {
                    mClickViewId = view.findViewById(R.id.fl_mask).getId();
                }
                mClickPosition = position;
                switch (view.getId()) {
                    // Only one desk at a time carries the open-desk icon flag, so every flag is
                    // cleared and the whole grid is refreshed, because the previous holder can be
                    // anywhere.
                    case R.id.iv_open_desk:
                        for (DeskListModel temp : mAdapter.getData()) {
                            temp.setClickOpenDeskIcon(false);
                        }
                        deskListModel.setClickOpenDeskIcon(true);
                        mAdapter.notifyDataSetChanged();
                        break;
                    // Status 2 or 3 desks narrow the grid to 5 columns and are selected, which
                    // makes the parent show their info panel.
                    case R.id.fl_content:
                        if (deskListModel.getTableStatus() == 2
                                || deskListModel.getTableStatus() == 3
                                || (deskListModel.getTableStatus() == 5 && mIsClearing)) {
                            setRecyclerViewItemCount(true);
                            setSelectDesk(deskListModel);
                        }
                        break;
                    // Stamps the current area name and order type 1 (a real table; the virtual
                    // desk uses 2) before opening.
                    case R.id.tv_open_desk:
                        deskListModel.setTableAreaName(mCurrentAreaName);
                        deskListModel.setOrderTableType(1);
                        openDeskMulti(deskListModel);
                        break;
                    // Online, the reservation is converted to an order through pointOrderDesk;
                    // offline, the desk is simply opened locally.
                    case R.id.tv_orderIssue:
                        deskListModel.setTableAreaName(mCurrentAreaName);
                        deskListModel.setOrderTableType(1);
                        if (NetWorkUtils.isOfflineMode()){
                            openDeskMulti(deskListModel);
                        }else {
                            pointOrderDesk(deskListModel);
                        }
                        break;
                    // Locking only happens after the confirm button; cancel does nothing.
                    case R.id.tv_lock_desk:
                        new CommonAlertDialog.Builder(getActivity())
                                .setMessage("您确定锁定该桌台吗?")
                                .setMessageTip("锁台后该桌台禁止预定")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getTableLock(deskListModel.getId());
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create().show();
                        break;
                    // Needs a positive reserveId. The reserve state is set to 5 before the fetch
                    // so that getReserveDetail copies it into the DTO.
                    case R.id.tv_reserve_info:  //预定订单信息显示
                        if(deskListModel.getReserveId() > 0){
                            deskListModel.setReserveState(5);
                            getReserveDetail(deskListModel);
                        }else {
                            ToastUtils.showShort("暂无预定信息可查看");
                        }
                        break;
                    // The dialog shows the desk remark; confirming issues the order by its reserve
                    // order code.
                    case R.id.tv_issue: //出单
                        new DeskIssueDialog.Builder(getActivity())
                                .setMessage("您确定出单吗?")
                                .setMessageRemak("备注："+ deskListModel.getRemark())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        getReserveIssueCall(deskListModel.getReserveOrderCode());
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                        break;
                }
            }
        });
    }

    @Override
    public void onClickListener(View view) {
        super.onClickListener(view);
        switch (view.getId()) {
            case R.id.ll_quick_check: //虚拟桌开台
                getVirtualDesk();
                break;
            // Every status tab highlights itself, sets the filter, leaves clearing mode, blanks
            // the grid and shows loading until the reply arrives. The queued reload is removed so
            // the reserve timer cannot fire under another status.
            case R.id.tv_free:
                setClickColor(view.getId());
                mCurrentDeskState = 1;
                mLlAllClearDesk.setVisibility(View.GONE);
                mRlSelectClearDesk.setVisibility(View.GONE);
                mIsClearing = false;

                showLoading();
                mAdapter.setNewData(null);
                handlerDeskList.removeCallbacks(runnableDeskList);
                getDeskList();
                break;
            // The queued reload is kept here; a successful load replaces it through
            // handlerPostDelayedgetDeskList.
            case R.id.tv_reserve:
                setClickColor(view.getId());
                mCurrentDeskState = 4;
                mLlAllClearDesk.setVisibility(View.GONE);
                mRlSelectClearDesk.setVisibility(View.GONE);
                mIsClearing = false;

                showLoading();
                mAdapter.setNewData(null);
                getDeskList();

                break;
            // Occupied desks can be batch cleared, so the clear entry becomes visible.
            case R.id.tv_occupy:
                setClickColor(view.getId());
                mCurrentDeskState = 5;
                mLlAllClearDesk.setVisibility(View.VISIBLE);
                mRlSelectClearDesk.setVisibility(View.GONE);
                mIsClearing = false;

                showLoading();
                mAdapter.setNewData(null);
                handlerDeskList.removeCallbacks(runnableDeskList);
                getDeskList();
                break;
            case R.id.tv_no_pay:
                setClickColor(view.getId());
                mCurrentDeskState = 2;
                mLlAllClearDesk.setVisibility(View.GONE);
                mRlSelectClearDesk.setVisibility(View.GONE);
                mIsClearing = false;

                showLoading();
                mAdapter.setNewData(null);
                handlerDeskList.removeCallbacks(runnableDeskList);
                getDeskList();
                break;
            // Paid desks also offer batch clearing.
            case R.id.tv_pay:
                setClickColor(view.getId());
                mCurrentDeskState = 3;
                mLlAllClearDesk.setVisibility(View.VISIBLE);
                mRlSelectClearDesk.setVisibility(View.GONE);
                mIsClearing = false;

                showLoading();
                mAdapter.setNewData(null);
                handlerDeskList.removeCallbacks(runnableDeskList);
                getDeskList();
                break;
            // Enters selection mode and hides the parent's info panel, so the selection does not
            // mix with a single-desk view.
            case R.id.ll_all_clear_desk:
                mIsClearing = true;
                mRlSelectClearDesk.setVisibility(View.VISIBLE);
                mLlAllClearDesk.setVisibility(View.GONE);

                ((DeskFragment) getParentFragment()).hideDeskInfo();
                break;
            // Leaves selection mode and clears every item's selection mark.
            case R.id.tv_select_cancel:
                mIsClearing = false;
                mRlSelectClearDesk.setVisibility(View.GONE);
                mLlAllClearDesk.setVisibility(View.VISIBLE);

                List<DeskListModel> data = mAdapter.getData();
                if (CollectionUtils.isNotEmpty(data)) {
                    for (DeskListModel temp : data) {
                        temp.setClickItem(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                break;
            // After confirmation, only the marked desks with status 3 or 5 are sent. For example,
            // marks on desks with status 2, 3 and 5 send just the last two. An empty grid shows a
            // toast instead.
            case R.id.tv_select_confirm:
                new CommonAlertDialog.Builder(getActivity())
                        .setMessage("是否进行批量清台？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                List<DeskListModel> deskListModels = new ArrayList();
                                List<DeskListModel> data = mAdapter.getData();
                                if (CollectionUtils.isNotEmpty(data)) {
                                    for (DeskListModel temp : data) {
                                        if (temp.isClickItem() && (temp.getTableStatus() == 3 || temp.getTableStatus() == 5)) {
                                            deskListModels.add(temp);
                                        }
                                    }
                                    submitClearDeskMulti(deskListModels);
                                } else {
                                    ToastUtils.showLong("请选择桌台");
                                }
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
                break;
            default:
                break;
        }
    }

    /**
     * Clears both modes and the current selection and returns the filter to free (1) with its tab
     * highlighted. It does not reload or change panel visibility, so callers follow it with a
     * load.
     */
    public void resetData() {
        mIsDragging = false;
        mIsClearing = false;
        mClickViewId = 0;
        mClickPosition = -1;
        mClickDeskModel = null;
        mCurrentDeskState = 1;
        mDeskOperationState = 0;

        setClickColor(R.id.tv_free);
    }

    /**
     * 获取区域
     */
    private void getDeskArea() {
        OkGo.<String>get("https://pos-api.example/cashier/business/table/findTableTypeList").tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // A code of 200 means success; the data is turned back into a string and
                        // parsed as a list of areas.
                        BaseResponseModel responseModule = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModule.getCode() == 200) {
                            Object data = responseModule.getData();
                            List<DeskAreaModel> list = FastJsonUtils.getObjects(data.toString(), DeskAreaModel.class);
                            initIndicator(list);

                            //保存到本地数据库
                            DeskDBService.getInstance().saveDeskAreaList(list);
                        } else {
                            ToastUtil.showLong(responseModule.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }

    /**
     * 获取桌台
     */
    public void getDeskList(int state) {
        // Builds the query for the current area. For example, area 7 with state 2 gives
        // "?tableAreaId=7&tableStatus=2,3", and state 4 gives "?tableAreaId=7&tableStatus=4".
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        builder.append("tableAreaId=" + mCurrentAreaId);
        if (state == 2) {
            builder.append("&tableStatus=" + 2 + "," + 3);
        } else {
            builder.append("&tableStatus=" + state);
        }
        OkGo.<String>get("https://pos-api.example/cashier/business/table/list" + builder.toString()).tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModule = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModule.getCode() == 200) {
                            Object data = responseModule.getData();
                            List<DeskListModel> list = FastJsonUtils.getObjects(data.toString(), DeskListModel.class);

                            // Shows the result, then queues the next timed reload if the reserve
                            // tab is active.
                            getDeskListResult(list);

                            handlerPostDelayedgetDeskList();
                        } else {
                            ToastUtil.showLong(responseModule.getMsg());
                        }
                        // Loading is hidden for both success codes and error codes, and onError
                        // hides it too.
                        hideLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                        hideLoading();
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Shared by the online and local loads, so both paths apply the same filtering and drag-mode
     * repair.
     */
    private void getDeskListResult(List<DeskListModel> list){
        //过滤数据，网络返回再次填充
        mAdapter.setNewData(filterData(list));

        // In transfer mode the list holds free desks, so the source desk is put first at index 0
        // to give it something to drag from.
        if (mIsDragging) {
            if (1 == mDeskOperationState) {
                mAdapter.addData(0, mClickDeskModel);
            }
            // For every operation mClickPosition becomes the source desk's index in the new list.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                if (mAdapter.getData().get(i).getId() == mClickDeskModel.getId()) {
                    mClickPosition = i;
                    break;
                }
            }
            // Turns on dragging with the recorded mask view as the handle, then refreshes every
            // item.
            mAdapter.enableDragItem(mItemTouchHelper, mClickViewId, false);
            mAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 10秒刷新一次数据
     */
    private void handlerPostDelayedgetDeskList() {
        // Example: with state 4, outside drag mode, the list reloads 10000 ms after each
        // successful load. Other states leave no reload queued.
        if (mCurrentDeskState == 4 && !mIsDragging) { //只有预定状态才定时刷新
            // Removing before posting keeps at most one reload queued.
            handlerDeskList.removeCallbacks(runnableDeskList);
            handlerDeskList.postDelayed(runnableDeskList,10000);
        }
    }

    /**
     * 获取虚拟桌
     */
    public void getVirtualDesk() {
        OkGo.<String>get("https://pos-api.example/cashier/business/table/virtualTableInfo").tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModule = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModule.getCode() == 200) {
                            Object data = responseModule.getData();
                            DeskVirtualModel virtualModel = FastJsonUtils.getObject(data.toString(), DeskVirtualModel.class);
                            DeskListModel model = new DeskListModel();
                            model.setOrderTableType(2);
                            model.setTableAreaName(virtualModel.getVirtualTableAreaName());
                            model.setTableName(virtualModel.getVirtualTableName());


                            openDesk(model);
                        } else {
                            ToastUtil.showLong(responseModule.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }

    /**
     * Changes the list in place and returns the same list: every desk gets the current area name,
     * and the desk whose id matches mClickDeskModel is marked selected again.
     */
    private List<DeskListModel> filterData(List<DeskListModel> list) {
        for (DeskListModel temp : list) {
            temp.setTableAreaName(mCurrentAreaName);
            if (mClickDeskModel != null && temp.getId() == mClickDeskModel.getId()) {
                temp.setClickItem(true);
            }
        }

        return list;
    }

    /**
     * 提交清台
     */
    private void submitClearDesk(List<DeskListModel> deskList) {
        if (CollectionUtils.isEmpty(deskList)) {
            ToastUtils.showLong("请选择桌台");
            return;
        }
        List<Integer> ids = new ArrayList();
        for (DeskListModel temp : deskList) {
            ids.add(temp.getId());
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ids", ids);

        OkGo.<String>put("https://pos-api.example/cashier/business/table/batchCleanMachine").tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModule = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // On success, both clear controls are hidden and the state is reset before
                        // reloading, so the list comes back on the free tab.
                        if (responseModule.getCode() == 200) {
                            ((DeskFragment) getParentFragment()).hideDeskInfo();
                            mLlAllClearDesk.setVisibility(View.INVISIBLE);
                            mRlSelectClearDesk.setVisibility(View.INVISIBLE);
                            resetData();
                            getDeskList();
                        } else {
                            ToastUtil.showLong(responseModule.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }

    /**
     * 开台
     */
    private void openDesk(DeskListModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put("remarkInfo", "");
        map.put("repastNum", 0);
        map.put("tableAreaId", model.getTableAreaId());
        map.put("tableAreaName", model.getTableAreaName());
        map.put("tableId", model.getId());
        map.put("tableName", model.getTableName());
        map.put("orderTableType", model.getOrderTableType());

        OkGo.<String>post("https://pos-api.example/cashier/order/info/create").tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModule = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModule.getCode() == 200) {
                            // For a virtual desk the response data is the new order id, which is
                            // stored on the model before the parent opens the ordering page with
                            // it.
                            if (model.getOrderTableType() == 2) {
                                Object data = responseModule.getData();
                                int orderId = (Integer) data;
                                model.setVirtualOrderId(orderId);
                            }

                            ((DeskFragment) getParentFragment()).showPointOrder(model);

                            // Reloads so the opened desk shows its new status.
                            getDeskList();
                        } else {
                            ToastUtil.showLong(responseModule.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }


    /**
     * With no areas, or once the fragment is detached, no tabs are built and no desk list is
     * loaded.
     */
    private void initIndicator(List<DeskAreaModel> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(getActivity().getResources().getColor(R.color.color_gray_text));
                simplePagerTitleView.setSelectedColor(getActivity().getResources().getColor(R.color.color_text));
                simplePagerTitleView.setTextSize(context.getResources().getDimension(R.dimen.dp_3));
                DeskAreaModel model = list.get(index);
                simplePagerTitleView.setText(model.getAreaName());
                // Building the first title selects that area and loads its desks, so each rebuild
                // of the navigator reloads area 0.
                if (index == 0) {
                    mCurrentAreaId = model.getId();
                    mCurrentAreaName = model.getAreaName();
                    getDeskList();
                }
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Area switching is blocked during a transfer, merge or batch selection,
                        // because changing the list would lose the source desk or the marks.
                        if (mIsDragging) {
                            return;
                        } else if (mIsClearing) {
                            return;
                        }
                        // No pager is attached, so the indicator is moved by hand to the tapped
                        // index.
                        mIndicator.onPageSelected(index);
                        mIndicator.onPageScrolled(index, 0, 0);

                        DeskAreaModel model = list.get(index);
                        mCurrentAreaId = model.getId();
                        mCurrentAreaName = model.getAreaName();
                        getDeskList();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(getResources().getDimension(R.dimen.dp_10));
                linePagerIndicator.setLineHeight(getResources().getDimension(R.dimen.dp_2));
                linePagerIndicator.setYOffset(0);
                linePagerIndicator.setColors(getActivity().getResources().getColor(R.color.color_main_blue));
                return linePagerIndicator;
            }
        });
        mIndicator.setNavigator(commonNavigator);
    }


    /**
     * Exactly one of the five tabs gets the blue background and white text; an id that matches
     * none leaves all five white.
     */
    private void setClickColor(int id) {
        int colorWhite = getResources().getColor(R.color.color_white);
        int colorBlack = getResources().getColor(R.color.color_text);

        mTvFree.setBackgroundResource(id == R.id.tv_free ? R.drawable.rectangle_blue_11 : R.drawable.rectangle_white_11);
        mTvFree.setTextColor(id == R.id.tv_free ? colorWhite : colorBlack);
        mTvReserve.setBackgroundResource(id == R.id.tv_reserve ? R.drawable.rectangle_blue_11 : R.drawable.rectangle_white_11);
        mTvReserve.setTextColor(id == R.id.tv_reserve ? colorWhite : colorBlack);
        mTvOccupy.setBackgroundResource(id == R.id.tv_occupy ? R.drawable.rectangle_blue_11 : R.drawable.rectangle_white_11);
        mTvOccupy.setTextColor(id == R.id.tv_occupy ? colorWhite : colorBlack);
        mTvNoPay.setBackgroundResource(id == R.id.tv_no_pay ? R.drawable.rectangle_blue_11 : R.drawable.rectangle_white_11);
        mTvNoPay.setTextColor(id == R.id.tv_no_pay ? colorWhite : colorBlack);
        mTvPay.setBackgroundResource(id == R.id.tv_pay ? R.drawable.rectangle_blue_11 : R.drawable.rectangle_white_11);
        mTvPay.setTextColor(id == R.id.tv_pay ? colorWhite : colorBlack);
    }

    /**
     * Chooses 5 columns when true and 7 when false. A new layout manager is set each time, and
     * both decorations are removed before one is added.
     */
    public void setRecyclerViewItemCount(boolean isShow) {
        if (isShow) {
            mRvList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
            mRvList.removeItemDecoration(mRVDecoration_5);
            mRvList.removeItemDecoration(mRVDecoration_7);
            mRvList.addItemDecoration(mRVDecoration_5);
        } else {
            mRvList.setLayoutManager(new GridLayoutManager(getActivity(), 7));
            mRvList.removeItemDecoration(mRVDecoration_5);
            mRvList.removeItemDecoration(mRVDecoration_7);
            mRvList.addItemDecoration(mRVDecoration_7);
        }
    }

    /**
     * Connects the adapter to an ItemTouchHelper through DeskTouchHelperCallback. Only the drag
     * end is handled.
     */
    private void initDrag() {
        // itemTouchHelper的回调
        OnItemDragListener onItemDragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
                Log.i("mytemp", "onItemDragEnd: ");
                // A drop on a different index picks that desk as the target; a drop back on
                // mClickPosition does nothing.
                if (mClickPosition != pos) {
                    selectDesk(pos);
                }
            }
        };
        DeskTouchHelperCallback callback = new DeskTouchHelperCallback(mAdapter, onItemDragListener);

        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRvList);
    }


    /**
     * 进入转台或者合单
     *
     * @param state 1转台 2合单
     */
    public void startJumpDesk(int state) {
        handlerDeskList.removeCallbacks(runnableDeskList);
        mDeskOperationState = state;
        mIsDragging = true;
        mFlOperationMask.setVisibility(View.VISIBLE);
        String tips = "";
        if (1 == state) {
            getDeskList(1);

            tips = "拖动至下方桌台，进行转台";
        } else if (2 == state) {
            getDeskList(2);

            tips = "拖动至下方桌台，进行合单";
        }
        mTvOperationMask.setText(tips);
    }

    /**
     * Leaves drag mode, hides the mask, turns off dragging and reloads with the current filter.
     */
    public void stopDeskOperation() {
        Log.i("mytemp", "stopDeskOperation: ");
        mDeskOperationState = 0;
        mIsDragging = false;
        mFlOperationMask.setVisibility(View.GONE);
        mTvOperationMask.setText("");
        mAdapter.disableDragItem();

        getDeskList();
    }

    /**
     * Posts the drop target and the operation mode as one event for its subscriber to perform the
     * transfer or merge, then leaves drag mode.
     */
    public void selectDesk(int position) {
        DeskListModel deskListModel = mAdapter.getData().get(position);

        BaseEventModel baseEventModel = new BaseEventModel();
        baseEventModel.setFlag("event_desk_select_operation");
        baseEventModel.setValue(deskListModel);
        baseEventModel.setValue_2(mDeskOperationState);
        EventBus.getDefault().post(baseEventModel);

        stopDeskOperation();
    }

    /**
     * Keeps a single selection: all marks are cleared, this desk is marked and remembered for
     * later reloads, and the parent shows its info.
     */
    public void setSelectDesk(DeskListModel deskListModel) {
        for (DeskListModel temp : mAdapter.getData()) {
            temp.setClickItem(false);
        }
        deskListModel.setClickItem(true);
        mAdapter.notifyDataSetChanged();
        mClickDeskModel = deskListModel;

        ((DeskFragment) getParentFragment()).showDeskInfo(deskListModel);
    }

    /**
     * Reacts to events posted elsewhere. Each one brings the parent back to the desk view and
     * reloads, except desk_clear, which clears instead.
     */
    @Subscribe
    public void onEvent(BaseEventModel baseEventModel) {
        String flag = baseEventModel.getFlag();
        // After payment the state is reset, so the list returns to the free tab.
        if (TextUtils.equals("event_pay_suc", flag)) {
            ((DeskFragment) getParentFragment()).showDesk();

            resetData();
            getDeskList();
        } else if (TextUtils.equals("event_wait_pay", flag)) {
            ((DeskFragment) getParentFragment()).showDesk();
            getDeskList();
        } else if (TextUtils.equals("event_wait_part_pay", flag)) {
            ((DeskFragment) getParentFragment()).showDesk();

            // A partial payment switches the filter to the no-pay tab (2), which lists statuses 2
            // and 3.
            setClickColor(R.id.tv_no_pay);
            mCurrentDeskState = 2;
            getDeskList();
        } else if (TextUtils.equals("event_order_abandon", flag)) {
            ((DeskFragment) getParentFragment()).showDesk();
            getDeskList();
        } else if (TextUtils.equals("event_desk_clear", flag)) {
            // The event value must be the DeskListModel to clear. It is wrapped in a one-item list
            // so a single clear follows the same path as a batch clear.
            DeskListModel deskListModel = (DeskListModel) baseEventModel.getValue();

            ((DeskFragment) getParentFragment()).showDesk();

            List<DeskListModel> deskListModels = new ArrayList();
            deskListModels.add(deskListModel);
            // A single desk clear goes through submitClearDeskMulti, like the batch clear.
            submitClearDeskMulti(deskListModels);
        }
    }

    /**
     * 锁台
     */
    private void getTableLock(int id) {
        OkGo.<String>get("https://pos-api.example/cashier/business/table/tableLock?id=" + id).tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModule = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModule.getCode() == 200) {
                            ToastUtils.showShort("锁台成功");
                            getDeskList();
                        } else {
                            ToastUtil.showLong(responseModule.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }

    /**
     * 预定订单出单，直接出单
     */
    private void getReserveIssueCall(String orderCode) {
        OkGo.<String>get("https://pos-api.example/cashier/reserve/issue?orderCode=" + orderCode).tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModule = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModule.getCode() == 200) {
                            ToastUtils.showShort("出单成功");
                            getDeskList();
                        } else {
                            ToastUtil.showLong(responseModule.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }

    /**
     * 获取预定桌台详情
     */
    private void getReserveDetail(DeskListModel deskListModel) {
        OkGo.<String>get("https://pos-api.example/cashier/business/table/reserveDetail?reserveId=" + deskListModel.getReserveId()).tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        hideLoading();
                        BaseResponseModel responseModule = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModule.getCode() == 200) {
                            Object data = responseModule.getData();
                            ReserveDtailDTO reserveDtailDTO = FastJsonUtils.getObject(data.toString(), ReserveDtailDTO.class);
                            reserveDtailDTO.setDeskState(deskListModel.getTableStatus());
                            reserveDtailDTO.setReserveState(deskListModel.getReserveState());
                            doReserveInfoDialogShow(reserveDtailDTO);
                        } else {
                            ToastUtil.showLong(responseModule.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });

    }

    /**
     * 预定信息对话框显示
     */
    private void doReserveInfoDialogShow(ReserveDtailDTO reserveDtailDTO) {
        DeskReserveInfoDialog deskReserveInfoDialog = new DeskReserveInfoDialog(reserveDtailDTO);
        deskReserveInfoDialog.setOnListener(new DeskReserveInfoDialog.OnListener() {
            @Override
            public void onSaveBarResulClick() {//  保存桌贴
                deskReserveInfoDialog.dismiss();
                doShowSaveBarResult();
                getDeskList();
            }

            @Override
            public void onRefundMsgClick(RefundMsgDTO refundMsgDTO) {//退订信息
                deskReserveInfoDialog.dismiss();
                showRefundMsgDialog(refundMsgDTO);
            }

            @Override
            public void onDelayTimeClick(String customerTime, int id) { //调整用餐时间
                deskReserveInfoDialog.dismiss();
                updateReserveTimeCall(customerTime, id);
            }
        });
        // The local variable still holds the dialog, so get() returns it here.
        WeakReference<DeskReserveInfoDialog> dialogWeakReference = new WeakReference<>(deskReserveInfoDialog);
        DeskReserveInfoDialog dialog = dialogWeakReference.get();
        dialog.show(getChildFragmentManager(), "DeskReserveInfoDialog");
    }

    /**
     * 保存桌贴结果对话框
     */
    private void doShowSaveBarResult() {
        new DeskSaveBarResultDialog.Builder(getActivity())
                .setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).create().show();
    }

    /**
     * 预定订单点单，预定转正式订单接口
     */
    private void pointOrderDesk(DeskListModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put("remarkInfo", "");
        map.put("repastNum", 0);
        map.put("tableAreaId", model.getTableAreaId());
        map.put("tableAreaName", model.getTableAreaName());
        map.put("tableId", model.getId());
        map.put("tableName", model.getTableName());
        map.put("orderTableType", model.getOrderTableType());

        OkGo.<String>post("https://pos-api.example/cashier/reserve/pointOrder").tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModule = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModule.getCode() == 200) {
                            if (model.getOrderTableType() == 2) {
                                Object data = responseModule.getData();
                                int orderId = (Integer) data;
                                model.setVirtualOrderId(orderId);
                            }

                            ((DeskFragment) getParentFragment()).showPointOrder(model);
                            getDeskList();
                        } else {
                            ToastUtil.showLong(responseModule.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }

    /**
     * 显示退订对话框
     */
    private void showRefundMsgDialog(RefundMsgDTO refundMsgDTO) {
        new DeskRefundMsgDialog.Builder(getContext())
                .setRefundMsgData(refundMsgDTO)
                .setOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        refundReserveOrderCashierCall(refundMsgDTO);
                    }
                })
                .create().show();
    }

    /**
     * 预定退订
     */
    private void refundReserveOrderCashierCall(RefundMsgDTO mRefundMsgDTO) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderCode", mRefundMsgDTO.getOrderCode());
        if (mRefundMsgDTO.getDeskState() == 5) {
            map.put("type", "2");
        } else {
            map.put("type", "1");
        }

        OkGo.<String>post("https://pos-api.example/cashier/reserve/refundReserveOrderCashier").tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModule = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModule.getCode() == 200) {
                            ToastUtils.showLong("提交成功");
                            getDeskList();
                        } else {
                            ToastUtil.showLong(responseModule.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });

    }

    /**
     * 调整预定用餐时间
     */
    private void updateReserveTimeCall(String customerTime, int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("reserveTime", customerTime);
        map.put("id", id);

        OkGo.<String>post("https://pos-api.example/cashier/reserve/updateReserveTime").tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModule = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModule.getCode() == 200) {
                            ToastUtils.showLong("延期成功");
                            getDeskList();
                        } else {
                            ToastUtil.showLong(responseModule.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });

    }


    /**
     * Picks the server or the local database as the source of areas, depending on offline mode.
     */
    private void getDeskAreaMulti(){
        if (!NetWorkUtils.isOfflineMode()){
            getDeskArea();
        }else {
            getDeskAreaLocal();
        }
    }

    private void getDeskAreaLocal(){
        List<DeskAreaModel> deskAreaList = DeskDBService.getInstance().getDeskAreaList();
        initIndicator(deskAreaList);
    }

    /**
     * The local query is synchronous, so loading is hidden before the result is shown.
     */
    private void getDeskListLocal(int state){
        List<DeskListModel> deskList = DeskDBService.getInstance().getDeskList(mCurrentAreaId, state);
        hideLoading();

        getDeskListResult(deskList);
    }

    /**
     * Offline, no request is made: state resets, the free desks reload from the local database and
     * the parent opens the ordering page.
     */
    private void openDeskMulti(DeskListModel model){
        if (!NetWorkUtils.isOfflineMode()){
            openDesk(model);
        }else {
            resetData();
            getDeskListLocal(1);

            ((DeskFragment) getParentFragment()).showPointOrder(model);
        }
    }

    /**
     * Loads with the current filter from the server or the local database.
     */
    public void getDeskList(){
        if (!NetWorkUtils.isOfflineMode()){
            getDeskList(mCurrentDeskState);
        }else {
            getDeskListLocal(mCurrentDeskState);
        }
    }

    /**
     * Picks the server or the local database as the path for clearing desks.
     */
    private void submitClearDeskMulti(List<DeskListModel> deskList){
        if (!NetWorkUtils.isOfflineMode()){
            submitClearDesk(deskList);
        }else {
            submitClearDeskLocal(deskList);
        }
    }

    /**
     * Marks each desk free (1), drops its icon and selection flags and resets its order type to 0,
     * then saves the list and reloads the free tab. An empty list still resets the state and
     * reloads.
     */
    private void submitClearDeskLocal(List<DeskListModel> list){
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setTableStatus(1);
            list.get(i).setClickOpenDeskIcon(false);
            list.get(i).setClickItem(false);
            list.get(i).setOrderTableType(0);
        }

        DeskDBService.getInstance().updateDeskList(list);

        ((DeskFragment) getParentFragment()).hideDeskInfo();

        mLlAllClearDesk.setVisibility(View.INVISIBLE);
        mRlSelectClearDesk.setVisibility(View.INVISIBLE);

        resetData();

        getDeskListLocal(1);
    }
}
