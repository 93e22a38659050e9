/*
 * Shows the print devices in a three-column grid, read page by page from the server or, in offline
 * mode, all at once from the local database. getListMulti is the single loading path: it picks
 * getList (HTTP GET, 20 per page) or getListLocal. refreshData resets to page 1 and reloads, and
 * it is called after pull-to-refresh, after the add/modify dialog reports back, and after a
 * successful status change or delete. mCurrentPage is shared by load-more, refresh and the
 * response handlers, which roll it back when a page fails. initListener registers on mAdapter,
 * which initView creates.
 */
package com.sylevel.pos.fragment.mine;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.mine.print.PrintDeviceListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.mine.print.PrintDeviceListModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.GridRecyclerViewDecoration;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;
import com.sylevel.pos.weidgt.dialog.mine.print.PrintDeviceAddDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrintDeviceListFragment extends BaseFragment {
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.srl_list)
    SmartRefreshLayout mSrlList;

    /**
     * Added to the list only while this field is still null, so repeated initView calls on the
     * same instance do not stack spacing.
     */
    private GridRecyclerViewDecoration mRVDecoration_3;
    /**
     * One-based page index. Load-more raises it before the request, and failure handlers lower it
     * again.
     */
    private int mCurrentPage = 1;
    private PrintDeviceListAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_print_device_list;
    }


    @Override
    protected void initView() {
        super.initView();

        mRvList.setBackgroundColor(getResources().getColor(R.color.color_gray_bg));
        mRvList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        if (mRVDecoration_3 == null) {
            mRVDecoration_3 = new GridRecyclerViewDecoration(3, 10, false);
            mRvList.addItemDecoration(mRVDecoration_3);
        }
        mAdapter = new PrintDeviceListAdapter();
        // Shown by the adapter whenever it holds no items, for example after an empty page 1 or an
        // empty local table.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        mRvList.setAdapter(mAdapter);
        getListMulti();
        // In offline mode the add button is hidden. INVISIBLE keeps its space in the layout,
        // unlike GONE.
        if(NetWorkUtils.isOfflineMode()){
            mTvAdd.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    protected void initListener() {
        super.initListener();
        mTvAdd.setOnClickListener(mCustomClickListener);

        mSrlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before fetching. If that page fails, getList lowers it again,
                // so page 2 failing leaves 1 and the next load-more asks for 2 again.
                mCurrentPage++;
                getListMulti();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Offline, the modify, delete and enable/disable buttons do nothing, so no change
                // is sent without a server.
                if (NetWorkUtils.isOfflineMode()) return;
                PrintDeviceListModel item = (PrintDeviceListModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_modify:
                        showAddDialog("intent_flag_modify", item);
                        break;
                    case R.id.tv_delete:
                        showDeleteDialog(item);
                        break;
                    case R.id.tv_abandon:
                        // Status 1 is treated as enabled, and confirming sends 2. Any other value
                        // is treated as disabled, and confirming sends 1.
                        int status = item.getStatus();
                        String s = "";
                        int finalState;
                        if (status == 1) {
                            finalState = 2;
                            s = "确定禁用" + item.getPrinterName() + "?";
                        } else {
                            finalState = 1;
                            s = "确定启用" + item.getPrinterName() + "?";
                        }
                        // The status request is sent only from the positive button. The negative
                        // button just closes the dialog.
                        new CommonAlertDialog.Builder(getActivity()).setMessage(s)
                                .setPositiveButton("确定", (dialog, which) -> modifyState(item.getId(), finalState))
                                .setNegativeButton("取消", (dialog, which) -> {
                                }).create().show();

                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClickListener(View view) {
        super.onClickListener(view);
        switch (view.getId()) {
            case R.id.tv_add:
                // Adding passes a null model, while modifying passes the tapped item, with a
                // different intent flag.
                showAddDialog("intent_flag_add", null);
                break;
            default:
                break;
        }
    }


    /**
     * 刷新
     */
    private void refreshData() {
        // Steps for a full reload: back to page 1, scroll to the top, and re-allow load-more,
        // which a previous last page may have turned off.
        mCurrentPage = 1;
        mRvList.scrollToPosition(0);
        mSrlList.setNoMoreData(false);
        getListMulti();
    }

    private void getList() {
        // The page number and a fixed page size of 20 are appended as query parameters to this
        // endpoint.
        String url = "https://pos.example/cashier/basic/fele/findPrinterFelePage";

        String params = "&pageNo=" + mCurrentPage;
        url = url + "?" + params;

        url = url + "&pageSize=" + 20;
        OkGo.<String>get(url).tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                        // mSrlList is checked because the callback can arrive after the views are
                        // unbound. Both spinners stop whatever the outcome.
                        if (mSrlList != null) {
                            mSrlList.finishRefresh();
                            mSrlList.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is a wrapper whose code 200 means success. Its data holds a
                        // page object, whose result field is parsed into the device list.
                        BaseResponseModel beanResponse = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (beanResponse.getCode() == 200) {
                            BaseListModel baseBean = FastJsonUtils.getObject(beanResponse.getData().toString(), BaseListModel.class);
                            List<PrintDeviceListModel> list = FastJsonUtils.getObjects(baseBean.getResult().toString(), PrintDeviceListModel.class);
                            // Page 1 replaces the list contents, so a refresh drops older rows.
                            // Later pages are appended.
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.addData(list);
                            }
                            // Load-more is switched off on the last page or when the server
                            // reports zero pages. For example, with totalPage 3 it stops after
                            // page 3 arrives.
                            if (mCurrentPage == baseBean.getTotalPage() || baseBean.getTotalPage() == 0) {
                                if (mSrlList != null) mSrlList.setNoMoreData(true);
                            }
                        } else {
                            // On a non-200 code the page is rolled back, except for page 1, and
                            // the server message is shown.
                            if (mCurrentPage > 1) mCurrentPage--;
                            ToastUtil.showLong(beanResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or parse errors roll the page back the same way and show a
                        // generic read-failure message.
                        if (mCurrentPage > 1) mCurrentPage--;
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }


    /**
     * 显示新增
     */
    private void showAddDialog(String intentFlag, PrintDeviceListModel mModel) {
        // The dialog is configured before show. Its callback reloads from page 1, so an added or
        // changed device appears.
        PrintDeviceAddDialog dialogFragment = new PrintDeviceAddDialog();
        dialogFragment.setIntentFlag(intentFlag);
        dialogFragment.setDeviceModel(mModel);
        dialogFragment.setOnCallBackListener(new PrintDeviceAddDialog.OnCallBackListener() {
            @Override
            public void onCallBack() {
                refreshData();
            }
        });
        // get() cannot return null here, because dialogFragment still holds a strong reference to
        // the same dialog.
        WeakReference<PrintDeviceAddDialog> dialog = new WeakReference<>(dialogFragment);
        dialog.get().show(getChildFragmentManager(), "PrintDeviceAddDialog");
    }

    /**
     * 修改状态
     */
    private void modifyState(int id, int state) {
        String url = "https://pos.example/cashier/basic/fele/updatePrinterFeleStatus";
        // The id and new status go as a JSON body in a PUT request.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("status", state);
        String jsonStr = FastJsonUtils.getJsonString(map);
        OkGo.<String>put(url).tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(jsonStr)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // A loading indicator is shown for the request's lifetime and hidden in
                        // onFinish.
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel beanResponse = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (beanResponse.getCode() == 200) {
                            ToastUtils.showLong("修改状态成功");
                            // The list is reloaded from page 1, so the item shows its new status.
                            refreshData();
                        } else {
                            ToastUtil.showLong(beanResponse.getMsg());
                        }
                    }

                });
    }

    /**
     * 显示删除
     */
    private void showDeleteDialog(PrintDeviceListModel item) {
        // Deletion happens only after the positive button of this confirmation.
        new CommonAlertDialog.Builder(getActivity()).setMessage("是否删除" + item.getPrinterName() + "?")
                .setPositiveButton("确定", (dialog, which) -> submitDelete(item.getId()))
                .setNegativeButton("取消", (dialog, which) -> {
                }).create().show();
    }

    private void submitDelete(int id) {
        // Delete is a GET with the device id as a query parameter.
        String url = "https://pos.example/cashier/basic/fele/remove";
        String params = "id=" + id;
        OkGo.<String>get(url + "?" + params).tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel beanResponse = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (beanResponse.getCode() == 200) {
                            ToastUtils.showLong("删除成功");
                            // After a successful delete the list reloads from page 1, so the
                            // removed row disappears.
                            refreshData();
                        } else {
                            ToastUtil.showLong(beanResponse.getMsg());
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

    private void getListMulti(){
        // The one place the offline flag chooses between server paging and local reading. Every
        // load, refresh and load-more goes through here.
        if (!NetWorkUtils.isOfflineMode()) {
            getList();
        } else {
            // Failures in the local read are printed and not rethrown, so the adapter keeps its
            // previous data.
            try {
                getListLocal();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void getListLocal() {
        // The whole local table replaces the list regardless of mCurrentPage, so load-more offline
        // just reloads the same rows.
        List<PrintDeviceListModel> dataList = DeskDBService.getInstance().getPrintDeviceBeanList();
        mAdapter.setNewData(dataList);
        // An empty local result disables load-more. A null list would make size() throw, which
        // getListMulti catches.
        if(dataList.size()==0){
            if (mSrlList != null)
                mSrlList.setNoMoreData(true);
        }
        // The spinners are stopped here because no network callback runs in offline mode.
        if (mSrlList != null) {
            mSrlList.finishRefresh();
            mSrlList.finishLoadMore();
        }
    }

}
