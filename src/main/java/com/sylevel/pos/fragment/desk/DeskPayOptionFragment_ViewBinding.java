/*
 * Binds DeskPayOptionFragment's payment option rows, amount and coupon inputs, combo-pay controls
 * and labels to views found in a given root view, and undoes this on unbind. Twelve of the views
 * also get a click listener that forwards to the fragment's single onViewClicked method, which
 * must tell them apart by view id. Those twelve views are kept in fields of this binding so unbind
 * can detach their listeners after clearing the fragment's fields. Unbind may be called only once.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sylevel.pos.R;
import com.sylevel.pos.weidgt.PayInputView;

public class DeskPayOptionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views. It is nulled on unbind, so a second unbind throws.
   */
  private DeskPayOptionFragment target;

  /**
   * Views that were given a click listener, held only so unbind can remove each listener again.
   * Each one is the same object as the matching fragment field, for example codePayView and
   * mLlCodePay.
   */
  private View codePayView;
  private View cashView;
  private View posView;
  private View meituanView;
  private View mouseView;
  private View tiktokView;
  private View otherView;
  private View clearView;
  private View alipayView;
  private View wechatView;
  private View alipayComboView;
  private View wechatComboView;

  /**
   * Must be given the inflated root of the fragment's layout. Any required id absent from it
   * aborts binding part way, leaving earlier fields set and later ones null.
   */
  public DeskPayOptionFragment_ViewBinding(final DeskPayOptionFragment target, View source) {
    this.target = target;

    // Temporary reused for every clickable view: each one is looked up as a plain View, cast into
    // the fragment field, saved in this binding and then given its listener.
    View view;
    // The description string is used in the exception thrown when the id is absent, and castView
    // throws in the same way if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_code_pay, "field 'mLlCodePay' and method 'onViewClicked'");
    target.mLlCodePay = Utils.castView(view, R.id.ll_code_pay, "field 'mLlCodePay'", LinearLayout.class);
    codePayView = view;
    // ButterKnife's debouncing listener ignores clicks until a runnable it posts to the main
    // thread re-enables them, so a quick double tap on a payment row reaches onViewClicked once.
    // The listener holds the final target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cash row and each later clickable view repeat the same four steps as the code-pay row. A
    // new clickable view needs its own saved field here and a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.ll_cash, "field 'mLlCash' and method 'onViewClicked'");
    target.mLlCash = Utils.castView(view, R.id.ll_cash, "field 'mLlCash'", LinearLayout.class);
    cashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pos, "field 'mLlPos' and method 'onViewClicked'");
    target.mLlPos = Utils.castView(view, R.id.ll_pos, "field 'mLlPos'", LinearLayout.class);
    posView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a click listener, so this binding does not forward taps on this row.
    target.mLlDiscount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_meituan, "field 'mLlMeituan' and method 'onViewClicked'");
    target.mLlMeituan = Utils.castView(view, R.id.ll_meituan, "field 'mLlMeituan'", LinearLayout.class);
    meituanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mouse, "field 'mLlMouse' and method 'onViewClicked'");
    target.mLlMouse = Utils.castView(view, R.id.ll_mouse, "field 'mLlMouse'", LinearLayout.class);
    mouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tiktok, "field 'mLlTiktok' and method 'onViewClicked'");
    target.mLlTiktok = Utils.castView(view, R.id.ll_tiktok, "field 'mLlTiktok'", LinearLayout.class);
    tiktokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other, "field 'mLlOther' and method 'onViewClicked'");
    target.mLlOther = Utils.castView(view, R.id.ll_other, "field 'mLlOther'", LinearLayout.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain typed lookups. These labels and inputs get no listener, so unbind only has to null
    // them.
    target.mTvCodePay = Utils.findRequiredViewAsType(source, R.id.tv_code_pay, "field 'mTvCodePay'", TextView.class);
    target.mTvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'mTvPos'", TextView.class);
    target.mTvCash = Utils.findRequiredViewAsType(source, R.id.tv_cash, "field 'mTvCash'", TextView.class);
    target.mTvMeituan = Utils.findRequiredViewAsType(source, R.id.tv_meituan, "field 'mTvMeituan'", TextView.class);
    target.mTvMouse = Utils.findRequiredViewAsType(source, R.id.tv_mouse, "field 'mTvMouse'", TextView.class);
    target.mTvTiktok = Utils.findRequiredViewAsType(source, R.id.tv_tiktok, "field 'mTvTiktok'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", TextView.class);
    target.mLlInputAmount = Utils.findRequiredViewAsType(source, R.id.ll_input_amount, "field 'mLlInputAmount'", LinearLayout.class);
    target.mRlInputVerify = Utils.findRequiredViewAsType(source, R.id.rl_input_verify, "field 'mRlInputVerify'", RelativeLayout.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    // PayInputView is a project widget, and the lookup checks that the view is one just as it does
    // for the platform views.
    target.mPayInputView = Utils.findRequiredViewAsType(source, R.id.payInputView, "field 'mPayInputView'", PayInputView.class);
    target.mEtInputAmount = Utils.findRequiredViewAsType(source, R.id.et_input_amount, "field 'mEtInputAmount'", EditText.class);
    // The clear icon is the only clickable ImageView here, and its clicks go to the same
    // onViewClicked as the payment rows.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mFlScan = Utils.findRequiredViewAsType(source, R.id.fl_scan, "field 'mFlScan'", FrameLayout.class);
    target.mEtCoupon = Utils.findRequiredViewAsType(source, R.id.et_coupon, "field 'mEtCoupon'", EditText.class);
    target.mTvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'mTvAlipay'", TextView.class);
    // The Alipay and WeChat rows and their combo variants below forward clicks to the same method.
    // Their labels are bound separately as TextViews.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'mLlAlipay' and method 'onViewClicked'");
    target.mLlAlipay = Utils.castView(view, R.id.ll_alipay, "field 'mLlAlipay'", LinearLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'mTvWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'mLlWechat' and method 'onViewClicked'");
    target.mLlWechat = Utils.castView(view, R.id.ll_wechat, "field 'mLlWechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPlanAmount = Utils.findRequiredViewAsType(source, R.id.tv_plan_amount, "field 'mTvPlanAmount'", TextView.class);
    target.mTvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'mTvActualAmount'", TextView.class);
    target.mTvRemainAmount = Utils.findRequiredViewAsType(source, R.id.tv_remain_amount, "field 'mTvRemainAmount'", TextView.class);
    target.mTvCodeAmount = Utils.findRequiredViewAsType(source, R.id.tv_code_amount, "field 'mTvCodeAmount'", TextView.class);
    target.mLlQrcodePay = Utils.findRequiredViewAsType(source, R.id.ll_qrcode_pay, "field 'mLlQrcodePay'", LinearLayout.class);
    // The switch gets no listener here, so this binding wires no reaction to toggling it.
    target.mSwitchComboPay = Utils.findRequiredViewAsType(source, R.id.switch_combo_pay, "field 'mSwitchComboPay'", Switch.class);
    view = Utils.findRequiredView(source, R.id.ll_alipay_combo, "field 'mLlAlipayCombo' and method 'onViewClicked'");
    target.mLlAlipayCombo = Utils.castView(view, R.id.ll_alipay_combo, "field 'mLlAlipayCombo'", LinearLayout.class);
    alipayComboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_combo, "field 'mLlWechatCombo' and method 'onViewClicked'");
    target.mLlWechatCombo = Utils.castView(view, R.id.ll_wechat_combo, "field 'mLlWechatCombo'", LinearLayout.class);
    wechatComboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Unlike the Alipay and WeChat combo rows, the cash combo row is bound without a click
    // listener.
    target.mLlCashCombo = Utils.findRequiredViewAsType(source, R.id.ll_cash_combo, "field 'mLlCashCombo'", LinearLayout.class);
    target.mTvAlipayCombo = Utils.findRequiredViewAsType(source, R.id.tv_alipay_combo, "field 'mTvAlipayCombo'", TextView.class);
    target.mTvWechatCombo = Utils.findRequiredViewAsType(source, R.id.tv_wechat_combo, "field 'mTvWechatCombo'", TextView.class);
    target.mTvCashCombo = Utils.findRequiredViewAsType(source, R.id.tv_cash_combo, "field 'mTvCashCombo'", TextView.class);
    // These six fields use the same required typed lookup. The two clear icons and the submit
    // button among them receive no listener from this binding.
    target.tv_discount_info=Utils.findRequiredViewAsType(source, R.id.tv_discount_info, "field 'tv_discount_info'", TextView.class);
    target.iv_discount_clear=Utils.findRequiredViewAsType(source, R.id.iv_discount_clear, "field 'iv_discount_clear'", ImageView.class);
    target.btn_coupon_submit=Utils.findRequiredViewAsType(source, R.id.btn_coupon_submit, "field 'btn_coupon_submit'", Button.class);
    target.iv_coupon_clear =Utils.findRequiredViewAsType(source, R.id.iv_coupon_clear, "field 'iv_coupon_clear'", ImageView.class);
    target.tv_symbol =Utils.findRequiredViewAsType(source, R.id.tv_symbol, "field 'tv_symbol'", TextView.class);
    target.tv_pay_type_tip=Utils.findRequiredViewAsType(source, R.id.tv_pay_type_tip, "field 'tv_pay_type_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    DeskPayOptionFragment target = this.target;
    // Clearing the target member first makes a repeated unbind throw here instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all fragment fields lets the fragment be kept after its view is destroyed without
    // holding the old hierarchy.
    target.mLlCodePay = null;
    target.mLlCash = null;
    target.mLlPos = null;
    target.mLlDiscount = null;
    target.mLlMeituan = null;
    target.mLlMouse = null;
    target.mLlTiktok = null;
    target.mLlOther = null;
    target.mTvCodePay = null;
    target.mTvPos = null;
    target.mTvCash = null;
    target.mTvMeituan = null;
    target.mTvMouse = null;
    target.mTvTiktok = null;
    target.mTvOther = null;
    target.mLlInputAmount = null;
    target.mRlInputVerify = null;
    target.mTvPayType = null;
    target.mPayInputView = null;
    target.mEtInputAmount = null;
    target.mIvClear = null;
    target.mFlScan = null;
    target.mEtCoupon = null;
    target.mTvAlipay = null;
    target.mLlAlipay = null;
    target.mTvWechat = null;
    target.mLlWechat = null;
    target.mTvPlanAmount = null;
    target.mTvActualAmount = null;
    target.mTvRemainAmount = null;
    target.mTvCodeAmount = null;
    target.mLlQrcodePay = null;
    target.mSwitchComboPay = null;
    target.mLlAlipayCombo = null;
    target.mLlWechatCombo = null;
    target.mLlCashCombo = null;
    target.mTvAlipayCombo = null;
    target.mTvWechatCombo = null;
    target.mTvCashCombo = null;
    target.tv_discount_info=null;
    target.iv_discount_clear=null;
    target.btn_coupon_submit=null;
    target.iv_coupon_clear=null;
    target.tv_symbol = null;
    target.tv_pay_type_tip=null;
    // Each listener captured the fragment, so it is removed from its view before the reference is
    // dropped. Otherwise the view could keep the fragment reachable. This assumes the constructor
    // finished, since every saved view is dereferenced without a null check.
    codePayView.setOnClickListener(null);
    codePayView = null;
    cashView.setOnClickListener(null);
    cashView = null;
    posView.setOnClickListener(null);
    posView = null;
    meituanView.setOnClickListener(null);
    meituanView = null;
    mouseView.setOnClickListener(null);
    mouseView = null;
    tiktokView.setOnClickListener(null);
    tiktokView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    alipayComboView.setOnClickListener(null);
    alipayComboView = null;
    wechatComboView.setOnClickListener(null);
    wechatComboView = null;
  }
}
