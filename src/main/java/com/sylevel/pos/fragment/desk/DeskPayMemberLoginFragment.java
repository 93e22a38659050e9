/*
 * Takes a member phone number typed by the cashier and, once it passes phone validation, shows a
 * confirmation toast and hands the number to the parent member fragment. The confirm button is
 * wired in initListener, and onClickListener does the checking.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.StringUtils;

/**
 * 会员登录--手机号备注登录
 */

public class DeskPayMemberLoginFragment extends BaseFragment implements CustomClickListener.OnClickListener {
    @BindView(R.id.et_input_phone)
    EditText et_phone;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_pay_member_login;
    }
    @Override
    protected void initView() {
        super.initView();
    }
    @Override
    protected void initListener() {
        super.initListener();
        // Routes taps to onClickListener below, which this class implements for
        // CustomClickListener.
        btn_confirm.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View view) {
        super.onClickListener(view);
        switch (view.getId()){
            case R.id.btn_confirm:
                // An invalid number shows a toast and returns before the parent is told anything.
                // The cast below requires this fragment to be a child of DeskPayMemberFragment, or
                // it throws.
                if(!StringUtils.validatorPhone(et_phone.getText().toString())){
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                ToastUtils.showShort("会员手机登记成功");
                ((DeskPayMemberFragment) getParentFragment()).setMemberPhone(et_phone.getText().toString());
                break;
        }
    }
}
