/*
 * Shows one page of system notifications and opens a detail dialog for a tapped row. It follows
 * the store notification list's flow but without a type filter. initView attaches the adapter and
 * loads page 1, and the page selector reloads through getSystemMessageList using mCurrentPage. A
 * tap loads the row's detail by id. The row is marked read in its list model before the detail
 * request, whatever that request returns, and no status update is sent from here.
 */
package com.sylevel.pos.fragment.notify;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.notify.notifySystemListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.notify.NotifySystemListModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.PageSelectView;
import com.sylevel.pos.weidgt.dialog.notify.NotifySystemDetailDialog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @description 系统通知列表
 */
public class NotifySystemListFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.pageSelectView)
    PageSelectView mPageSelectView;

    private notifySystemListAdapter mAdapter;
    /**
     * Page number starting at 1, read by getSystemMessageList and overwritten by the page
     * selector.
     */
    private int mCurrentPage = 1;


    @Override
    protected int getLayoutId() {
        // Uses the same layout as the store notification list, so both bindings look up the same
        // ids.
        return R.layout.fragment_notify_list;
    }

    @Override
    protected void initView() {
        super.initView();

        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.line_1dp);
        itemDecoration.setDrawable(drawable);
        mRvList.addItemDecoration(itemDecoration);
        mAdapter = new notifySystemListAdapter();
        mRvList.setAdapter(mAdapter);
        // The first page is requested as soon as the adapter is attached; until then the adapter
        // is empty.
        getSystemMessageList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final NotifySystemListModel listModel = (NotifySystemListModel) adapter.getItem(position);
                // Marking the row read and redrawing it happen before the detail request, so the
                // row stays read even if that request fails.
                listModel.setIsRead(1);
                mAdapter.notifyItemChanged(position);
                getSystemMessageDetail(listModel.getId());
                // These two lines only write screen density values to the log and do not affect
                // the flow.
                Log.i("mytemp", "onItemClick: " + ScreenUtils.getScreenDensity());
                Log.i("mytemp", "onItemClick: " + ScreenUtils.getScreenDensityDpi());
            }
        });

        mPageSelectView.setOnCallBackListener(new PageSelectView.CallBackListener() {
            @Override
            public void onCallBackListener(int currentPage) {
                // Stored before the reload, because getSystemMessageList builds its URL from
                // mCurrentPage.
                mCurrentPage = currentPage;
                getSystemMessageList();
            }
        });
    }

    //获取通知列表
    private void getSystemMessageList() {
        String pageNo = "pageNo=" + mCurrentPage;
        String pageSize = "&pageSize=" + 20;
        // For example, page 2 gives ...show/systemPage?pageNo=2&pageSize=20; unlike the store
        // list, there is no type parameter.
        String url = "https://api.pos.example/cashier/store/inform/show/systemPage" + "?" + pageNo + pageSize;
        GetRequest<String> request = OkGo.get(url);
        // Tagged with the fragment, so OkGo can cancel these requests by tag.
        request.tag(this);
        request.headers("Authorization", Constant.TOKEN);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                // A code other than 200 keeps the current rows and shows the server's message
                // instead.
                if (responseModel.getCode() == 200) {
                    BaseListModel baseListModel = FastJsonUtils.getObject(responseModel.getData().toString(), BaseListModel.class);
                    // This field is null once the binding's unbind has run, so a late reply skips
                    // the page selector.
                    if (mPageSelectView != null) {
                        mPageSelectView.setTotalCount(baseListModel.getTotalCount(), mCurrentPage);
                    }
                    List<NotifySystemListModel> list = FastJsonUtils.getObjects(baseListModel.getResult().toString(), NotifySystemListModel.class);
                    // The page replaces the adapter's rows rather than being appended.
                    mAdapter.setNewData(list);
                } else {
                    ToastUtil.showLong(responseModel.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Request failures show a fixed read-failure text and leave the list unchanged.
                ToastUtils.showLong(R.string.data_read_fail);

            }

        });
    }

    //获取通知详情
    private void getSystemMessageDetail(int id) {
        String serializableId = "id=" + id;
        // Example: id 15 requests ...show/systemDetailed?id=15.
        String url = "https://api.pos.example/cashier/store/inform/show/systemDetailed" + "?" + serializableId;
        GetRequest<String> request = OkGo.get(url);
        request.tag(this);
        request.headers("Authorization", Constant.TOKEN);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The loading indicator covers the request; onFinish runs after success or error
                // and hides it.
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (responseModel.getCode() == 200) {
                    // The detail reply is parsed into the same model class the list rows use.
                    NotifySystemListModel detailModel = FastJsonUtils.getObject(responseModel.getData().toString(), NotifySystemListModel.class);
                    NotifySystemDetailDialog dialog = new NotifySystemDetailDialog();
                    dialog.setData(detailModel);
                    WeakReference<NotifySystemDetailDialog> weak = new WeakReference<>(dialog);
                    // Uses the same fragment tag as the notification detail dialog, in this
                    // fragment's own child manager. A detached fragment shows nothing; after the
                    // state is saved the dialog is still added, and shows when the screen is back.
                    if (isAdded()) {
                        getChildFragmentManager().beginTransaction().add(weak.get(), "NotifyDetailDialog").commitAllowingStateLoss();
                    }
                } else {
                    // On a code other than 200, only the server's message is shown; the row stays
                    // marked read.
                    ToastUtil.showLong(responseModel.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                ToastUtils.showLong(R.string.data_read_fail);

            }

        });
    }


}
