/*
 * Shows one page of store notifications and opens a detail dialog when a row is tapped. initView
 * attaches the adapter and loads the first page. The page selector and checkUnReadMessage both
 * reload through getSystemMessageList, which builds its query from the shared fields mCurrentPage
 * and mType. A tapped row loads its detail, shows it in a dialog, marks the row read locally and
 * then reports the new status with a PUT. Each of the three requests carries the Authorization
 * header from Constant.TOKEN and is tagged with this fragment.
 */
package com.sylevel.pos.fragment.notify;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.notify.notifyListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.notify.NotifyDetailModel;
import com.sylevel.pos.model.notify.NotifyListModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.PageSelectView;
import com.sylevel.pos.weidgt.dialog.notify.NotifyDetailDialog;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * @description 通知列表
 */
public class NotifyListFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.pageSelectView)
    PageSelectView mPageSelectView;

    private notifyListAdapter mAdapter;
    /**
     * Sent as the type query value. It starts at 1, checkUnReadMessage switches it to 2, and only
     * initData sets it back to 1.
     */
    private int mType = 1;
    /**
     * Page number starting at 1, sent as pageNo; the page selector overwrites it with the page the
     * user picks.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notify_list;
    }

    @Override
    protected void initData() {
        super.initData();
        mType = 1;
    }

    @Override
    protected void initView() {
        super.initView();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        Drawable drawable = getResources().getDrawable(R.drawable.line_1dp);
        itemDecoration.setDrawable(drawable);
        mRvList.addItemDecoration(itemDecoration);
        mAdapter = new notifyListAdapter();
        mRvList.setAdapter(mAdapter);
        // The adapter starts empty; this request fills it when the first page arrives.
        getSystemMessageList();
    }


    @Override
    protected void initListener() {
        super.initListener();

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row model and its position are captured at tap time, so the detail callback
                // can update that same row later.
                final NotifyListModel itemModel = (NotifyListModel) adapter.getItem(position);
                getSystemMessageDetail(itemModel, position);
            }
        });
        mPageSelectView.setOnCallBackListener(new PageSelectView.CallBackListener() {
            @Override
            public void onCallBackListener(int currentPage) {
                // The page is stored first, since getSystemMessageList reads mCurrentPage to build
                // the URL.
                mCurrentPage = currentPage;
                getSystemMessageList();
            }
        });
    }


    /**
     * 获取通知列表
     */
    private void getSystemMessageList() {
        String pageNo = "pageNo=" + mCurrentPage;
        String pageSize = "&pageSize=" + 20;
        String type = "&type=" + mType;
        // For example, page 3 with type 1 gives ...show/page?pageNo=3&pageSize=20&type=1; the page
        // size is fixed at 20.
        String url = "https://api.pos.example/cashier/store/inform/show/page" + "?" + pageNo + pageSize + type;

        GetRequest<String> request = OkGo.get(url);
        // Tagging with the fragment lets OkGo cancel this screen's requests by tag.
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
                // The body is parsed as a wrapper in which code 200 means success. Its data is
                // then parsed again as a paged list whose result holds the rows.
                BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (responseModel.getCode() == 200) {
                    BaseListModel baseListModel = FastJsonUtils.getObject(responseModel.getData().toString(), BaseListModel.class);
                    // The view binding's unbind sets this field to null, so a reply that arrives
                    // after the views are gone skips the page selector.
                    if (mPageSelectView != null) {
                        mPageSelectView.setTotalCount(baseListModel.getTotalCount(), mCurrentPage);
                    }
                    List<NotifyListModel> list = FastJsonUtils.getObjects(baseListModel.getResult().toString(), NotifyListModel.class);
                    // The new page replaces the adapter's rows rather than being appended to them.
                    mAdapter.setNewData(list);
                } else {
                    // On any other code the server's message is shown as a toast, and the list
                    // keeps its current rows.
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


    /**
     * 获取通知详情
     *
     * @param itemModel
     * @param position
     */
    private void getSystemMessageDetail(final NotifyListModel itemModel, final int position) {
        // Example: a row whose getUserId returns 8 requests ...show/detailed?memberId=8.
        String memberId = "memberId=" + itemModel.getUserId();
        String url = "https://api.pos.example/cashier/store/inform/show/detailed" + "?" + memberId;
        GetRequest<String> request = OkGo.get(url);
        request.tag(this);
        request.headers("Authorization", Constant.TOKEN);
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // The loading indicator covers the detail request; OkGo calls onFinish after
                // either success or error, so it is always hidden again.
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
                    NotifyDetailModel detailModel = FastJsonUtils.getObject(responseModel.getData().toString(), NotifyDetailModel.class);
                    NotifyDetailDialog dialog = new NotifyDetailDialog();
                    dialog.setData(detailModel);
                    WeakReference<NotifyDetailDialog> weak = new WeakReference<>(dialog);
                    // As in the system notices: none once detached, and added after the state is saved.
                    if (isAdded()) {
                        getChildFragmentManager().beginTransaction().add(weak.get(), "NotifyDetailDialog").commitAllowingStateLoss();
                    }
                    //更改状态显示
                    itemModel.setIsRead(1);
                    // The row is marked read only after the detail has loaded with code 200, and
                    // it is then redrawn at its captured position. The server is told afterwards
                    // by submitState.
                    mAdapter.notifyItemChanged(position);
                    submitState(itemModel);//更改状态
                } else {
                    ToastUtil.showLong(responseModel.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                ToastUtils.showLong(R.string.data_read_fail);

            }

        });
    }


    //更改状态
    private void submitState(NotifyListModel itemModel) {
        // For example, id 57 gives a PUT to ...show/updateStatus/57 with no body.
        int id = itemModel.getId();
        String ids = "/" + id;
        String url = "https://api.pos.example/cashier/store/inform/show/updateStatus" + ids;
        PutRequest<String> request = OkGo.put(url);
        request.tag(this);
        request.headers("Authorization", Constant.TOKEN);
        // The reply is not read, because the row already shows as read before this request is
        // sent.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }

    /**
     * 查看未读消息
     */
    public void checkUnReadMessage() {
        // Switches to type 2 and restarts at page 1, so the request does not keep the page number
        // from the previous filter.
        mType = 2;
        mCurrentPage = 1;
        getSystemMessageList();
    }
}
