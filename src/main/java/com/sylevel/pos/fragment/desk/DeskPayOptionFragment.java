/*
 * Runs the checkout screen for a desk order: the cashier picks a payment mode, types an amount on
 * the PayInputView keypad, and the fragment works out change and any part left for a scanned code
 * payment. It then sends the matching payment request, or in offline mode saves the order locally.
 * The amount still due lives in mWaitPayAmount, which is seeded from the OrderDetailModel argument
 * in initData and then rewritten by discount handling and by the cash and balance success
 * callbacks. Scan-based modes open ScanActivity and resume in onActivityResult with request code
 * 0; the combined mode collects cash first and then scans a code for the rest. Completed payments
 * end in paySuc, which posts EventBus events and finishes the host, which must be a PayActivity
 * because several methods cast getActivity() to it.
 */
package com.sylevel.pos.fragment.desk;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.activity.ScanActivity;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.db.bean.DataInfo;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.db.service.SyncOffLineDataService;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskPaySpecialGoodsModel;
import com.sylevel.pos.model.desk.DeskPaySubmitSpecialGoodsModel;
import com.sylevel.pos.model.member.BalanceModel;
import com.sylevel.pos.model.member.DiscountInfoModel;
import com.sylevel.pos.model.member.MemberInfoModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.model.other.TiktokCouponModel;
import com.sylevel.pos.model.other.TiktokPreCouponModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.PayInputView;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 选择支付方式
 */

public class DeskPayOptionFragment extends BaseFragment {
    /**
     * Toggles combined payment. Its listener hides the single-mode tiles, shows the three combo
     * tiles, and switches mPayType between 11 and 3. Once the cash part of a combo succeeds, the
     * cash and balance callbacks make it non-clickable.
     */
    @BindView(R.id.switch_combo_pay)
    Switch mSwitchComboPay;
    @BindView(R.id.iv_discount_clear)
    ImageView iv_discount_clear;
    @BindView(R.id.payInputView)
    PayInputView mPayInputView;
    @BindView(R.id.ll_cash)
    LinearLayout mLlCash;
    @BindView(R.id.ll_alipay)
    LinearLayout mLlAlipay;
    @BindView(R.id.ll_wechat)
    LinearLayout mLlWechat;
    @BindView(R.id.ll_code_pay)
    LinearLayout mLlCodePay;
    @BindView(R.id.ll_meituan)
    LinearLayout mLlMeituan;
    @BindView(R.id.ll_pos)
    LinearLayout mLlPos;
    @BindView(R.id.ll_mouse)
    LinearLayout mLlMouse;
    @BindView(R.id.ll_tiktok)
    LinearLayout mLlTiktok;
    @BindView(R.id.ll_other)
    LinearLayout mLlOther;
    @BindView(R.id.tv_cash)
    TextView mTvCash;
    @BindView(R.id.tv_alipay)
    TextView mTvAlipay;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;
    @BindView(R.id.tv_code_pay)
    TextView mTvCodePay;
    @BindView(R.id.tv_meituan)
    TextView mTvMeituan;
    @BindView(R.id.tv_pos)
    TextView mTvPos;
    @BindView(R.id.tv_mouse)
    TextView mTvMouse;
    @BindView(R.id.tv_tiktok)
    TextView mTvTiktok;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    @BindView(R.id.ll_input_amount)
    LinearLayout mLlInputAmount;
    @BindView(R.id.tv_pay_type)
    TextView mTvPayType;
    @BindView(R.id.tv_plan_amount)
    TextView mTvPlanAmount;
    @BindView(R.id.tv_remain_amount)
    TextView mTvRemainAmount;
    @BindView(R.id.tv_actual_amount)
    TextView mTvActualAmount;
    @BindView(R.id.et_input_amount)
    EditText mEtInputAmount;
    @BindView(R.id.iv_clear)
    ImageView mIvClear;
    @BindView(R.id.tv_code_amount)
    TextView mTvCodeAmount;
    @BindView(R.id.ll_qrcode_pay)
    LinearLayout mLlQrcodePay;
    @BindView(R.id.ll_discount)
    LinearLayout mLlDiscount;
    @BindView(R.id.tv_discount_info)
    TextView tv_discount_info;
    @BindView(R.id.rl_input_verify)
    RelativeLayout mRlInputVerify;
    @BindView(R.id.fl_scan)
    FrameLayout mFlScan;
    @BindView(R.id.et_coupon)
    EditText mEtCoupon;
    @BindView(R.id.ll_alipay_combo)
    LinearLayout mLlAlipayCombo;
    @BindView(R.id.tv_alipay_combo)
    TextView mTvAlipayCombo;
    @BindView(R.id.ll_wechat_combo)
    LinearLayout mLlWechatCombo;
    @BindView(R.id.tv_wechat_combo)
    TextView mTvWechatCombo;
    @BindView(R.id.ll_cash_combo)
    LinearLayout mLlCashCombo;
    @BindView(R.id.tv_cash_combo)
    TextView mTvCashCombo;
    @BindView(R.id.tv_symbol)
    TextView tv_symbol;
    @BindView(R.id.tv_pay_type_tip)
    TextView tv_pay_type_tip;
    @BindView(R.id.btn_coupon_submit)
    Button btn_coupon_submit;

    @BindView(R.id.iv_coupon_clear)
    ImageView iv_coupon_clear;

    /**
     * Currently selected mode code. initView sets it directly to 3; after that only setPayType
     * writes it. Going by the code's own labels, 3 is cash, 21 is POS, 5 is P币, 2 and 1 are the
     * scanned-code modes labelled 支付宝 and 微信, 7 and 8 are the verify-code platforms, 9 is the
     * coupon mode, 10 is other and 11 is combined.
     */
    private int mPayType;

    /**
     * Order passed in as an argument. It can be null, in which case mOrderId and the amounts keep
     * their default of 0 and querySpecialGoods, paySuc and createCouponOrder skip their order
     * work.
     */
    private OrderDetailModel mOrderModel;
    private int mOrderId;//订单id
    private double mTotalOrderAmount;//商品总金额
    /**
     * Discount currently applied. setDiscountInfo adds it back to mWaitPayAmount before it applies
     * a new discount, so two discounts never stack, and iv_discount_clear adds it back when the
     * discount is removed.
     */
    private double mDiscountAmount;//折扣金额
    private double mPayDoneAmount;//已收金额
    /**
     * Amount still owed. Discounts lower it, clearing a discount restores it, and a successful
     * cash or balance payment lowers it by the amount paid, never below 0. It is sent as
     * collectingPrice in each payment request.
     */
    private double mWaitPayAmount;//剩余待支付金额
    /**
     * Change owed to the customer. calAmount and calAmountForCombo recompute it from the keypad
     * text each time, and it is sent as giveChangePrice.
     */
    private double mRemainAmount;//找零金额
    private DiscountInfoModel mDiscountModel;
    /**
     * Set true only after the cash part of a combined payment succeeds. From then on
     * calAmountForCombo counts typed cash as 0, so the whole remaining due goes to the code
     * payment.
     */
    private boolean mCashDoneForCombo = false;//组合支付其中现金是否已经收款
    /**
     * Part of a combined payment left for the scanned code. calAmountForCombo derives it, and
     * onActivityResult passes it as the amount to submitAlipay or submitWechat.
     */
    private double mCodePayAmountForCombo;//组合支付中一码付种类为支付宝、微信时付款金额
    /**
     * Set by querySpecialGoods. It is cleared before each check, and when it is non-empty its
     * onFinish shows it in a dialog instead of calling clickPay.
     */
    private String mSpecialGoodsHint;//特价商品购买数量不足提示，为空代表可以继续支付
    /**
     * Either 12 or 13, chosen from the two combo tiles. It picks the endpoint used after the scan
     * and the label shown once cash is collected. setPayType(11) defaults it to 13.
     */
    private int mComboPayType;//组合支付中扫码支付方式 支付宝或微信

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_pay_option;
    }

    @Override
    protected void initData() {
        super.initData();
        // The order arrives under "key_order_model". Total, paid and unpaid prices are copied here
        // once, and from then on this fragment changes only its own copy of the unpaid amount.
        mOrderModel = (OrderDetailModel) getArguments().getSerializable("key_order_model");
        if (mOrderModel != null) {
            mOrderId = mOrderModel.getId();

            mTotalOrderAmount = mOrderModel.getTotalPrice();
            mPayDoneAmount = mOrderModel.getPayPrice();
            mWaitPayAmount = mOrderModel.getNotPayPrice();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setClickColor(R.id.ll_cash);
        // mPayType is set directly rather than through setPayType, so the panels and labels below
        // are configured by hand to match the cash mode.
        mPayType = 3;
        mLlQrcodePay.setVisibility(View.GONE);
        mLlInputAmount.setVisibility(View.VISIBLE);
        mRlInputVerify.setVisibility(View.GONE);
        mTvPayType.setText("现金");
        mTvPlanAmount.setText("待收：" + StringUtils.double2Point(mWaitPayAmount));
        mTvActualAmount.setText("实收：" + StringUtils.formatAmount(mWaitPayAmount));
        // Pre-filling the input with the full amount due means calAmount starts with zero change,
        // and a cashier who accepts the default pays exactly the due amount.
        mEtInputAmount.setText(StringUtils.double2Point(mWaitPayAmount));
        calAmount();
        mLlMeituan.setClickable(false);
        mLlMouse.setClickable(false);
        mLlOther.setClickable(false);
        // Offline mode leaves only the cash and POS tiles and removes the combo switch and the
        // discount row, because the other modes all need network requests.
        if (NetWorkUtils.isOfflineMode()) {
            mLlPos.setVisibility(View.VISIBLE);
            mLlOther.setVisibility(View.GONE);
            mLlTiktok.setVisibility(View.GONE);
            mLlMouse.setVisibility(View.GONE);
            mLlMeituan.setVisibility(View.GONE);
            mLlCodePay.setVisibility(View.GONE);
            mLlAlipay.setVisibility(View.GONE);
            mLlWechat.setVisibility(View.GONE);
            mSwitchComboPay.setVisibility(View.GONE);
            mLlDiscount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mFlScan.setOnClickListener(mCustomClickListener);
        iv_discount_clear.setOnClickListener(mCustomClickListener);
        btn_coupon_submit.setOnClickListener(mCustomClickListener);
        iv_coupon_clear.setOnClickListener(mCustomClickListener);
        // Checking the switch enters mode 11 through setPayType, which also selects the default
        // combo tile. Unchecking re-highlights the cash tile and returns to mode 3.
        mSwitchComboPay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mLlAlipay.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                mLlWechat.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                mLlCash.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                mLlMeituan.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                mLlMouse.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                mLlTiktok.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                mLlCodePay.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                mLlOther.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                mLlAlipayCombo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mLlWechatCombo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                mLlCashCombo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                if (isChecked) {
                    setPayType(11);
                } else {
                    setClickColor(R.id.ll_cash);
                    setPayType(3);
                }
            }
        });

        // Keypad input is applied straight to mEtInputAmount, and each change reruns the amount
        // calculation that matches the mode, calAmountForCombo for 11 and calAmount otherwise.
        mPayInputView.setOnCallBackListener(new PayInputView.OnCallBackListener() {
            @Override
            public void onInputAmount(String item) {
                Editable editable = mEtInputAmount.getText();
                // The "x" key removes the last character. On empty text nothing happens and
                // nothing is recalculated.
                if (TextUtils.equals("x", item)) {//清除
                    if (!TextUtils.isEmpty(editable.toString())) {
                        editable.delete(editable.toString().length() - 1, editable.toString().length());
                        if (mPayType == 11) {
                            calAmountForCombo();
                        } else {
                            calAmount();
                        }
                    }
                } else if (TextUtils.equals(".", item)) {//点
                    // A decimal point is added only to non-empty text that has no point yet. No
                    // recalculation is needed because "12." parses to the same value as "12".
                    if (!TextUtils.isEmpty(editable.toString())) {
                        if (editable.toString().indexOf(".") == -1) {
                            mEtInputAmount.append(item);
                        }
                    }
                } else {//数字
                    // Digits are limited to two decimal places. "12.34" plus "5" is rejected.
                    // "12." plus "5" is accepted because splitting "12." on the point gives only
                    // ["12"], so the length check fails and the digit is appended.
                    boolean isAppend = true;
                    if (editable.toString().contains(".")) {
                        String[] array = editable.toString().split("\\.");
                        if (array.length > 1) {
                            if (array[1].length() == 2) {
                                isAppend = false;
                            }
                        }
                    }
                    if (isAppend) {
                        mEtInputAmount.append(item);
                        if (mPayType == 11) {
                            calAmountForCombo();
                        } else {
                            calAmount();
                        }
                    }
                }
            }

            @Override
            public void onSubmit() {
                // When the order holds special-price goods, a logged-in member number is required,
                // and payment then waits for querySpecialGoods, whose onFinish calls clickPay only
                // if no quantity problem was found.
                if (((PayActivity) getActivity()).getSpecialGoodsFlag()) {//如果有特价商品
                    String mobile = ((PayActivity) getActivity()).getMemberNum();
                    String id = ((PayActivity) getActivity()).getMemberId();
                    if (TextUtils.isEmpty(mobile)) {
                        ToastUtils.showLong("请进行会员登录");
                    } else {
                        querySpecialGoods(mobile, id);
                    }
                } else {
                    // Discount type 3 is labelled a full-order waiver in setDiscountInfo. With it,
                    // mode is forced back to single cash so that the zero amount goes through the
                    // cash confirm path. Unchecking the switch already calls setPayType(3) through
                    // its listener, and the explicit call covers the case where the switch was
                    // off.
                    if (mDiscountModel != null && 3 == mDiscountModel.getDiscountType()) {
                        mSwitchComboPay.setChecked(false);//全单免单取消是否可以组合支付
                        setClickColor(R.id.ll_cash);
                        setPayType(3);
                    }
                    clickPay();
                }
            }
        });
    }

    /**
     * 点击等事件
     *
     * @param v
     */
    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            case R.id.fl_scan:
                startScanActivity();
                break;
            case R.id.iv_discount_clear:
                tv_discount_info.setText("无折扣");
                // Removing the discount adds it back to the due amount. For example, 68 due with a
                // 12 discount becomes 80, and the input, labels and change are refreshed with it.
                mWaitPayAmount = Double.parseDouble(StringUtils.double2Point(mWaitPayAmount + mDiscountAmount));
                mTvPlanAmount.setText("待收：" + StringUtils.double2Point(mWaitPayAmount));
                mEtInputAmount.setText(String.valueOf(mWaitPayAmount));
                mDiscountModel = null;
                mDiscountAmount = 0;
                if (mPayType == 11) {
                    calAmountForCombo();
                } else {
                    calAmount();
                }
                break;
            // Starts the coupon chain submitPreTiktok, then submitTiktokCoupon, then
            // createCouponOrder, which ends in paySuc when all three requests succeed.
            case R.id.btn_coupon_submit:
                String couponCode = mEtCoupon.getText().toString().trim();
                if (TextUtils.isEmpty(couponCode)) {
                    ToastUtils.showLong("请输入验券码");
                } else {
                    submitPreTiktok(couponCode);
                }
                break;
            case R.id.iv_coupon_clear:
                if (mEtCoupon != null) {
                    mEtCoupon.getText().clear();
                }
                break;

        }
    }

    /**
     * Bound by ButterKnife. Every click hides the pay-type tip first, and only modes 2 and 1 show
     * it again.
     */
    @OnClick({R.id.ll_cash, R.id.ll_alipay, R.id.ll_wechat, R.id.ll_code_pay, R.id.ll_meituan, R.id.ll_pos, R.id.ll_mouse, R.id.ll_tiktok, R.id.ll_other, R.id.iv_clear, R.id.ll_alipay_combo, R.id.ll_wechat_combo})
    public void onViewClicked(View view) {
        tv_pay_type_tip.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.ll_cash:
                setClickColor(view.getId());
                setPayType(3);
                break;
            case R.id.ll_alipay:
                setClickColor(view.getId());
                setPayType(2);
                tv_pay_type_tip.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_wechat:
                setClickColor(view.getId());
                setPayType(1);
                tv_pay_type_tip.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_code_pay:
                setClickColor(view.getId());
                setPayType(5);
                break;
            case R.id.ll_meituan:
                setClickColor(view.getId());
                setPayType(7);
                break;
            case R.id.ll_pos:
                setClickColor(view.getId());
                setPayType(21);
                break;
            case R.id.ll_mouse:
                setClickColor(view.getId());
                setPayType(8);
                break;
            case R.id.ll_tiktok:
                setClickColor(view.getId());
                setPayType(9);
                break;
            case R.id.ll_other:
                setClickColor(view.getId());
                setPayType(10);
                break;
            // Empties the input and recalculates with calAmount, so the change and code-pay labels
            // drop back to zero.
            case R.id.iv_clear:
                mEtInputAmount.getText().clear();
                calAmount();
                break;
            // The combo tiles change only mComboPayType and the amount split, while mPayType stays
            // 11. Once cash is collected the header label follows the chosen tile, because only
            // the code payment remains.
            case R.id.ll_alipay_combo:
                mComboPayType = 12;
                setClickColorForCombo(view.getId());
                calAmountForCombo();
                if (mCashDoneForCombo) {//现金已经收款
                    mTvPayType.setText("支付宝");//此时现金已经收款，二码付只能是支付宝或微信
                }
                break;
            case R.id.ll_wechat_combo:
                mComboPayType = 13;

                setClickColorForCombo(view.getId());

                calAmountForCombo();
                if (mCashDoneForCombo) {
                    mTvPayType.setText("微信");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK and request code 0 are handled, and 0 is the code
        // startScanActivity uses. The scanned text arrives in the "scan_code" extra.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 0:
                    String authCode = data.getStringExtra("scan_code");
                    // Routing follows mPayType. A combo pays mCodePayAmountForCombo, not the typed
                    // amount. Mode 5 treats the scan as a member login, mode 9 treats it as a
                    // coupon link, and every other mode passes it to submitPay as the auth code.
                    if (mPayType == 11) {
                        String mobile = ((PayActivity) getActivity()).getMemberNum();
                        if (mComboPayType == 12) {//支付宝
                            submitAlipay(mCodePayAmountForCombo, mobile, authCode);
                        } else if (mComboPayType == 13) {//微信
                            submitWechat(mCodePayAmountForCombo, mobile, authCode);
                        }
                    } else if (mPayType == 5) {//会员登录，付P币
                        loginMember(authCode);
                    } else if (mPayType == 9) {//抖音卡券
                        queryTiktokQRcode(authCode);
                    } else {//非会员支付
                        submitPay(authCode);
                    }
                    break;
            }
        }
    }

    /**
     * 切换支付方式时情况已输入金额统计
     *
     * @param payType
     */
    private void setPayType(int payType) {
        // Hides the input and verify panels first. Each case then shows only what its mode needs,
        // so a switch between modes never leaves another mode's panel visible.
        mPayType = payType;
        mLlInputAmount.setVisibility(View.GONE);
        mRlInputVerify.setVisibility(View.GONE);
        mIvClear.setVisibility(View.VISIBLE);
        tv_symbol.setVisibility(View.VISIBLE);
        switch (mPayType) {
            case 5://P币
                mPayInputView.setIsInput(true);
                mLlQrcodePay.setVisibility(View.GONE);
                mLlInputAmount.setVisibility(View.VISIBLE);
                // The currency symbol is hidden for P币, since that amount is not shown as money.
                tv_symbol.setVisibility(View.INVISIBLE);
                mTvPayType.setText("P币");
                calAmount();
                break;
            // Modes 9, 7 and 8 show the coupon verify panel instead of the keypad amount panel.
            case 9://抖音卡券验券码
                mLlQrcodePay.setVisibility(View.GONE);
                mRlInputVerify.setVisibility(View.VISIBLE);
                calAmount();
                break;
            case 3://现金
                mPayInputView.setIsInput(true);
                mLlQrcodePay.setVisibility(View.GONE);
                mLlInputAmount.setVisibility(View.VISIBLE);
                mTvPayType.setText("现金");
                calAmount();
                break;
            case 21:
                mPayInputView.setIsInput(true);
                mLlQrcodePay.setVisibility(View.GONE);
                mLlInputAmount.setVisibility(View.VISIBLE);
                mTvPayType.setText("POS");
                calAmount();
                break;
            case 10:
                mPayInputView.setIsInput(true);
                mLlQrcodePay.setVisibility(View.GONE);
                mLlInputAmount.setVisibility(View.VISIBLE);
                mIvClear.setVisibility(View.VISIBLE);
                mTvPayType.setText("其他");
                calAmount();
                break;
            case 7://美团
            case 8://饿了么
                mLlQrcodePay.setVisibility(View.GONE);
                mRlInputVerify.setVisibility(View.VISIBLE);
                calAmount();
                break;
            case 2://支付宝
                // Scanned-code modes disable keypad input and fix the amount at the full due, with
                // zero change, because these payments take exactly the amount owed.
                mPayInputView.setIsInput(false);
                mLlQrcodePay.setVisibility(View.VISIBLE);
                mLlInputAmount.setVisibility(View.VISIBLE);
                mIvClear.setVisibility(View.GONE);
                mTvPayType.setText("支付宝");
                mTvCodeAmount.setText("支付宝：" + StringUtils.double2Point(mWaitPayAmount));
                mEtInputAmount.setText(String.valueOf(mWaitPayAmount));
                mRemainAmount = 0;
                mTvRemainAmount.setText("找零：" + StringUtils.double2Point(mRemainAmount));
                mTvActualAmount.setText("实收：" + StringUtils.formatAmount(mWaitPayAmount));
                break;
            case 1://微信
                mPayInputView.setIsInput(false);
                mLlQrcodePay.setVisibility(View.VISIBLE);
                mLlInputAmount.setVisibility(View.VISIBLE);
                mIvClear.setVisibility(View.GONE);
                mTvPayType.setText("微信");
                mTvCodeAmount.setText("微信：" + StringUtils.double2Point(mWaitPayAmount));
                mEtInputAmount.setText(String.valueOf(mWaitPayAmount));
                mRemainAmount = 0;
                mTvRemainAmount.setText("找零：" + StringUtils.double2Point(mRemainAmount));
                mTvActualAmount.setText("实收：" + StringUtils.formatAmount(mWaitPayAmount));
                break;
            case 11://组合支付
                // Combo mode starts with the 13 tile selected. The cash combo tile is painted
                // selected here, and setClickColorForCombo never repaints it, so cash always stays
                // marked as part of the combination.
                setClickColorForCombo(R.id.ll_wechat_combo);
                mComboPayType = 13;
                mLlCashCombo.setBackgroundResource(R.drawable.rectangle_blue_3);
                mTvCashCombo.setTextColor(getResources().getColor(R.color.color_white));
                mPayInputView.setIsInput(true);
                mLlQrcodePay.setVisibility(View.VISIBLE);
                mLlInputAmount.setVisibility(View.VISIBLE);
                mTvPayType.setText("现金");
                calAmountForCombo();
                break;
        }
    }

    /**
     * 正常点击支付方式时情况已输入金额统计
     */
    private void calAmount() {
        // The change is the amount typed minus the due, and only when that is positive. For
        // example, with 50 due, typing 60 gives a change of 10, while typing 40 leaves the change
        // at 0. For modes 2 and 1 the code-pay label repeats the typed amount.
        String plainAmout = mEtInputAmount.getText().toString().trim();
        mRemainAmount = 0;
        mTvRemainAmount.setText("找零：" + StringUtils.double2Point(mRemainAmount));
        mTvCodeAmount.setText("一码付：" + StringUtils.double2Point(0));
        if (!TextUtils.isEmpty(plainAmout)) {
            mTvActualAmount.setText("实收：" + StringUtils.formatAmount(Double.parseDouble(plainAmout)));
            double actualAmount = Double.parseDouble(plainAmout);
            if (actualAmount - mWaitPayAmount > 0) {
                mRemainAmount = actualAmount - mWaitPayAmount;
                mTvRemainAmount.setText("找零：" + StringUtils.double2Point(mRemainAmount));
            }
            if (mPayType == 2 || mPayType == 1) {
                mTvCodeAmount.setText("一码付：" + StringUtils.double2Point(actualAmount));
            }

        }
    }

    /**
     * 组合支付正常点击支付方式时情况已输入金额统计
     */
    private void calAmountForCombo() {
        // The title stays empty if no combo tile has been chosen, so the label then shows the
        // amount with no prefix.
        String title = "";
        if (mComboPayType == 12) {//支付宝
            title = "支付宝：";
        } else if (mComboPayType == 13) {//微信
            title = "微信：";
        }
        String plainAmout = mEtInputAmount.getText().toString().trim();
        mRemainAmount = 0;
        mCodePayAmountForCombo = 0;
        mTvRemainAmount.setText("找零：" + StringUtils.double2Point(mRemainAmount));
        mTvCodeAmount.setText(title + StringUtils.double2Point(0));
        if (TextUtils.isEmpty(plainAmout)) {
            plainAmout = "0";
        }
        mTvActualAmount.setText("实收：" + StringUtils.formatAmount(Double.parseDouble(plainAmout)));
        // Splits the typed cash against the due. With 100 due, typing 30 gives a surplus of -70,
        // so 70 goes to the code payment and there is no change. Typing 120 gives a change of 20
        // and a code amount of 0. Once cash is done the cash counts as 0, so a remaining 70 due
        // becomes a code amount of 70.
        double actualAmount = mCashDoneForCombo ? 0 : Double.parseDouble(plainAmout);//现金已经收款，待收全部由二码付
        // The difference goes through double2Point and back to a double before it is compared, so
        // the sign test works on the same value the labels display.
        double surplus = Double.parseDouble(StringUtils.double2Point(actualAmount - mWaitPayAmount));
        if (surplus > 0) {
            mRemainAmount = surplus;
            mTvRemainAmount.setText("找零：" + StringUtils.double2Point(mRemainAmount));
        } else {
            mCodePayAmountForCombo = Math.abs(surplus);
            mTvCodeAmount.setText(title + StringUtils.double2Point(mCodePayAmountForCombo));
        }

    }

    /**
     * 支付宝、微信支付跳转到扫一扫页面
     */
    private void startScanActivity() {
        // The current mPayType travels as "intent_flag", and request code 0 matches the single
        // case that onActivityResult handles.
        Intent intent = new Intent(getActivity(), ScanActivity.class);
        intent.putExtra("intent_flag", mPayType);
        startActivityForResult(intent, 0);
    }

    /**
     * 查询当前订单是否包含特价商品
     */
    private void querySpecialGoods(String mobile, String memberId) {
        // With no order the method returns without a request or dialog, so the submit press has no
        // visible effect.
        if (mOrderModel == null) {
            return;
        }
        List<OrderDetailModel.OrderInfoGoodsVOListBean> orderGoodsList = mOrderModel.getOrderInfoGoodsVOList();
        List<DeskPaySubmitSpecialGoodsModel> orderSpecialList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(orderGoodsList)) {
            for (OrderDetailModel.OrderInfoGoodsVOListBean bean : orderGoodsList) {
                // Only lines whose isDailyDeals is 1 are checked. Their combo goods id,
                // classification id, spec fields and quantity are copied into request models.
                if (bean.getIsDailyDeals() == 1) {//当前商品是特价商品
                    DeskPaySubmitSpecialGoodsModel model = new DeskPaySubmitSpecialGoodsModel();
                    model.setGoodsId(bean.getComboGoodsId());
                    model.setId(bean.getClassificationId());
                    model.setIsInfoSpec(bean.getIsInfoSpec());
                    model.setSourceType(bean.getSourceType());
                    model.setSpecificationsId(bean.getInfoSpecRelId());
                    model.setDailySpecialsId(bean.getDailySpecialsId());
                    model.setComboGoodsNum(bean.getComboGoodsNum());
                    orderSpecialList.add(model);
                }
            }
        }
        //组装请求特价商品参数
        List<DeskPaySubmitSpecialGoodsModel> submitList = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(orderSpecialList)) {
            for (DeskPaySubmitSpecialGoodsModel specialModel : orderSpecialList) {

                // Lines with the same goods id and specification id are merged and their
                // quantities summed. For example, two lines for goods 7, spec 3 with quantities 2
                // and 1 become one entry with quantity 3.
                if (CollectionUtils.isEmpty(submitList)) {
                    submitList.add(specialModel);
                } else {
                    boolean addFlag = false;
                    for (DeskPaySubmitSpecialGoodsModel model : submitList) {
                        if (specialModel.getGoodsId() == model.getGoodsId() && specialModel.getSpecificationsId() == model.getSpecificationsId()) {
                            model.setComboGoodsNum(model.getComboGoodsNum() + specialModel.getComboGoodsNum());
                            addFlag = true;
                        }
                    }
                    if (!addFlag) {
                        submitList.add(specialModel);
                    }
                }
            }
        }
        // The hint is cleared before the request. Because onError never sets it, a failed request
        // leaves it empty, and onFinish then goes on to clickPay.
        mSpecialGoodsHint = "";
        String url = "https://api.shop.example/cashier/order/info/orderInfoSubmit";
        Map<String, Object> map = new HashMap<>();
        map.put("id", mOrderId);
        map.put("memberId", memberId);
        map.put("orgId", mOrderModel.getOrgId());
        map.put("goodsInfoDTOList", submitList);
        OkGo.<String>post(url).tag(this).headers("Authorization", Constant.TOKEN).upJson(FastJsonUtils.getJsonString(map)).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (baseResponseModel.getCode() == 200) {
                    DeskPaySpecialGoodsModel resultModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), DeskPaySpecialGoodsModel.class);
                    if (resultModel != null) {
                        List<DeskPaySpecialGoodsModel.GoodsInfoDTOListBean> specialGoodslist = resultModel.getGoodsInfoDTOList();
                        if (CollectionUtils.isNotEmpty(specialGoodslist)) {
                            String hint = "";
                            // Each submitted item is matched to a result by goods id, compared as
                            // a string, and by specification id. If canBuy is 2 and 3 are wanted,
                            // the hint names the goods and its buyable 2. The break leaves only
                            // the inner loop, so when several items fall short the last one found
                            // supplies the hint.
                            for (DeskPaySubmitSpecialGoodsModel submitModel : submitList) {
                                for (DeskPaySpecialGoodsModel.GoodsInfoDTOListBean resultBean : specialGoodslist) {
                                    if (TextUtils.equals(String.valueOf(submitModel.getGoodsId()), resultBean.getGoodsId())) {
                                        if (submitModel.getSpecificationsId() == resultBean.getSpecificationsId()) {
                                            if (resultBean.getCanBuy() - submitModel.getComboGoodsNum() < 0) {//可购买数量减购买数量小于0
                                                hint = resultBean.getGoodsName() + "可购买数量为" + resultBean.getCanBuy();
                                                break;
                                            }
                                        }
                                    }
                                }

                            }
                            mSpecialGoodsHint = hint;
                        }
                    }
                } else {
                    // A non-200 reply also blocks payment, because its message becomes the hint
                    // that onFinish shows.
                    mSpecialGoodsHint = baseResponseModel.getMsg();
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
                if (TextUtils.isEmpty(mSpecialGoodsHint)) {
                    clickPay();
                } else {
                    CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
                    builder.setMessage(mSpecialGoodsHint)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                    CommonAlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });


    }

    /**
     * Highlights the tile whose id is passed, with a blue background and white text, and greys all
     * the others. Ids that match no tile grey them all.
     */
    private void setClickColor(int id) {
        int white = getResources().getColor(R.color.color_white);
        int blue = getResources().getColor(R.color.color_text);
        mLlAlipay.setBackgroundResource(id == R.id.ll_alipay ? R.drawable.rectangle_blue_3 : R.drawable.rectangle_gray_3);
        mTvAlipay.setTextColor(id == R.id.ll_alipay ? white : blue);
        mLlWechat.setBackgroundResource(id == R.id.ll_wechat ? R.drawable.rectangle_blue_3 : R.drawable.rectangle_gray_3);
        mTvWechat.setTextColor(id == R.id.ll_wechat ? white : blue);
        mLlCodePay.setBackgroundResource(id == R.id.ll_code_pay ? R.drawable.rectangle_blue_3 : R.drawable.rectangle_gray_3);
        mTvCodePay.setTextColor(id == R.id.ll_code_pay ? white : blue);
        mLlCash.setBackgroundResource(id == R.id.ll_cash ? R.drawable.rectangle_blue_3 : R.drawable.rectangle_gray_3);
        mTvCash.setTextColor(id == R.id.ll_cash ? white : blue);
        mLlMeituan.setBackgroundResource(id == R.id.ll_meituan ? R.drawable.rectangle_blue_3 : R.drawable.rectangle_gray_3);
        mTvMeituan.setTextColor(id == R.id.ll_meituan ? white : blue);
        mLlPos.setBackgroundResource(id == R.id.ll_pos ? R.drawable.rectangle_blue_3 : R.drawable.rectangle_gray_3);
        mTvPos.setTextColor(id == R.id.ll_pos ? white : blue);
        mLlMouse.setBackgroundResource(id == R.id.ll_mouse ? R.drawable.rectangle_blue_3 : R.drawable.rectangle_gray_3);
        mTvMouse.setTextColor(id == R.id.ll_mouse ? white : blue);
        mLlTiktok.setBackgroundResource(id == R.id.ll_tiktok ? R.drawable.rectangle_blue_3 : R.drawable.rectangle_gray_3);
        mTvTiktok.setTextColor(id == R.id.ll_tiktok ? white : blue);
        mLlOther.setBackgroundResource(id == R.id.ll_other ? R.drawable.rectangle_blue_3 : R.drawable.rectangle_gray_3);
        mTvOther.setTextColor(id == R.id.ll_other ? white : blue);


        // The text of the three tiles made non-clickable in initView is then forced back to the
        // unselected colour, so those labels never look selected even when their id is passed.
        int color = getResources().getColor(R.color.color_text);

        mTvMeituan.setTextColor(color);

        mTvMouse.setTextColor(color);

        mTvOther.setTextColor(color);

    }

    /**
     * Handles only the two scanned combo tiles. The cash combo tile is left as setPayType(11)
     * painted it.
     */
    private void setClickColorForCombo(int id) {
        int white = getResources().getColor(R.color.color_white);
        int blue = getResources().getColor(R.color.color_text);
        mLlAlipayCombo.setBackgroundResource(id == R.id.ll_alipay_combo ? R.drawable.rectangle_blue_3 : R.drawable.rectangle_gray_3);
        mTvAlipayCombo.setTextColor(id == R.id.ll_alipay_combo ? white : blue);
        mLlWechatCombo.setBackgroundResource(id == R.id.ll_wechat_combo ? R.drawable.rectangle_blue_3 : R.drawable.rectangle_gray_3);
        mTvWechatCombo.setTextColor(id == R.id.ll_wechat_combo ? white : blue);
    }

    private void clickPay() {
        // An empty input only shows a toast. Otherwise the text is rewritten with the double2Point
        // form of the parsed value, and that form is what later steps read back.
        String plainAmout = mEtInputAmount.getText().toString().trim();
        if (TextUtils.isEmpty(plainAmout)) {
            ToastUtils.showLong("请输入结账金额");
        } else {
            double actualAmount = Double.parseDouble(plainAmout);
            String formatAmount = StringUtils.double2Point(actualAmount);
            mEtInputAmount.setText(formatAmount);
            // A payment counts as covered when the typed amount reaches the due, or always in
            // combo mode. For example, with 50 due, typing 30 in cash is not covered, so the combo
            // dialog is offered instead of a request.
            boolean inputAmountDone = actualAmount >= mWaitPayAmount || mPayType == 11;
            // Offline mode skips the coverage check and goes straight to submitPay.
            if (!NetWorkUtils.isOfflineMode()) {
                if (inputAmountDone) {//判断输入金额是否付清
                    if (mPayType == 2) {//支付宝
                        startScanActivity();
                    } else if (mPayType == 1) {//微信
                        startScanActivity();
                    } else if (mPayType == 11) {//组合支付
                        // In a combo, once cash has been collected the scan opens directly for the
                        // code part. Before that, submitPay shows the confirm dialog for the cash
                        // part.
                        if (mCashDoneForCombo) {
                            startScanActivity();
                        } else {
                            submitPay();
                        }
                    } else {
                        submitPay();
                    }
                } else {
                    showComboPayDialog();//待收金额与实收金额不符，是否开启组合支付
                }
            } else {
                submitPay();
            }
        }
    }

    /**
     * 点击支付
     */
    private void submitPay() {
        submitPay("");
    }

    /**
     * 点击支付
     */
    private void submitPay(String authCode) {
        // The member number may be empty for non-members, and it is passed on as memberPhone. An
        // empty amount is treated as 0.
        String mobile = ((PayActivity) getActivity()).getMemberNum();
        String amount = mEtInputAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            amount = "0";
        }
        if (mPayType == 2) {//支付宝
            submitAlipay(Double.parseDouble(amount), mobile, authCode);
        } else if (mPayType == 1) {//微信
            submitWechat(Double.parseDouble(amount), mobile, authCode);
        } else if (mPayType == 3) {//现金
            showConfirmDialog(Double.parseDouble(amount), mobile);
        } else if (mPayType == 21) {//POS
            showConfirmDialog(Double.parseDouble(amount), mobile);
        } else if (mPayType == 5) {//P币
            showConfirmDialog(Double.parseDouble(amount), mobile);
        } else if (mPayType == 7) {//美团外卖
            // For modes 7, 8 and 9 this only copies the scanned code into the coupon field.
            // Verification starts later from the coupon submit button.
            mEtCoupon.setText(authCode);
        } else if (mPayType == 8) {//饿了么
            mEtCoupon.setText(authCode);
        } else if (mPayType == 9) {//抖音
            mEtCoupon.setText(authCode);
        } else if (mPayType == 11) {//组合支付
            // Recalculating first makes mRemainAmount and mCodePayAmountForCombo match the current
            // text before the cash part is confirmed.
            calAmountForCombo();//统计组合支付数据
            showConfirmDialog(Double.parseDouble(amount), mobile);
        }
    }

    /**
     * 组合支付弹框
     */
    private void showComboPayDialog() {
        new CommonAlertDialog.Builder(getActivity())
                .setMessage("待收金额与实收金额不符，是否开启组合支付？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Checking the switch fires its listener, which performs the switch to
                        // mode 11.
                        mSwitchComboPay.setChecked(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .create().show();
    }

    /**
     * 确认是否结账的弹框
     */
    private void showConfirmDialog(double amount, String mobile) {
        new CommonAlertDialog.Builder(getActivity())
                .setMessage("您确定提交订单吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Online, mode 3 posts cash. Mode 5 needs a member number and a balance
                        // loaded by PayActivity; without either, the scan opens so a member can
                        // log in. Mode 11 with 0 cash skips cash and goes straight to the scan for
                        // the code part.
                        if (!NetWorkUtils.isOfflineMode()) {
                            if (mPayType == 3) {
                                submitCashPay(amount, mobile);
                            } else if (mPayType == 5) {
                                if (TextUtils.isEmpty(mobile)) {//手机号为空，展示扫一扫界面
                                    startScanActivity();
                                } else {
                                    BalanceModel balanceModel = ((PayActivity) getActivity()).getBalanceModel();
                                    if (balanceModel == null) {
                                        startScanActivity();
                                    } else {
                                        // The balance must cover the amount. For example, a
                                        // balance of 20 against an amount of 30 shows the
                                        // insufficiency toast and sends nothing.
                                        if (balanceModel.getAmount() < amount) {
                                            ToastUtils.showShort("P币不足");
                                        } else {
                                            submitBalance(amount, mobile);
                                        }
                                    }
                                }

                            } else if (mPayType == 11) {//组合支付
                                if (amount == 0) {
                                    startScanActivity();
                                } else {
                                    submitCashPay(amount, mobile);
                                }
                            }
                        } else {//离线模式
                            // Offline the order is completed locally. The cart and table are
                            // updated, payment and shop details are copied from DataInfo into the
                            // order, and the order is saved. A print event carrying the order and
                            // a cash-drawer event are posted before paySuc. The order type is then
                            // set to 1 and the print data queued for upload, still within this
                            // click handler.
                            DeskDBService.getInstance().updateShopCartAndTableStatus(mOrderModel.getTableId());//更新购物车、桌位状态
                            if (mOrderModel != null) {
                                mOrderModel.setPayTime(TimeUtils.getNowString());
                                mOrderModel.setPayType(mPayType);
                                mOrderModel.setOrderStatus(3);
                                mOrderModel.setPayPrice(amount);
                                mOrderModel.setAfterDiscountAmount(amount);
                                mOrderModel.setIsFullRefund(1);
                                DataInfo dataInfo = DeskDBService.getInstance().getDataInfo();
                                mOrderModel.setCityName(dataInfo.getCityName());
                                mOrderModel.setAddress(dataInfo.getAddress());
                                mOrderModel.setAreaName(dataInfo.getAreaName());
                                mOrderModel.setOrgPhone(dataInfo.getOrgPhone());
                                mOrderModel.setOrgName(dataInfo.getOrgName());
                                DeskDBService.getInstance().saveOrderDetailModel(mOrderModel);//保存订单信息
                                BaseEventModel model = new BaseEventModel();
                                model.setFlag("event_print_flag");
                                model.setValue_2(mOrderModel);
                                EventBus.getDefault().post(model);
                                BaseEventModel tempModel = new BaseEventModel();
                                tempModel.setFlag("event_print_flag");
                                tempModel.setValue("event_open_cash_drawer");
                                EventBus.getDefault().post(tempModel);
                                paySuc();
                                mOrderModel.setOrderType(1);
                                SyncOffLineDataService.uploadPrintData(mOrderModel);
                            }
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                })
                .create().show();
    }

    /**
     * 支付宝支付
     */
    private void submitAlipay(double amount, String mobile, String authCode) {
        // Offline, scanned-code payment cannot be sent, so the method falls back to the confirm
        // dialog, which records the order locally.
        if (!NetWorkUtils.isOfflineMode()) {
            String url = "https://api.shop.example/cashier/order/info/alipayPay";
            Map<String, Object> map = new HashMap<>();
            map.put("authCode", authCode);
            map.put("id", mOrderId);
            map.put("memberPhone", mobile);
            // The same amount goes out as both payPrice and weChatAliPrice. isDiscount is 1 with
            // the discount model attached, or 2 with no discount.
            map.put("payPrice", amount);
            map.put("weChatAliPrice", amount);
            map.put("collectingPrice", mWaitPayAmount);
            map.put("giveChangePrice", mRemainAmount);
            if (mDiscountModel == null) {
                map.put("isDiscount", 2);
            } else {
                map.put("isDiscount", 1);
                map.put("orderPayDiscountDTO", mDiscountModel);
            }
            OkGo.<String>post(url).tag(this).headers("Authorization", Constant.TOKEN).upJson(FastJsonUtils.getJsonString(map)).execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    showLoading();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                    if (baseResponseModel.getCode() == 200) {
                        OrderDetailModel resultModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), OrderDetailModel.class);
                        // A 200 reply counts as paid only when the returned order status is 3 or
                        // 5. Any other status shows the failure toast and keeps the screen open.
                        if (3 == resultModel.getOrderStatus() || 5 == resultModel.getOrderStatus()) {
                            paySuc();
                        } else {
                            ToastUtils.showLong("支付未成功");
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
        } else {
            showConfirmDialog(amount, mobile);
        }

    }

    /**
     * 微信支付
     */
    private void submitWechat(double amount, String mobile, String authCode) {
        // Mirrors submitAlipay with a different endpoint: offline it falls back to the confirm
        // dialog, and online it sends the same fields and accepts order status 3 or 5 as paid.
        if (!NetWorkUtils.isOfflineMode()) {
            String url = "https://api.shop.example/cashier/order/info/wechatPay";
            Map<String, Object> map = new HashMap<>();
            map.put("authCode", authCode);
            map.put("id", mOrderId);
            map.put("memberPhone", mobile);
            map.put("payPrice", amount);
            map.put("weChatAliPrice", amount);
            map.put("collectingPrice", mWaitPayAmount);
            map.put("giveChangePrice", mRemainAmount);
            if (mDiscountModel == null) {
                map.put("isDiscount", 2);
            } else {
                map.put("isDiscount", 1);
                map.put("orderPayDiscountDTO", mDiscountModel);
            }
            OkGo.<String>post(url).tag(this).headers("Authorization", Constant.TOKEN).upJson(FastJsonUtils.getJsonString(map)).execute(new StringCallback() {
                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    showLoading();
                }

                @Override
                public void onSuccess(Response<String> response) {
                    BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                    if (baseResponseModel.getCode() == 200) {
                        OrderDetailModel resultModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), OrderDetailModel.class);
                        if (3 == resultModel.getOrderStatus() || 5 == resultModel.getOrderStatus()) {
                            paySuc();
                        } else {
                            ToastUtils.showLong("支付未成功");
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
        } else {
            showConfirmDialog(amount, mobile);
        }
    }


    /**
     * 现金支付
     */
    private void submitCashPay(final double amount, String mobile) {

        String url = "https://api.shop.example/cashier/order/info/cashPay";
        Map<String, Object> map = new HashMap<>();
        map.put("id", mOrderId);
        map.put("memberPhone", mobile);
        map.put("cashPrice", amount);
        map.put("collectingPrice", mWaitPayAmount);
        map.put("giveChangePrice", mRemainAmount);
        // isCombinationPay is 1 for combined mode and 2 otherwise, as the inline comment states.
        if (mPayType == 11) {
            map.put("isCombinationPay", 1);//是否为组合支付单(1:是2：不是)
        } else {
            map.put("isCombinationPay", 2);//是否为组合支付单(1:是2：不是)
        }
        // payPrice is capped at the due, while cashPrice carries what was actually handed over.
        // For example, with 50 due and 60 handed over, payPrice is 50, cashPrice is 60 and
        // giveChangePrice is 10.
        if (amount >= mWaitPayAmount) {
            map.put("payPrice", mWaitPayAmount);
        } else {
            map.put("payPrice", amount);
        }
        if (mDiscountModel == null) {
            map.put("isDiscount", 2);
        } else {
            map.put("isDiscount", 1);
            map.put("orderPayDiscountDTO", mDiscountModel);
        }
        Log.i("mytemp", "submitCashPay: " + FastJsonUtils.getJsonString(map));
        OkGo.<String>post(url).tag(this).headers("Authorization", Constant.TOKEN).upJson(FastJsonUtils.getJsonString(map)).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (baseResponseModel.getCode() == 200) {
                    mTvActualAmount.setText("实收：" + StringUtils.formatAmount(amount));
                    // After success the due drops by the cash taken, never below 0. For example,
                    // 100 due with 30 cash leaves 70, which is written back into the input and the
                    // label.
                    double surplus = Double.parseDouble(StringUtils.double2Point(mWaitPayAmount - amount));
                    if (surplus > 0) {
                        mWaitPayAmount = surplus;
                    } else {
                        mWaitPayAmount = 0;
                    }
                    mTvPlanAmount.setText("待收：" + StringUtils.double2Point(mWaitPayAmount));
                    mEtInputAmount.setText(StringUtils.double2Point(mWaitPayAmount));
                    boolean isFinishComboPay = true;
                    // A successful combo cash part locks the switch and hides discount clearing,
                    // so neither can change after money is taken. If a code part remains, the scan
                    // opens, the keypad is disabled and PayActivity shows its wait button, and the
                    // flow continues in onActivityResult.
                    if (mPayType == 11) {
                        mCashDoneForCombo = true;
                        mSwitchComboPay.setClickable(false);
                        iv_discount_clear.setVisibility(View.GONE);
                        if (mCodePayAmountForCombo > 0) {//组合支付现金收款结束后，跳转扫一扫界面支付剩余金额
                            isFinishComboPay = false;
                            startScanActivity();
                            mPayInputView.setIsInput(false);
                            mIvClear.setVisibility(View.GONE);
                            ((PayActivity) getActivity()).showWaitBtn();
                            if (mComboPayType == 12) {//支付宝
                                mTvPayType.setText("支付宝");
                            } else if (mComboPayType == 13) {//微信
                                mTvPayType.setText("微信");
                            }
                        }
                    }
                    // Reached when no code part remains. The cash drawer event is posted and the
                    // payment completes.
                    if (isFinishComboPay) {
                        BaseEventModel model = new BaseEventModel();
                        model.setFlag("event_print_flag");
                        model.setValue("event_open_cash_drawer");

                        EventBus.getDefault().post(model);
                        paySuc();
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
     * P币支付
     */
    private void submitBalance(final double amount, String mobile) {
        // Follows the same pattern as submitCashPay, sending the amount as balancePrice with the
        // payPrice cap and the same combo handling on success. Unlike the cash path it leaves the
        // discount-clear icon visible.
        String url = "https://api.shop.example/cashier/order/info/balancePay";
        Map<String, Object> map = new HashMap<>();
        map.put("id", mOrderId);
        map.put("memberPhone", mobile);
        map.put("balancePrice", amount);
        map.put("collectingPrice", mWaitPayAmount);
        map.put("giveChangePrice", mRemainAmount);
        if (mPayType == 11) {
            map.put("isCombinationPay", 1);//是否为组合支付单(1:是2：不是)
        } else {
            map.put("isCombinationPay", 2);//是否为组合支付单(1:是2：不是)
        }
        if (amount >= mWaitPayAmount) {
            map.put("payPrice", mWaitPayAmount);
        } else {
            map.put("payPrice", amount);
        }
        if (mDiscountModel == null) {
            map.put("isDiscount", 2);
        } else {
            map.put("isDiscount", 1);
            map.put("orderPayDiscountDTO", mDiscountModel);
        }
        Log.i("mytemp", "submitBalance: " + FastJsonUtils.getJsonString(map));
        OkGo.<String>post(url).tag(this).headers("Authorization", Constant.TOKEN).upJson(FastJsonUtils.getJsonString(map)).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (baseResponseModel.getCode() == 200) {
                    mTvActualAmount.setText("实收：" + StringUtils.formatAmount(amount));
                    double surplus = Double.parseDouble(StringUtils.double2Point(mWaitPayAmount - amount));
                    if (surplus > 0) {
                        mWaitPayAmount = surplus;
                    } else {
                        mWaitPayAmount = 0;
                    }
                    mTvPlanAmount.setText("待收：" + StringUtils.double2Point(mWaitPayAmount));
                    mEtInputAmount.setText(StringUtils.double2Point(mWaitPayAmount));
                    boolean isFinishComboPay = true;
                    if (mPayType == 11) {
                        mCashDoneForCombo = true;
                        mSwitchComboPay.setClickable(false);
                        if (mCodePayAmountForCombo > 0) {//组合支付现金收款结束后，跳转扫一扫界面支付剩余金额
                            isFinishComboPay = false;
                            startScanActivity();
                            mPayInputView.setIsInput(false);
                            mIvClear.setVisibility(View.GONE);
                            ((PayActivity) getActivity()).showWaitBtn();
                            if (mComboPayType == 12) {//支付宝
                                mTvPayType.setText("支付宝");
                            } else if (mComboPayType == 13) {//微信
                                mTvPayType.setText("微信");
                            }
                        }
                    }
                    if (isFinishComboPay) {
                        BaseEventModel model = new BaseEventModel();
                        model.setFlag("event_print_flag");
                        model.setValue("event_open_cash_drawer");
                        EventBus.getDefault().post(model);
                        paySuc();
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
     * 通过购买小程序获取验券码
     *
     * @param authCode
     */
    private void queryTiktokQRcode(String authCode) {
        // Requests the scanned text itself as a URL, with no authorization header. The coupon code
        // is read only in onError; a successful response leaves the coupon field unchanged.
        OkGo.<String>get(authCode).tag(this).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {
                try {
                    // Takes the first object_id query value from the URL of the request attached
                    // to the raw response. Any exception here, including a missing raw response,
                    // is caught and shown as a parse-failure toast.
                    List<String> dataList = response.getRawResponse().request().url().queryParameterValues("object_id");
                    if (CollectionUtils.isNotEmpty(dataList)) {
                        String code = dataList.get(0);
                        mEtCoupon.setText(code);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showLong("卡券解析失败");
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 抖音预验券
     */
    private void submitPreTiktok(String codeStr) {
        String url = "https://api.shop.example/cashier/order/douyin/prepareCouponsCancelVer";
        Map<String, Object> map = new HashMap<>();
        map.put("clientToken", Constant.TOKEN);
        // Codes longer than 20 characters are sent as encryptedData and shorter ones as code. For
        // example, a 12-character code typed by hand goes as code.
        if (codeStr.length() > 20) {
            map.put("encryptedData", codeStr);
        } else {
            map.put("code", codeStr);
        }
        OkGo.<String>post(url).tag(this).headers("Authorization", Constant.TOKEN).upJson(FastJsonUtils.getJsonString(map)).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (baseResponseModel.getCode() == 200) {
                    TiktokPreCouponModel model = FastJsonUtils.getObject(baseResponseModel.getData().toString(), TiktokPreCouponModel.class);
                    // The pre-verify reply supplies the encrypted codes and the verify token that
                    // submitTiktokCoupon needs for the second request.
                    submitTiktokCoupon(model, codeStr);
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
     * 抖音提交验券
     *
     * @param preModel
     */
    private void submitTiktokCoupon(TiktokPreCouponModel preModel, String codeStr) {
        if (preModel == null) {
            return;
        }
        List<String> encryptedCodeList = new ArrayList<>();
        // Collects every certificate's encrypted code. A null model returns silently, and an empty
        // list shows an error toast without sending a request.
        if (CollectionUtils.isNotEmpty(preModel.getCertificatesVO())) {
            for (TiktokPreCouponModel.CertificatesVOBean bean : preModel.getCertificatesVO()) {
                encryptedCodeList.add(bean.getEncryptedCode());
            }
        }
        if (CollectionUtils.isEmpty(encryptedCodeList)) {
            ToastUtils.showShort("券码有误！");
            return;
        }
        String url = "https://api.shop.example/cashier/order/douyin/verifyCoupons";
        Map<String, Object> map = new HashMap<>();
        map.put("clientToken", Constant.TOKEN);
        map.put("encryptedCodes", encryptedCodeList);
        map.put("verifyToken", preModel.getVerifyToken());
        OkGo.<String>post(url).tag(this).headers("Authorization", Constant.TOKEN).upJson(FastJsonUtils.getJsonString(map)).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (baseResponseModel.getCode() == 200) {
                    List<TiktokCouponModel> dataList = FastJsonUtils.getObjects(baseResponseModel.getData().toString(), TiktokCouponModel.class);
                    if (CollectionUtils.isNotEmpty(dataList)) {
                        TiktokCouponModel couponModel = dataList.get(0);
                        // Only the first returned item is checked, and a result of 0 counts as
                        // success. It is then stored as JSON under "tiktokData" in SPUtils before
                        // the order link is created.
                        if (couponModel == null || couponModel.getResult() != 0) {
                            ToastUtils.showShort("关联订单失败");
                        } else {
                            SPUtils.getInstance().put("tiktokData", FastJsonUtils.getJsonString(couponModel));
                            createCouponOrder(couponModel, codeStr);
                        }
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
     * 卡卷订单库和订单货品库的关联关系表
     *
     * @param couponModel
     */
    private void createCouponOrder(TiktokCouponModel couponModel, String codeStr) {
        if (mOrderModel == null) {
            return;
        }
        String mobile = ((PayActivity) getActivity()).getMemberNum();
        String url = "https://api.shop.example/cashier/order/card/createCardVoucherOrderInfoRel";
        Map<String, Object> map = new HashMap<>();
        map.put("accountId", couponModel.getAccountId());
        map.put("certificateId", couponModel.getCertificateId());
        map.put("memberPhone", mobile);
        map.put("orderCode", mOrderModel.getOrderCode());
        map.put("orderInfoRelId", mOrderModel.getId());
        map.put("thirdPartyOrgId", mOrderModel.getOrgId());
        // The type is fixed at 3. The plain code the cashier entered and the encrypted code
        // returned by verification are both sent.
        map.put("type", 3);
        map.put("verifyId", couponModel.getVerifyId());//核销编号
        map.put("code", codeStr);
        map.put("encryptedCode", couponModel.getCode());
        OkGo.<String>post(url).tag(this).headers("Authorization", Constant.TOKEN).upJson(FastJsonUtils.getJsonString(map)).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showLoading();
            }


            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                // Linking the coupon to the order is the last step, so its success completes
                // payment for the coupon mode.
                if (baseResponseModel.getCode() == 200) {
                    paySuc();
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

    private void paySuc() {
        ToastUtils.showLong("结账成功");
        if (mOrderModel != null) {
            BaseEventModel model = new BaseEventModel();
            model.setFlag("event_print_flag");
            model.setValue("event_print_pay_suc");

            // The order handed to the print event gets the applied discount, and its
            // after-discount amount has that discount subtracted. For example, 80 with a 12
            // discount is printed as 68.
            mOrderModel.setDiscountAmount(Double.parseDouble(StringUtils.double2Point(mDiscountAmount)));
            double finalPayAmount = mOrderModel.getAfterDiscountAmount() - mDiscountAmount;
            mOrderModel.setAfterDiscountAmount(Double.parseDouble(StringUtils.double2Point(finalPayAmount)));
            model.setValue_2(mOrderModel);
            EventBus.getDefault().post(model);
            // Members get a follow-up request to receive coupons, sent without waiting for its
            // reply because the activity finishes right after.
            if (!TextUtils.isEmpty(((PayActivity) getActivity()).getMemberNum())) {
                receiveCouponForMember(mOrderModel);
            }
        }
        // event_pay_suc is posted even when there is no order model, and the host activity is then
        // closed.
        BaseEventModel model = new BaseEventModel();
        model.setFlag("event_pay_suc");
        EventBus.getDefault().post(model);
        hideLoading();
        getActivity().finish();
    }

    /**
     * Lets the host tell whether the cash half of a combo has already been collected, so it is no
     * longer a fresh payment.
     */
    public boolean getComboPayState() {
        return mCashDoneForCombo;
    }

    public DiscountInfoModel getDiscountInfo() {
        return mDiscountModel;
    }

    /**
     * 在折扣页面回传折扣信息
     *
     * @param discountInfoModel
     */
    public void setDiscountInfo(DiscountInfoModel discountInfoModel) {
        // A null model is ignored. Otherwise the old discount is added back first, so each call
        // replaces the previous discount rather than adding to it.
        if (discountInfoModel != null) {
            mWaitPayAmount = mWaitPayAmount + mDiscountAmount;//先将优惠金额加回去
            mDiscountModel = discountInfoModel;
            // A full waiver turns the whole due into discount. For example, 80 due gives a
            // discount of 80 and 0 left due.
            if (discountInfoModel.getDiscountType() == 3) {//整单免单

                mDiscountAmount = mWaitPayAmount;
                mWaitPayAmount = mWaitPayAmount - mDiscountAmount;

                mTvPlanAmount.setText("待收：" + StringUtils.double2Point(mWaitPayAmount));
                mEtInputAmount.setText(String.valueOf(mWaitPayAmount));
                if (mPayType == 11) {
                    calAmountForCombo();
                } else {
                    calAmount();
                }
                tv_discount_info.setText("整单免单：优惠" + mDiscountAmount + "元");
            } else if (discountInfoModel.getDiscountType() == 1) {//全单折扣
                // The rate is multiplied into the due. For example, 80 due at rate 0.85 leaves 68
                // to pay with a discount of 12, and both values are written back into the model
                // for the payment requests.
                double curDiscount = discountInfoModel.getDiscountRate();
                double discountPrice = Double.parseDouble(StringUtils.double2Point(mWaitPayAmount * curDiscount));
                mDiscountAmount = Double.parseDouble(StringUtils.double2Point(mWaitPayAmount - discountPrice));

                mWaitPayAmount = discountPrice;
                mTvPlanAmount.setText("待收：" + StringUtils.double2Point(mWaitPayAmount));
                mEtInputAmount.setText(String.valueOf(mWaitPayAmount));
                if (mPayType == 11) {
                    calAmountForCombo();
                } else {
                    calAmount();
                }
                discountInfoModel.setDiscountAmount(mDiscountAmount);
                discountInfoModel.setAfterDiscountAmount(mWaitPayAmount);
                tv_discount_info.setText("整单折扣：" + StringUtils.formatDiscount(curDiscount) + "折，共优惠" + mDiscountAmount + "元");
            } else if (discountInfoModel.getDiscountType() == 2) {//全单折让
                // The rebate is capped at the due. For example, a rebate of 100 against 80 due
                // discounts 80 and leaves 0. The capped value replaces the model's rebate amount.
                double discountPrice = discountInfoModel.getRebateAmount();
                double curDiscount = discountInfoModel.getRebateAmount();
                if (curDiscount > mWaitPayAmount) {
                    discountPrice = mWaitPayAmount;//如果折让大于待收金额，只折让待收金额
                }
                tv_discount_info.setText("整单折让：" + discountPrice + "元");
                mDiscountAmount = Double.parseDouble(StringUtils.double2Point(discountPrice));
                mWaitPayAmount = mWaitPayAmount - discountPrice;
                mTvPlanAmount.setText("待收：" + StringUtils.double2Point(mWaitPayAmount));
                mEtInputAmount.setText(String.valueOf(mWaitPayAmount));
                if (mPayType == 11) {
                    calAmountForCombo();
                } else {
                    calAmount();
                }
                discountInfoModel.setRebateAmount(mDiscountAmount);
                discountInfoModel.setAfterDiscountAmount(mWaitPayAmount);

            } else if (discountInfoModel.getDiscountType() == 4) {//商品优惠
                // The item discount and rebate from the model are summed and subtracted with no
                // cap, so a sum larger than the due leaves a negative due.
                double discountPrice = discountInfoModel.getDiscountAmount() + discountInfoModel.getRebateAmount();

                mWaitPayAmount = Double.parseDouble(StringUtils.double2Point(mWaitPayAmount - discountPrice));

                mDiscountAmount = discountPrice;
                mTvPlanAmount.setText("待收：" + StringUtils.double2Point(mWaitPayAmount));
                mEtInputAmount.setText(String.valueOf(mWaitPayAmount));
                if (mPayType == 11) {
                    calAmountForCombo();
                } else {
                    calAmount();
                }
                discountInfoModel.setAfterDiscountAmount(mWaitPayAmount);
                tv_discount_info.setText("单品优惠，共优惠" + mDiscountAmount + "元");
            } else if (discountInfoModel.getDiscountType() == 5) {//优惠券
                // Coupon type 1 is capped at the due, as the rebate is. Coupon type 2 is
                // subtracted in full. Any other coupon type changes nothing but still refreshes
                // the labels with the old values.
                if (discountInfoModel.getCouponsType() == 1) {
                    double price = discountInfoModel.getCouponAmount();
                    if (price > mWaitPayAmount) {
                        mDiscountAmount = mWaitPayAmount;
                    } else {
                        mDiscountAmount = price;
                    }
                    mWaitPayAmount = mWaitPayAmount - mDiscountAmount;
                } else if (discountInfoModel.getCouponsType() == 2) {
                    double price = discountInfoModel.getCouponAmount();
                    mWaitPayAmount = Double.parseDouble(StringUtils.double2Point(mWaitPayAmount - price));
                    mDiscountAmount = price;
                }
                discountInfoModel.setDiscountAmount(mDiscountAmount);
                discountInfoModel.setAfterDiscountAmount(mWaitPayAmount);
                mTvPlanAmount.setText("待收：" + StringUtils.double2Point(mWaitPayAmount));
                mEtInputAmount.setText(String.valueOf(mWaitPayAmount));
                if (mPayType == 11) {
                    calAmountForCombo();
                } else {
                    calAmount();
                }
                tv_discount_info.setText("优惠券：共优惠" + mDiscountAmount + "元");
            }
        }
    }

    /**
     * 会员登录领取优惠券
     */
    private void receiveCouponForMember(OrderDetailModel orderDetailModel) {
        String url = "https://api.shop.example/cashier/coupon/receiveParticularCoupon";
        Map<String, Object> map = new HashMap<>();
        map.put("id", mOrderId);
        // Sent without a loading indicator and with an empty success handler, so its outcome never
        // affects the screen.
        OkGo.<String>post(url).tag(this).headers("Authorization", Constant.TOKEN).upJson(FastJsonUtils.getJsonString(map)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    /**
     * P币付款登录
     */
    private void loginMember(String mobile) {
        // The scanned text is posted as the mobile to look up. A found member moves on to the
        // balance lookup.
        String url = "https://api.shop.example/cashier/security/findWebUserIsRegister";
        Map<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        OkGo.<String>post(url).tag(this).headers("Authorization", Constant.TOKEN).upJson(FastJsonUtils.getJsonString(map)).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (baseResponseModel.getCode() == 200) {
                    MemberInfoModel infoModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), MemberInfoModel.class);
                    if (infoModel != null) {
                        getBalanceInfo(infoModel);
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
     * 获取P币余额
     */
    private void getBalanceInfo(MemberInfoModel infoModel) {
        String httpUrl = "https://api.shop.example/cashier/order/info/memberBalance";
        // Queries the balance by member id. No loading indicator is shown, and the result leads
        // straight to a payment when it is enough.
        String params = "memberId=" + infoModel.getId();
        String url = httpUrl + "?" + params;
        OkGo.<String>get(url).tag(this).headers("Authorization", Constant.TOKEN).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponse = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                if (baseResponse.getCode() == 200) {
                    if (baseResponse.getData() != null) {
                        BalanceModel model = FastJsonUtils.getObject(baseResponse.getData().toString(), BalanceModel.class);
                        if (model != null) {
                            // Compares the balance with the currently typed amount, where empty
                            // counts as 0. For example, a balance of 20 against 30 typed shows the
                            // insufficiency toast; otherwise submitBalance pays using the mobile
                            // of the member just found.
                            String amount = mEtInputAmount.getText().toString().trim();
                            if (TextUtils.isEmpty(amount)) {
                                amount = "0";
                            }
                            double payAmount = Double.parseDouble(amount);
                            if (model.getAmount() < payAmount) {
                                ToastUtils.showShort("P币不足");
                            } else {
                                submitBalance(payAmount, infoModel.getMobile());
                            }
                        }
                    }
                } else {
                    ToastUtil.showLong(baseResponse.getMsg());
                }
            }
        });
    }


}
