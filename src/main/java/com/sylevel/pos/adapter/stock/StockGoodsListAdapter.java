/*
 * Binds each goods entry of the stock list as a card with name, remaining stock, price, a status
 * icon and a background that shows whether the entry is picked. Every row first resets the icon
 * and colors to defaults, then applies sales status and click flag, so recycled rows carry over no
 * styling.
 */
package com.sylevel.pos.adapter.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;
import com.sylevel.pos.utils.StringUtils;

public class StockGoodsListAdapter extends BaseQuickAdapter<DeskOrderGoodsListModel,BaseViewHolder> {

    public StockGoodsListAdapter() {
        super(R.layout.item_stock_goods_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskOrderGoodsListModel item) {
        helper.setText(R.id.tv_name,item.getGoodsComboName())
                .setText(R.id.tv_stock,"库存"+item.getRemainingSelling());
        if(item.isDailySpecials()){
            // Daily specials show the promotion price; every other item shows the sale price.
            helper.setText(R.id.tv_amount, StringUtils.formatAmount(item.getPromotionPrice()));
        }else {
            helper.setText(R.id.tv_amount, StringUtils.formatAmount(item.getSalePrice()));
        }
        ImageView iv_clear = helper.getView(R.id.iv_clear);
        iv_clear.setVisibility(View.GONE);
        helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.color_text));
        helper.setTextColor(R.id.tv_amount,mContext.getResources().getColor(R.color.color_text));

        // Status 2 shows the icon and grays both name and price; status 1 shows only the icon; any
        // other status keeps the defaults set above.
        if(item.getGoodsComboOfSalesSellingStatus()==2){
            iv_clear.setVisibility(View.VISIBLE);
            helper.setTextColor(R.id.tv_name,mContext.getResources().getColor(R.color.color_gray_text));
            helper.setTextColor(R.id.tv_amount,mContext.getResources().getColor(R.color.color_gray_text));
        }else if(item.getGoodsComboOfSalesSellingStatus()==1){
            iv_clear.setVisibility(View.VISIBLE);
        }

        RelativeLayout rl_content = helper.getView(R.id.rl_content);
        if(item.isClick()){
            rl_content.setBackgroundResource(R.drawable.shape_card_blue);
        }else {
            rl_content.setBackgroundResource(R.drawable.shape_card_gray);
        }
    }

}
