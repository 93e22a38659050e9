/*
 * Lets the user pick which order lines receive a discount rate or a fixed rebate, then returns the
 * choice as a DiscountInfoModel. The caller supplies the order through setData, the mode and value
 * through setDiscountInfo and an earlier selection through setDiscountModel, and all three are
 * read when the view is created. handleList turns each order line into a DiscountGoodsModel with
 * its line total and capped value, ticking lines found in the earlier selection. Taps toggle lines
 * in the adapter, and confirm sums the ticked lines into the result passed to OnCallBackListener.
 */
package com.sylevel.pos.weidgt.dialog.desk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.desk.DiscountGoodsAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.model.member.DiscountGoodsModel;
import com.sylevel.pos.model.member.DiscountInfoModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 折扣 / 折让：选择商品
 */
public class DiscountGoodsDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private TextView tv_name, tv_hint_1;
    private RecyclerView rv_list;
    private Button btn_confirm;
    private ImageView iv_close;

    private int mDiscountType; // 1：折扣 2：折让
    /**
     * In mode 1 this is a rate as a fraction of the price, e.g. 0.8 to charge 80%; in mode 2 it is
     * an amount of money.
     */
    private double mDiscount;

    private DiscountInfoModel mDiscountModel; // 选择数据回显
    private OrderDetailModel mOrderModel;
    private DiscountGoodsAdapter mAdapter;

    private OnCallBackListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_discount_goods, container, false);
        initView(inflate);
        initListener();
        return inflate;
    }

    private void initView(View inflate) {
        iv_close = inflate.findViewById(R.id.iv_close);
        tv_name = inflate.findViewById(R.id.tv_name);
        tv_hint_1 = inflate.findViewById(R.id.tv_hint_1);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);

        // The header multiplies the rate by ten, so 0.8 shows as "折扣（8.0折）"; any other mode,
        // including the default 0, leaves both texts as laid out.
        if (mDiscountType == 1) {
            tv_name.setText("折扣（" + mDiscount * 10 + "折）");
            tv_hint_1.setText("选择需要折扣的商品");
        } else if (mDiscountType == 2) {
            tv_name.setText("折让（" + mDiscount + "元）");
            tv_hint_1.setText("选择需要折让的商品");
        }

        rv_list = inflate.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new DiscountGoodsAdapter(mDiscountType, mDiscount);
        rv_list.setAdapter(mAdapter);

        // Without order data the list is never filled.
        if (mOrderModel != null) {
            handleList(mOrderModel.getOrderInfoGoodsVOList());
        }
    }

    private void handleList(List<OrderDetailModel.OrderInfoGoodsVOListBean> dataList) {
        if (CollectionUtils.isNotEmpty(dataList)) {
            List<DiscountGoodsModel> goodsList = new ArrayList<>();
            for (OrderDetailModel.OrderInfoGoodsVOListBean item : dataList) {
                // 商品总价 = (价格 + 加料总价) * 数量
                double price = item.getSalePrice();
                // Only a positive add-on sum is added, e.g. sale price 12 with add-ons 3 and
                // quantity 2 gives a unit price of 15 and a line total of 30.
                if (item.getOrderInfoGoodsChargingSum() > 0) {
                    price += item.getOrderInfoGoodsChargingSum();
                }
                double amount = price * item.getComboGoodsNum();

                // Lines whose casher type is 1 or 2 are left out, so they can neither be chosen
                // nor add to any total.
                if (1 == item.getComboGoodsCasherType() || 2 == item.getComboGoodsCasherType()) {
                    continue;
                }

                DiscountGoodsModel model = new DiscountGoodsModel();
                model.setClick(false);
                model.setComboGoodsId(item.getComboGoodsId());
                model.setComboGoodsName(item.getComboGoodsName());
                model.setComboGoodsNum(item.getComboGoodsNum());
                model.setId(item.getId());
                model.setSalePrice(price);
                model.setTotalAmount(amount);

                // Every listed line gets the mode's value up front, ticked or not; only the ticked
                // flag decides whether confirm uses it.
                if (mDiscountType == 1) {
                    model.setDiscountType(1);
                    model.setDiscountRate(mDiscount);
                } else if (mDiscountType == 2) {
                    model.setDiscountType(2);
                    // A rebate is capped at the line total: a rebate of 50 on a line of 30 stores
                    // 30, while a rebate of 10 stores 10.
                    if (mDiscount > amount) {
                        model.setRebateAmount(amount);
                    } else {
                        model.setRebateAmount(mDiscount);
                    }
                }
                goodsList.add(model);
            }

            // 判断是否有已经选择过的
            if (mDiscountModel != null) {
                List<DiscountInfoModel.DiscountGoodsDTOListBean> goodsDTOList = mDiscountModel.getDiscountGoodsDTOList();
                if (CollectionUtils.isNotEmpty(goodsDTOList)) {
                    for (DiscountGoodsModel item : goodsList) {
                        for (DiscountInfoModel.DiscountGoodsDTOListBean bean : goodsDTOList) {
                            // A line is pre-ticked only when both its id and its comboGoodsId
                            // match an entry of the earlier selection; it keeps the current mode's
                            // value, not the stored one.
                            if (bean.getId() == item.getId() && bean.getComboGoodsId() == item.getComboGoodsId()) {
                                item.setClick(true);
                            }
                        }
                    }
                }
            }
            // Reached only with a non-empty order list; otherwise the adapter gets no data.
            mAdapter.setNewData(goodsList);
        }
    }

    private void initListener() {
        CustomClickListener click = new CustomClickListener();
        click.setOnClickListener(this);
        iv_close.setOnClickListener(click);
        btn_confirm.setOnClickListener(click);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DiscountGoodsModel item = (DiscountGoodsModel) adapter.getItem(position);
                // Ticking re-applies the value with the same cap as handleList; unticking zeroes
                // it, so a deselected line carries no rate or rebate.
                item.setClick(!item.isClick());
                if (item.isClick()) {
                    if (mDiscountType == 1) {
                        item.setDiscountRate(mDiscount);
                    } else if (mDiscountType == 2) {
                        if (mDiscount > item.getTotalAmount()) {
                            item.setRebateAmount(item.getTotalAmount());
                        } else {
                            item.setRebateAmount(mDiscount);
                        }
                    }
                } else {
                    if (mDiscountType == 1) {
                        item.setDiscountRate(0);
                    } else if (mDiscountType == 2) {
                        item.setRebateAmount(0);
                    }
                }
                // Refreshes only the tapped row.
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // With no listener the confirm tap does nothing and the dialog stays open.
                if (mListener != null && mAdapter != null) {
                    // 保存选中状态 - 以便回显示
                    DiscountInfoModel model = new DiscountInfoModel();
                    // The result is always typed 4, whatever mode the lines used.
                    model.setDiscountType(4);

                    List<DiscountGoodsModel> dataList = mAdapter.getData();
                    List<DiscountInfoModel.DiscountGoodsDTOListBean> goodsList = new ArrayList<>();
                    double totalDiscountAmount = 0;
                    double totalRebateAmount = 0;
                    for (DiscountGoodsModel item : dataList) {
                        if (item.isClick()) {
                            DiscountInfoModel.DiscountGoodsDTOListBean bean = new DiscountInfoModel.DiscountGoodsDTOListBean();
                            bean.setComboGoodsId(item.getComboGoodsId());
                            bean.setComboGoodsName(item.getComboGoodsName());
                            bean.setComboGoodsNum(item.getComboGoodsNum());
                            bean.setId(item.getId());
                            if (item.getDiscountType() == 1) {
                                double rate = item.getDiscountRate();
                                // For a rate, totalDiscount is the line price after discount and
                                // discountAmount the part taken off, each passed through
                                // double2Point and parsed back. For example, a total of 30 at 0.8
                                // gives 24 to pay and 6 off, and with quantity 2 a unit sale price
                                // of 12.
                                double totalDiscount = Double.parseDouble(StringUtils.double2Point(item.getTotalAmount() * rate));
                                double discountAmount = Double.parseDouble(StringUtils.double2Point(item.getTotalAmount() - totalDiscount));
                                totalDiscountAmount += discountAmount;
                                bean.setDiscountRate(rate);
                                bean.setDiscountAmount(discountAmount);
                                bean.setDiscountType(1);
                                bean.setSalePrice(Double.parseDouble(StringUtils.double2Point(totalDiscount / item.getComboGoodsNum())));
                            } else if (item.getDiscountType() == 2) {
                                // The rebate total adds each line's stored rebate without
                                // double2Point, and the per-unit rebate comes off the unit price:
                                // unit price 15, quantity 2 and rebate 10 give 5 per unit and a
                                // sale price of 10.
                                totalRebateAmount += item.getRebateAmount();
                                bean.setDiscountType(2);
                                bean.setRebateAmount(item.getRebateAmount());
                                double rebateAmount = Double.parseDouble(StringUtils.double2Point(item.getRebateAmount() / item.getComboGoodsNum()));
                                bean.setSalePrice(Double.parseDouble(StringUtils.double2Point(item.getSalePrice() - rebateAmount)));
                            }
                            goodsList.add(bean);
                        }
                    }
                    // Dismissed before the callback; with nothing ticked, the listener still gets
                    // an empty list and zero totals.
                    dismiss();
                    model.setDiscountAmount(totalDiscountAmount);
                    model.setRebateAmount(totalRebateAmount);
                    model.setDiscountGoodsDTOList(goodsList);
                    mListener.onCallBack(model);
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setData(OrderDetailModel discountModel) {
        this.mOrderModel = discountModel;
    }

    public void setDiscountModel(DiscountInfoModel discountModel) {
        this.mDiscountModel = discountModel;
    }

    public void setDiscountInfo(int discountType, double discount) {
        this.mDiscountType = discountType;
        this.mDiscount = discount;
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }

    public interface OnCallBackListener {

        void onCallBack(DiscountInfoModel discountInfo);
    }

}
