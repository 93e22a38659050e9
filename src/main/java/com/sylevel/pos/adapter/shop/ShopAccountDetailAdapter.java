/*
 * Binds one shop account detail record to a row: the order count, and the expense totals per
 * payment channel (WeChat, Alipay, cash, balance). It also shows the previous and current imprest
 * and deposit, the cash stock figure, the discount amount and the overall income. Every value
 * except the order count is passed through StringUtils.formatAmount before display, and the
 * adapter keeps no state between rows.
 */
package com.sylevel.pos.adapter.shop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.shop.ShopAccountDetailModel;
import com.sylevel.pos.utils.StringUtils;

public class ShopAccountDetailAdapter extends BaseQuickAdapter<ShopAccountDetailModel.DetailListBean, BaseViewHolder> {

    public ShopAccountDetailAdapter() {
        super(R.layout.item_shop_account_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopAccountDetailModel.DetailListBean item) {
        // The order count is the only integer field and is shown raw; all other columns are money.
        helper.setText(R.id.tv_order_quantity, String.valueOf(item.getOrderNum()))
                .setText(R.id.tv_wx_amount, StringUtils.formatAmount(item.getWechatExpense()))
                .setText(R.id.tv_alipay_amount, StringUtils.formatAmount(item.getAlipayExpense()))
                .setText(R.id.tv_cash_amount, StringUtils.formatAmount(item.getCashExpense()))
                .setText(R.id.tv_balance_amount, StringUtils.formatAmount(item.getBalanceExpense()))
                .setText(R.id.tv_pre_imprest_amount, StringUtils.formatAmount(item.getLastImprest()))
                .setText(R.id.tv_imprest_amount, StringUtils.formatAmount(item.getImprest()))
                .setText(R.id.tv_pre_deposit, StringUtils.formatAmount(item.getLastDeposit()))
                .setText(R.id.tv_deposit, StringUtils.formatAmount(item.getDeposit()))
                .setText(R.id.tv_cash_stock, StringUtils.formatAmount(item.getCashTakeStock()))
                .setText(R.id.tv_discount_amount, StringUtils.formatAmount(item.getDiscountsAmount()))
                .setText(R.id.tv_actual_amount, StringUtils.formatAmount(item.getAllIncome()));
    }
}
