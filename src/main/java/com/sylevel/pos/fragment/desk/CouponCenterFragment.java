/*
 * Lists the coupons the current member can claim, in a paged list with pull-to-refresh and
 * load-more, and lets the cashier claim one. The member id comes from the parent
 * DeskPayMemberFragment, which also closes this panel when back is pressed. getList builds a GET
 * query from mCurrentPage and either replaces or appends the adapter's data. refreshData resets to
 * page 1 and reloads, and a successful claim in receiveCoupon calls refreshData. mCurrentPage is
 * shared by both paths: load-more raises it before the request, and a failed load lowers it again
 * so the next load-more asks for the same page.
 */
package com.sylevel.pos.fragment.desk;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.desk.CouponCenterAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskCouponModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponCenterFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.srl_list)
    SmartRefreshLayout mSrlList;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    /**
     * 1-based page sent as pageNo; a result that arrives while this is 1 replaces the list instead
     * of appending to it.
     */
    private int mCurrentPage = 1;
    private CouponCenterAdapter mAdapter;
    /**
     * Taken from the parent in initData; when empty, tapping a coupon only shows a login prompt.
     */
    private String mMemberId;

    @Override
    protected void initData() {
        super.initData();
        // The parent must be a DeskPayMemberFragment, otherwise this cast throws.
        mMemberId = ((DeskPayMemberFragment) getParentFragment()).getMemberId();
    }

    @Override
    protected void initView() {
        super.initView();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CouponCenterAdapter();
        // The adapter shows this view in place of rows whenever its data is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        textView.setText("暂无优惠券");
        mAdapter.setEmptyView(emptyView);
        mRvList.setAdapter(mAdapter);
        // The first page is requested only after mAdapter is set, because the response callback
        // writes into it.
        getList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_back.setOnClickListener(mCustomClickListener);
        mSrlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request so getList asks for the next page; the failure
                // callbacks undo this.
                mCurrentPage++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeskCouponModel item = (DeskCouponModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_content://领取优惠券
                        // Claiming needs a logged-in member, so without an id no request is sent.
                        if (TextUtils.isEmpty(mMemberId)) {
                            ToastUtils.showShort("请登录会员");
                        } else {
                            receiveCoupon(item);
                        }
                        break;
                    case R.id.ll_detail://查看详情
                        // Flips the item's click flag and rebinds only this row so its detail
                        // section is redrawn.
                        item.setClick(!item.isClick());
                        adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    @Override
    public void onClickListener(View view) {
        super.onClickListener(view);
        switch (view.getId()) {
            case R.id.iv_back:
                ((DeskPayMemberFragment) getParentFragment()).closeMoreInfo();
                break;
        }
    }

    private void refreshData() {
        mCurrentPage = 1;
        // Scrolls to the top because the page-1 result will replace every row.
        mRvList.scrollToPosition(0);
        getList();
    }

    private void getList() {
        // For example, member 42 on page 3 gives "?memberId=42&pageNo=3&pageSize=20"; the page
        // size is fixed at 20.
        String params = "?";
        params += "memberId" + "=" + mMemberId;
        params += "&pageNo" + "=" + mCurrentPage;
        params += "&pageSize" + "=" + 20;
        // tag(this) groups the request under this fragment so OkGo can cancel it by tag.
        GetRequest request = OkGo.get("https://api.example/cashier/coupon/couponCentre" + params)
                .tag(this)
                .headers("Authorization", Constant.TOKEN);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is an envelope whose data holds a paging object, and that object's
                // result holds the coupon list.
                BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (responseModel.getCode() == 200) {
                    BaseListModel listModel = FastJsonUtils.getObject(responseModel.getData().toString(), BaseListModel.class);
                    List<DeskCouponModel> goodsList = FastJsonUtils.getObjects(listModel.getResult().toString(), DeskCouponModel.class);
                    if (mCurrentPage == 1) {
                        mAdapter.setNewData(goodsList);
                    } else {
                        mAdapter.addData(goodsList);
                    }
                    // Turns off further load-more on the last page or when the server reports no
                    // pages; for example, with totalPage 3 it stops after page 3 loads.
                    if (mCurrentPage == listModel.getTotalPage() || listModel.getTotalPage() == 0) {
                        mSrlList.setNoMoreData(true);
                    }
                } else {
                    // Undoes the load-more increment: a failed page 2 returns the counter to 1, so
                    // the next load-more retries page 2, while page 1 stays 1.
                    if (mCurrentPage > 1) {
                        mCurrentPage--;
                    }
                    ToastUtil.showLong(responseModel.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (mCurrentPage > 1) {
                    mCurrentPage--;
                }
                ToastUtils.showLong(R.string.data_read_fail);
            }

            @Override
            public void onFinish() {
                // The bound view may already be null when a late response arrives; both indicators
                // are ended because either gesture could have started this load.
                if (mSrlList != null) {
                    mSrlList.finishRefresh();
                    mSrlList.finishLoadMore();
                }
            }
        });
    }

    /**
     * Posts one claim as a JSON body; an activityId of 0 means the coupon has no activity, so
     * neither activity field is sent.
     */
    private void receiveCoupon(DeskCouponModel item) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.getCouponId());
        params.put("memberId", mMemberId);
        params.put("name", item.getName());
        params.put("receiveSource", "3");
        if (item.getActivityId() != 0) {
            params.put("activityId", item.getActivityId());
            params.put("activityName", item.getActivityName());
        }
        PostRequest request = OkGo.post("https://api.example/cashier/coupon/receiveOne")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(params));
        request.execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (responseModel.getCode() == 200) {
                    ToastUtils.showLong("领取成功");
                    // Reloads from page 1 so the list shows the server's state after the claim.
                    refreshData();
                } else {
                    ToastUtil.showLong(responseModel.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtils.showLong("领取失败");
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_coupon_center;
    }

}
