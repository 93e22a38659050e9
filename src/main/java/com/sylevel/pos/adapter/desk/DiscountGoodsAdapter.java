/*
 * Binds discount-eligible goods to rows showing the name and formatted sale price. A check icon
 * and a discount caption appear only for items whose click flag is set. The caption comes from
 * each item's own discount type: either a rate shown with 折 or a rebate amount in 元. Every bind
 * first resets visibility, icon and text, because recycled rows would otherwise carry another
 * item's state.
 */
package com.sylevel.pos.adapter.desk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.member.DiscountGoodsModel;
import com.sylevel.pos.utils.StringUtils;

public class DiscountGoodsAdapter extends BaseQuickAdapter<DiscountGoodsModel, BaseViewHolder> {

    private int mDiscountType;
    private double mDiscount;

    public DiscountGoodsAdapter(int discountType, double discount) {
        super(R.layout.item_discount_goods);
        mDiscountType = discountType;
        mDiscount = discount;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscountGoodsModel item) {
        helper.setText(R.id.tv_goods_name, item.getComboGoodsName()).setText(R.id.tv_price, StringUtils.formatAmount(item.getSalePrice()));
        TextView discountView = helper.getView(R.id.tv_discount_info);
        ImageView selectView = helper.getView(R.id.iv_check);
        // Starts each row in the unselected look, which the branch below overrides for selected
        // items.
        discountView.setVisibility(View.GONE);
        selectView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_26));
        String discountStr = "";
        if (item.isClick()) {
            discountView.setVisibility(View.VISIBLE);
            selectView.setBackground(mContext.getResources().getDrawable(R.mipmap.icon_27));
            // Type 1 formats the item's rate, and type 2 appends the raw rebate amount, so for
            // example 5 gives 折让5元. Any other type leaves the caption empty even though it is
            // visible.
            if (1 == item.getDiscountType()) {
                discountStr = "折扣" + StringUtils.formatDiscount(item.getDiscountRate()) + "折";
            } else if (2 == item.getDiscountType()) {
                discountStr = "折让" + item.getRebateAmount() + "元";
            }
        }
        discountView.setText(discountStr);
    }
}
