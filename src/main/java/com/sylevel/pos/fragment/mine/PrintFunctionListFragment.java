/*
 * Shows the printer-function list as a four-column grid with pull-to-refresh and load-more. When
 * online it fetches pages of 20 rows from the server; when offline it reads the whole list from
 * the local desk database. getListMulti is the single entry point for loading. Refresh resets
 * mCurrentPage to 1 and load-more advances it, and the network callbacks use that shared counter
 * to decide whether to replace or append rows and to undo the advance on failure. Item taps open a
 * detail dialog, an edit dialog fed by a fresh detail request, or a delete confirmation, and
 * adding, editing and deleting all end in refreshData so the list restarts from page 1. Offline
 * mode hides the add button and ignores item taps.
 */
package com.sylevel.pos.fragment.mine;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.mine.print.PrintFunctionListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.mine.print.PrintFunctionAreaDetailModel;
import com.sylevel.pos.model.mine.print.PrintFunctionAreaListModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.GridRecyclerViewDecoration;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;
import com.sylevel.pos.weidgt.dialog.mine.print.PrintFunctionAddDialog;
import com.sylevel.pos.weidgt.dialog.mine.print.PrintFunctionDetailDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 打印机设置-打印功能列表
 */
public class PrintFunctionListFragment extends BaseFragment {

    /**
     * data
     */
    private int mCurrentPage = 1;
    /**
     * Must already be set when initListener runs, since that method registers the item child click
     * listener on it.
     */
    private PrintFunctionListAdapter mAdapter;
    /**
     * Kept in a field so the null check in initView adds this spacing decoration at most once per
     * fragment instance; its span count of 4 matches the grid layout manager.
     */
    private GridRecyclerViewDecoration mRVDecoration_4;

    /**
     * view
     */
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.srl_list)
    SmartRefreshLayout mSrlList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_print_function_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mRvList.setBackgroundColor(getResources().getColor(R.color.color_gray_bg));
        mRvList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        if (mRVDecoration_4 == null) {
            mRVDecoration_4 = new GridRecyclerViewDecoration(4, 10, false);
            mRvList.addItemDecoration(mRVDecoration_4);
        }
        mAdapter = new PrintFunctionListAdapter();
        // The adapter shows this view whenever its data list is empty, for example when the server
        // returns no rows or the offline cache is empty.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        mRvList.setAdapter(mAdapter);

        // Loads page 1, because mCurrentPage starts at 1.
        getListMulti();
        //离线模式下不能新增
        if (NetWorkUtils.isOfflineMode()) {
            // INVISIBLE keeps the space the button occupied in the layout, so surrounding views do
            // not move.
            mTvAdd.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTvAdd.setOnClickListener(mCustomClickListener);

        mSrlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance before loading so getList requests the next page; the network callbacks
                // step it back if that page fails. Example: after pages 1 and 2 are shown this
                // sets 3, and an error restores 2.
                mCurrentPage += 1;
                getListMulti();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Offline, taps on detail, modify and delete do nothing, since each of those
                // actions needs a server request.
                if (NetWorkUtils.isOfflineMode()) {
                    return;
                }
                PrintFunctionAreaListModel itemData = (PrintFunctionAreaListModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.rl_content:
                        getDetail(itemData.getId());
                        break;
                    case R.id.tv_modify:
                        getModifyDetail(itemData.getId(), itemData);
                        break;
                    case R.id.tv_delete:
                        showDeleteDialog(itemData);
                        break;
                }
            }
        });
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            case R.id.tv_add:
                // A null model with the add flag opens the dialog for a new entry, and its
                // callback refreshes the list.
                showAddDialog("intent_flag_add", null);
                break;
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Restart from page 1, scroll back to the top and re-enable load-more, which getList
        // disables after the last page, then reload; the page-1 response replaces the adapter data
        // instead of appending to it.
        mCurrentPage = 1;
        mRvList.scrollToPosition(0);
        mSrlList.setNoMoreData(false);
        getListMulti();
    }

    /**
     * 请求数据
     */
    private void getList() {
        // Snapshot of the page this request is for, compared in the callbacks with mCurrentPage,
        // which may have changed by the time the response arrives.
        final int requestPage = mCurrentPage;
        String parameter = "&pageNo=" + mCurrentPage;
        String pageSize = "&pageSize=20";
        String url = "https://api.pos.example/cashier/basic/fele/function/findPrinterFunction" + "?" + parameter + pageSize;
        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // Drops a response that no longer matches the current page. Example: page
                        // 3 is loading when the user pulls to refresh, mCurrentPage becomes 1, and
                        // the late page-3 response is discarded so it is not appended to the new
                        // page-1 data.
                        if (requestPage != mCurrentPage) {
                            return;
                        }
                        BaseResponseModel<BaseListModel> baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            // The data field holds a paging wrapper: its result field is the row
                            // array and its totalPage gives the page count. Each part is turned
                            // back into text and parsed again into its model type.
                            BaseListModel baseListModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), BaseListModel.class);
                            List<PrintFunctionAreaListModel> printFunctionAreaListModelList = FastJsonUtils.getObjects(baseListModel.getResult().toString(), PrintFunctionAreaListModel.class);
                            // Page 1 replaces the rows so a refresh clears stale items; later
                            // pages append.
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(printFunctionAreaListModelList);
                            } else {
                                mAdapter.addData(printFunctionAreaListModelList);
                            }
                            // Stops load-more on the last page, or when totalPage is 0 because
                            // nothing exists. Example: with totalPage 3, loading page 3 ends
                            // paging, while page 2 of 3 leaves it open.
                            if (mCurrentPage == baseListModel.getTotalPage() || baseListModel.getTotalPage() == 0) {
                                if (mSrlList != null) {
                                    mSrlList.setNoMoreData(true);
                                }
                            }
                        } else {
                            // A rejected page after the first steps the counter back so the next
                            // load-more asks for the same page again; page 1 is never decremented
                            // to 0.
                            if (requestPage > 1) {
                                mCurrentPage -= 1;
                            }
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Rolls back only if the failed request is still the current one and is
                        // not page 1, so a stale failure cannot change the page that a newer
                        // request set.
                        if (requestPage == mCurrentPage && requestPage > 1) {
                            mCurrentPage -= 1;
                        }
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        // Stops the refresh and load-more spinners after either outcome; the null
                        // check covers views already cleared by the binding's unbind.
                        if (mSrlList != null) {
                            mSrlList.finishRefresh();
                            mSrlList.finishLoadMore();
                        }
                    }
                });
    }

    /**
     * 获取详情
     */
    private void getDetail(int id) {
        String parameter = "id=" + id;
        String url = "https://api.pos.example/cashier/basic/fele/function/details" + "?" + parameter;
        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // The loading indicator stays up until onFinish hides it after success or
                        // error.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel<BaseListModel> baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            PrintFunctionAreaDetailModel printFunctionAreaDetailModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), PrintFunctionAreaDetailModel.class);
                            // A null detail model shows no dialog and no message.
                            if (printFunctionAreaDetailModel != null) {
                                PrintFunctionDetailDialog printFunctionDetailDialog = new PrintFunctionDetailDialog();
                                printFunctionDetailDialog.setFunctionModel(printFunctionAreaDetailModel);
                                WeakReference<PrintFunctionDetailDialog> dialogWeakReference = new WeakReference<>(printFunctionDetailDialog);
                                // The local variable still references the dialog, so get() returns
                                // it; showing it through the child fragment manager ties the
                                // dialog to this fragment.
                                dialogWeakReference.get().show(getChildFragmentManager(), "printFunctionDetailDialog");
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
                        hideLoading();
                    }
                });
    }

    /**
     * 获取详情(修改用)
     */
    private void getModifyDetail(int id, PrintFunctionAreaListModel printFunctionAreaListModel) {
        // Same detail request as getDetail, but the result opens the edit dialog instead of the
        // read-only one.
        String parameter = "id=" + id;
        String url = "https://api.pos.example/cashier/basic/fele/function/details" + "?" + parameter;
        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel<BaseListModel> baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            PrintFunctionAreaDetailModel printFunctionAreaDetailModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), PrintFunctionAreaDetailModel.class);
                            if (printFunctionAreaDetailModel != null) {
                                PrintFunctionAddDialog printFunctionAddDialog = new PrintFunctionAddDialog();
                                printFunctionAddDialog.setIntentFlag("intent_flag_modify");
                                // The edit dialog receives both the list row and the freshly
                                // fetched detail; saving triggers refreshData through the
                                // callback.
                                printFunctionAddDialog.setFunctionModel(printFunctionAreaListModel);
                                printFunctionAddDialog.setDetailModel(printFunctionAreaDetailModel);
                                printFunctionAddDialog.setOnCallBackListener(new PrintFunctionAddDialog.OnCallBackListener() {
                                    @Override
                                    public void onCallBack() {
                                        //刷新数据
                                        refreshData();
                                    }
                                });
                                WeakReference<PrintFunctionAddDialog> dialogWeakReference = new WeakReference<>(printFunctionAddDialog);
                                dialogWeakReference.get().show(getChildFragmentManager(), "PrintFunctionAddDialog");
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
                        hideLoading();
                    }
                });
    }


    /**
     * 新增/修改
     */
    private void showAddDialog(String flag, PrintFunctionAreaListModel functionModel) {
        // Called from the add button with a null model; the flag string sets the dialog mode.
        PrintFunctionAddDialog printFunctionAddDialog = new PrintFunctionAddDialog();
        printFunctionAddDialog.setIntentFlag(flag);
        printFunctionAddDialog.setFunctionModel(functionModel);
        printFunctionAddDialog.setOnCallBackListener(new PrintFunctionAddDialog.OnCallBackListener() {
            @Override
            public void onCallBack() {
                //刷新数据
                refreshData();
            }
        });
        WeakReference<PrintFunctionAddDialog> dialogWeakReference = new WeakReference<>(printFunctionAddDialog);
        dialogWeakReference.get().show(getChildFragmentManager(), "PrintFunctionAddDialog");
    }

    /**
     * 是否删除弹窗
     */
    private void showDeleteDialog(PrintFunctionAreaListModel item) {
        // Confirming sends the delete request for this row's id; the cancel button runs an empty
        // handler.
        new CommonAlertDialog.Builder(getActivity())
                .setMessage("是否删除" + item.getFunctionName() + "?")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitDelete(item.getId());
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                .create()
                .show();
    }

    /**
     * 提交删除
     */
    private void submitDelete(int id) {
        String parameter = "id=" + id;
        // Removal is a GET request with the id in the query string, like the other requests here.
        String url = "https://api.pos.example/cashier/basic/fele/function/remove" + "?" + parameter;
        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel<String> baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            ToastUtils.showLong("删除成功");
                            // After a delete the list reloads from page 1, because rows after the
                            // removed one shift between pages.
                            refreshData();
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
     * 在线请求接口,离线读取本地缓存
     */
    private void getListMulti() {
        // The offline flag picks the data source; errors from the local read are caught and
        // printed so a bad cache does not crash the screen.
        if (!NetWorkUtils.isOfflineMode()) {
            getList();
        } else {
            try {
                getListLocal();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取离线缓存
     */
    private void getListLocal() {
        // The cache returns the whole list at once, so there is no paging: the rows always replace
        // the adapter data, whatever mCurrentPage is.
        List<PrintFunctionAreaListModel> printFunctionAreaListModelList = DeskDBService.getInstance().getPrintFunctionAreaListModelList();
        mAdapter.setNewData(printFunctionAreaListModelList);
        // An empty cache disables load-more; a non-empty one leaves it enabled, and each load-more
        // just reloads the same full list.
        if (printFunctionAreaListModelList.size() == 0) {
            if (mSrlList != null) {
                mSrlList.setNoMoreData(true);
            }
        }
        // No network callback follows a local read, so the refresh and load-more indicators are
        // stopped here directly.
        if (mSrlList != null) {
            mSrlList.finishRefresh();
            mSrlList.finishLoadMore();
        }
    }
}
