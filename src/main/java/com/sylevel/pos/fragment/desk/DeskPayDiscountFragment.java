/*
 * Lets the cashier choose a manual discount for the current order: a scope (single items or the
 * whole order), a kind (percentage, amount off or free order) and a typed reason. Confirming opens
 * the input dialog for the chosen kind. Whole-order results are assembled here into a
 * DiscountInfoModel with every eligible order line attached. Single-item results go through a
 * goods-picking dialog that builds the model itself. Either way the model is handed to the hosting
 * PayActivity through setDiscountInfo. The click handler and the dialog callbacks share isSingle,
 * mDiscountType and the reason field, so the order must already have been read in initData before
 * confirming.
 */
package com.sylevel.pos.fragment.desk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.activity.PayActivity;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.model.member.DiscountInfoModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.weidgt.dialog.desk.DiscountAmountDialog;
import com.sylevel.pos.weidgt.dialog.desk.DiscountGoodsDialog;
import com.sylevel.pos.weidgt.dialog.desk.DiscountPercentDialog;
import com.sylevel.pos.weidgt.dialog.order.DiscountFreeDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DeskPayDiscountFragment extends BaseFragment implements CustomClickListener.OnClickListener {

    /**
     * Discount kind codes held in mDiscountType and written into
     * DiscountInfoModel.setDiscountType: 1 is percentage, 2 is amount off and 3 is free order.
     */
    public static final int DISCOUNT_PERCENT = 1;
    public static final int DISCOUNT_AMOUNT = 2;
    public static final int DISCOUNT_FREE = 3;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_single)
    TextView tv_single;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_discount)
    TextView tv_discount;
    @BindView(R.id.tv_reduce)
    TextView tv_reduce;
    @BindView(R.id.tv_free)
    TextView tv_free;
    @BindView(R.id.et_input_reason)
    TextView et_reason;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Order passed in under key_order_model and read in initData. It supplies the goods list and
     * is handed to the goods dialog. If the argument holds no order, this stays null and the
     * whole-order goods list comes back empty.
     */
    private OrderDetailModel mOrderModel;
    /**
     * 是否针对单品打折
     */
    private boolean isSingle = true;
    /**
     * 打折方式
     */
    private int mDiscountType = DISCOUNT_PERCENT;

    @Override
    protected void initData() {
        super.initData();
        mOrderModel = (OrderDetailModel) getArguments().getSerializable("key_order_model");
    }

    @Override
    protected void initView() {
        super.initView();
        setDiscountTypeColor(mDiscountType);
        // Free order starts hidden because the default scope is single items; only the whole-order
        // tab shows it.
        tv_free.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mIvBack.setOnClickListener(mCustomClickListener);
        tv_single.setOnClickListener(mCustomClickListener);
        tv_all.setOnClickListener(mCustomClickListener);
        tv_discount.setOnClickListener(mCustomClickListener);
        tv_reduce.setOnClickListener(mCustomClickListener);
        tv_free.setOnClickListener(mCustomClickListener);
        btn_confirm.setOnClickListener(mCustomClickListener);
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            // Back hands control to the parent fragment, which must be a DeskPayMemberFragment or
            // the cast throws.
            case R.id.iv_back:
                ((DeskPayMemberFragment) getParentFragment()).closeMoreInfo();
                break;
            // Switching scope always resets the kind to percentage. A free-order choice made under
            // the whole-order tab therefore cannot carry over to single items, where the free
            // option is hidden again.
            case R.id.tv_single:
                isSingle = true;
                mDiscountType = DISCOUNT_PERCENT;
                tv_free.setVisibility(View.GONE);
                et_reason.setVisibility(View.VISIBLE);
                setDiscountTypeColor(mDiscountType);
                tv_single.setBackgroundResource(R.drawable.rectangle_white_12);
                tv_all.setBackgroundResource(0);
                break;
            case R.id.tv_all:
                isSingle = false;
                mDiscountType = DISCOUNT_PERCENT;
                tv_free.setVisibility(View.VISIBLE);
                et_reason.setVisibility(View.VISIBLE);
                setDiscountTypeColor(mDiscountType);
                tv_all.setBackgroundResource(R.drawable.rectangle_white_12);
                tv_single.setBackgroundResource(0);
                break;
            case R.id.tv_discount:
                mDiscountType = DISCOUNT_PERCENT;
                setDiscountTypeColor(mDiscountType);
                et_reason.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_reduce:
                mDiscountType = DISCOUNT_AMOUNT;
                et_reason.setVisibility(View.VISIBLE);
                setDiscountTypeColor(mDiscountType);
                break;
            // Free order needs no typed reason, so the field is hidden; the reason picked in
            // DiscountFreeDialog is stored instead.
            case R.id.tv_free:
                mDiscountType = DISCOUNT_FREE;
                et_reason.setVisibility(View.GONE);
                setDiscountTypeColor(mDiscountType);
                break;
            case R.id.btn_confirm:
                // The typed reason is required only for percentage and amount off; free order
                // skips this check.
                if (StringUtils.isEmpty(et_reason.getText().toString()) && (mDiscountType == DISCOUNT_PERCENT || mDiscountType == DISCOUNT_AMOUNT)) {
                    ToastUtils.showShort("请先输入折扣/让价理由");
                    return;
                }
                // Each branch creates the matching dialog and registers its callback before show.
                // The callback runs later, so isSingle and the reason text are read when the user
                // confirms the dialog, not when it was opened.
                if (DISCOUNT_PERCENT == mDiscountType) {
                    DiscountPercentDialog dialog = new DiscountPercentDialog();
                    WeakReference<DiscountPercentDialog> mDialog = new WeakReference<>(dialog);
                    mDialog.get().setOnCallBackListener(discount -> {
                        // Single-item scope defers to the goods dialog, passing the entered rate
                        // along with the kind.
                        if (isSingle) {
                            showGoodsDialog(mDiscountType, discount);
                        } else {
                            DiscountInfoModel model = new DiscountInfoModel();
                            model.setDiscountType(DISCOUNT_PERCENT);
                            model.setDiscountRate(discount);
                            // A whole-order discount attaches every eligible order line, as built
                            // by getAllDiscountGoodsInfo.
                            model.setDiscountGoodsDTOList(getAllDiscountGoodsInfo());
                            model.setDiscountReasons(et_reason.getText().toString());
                            ((PayActivity) getActivity()).setDiscountInfo(model);
                        }
                    });
                    mDialog.get().show(getChildFragmentManager(), "DiscountPercentDialog");
                } else if (DISCOUNT_AMOUNT == mDiscountType) {
                    DiscountAmountDialog dialog = new DiscountAmountDialog();
                    WeakReference<DiscountAmountDialog> mDialog = new WeakReference<>(dialog);
                    mDialog.get().setTitle("让价");
                    mDialog.get().setOnCallBackListener(discount -> {
                        if (isSingle) {
                            showGoodsDialog(mDiscountType, discount);
                        } else {
                            DiscountInfoModel model = new DiscountInfoModel();
                            model.setDiscountType(DISCOUNT_AMOUNT);
                            model.setRebateAmount(discount);
                            model.setDiscountGoodsDTOList(getAllDiscountGoodsInfo());
                            model.setDiscountReasons(et_reason.getText().toString());
                            ((PayActivity) getActivity()).setDiscountInfo(model);
                        }
                    });
                    mDialog.get().show(getChildFragmentManager(), "DiscountAmountDialog");
                } else if (DISCOUNT_FREE == mDiscountType) {
                    DiscountFreeDialog dialog = new DiscountFreeDialog();
                    WeakReference<DiscountFreeDialog> mDialog = new WeakReference<>(dialog);
                    // This callback ignores isSingle because free order is reachable only from the
                    // whole-order tab: tv_free is hidden in single-item scope, and switching scope
                    // resets the kind.
                    mDialog.get().setOnCallBackListener((mReasonId, mReasonStr) -> {
                        DiscountInfoModel model = new DiscountInfoModel();
                        model.setDiscountType(DISCOUNT_FREE);
                        model.setFreeReasonId(mReasonId);
                        model.setFreeReason(mReasonStr);
                        model.setDiscountGoodsDTOList(getAllDiscountGoodsInfo());
                        // The reason field is hidden in this mode, but its text is still copied,
                        // so whatever was typed before switching to free order is kept.
                        model.setDiscountReasons(et_reason.getText().toString());
                        ((PayActivity) getActivity()).setDiscountInfo(model);
                    });
                    mDialog.get().show(getChildFragmentManager(), "OrderCancelDialog");
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_pay_member_discount;
    }

    /**
     * Resets all three kind labels to the normal colour, then highlights the selected one and
     * relabels the confirm button as custom discount, enter price cut or free order. An unknown
     * type leaves every label normal and the button text unchanged.
     */
    private void setDiscountTypeColor(int type) {
        int mColorNormal = getResources().getColor(R.color.color_text);
        int mColorSelect = getResources().getColor(R.color.color_main_blue);
        tv_discount.setTextColor(mColorNormal);
        tv_reduce.setTextColor(mColorNormal);
        tv_free.setTextColor(mColorNormal);
        if (DISCOUNT_PERCENT == type) {
            tv_discount.setTextColor(mColorSelect);
            btn_confirm.setText("自定义打折");
        } else if (DISCOUNT_AMOUNT == type) {
            tv_reduce.setTextColor(mColorSelect);
            btn_confirm.setText("输入让价");
        } else if (DISCOUNT_FREE == type) {
            tv_free.setTextColor(mColorSelect);
            btn_confirm.setText("免单");
        }
    }

    /**
     * Opens the goods-picking dialog for single-item scope. It gives the dialog the kind and the
     * entered value, the activity's current discount info and the order. The model the dialog
     * returns gets the typed reason added before it goes to PayActivity.
     */
    private void showGoodsDialog(int discountType, double discount) {
        DiscountGoodsDialog dialog = new DiscountGoodsDialog();
        WeakReference<DiscountGoodsDialog> mDialog = new WeakReference<>(dialog);
        mDialog.get().setDiscountInfo(discountType, discount);
        mDialog.get().setDiscountModel(((PayActivity) getActivity()).getDiscountInfo());
        mDialog.get().setData(mOrderModel);
        mDialog.get().setOnCallBackListener(new DiscountGoodsDialog.OnCallBackListener() {
            @Override
            public void onCallBack(DiscountInfoModel model) {
                model.setDiscountReasons(et_reason.getText().toString());
                ((PayActivity) getActivity()).setDiscountInfo(model);
            }
        });
        mDialog.get().show(getChildFragmentManager(), "DiscountGoodsDialog");
    }

    /**
     * 获取将本单商品传出给后台使用
     */
    private List<DiscountInfoModel.DiscountGoodsDTOListBean> getAllDiscountGoodsInfo() {
        // The list starts empty, so a null order or an empty goods list yields an empty list
        // rather than null.
        List<DiscountInfoModel.DiscountGoodsDTOListBean> list = new ArrayList<>();
        if (mOrderModel != null) {
            List<OrderDetailModel.OrderInfoGoodsVOListBean> allGoodsList = mOrderModel.getOrderInfoGoodsVOList();
            if (CollectionUtils.isNotEmpty(allGoodsList)) {
                for (OrderDetailModel.OrderInfoGoodsVOListBean bean : allGoodsList) {
                    int comboGoodsCasherType = bean.getComboGoodsCasherType();
                    // Lines with combo cashier type 1 or 2 are left out and every other line is
                    // copied. Example: an order with lines of types 0, 1 and 2 gives a one-element
                    // list.
                    if (1 == comboGoodsCasherType) {
                        //类型1不参与
                    } else if (2 == comboGoodsCasherType) {
                        //类型2不参与
                    } else {
                        DiscountInfoModel.DiscountGoodsDTOListBean discountGoodsDTOListBean = new DiscountInfoModel.DiscountGoodsDTOListBean();
                        discountGoodsDTOListBean.setComboGoodsId(bean.getComboGoodsId());
                        discountGoodsDTOListBean.setComboGoodsName(bean.getComboGoodsName());
                        discountGoodsDTOListBean.setComboGoodsNum(bean.getComboGoodsNum());
                        discountGoodsDTOListBean.setId(bean.getId());
                        discountGoodsDTOListBean.setSalePrice(bean.getSalePrice());
                        // Each copied line is tagged with the free-order code 3, whichever kind of
                        // whole-order discount the list is attached to.
                        discountGoodsDTOListBean.setDiscountType(DISCOUNT_FREE);
                        list.add(discountGoodsDTOListBean);
                    }
                }
            }
        }
        return list;
    }

}
