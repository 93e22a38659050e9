/*
 * Shows a member's coupons for the current order in a paged, pull-to-refresh list with two tabs:
 * status 1 for usable coupons and status 2 for coupons that can only be viewed. getList sends a
 * GET request carrying the member, order, organisation, status and page, along with the token
 * header. It then replaces or appends adapter data depending on the page. A sequence counter
 * discards answers from requests overtaken by a newer one. Choosing a usable coupon and confirming
 * builds a DiscountInfoModel of type 5 and passes it to the hosting PayActivity through
 * setDiscountInfo.
 */
package com.sylevel.pos.fragment.desk;

import android.content.DialogInterface;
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
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.adapter.desk.DeskPayMemberCouponAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskCouponModel;
import com.sylevel.pos.model.member.DiscountInfoModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class DeskPayMemberCouponFragment extends BaseFragment implements CustomClickListener.OnClickListener {

    @BindView(R.id.srl_list)
    SmartRefreshLayout mSrlList;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.tv_no_use)
    TextView tv_no_use;

    private DeskPayMemberCouponAdapter mAdapter;
    private OrderDetailModel mOrderModel;
    /**
     * Read from the parent DeskPayMemberFragment in initData and sent as the memberId query
     * parameter.
     */
    private String mMemberId;
    /**
     * 1 tv_use列表 2 tv_no_use列表（不可选择）
     */
    private int mStatus = 1;
    /**
     * Page to request next. onLoadMore increments it before fetching, refreshData resets it to 1
     * and onError can roll it back.
     */
    private int mCurrentPage = 1;
    /**
     * Counter bumped by each getList call; callbacks compare it with their captured value to drop
     * responses from superseded requests.
     */
    private int mRequestSeq = 0;

    @Override
    protected void initData() {
        super.initData();
        mOrderModel = (OrderDetailModel) getArguments().getSerializable("key_order_model");
        mMemberId = ((DeskPayMemberFragment) getParentFragment()).getMemberId();
    }

    @Override
    protected void initView() {
        super.initView();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DeskPayMemberCouponAdapter();
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        TextView tv_empty = empty.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无优惠券");
        mAdapter.setEmptyView(empty);
        mRvList.setAdapter(mAdapter);

        // The first load happens here, so initData must already have set mOrderModel and
        // mMemberId.
        getList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_back.setOnClickListener(mCustomClickListener);
        tv_use.setOnClickListener(mCustomClickListener);
        tv_no_use.setOnClickListener(mCustomClickListener);
        mSrlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed load-more undoes this in
                // onError.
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
                    case R.id.ll_content:
                        // The not-usable tab is view only: content taps are ignored there, while
                        // detail taps still expand the row.
                        if (mStatus == 2) {
                            return;
                        }
                        CommonAlertDialog mDialog = new CommonAlertDialog.Builder(getActivity())
                                .setMessage("是否确认使用" + item.getName() + "优惠券？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        DiscountInfoModel model = new DiscountInfoModel();
                                        model.setDiscountType(5);//优惠券
                                        model.setCouponReceiveId(item.getId());
                                        model.setCouponId(item.getCouponId());
                                        model.setCouponName(item.getName());
                                        model.setCouponActivityId(item.getActivityId());
                                        model.setCouponActivityName(item.getActivityName());
                                        model.setCouponsType(item.getCouponsType());
                                        //1抵扣券 2折扣券
                                        if (item.getCouponsType() == 1) {
                                            // A deduction coupon sets only the amount off, and a
                                            // discount coupon sets both rate and amount. Any other
                                            // coupon type sets neither.
                                            model.setCouponAmount(item.getDiscountAmount());
                                        } else if (item.getCouponsType() == 2) {
                                            model.setDiscountRate(item.getDiscountRate());
                                            model.setCouponAmount(item.getDiscountAmount());
                                        }
                                        ((PayActivity) getActivity()).setDiscountInfo(model);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .create();
                        mDialog.show();
                        break;

                    case R.id.ll_detail:
                        // Toggles the item's expanded-detail flag and redraws only that row.
                        item.setClick(!item.isClick());
                        adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            case R.id.iv_back:
                ((DeskPayMemberFragment) getParentFragment()).closeMoreInfo();
                break;
            // Switching tabs changes the status sent to the server and restarts from page 1.
            case R.id.tv_use:
                tv_use.setBackgroundResource(R.drawable.rectangle_white_12);
                tv_no_use.setBackgroundResource(0);
                mStatus = 1;
                refreshData();
                break;
            case R.id.tv_no_use:
                tv_no_use.setBackgroundResource(R.drawable.rectangle_white_12);
                tv_use.setBackgroundResource(0);
                mStatus = 2;
                refreshData();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_pay_member_coupon;
    }

    /**
     * Resets paging before fetching: the page goes back to 1, load-more is re-enabled after any
     * earlier no-more-data state, and the list scrolls to the top.
     */
    private void refreshData() {
        mCurrentPage = 1;
        mSrlList.setNoMoreData(false);
        mRvList.scrollToPosition(0);
        getList();
    }

    private void getList() {
        // The query is built by concatenation from memberId, the order id, orgId, status, the page
        // and a fixed page size of 20.
        String mUrl = "https://pos.example/cashier/coupon/useCouponPopup";
        String mMember = "memberId=" + mMemberId;
        String mId = "&id=" + mOrderModel.getId();
        String orgId = "&orgId=" + mOrderModel.getOrgId();
        String status = "&status=" + mStatus;
        String mPage = "&pageNo=" + mCurrentPage;
        String mSize = "&pageSize=" + 20;
        mUrl = mUrl + "?" + mMember + mId + orgId + status + mPage + mSize;
        // Each call gets a new sequence number. Example: switching tabs fires request 3 and then
        // request 4; when 3 answers afterwards, 3 differs from 4 and its data is dropped.
        final int requestSeq = ++mRequestSeq;
        OkGo.<String>get(mUrl)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (requestSeq != mRequestSeq) {
                            return;
                        }
                        BaseResponseModel model = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // Only code 200 fills the list; any other code shows the server message
                        // and leaves the list as it is.
                        if (model.getCode() == 200) {
                            BaseListModel mBase = FastJsonUtils.getObject(model.getData().toString(), BaseListModel.class);
                            List<DeskCouponModel> list = FastJsonUtils.getObjects(mBase.getResult().toString(), DeskCouponModel.class);
                            mAdapter.setStatus(mStatus);
                            // Page 1 replaces the list and later pages are appended.
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(list);
                            } else {
                                mAdapter.addData(list);
                            }
                            // Load-more stops once the last page has arrived or the server reports
                            // zero pages. Example: with totalPage 3, it stops after page 3 loads.
                            if (mCurrentPage == mBase.getTotalPage() || mBase.getTotalPage() == 0) {
                                mSrlList.setNoMoreData(true);
                            }
                        } else {
                            ToastUtil.showLong(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Only the latest request rolls its page back. A failed load of page 2
                        // leaves mCurrentPage at 1, so the next pull retries page 2. The error
                        // toast still shows for superseded requests.
                        if (requestSeq == mRequestSeq && mCurrentPage > 1) {
                            mCurrentPage--;
                        }
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        // The views may already be unbound when a late response finishes, hence
                        // the null check. Stale requests still end the refresh and load-more
                        // animations.
                        if (mSrlList != null) {
                            mSrlList.finishRefresh();
                            mSrlList.finishLoadMore();
                        }
                    }
                });
    }

}
