/*
 * Lists menu goods for ordering: name, stock, optional label, remark, minimum purchase count,
 * chosen quantity and price, with the promotion price shown for daily specials. A selling status
 * of 2 draws the item in gray with a clear icon. Each optional view is hidden first and shown only
 * when its value is present, because holders are recycled. The offline flag is read once in the
 * constructor, and binding uses that stored value.
 */
package com.sylevel.pos.adapter.desk;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.StringUtils;

public class DeskOrderGoodsListAdapter extends BaseQuickAdapter<DeskOrderGoodsListModel, BaseViewHolder> {

    /**
     * This value is captured at construction and not read again, so it does not change if the mode
     * changes later.
     */
    private boolean isOffline; //离线模式

    public DeskOrderGoodsListAdapter() {
        super(R.layout.item_desk_order_goods_list);
        isOffline = NetWorkUtils.isOfflineMode();
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskOrderGoodsListModel item) {
        helper.setText(R.id.tv_name, item.getGoodsComboName())
                .setText(R.id.tv_stock, "\u5e93\u5b58"+item.getRemainingSelling());

        TextView tvLabel = helper.getView(R.id.tv_label);
        // The label is hidden first, so an empty labelName on a recycled row leaves no stale
        // label.
        tvLabel.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getLabelName())) {
            tvLabel.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getLabelName());
        }

        TextView tvRemark = helper.getView(R.id.tv_remark);
        //设置备注属性
        tvRemark.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(item.getRemarkName())) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(item.getRemarkName());
        }

        TextView tvMinBuy = helper.getView(R.id.tv_min_buy);
        //设置起订数
        tvMinBuy.setVisibility(View.GONE);
        // A sellNum of 0 or 1 leaves the minimum-purchase text hidden; for example, 3 shows it
        // with the value 3.
        if (item.getSellNum() > 1) {
            tvMinBuy.setVisibility(View.VISIBLE);
            tvMinBuy.setText("\u8d77\u8d2d\u6570\uff1a"+item.getSellNum());
        }

        // The quantity badge appears only for a positive currentNum, so 0 keeps it hidden.
        helper.setGone(R.id.tv_quantity, false);
        //已选择
        if (item.getCurrentNum() > 0) {
            helper.setGone(R.id.tv_quantity, true);
            helper.setText(R.id.tv_quantity, String.valueOf(item.getCurrentNum()));
        }

        TextView tvSpecial = helper.getView(R.id.tv_special_goods);
        //如果为当日特价，显示特价
        if (item.isDailySpecials()) {
            tvSpecial.setVisibility(View.VISIBLE);
            // The promotion price replaces the sale price only when isDailySpecials is true.
            helper.setText(R.id.tv_amount, StringUtils.formatAmount(item.getPromotionPrice()));
        } else {
            tvSpecial.setVisibility(View.GONE);
            helper.setText(R.id.tv_amount, StringUtils.formatAmount(item.getSalePrice()));
        }

        //估清处理
        if (item.getGoodsComboOfSalesSellingStatus() == 2) {
            // Status 2 grays the name and amount and shows the clear icon. The else branch
            // restores the normal colours, which a recycled holder would otherwise keep.
            helper.setGone(R.id.iv_clear, true);
            // setVisible(false) makes the view INVISIBLE, so the stock text keeps its space in the
            // layout.
            helper.setVisible(R.id.tv_stock, false);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_gray_text));
            helper.setTextColor(R.id.tv_amount, mContext.getResources().getColor(R.color.color_gray_text));
        } else { //非估清
            helper.setGone(R.id.iv_clear, false);
            helper.setVisible(R.id.tv_stock, true);
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_text));
            helper.setTextColor(R.id.tv_amount, mContext.getResources().getColor(R.color.color_text));
        }

        // Runs after the status branch and overrides its stock visibility: offline always
        // INVISIBLE, online VISIBLE except for status 2, which stays INVISIBLE.
        TextView tvStock = helper.getView(R.id.tv_stock);
        if (isOffline) {
            tvStock.setVisibility(View.INVISIBLE);
        }else{
            tvStock.setVisibility(item.getGoodsComboOfSalesSellingStatus() == 2 ? View.INVISIBLE : View.VISIBLE);
        }

    }
}
