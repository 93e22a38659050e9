/*
 * Shows a member's birthday and remark, taken from a MemberInfoModel passed in the fragment
 * arguments under the key "bundle", with a back icon that asks the parent DeskPayMemberFragment to
 * close this view. initData stores the model and initView copies its fields into the text views,
 * so initView only shows data if initData has already run.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sylevel.pos.R;
import com.sylevel.pos.adapter.desk.DeskPayMemberCouponAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.model.member.MemberInfoModel;
import com.sylevel.pos.utils.CustomClickListener;

/**
 * 会员详情信息
 */

public class DeskPayMemberMoreFragment extends BaseFragment implements CustomClickListener.OnClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_remark)
    TextView mTvRemark;
    private DeskPayMemberCouponAdapter mAdapter;
    private MemberInfoModel mDataModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_pay_member_more;
    }
    @Override
    protected void initData() {
        super.initData();
        // Arguments must have been set before this runs. A missing "bundle" entry leaves the model
        // null, and initView then leaves both texts as laid out.
        mDataModel = (MemberInfoModel) getArguments().getSerializable("bundle");

    }
    @Override
    protected void initView() {
        super.initView();
        if (mDataModel != null) {
            mTvBirthday.setText(mDataModel.getBirthday());
            mTvRemark.setText(mDataModel.getRemark());
        }
    }
    @Override
    protected void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View view) {
        super.onClickListener(view);
        switch (view.getId()) {
            case R.id.iv_back:
                ((DeskPayMemberFragment) getParentFragment()).closeMoreInfo();
                break;
            default:
                break;
        }
    }

}
