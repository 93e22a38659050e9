/*
 * Shows the member card inside the checkout member panel. A member is loaded either through a
 * login dialog or by looking up the phone stored on a status 14 order, and each login is followed
 * by a balance request. It keeps the member and balance models for the parent's getters. Coupon,
 * discount and more-info actions are sent to the parent through getParentFragment casts, so this
 * fragment must be hosted by DeskPayMemberFragment inside PayActivity.
 */
package com.sylevel.pos.fragment.desk;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.member.BalanceModel;
import com.sylevel.pos.model.member.MemberInfoModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.desk.DeskMemberLoginDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 会员信息
 */
public class DeskPayMemberInfoFragment extends BaseFragment {


    @BindView(R.id.btn_query_member)
    Button mBtnQueryMember;//查询会员
    @BindView(R.id.iv_logout)
    ImageView mIvLogout;//退出按钮
    @BindView(R.id.tv_member_name)
    TextView mTvMemberName;//会员名称
    @BindView(R.id.tv_member_level)
    TextView mTvMemberLevel;//会员等级
    @BindView(R.id.tv_balance_amount)
    TextView tv_balance_amount; //会员余额
    @BindView(R.id.rl_coupon)
    RelativeLayout mRlCoupon;//优惠券
    @BindView(R.id.rl_more)
    RelativeLayout mRlMore;//查看更多
    /**
     * These two layouts are toggled as a pair; after a login or a logout exactly one of them is
     * visible.
     */
    @BindView(R.id.ll_no_login)
    LinearLayout mLlNoLogin;
    @BindView(R.id.ll_login)
    LinearLayout mLlLogin;
    @BindView(R.id.ll_discount_option)
    LinearLayout ll_discount_option;
    @BindView(R.id.ll_discount)
    LinearLayout mLlDiscount;
    @BindView(R.id.ll_coupon)
    LinearLayout mLlCoupon;

    //会员信息
    private MemberInfoModel mDataModel;

    /**
     * Set only by the balance response, so it is null until that arrives and again after logout.
     */
    private BalanceModel mBalanceModel;

    @Override
    protected void initView() {
        super.initView();
        // The discount and coupon row is always shown, whether or not a member is logged in.
        ll_discount_option.setVisibility(View.VISIBLE);
        //判断是否有特价菜--> 有特价菜显示会员登录等信息
        if (((PayActivity) getActivity()).getSpecialGoodsFlag()) {
            // Auto login runs only when the host PayActivity reports the special goods flag;
            // otherwise the not-logged-in layout remains.
            OrderDetailModel orderModel = ((PayActivity) getActivity()).getOrderModel();
            if (orderModel != null) {
                if (orderModel.getOrderStatus() == 14) {
                    // A status 14 order reuses its stored member phone; any other status opens the
                    // login dialog instead.
                    loginMember(orderModel.getMemberPhone());
                } else {
                    showMemberLogin();
                }
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnQueryMember.setOnClickListener(mCustomClickListener);
        mRlCoupon.setOnClickListener(mCustomClickListener);
        mRlMore.setOnClickListener(mCustomClickListener);
        mIvLogout.setOnClickListener(mCustomClickListener);
        mLlCoupon.setOnClickListener(mCustomClickListener);
        mLlDiscount.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            case R.id.btn_query_member:
                //输入手机号登录
                //离线模式显示手机号输入
                if (NetWorkUtils.isOfflineMode()) {
                    ((DeskPayMemberFragment) getParentFragment()).showMemberLoginFragment();
                } else {
                    // Online clicks open the dialog; offline clicks hand over to the parent's
                    // login child, which replaces this fragment in its container.
                    showMemberLogin();
                }


                break;
            case R.id.rl_coupon:
                //优惠劵
                ((DeskPayMemberFragment) getParentFragment()).showMineCoupon();
                break;
            // More info opens only after a member has loaded.
            case R.id.rl_more:
                //查看更多
                if (mDataModel != null) {
                    ((DeskPayMemberFragment) getParentFragment()).showMoreInfo(mDataModel);
                }
                break;
            case R.id.iv_logout:
                //logout --> 刷新会员显示
                tv_balance_amount.setText("P币：" + StringUtils.double2Point(0.0));
                mLlNoLogin.setVisibility(View.VISIBLE);
                mLlLogin.setVisibility(View.GONE);
                mDataModel = null;
                mBalanceModel = null;
                break;
            case R.id.ll_discount:
                //折扣
                ((DeskPayMemberFragment) getParentFragment()).showDiscount();
                break;
            case R.id.ll_coupon:
                //去优惠券中心方法
                ((DeskPayMemberFragment) getParentFragment()).showCouponCenter();
                break;
        }
    }

    /**
     * 显示登录弹窗
     */
    public void showMemberLogin() {
        // Each call creates a new dialog; its callback goes through memberLoginSuc, the same path
        // as loginMember.
        DeskMemberLoginDialog dialog = new DeskMemberLoginDialog();
        dialog.setOnCallBackListener(new DeskMemberLoginDialog.OnCallBackListener() {
            @Override
            public void onCallBack(MemberInfoModel infoModel) {
                memberLoginSuc(infoModel);
            }
        });
        WeakReference<DeskMemberLoginDialog> pageFragment = new WeakReference<>(dialog);
        pageFragment.get().show(getChildFragmentManager(),"DeskMemberLoginDialog");

    }

    /**
     * 登录
     *
     * @param mMobile
     */
    private void loginMember(String mMobile) {
        // An empty or null phone sends no request and leaves the card in the not-logged-in state.
        if(TextUtils.isEmpty(mMobile)){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mMobile);
        PostRequest<String> request = OkGo.<String>post("https://pos-server.example/cashier/security/findWebUserIsRegister")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map));
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                // The lookup needs code 200 and data; the data is turned back into a string and
                // parsed as a member. Any other response does nothing here.
                if (baseResponseModel.getCode() == 200 && baseResponseModel.getData() != null) {
                    MemberInfoModel memberInfoModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), MemberInfoModel.class);
                    if (memberInfoModel != null) {
                        memberLoginSuc(memberInfoModel);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Only a network or parse error shows a toast.
                ToastUtils.showLong(R.string.data_read_fail);
            }
        });

    }

    /**
     * Stores the member and switches layouts. It then starts the balance request, so the balance
     * label keeps its previous text until the response arrives.
     */
    private void memberLoginSuc(MemberInfoModel memberInfoModel) {
        mDataModel = memberInfoModel;

        //刷新显示
        mLlNoLogin.setVisibility(View.GONE);
        mLlLogin.setVisibility(View.VISIBLE);
        mTvMemberName.setText(memberInfoModel.getName());
        // The level shown is the numeric level id, not a name.
        mTvMemberLevel.setText(String.valueOf(memberInfoModel.getMemberLevelId()));

        getBalanceInfo(memberInfoModel);
    }

    public String getMemberNumber() {
        // The mobile is what the parent passes on as the member number.
        return mDataModel != null ? mDataModel.getMobile() : "";
    }

    public String getMemberId() {
        return mDataModel != null ? String.valueOf(mDataModel.getId()) : "";
    }

    public BalanceModel getBalanceModel() {
        return mBalanceModel;
    }

    /**
     * 获取会员余额
     */
    private void getBalanceInfo(MemberInfoModel memberInfoModel) {
        StringBuilder sb = new StringBuilder();
        // The query string carries only the member id; for example, id 42 gives "?memberId=42".
        sb.append("memberId=" + memberInfoModel.getId());

        GetRequest<String> request = OkGo.<String>get("https://pos-server.example/cashier/order/info/memberBalance" + "?" + sb.toString())
                .tag(this)
                .headers("Authorization", Constant.TOKEN);
        request.execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                // Code 200 with null data leaves the balance unchanged; a non-200 code shows the
                // server message.
                if (baseResponseModel.getCode() == 200) {
                    if (baseResponseModel.getData() != null) {
                        mBalanceModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), BalanceModel.class);
                        if (mBalanceModel != null) {
                            // The balance is formatted by StringUtils.double2Point under the same
                            // prefix that logout uses.
                            tv_balance_amount.setText("P币：" + StringUtils.double2Point(mBalanceModel.getBalance()));
                        }
                    }
                } else {
                    ToastUtil.showLong(baseResponseModel.getMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every id bound above.
        return R.layout.fragment_desk_pay_member_info;
    }
}
