/*
 * Binds each member coupon to one list row: the discount text, the threshold, validity, shops and
 * goods, and the styling for its claim state. Rows with receive status 1 get the blue background
 * and normal text colours, and every other status gets the grey set. The expanded flag on the item
 * controls whether the hint block is shown and which arrow icon is drawn. Taps on the detail and
 * content areas go to the host through the adapter's item-child click listener, so that listener
 * owns claiming and expanding.
 */
package com.sylevel.pos.adapter.desk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskCouponModel;
import com.sylevel.pos.utils.StringUtils;

public class CouponCenterAdapter extends BaseQuickAdapter<DeskCouponModel, BaseViewHolder> {

    public CouponCenterAdapter(){
        super(R.layout.item_desk_pay_member_coupon);
    }

    /**
     * Called for each bound row, so every view that a recycled holder might carry over is set
     * again on both branches.
     */
    @Override
    protected void convert(BaseViewHolder helper, DeskCouponModel item) {
        // Type 1 shows a fixed amount. Type 2 shows the rate times ten, to one decimal, before 折,
        // so a rate of 0.8 reads as 8.0折. Any other type leaves the text empty.
        helper.setText(R.id.tv_discount, item.getCouponsType() == 1 ? StringUtils.formatAmount(item.getDiscountAmount()) :
                (item.getCouponsType() == 2 ? StringUtils.formatDiscount(item.getDiscountRate()) + "折" : ""))
                .setText(R.id.tv_coupon_name, item.getName())
                .setText(R.id.tv_condition, "满" + item.getThresholdAmount() + "元可用")
                .setText(R.id.tv_limit_date, item.getEffectiveCycle())
                .setText(R.id.tv_shop, "适用门店：" + item.getCouponShops())
                .setText(R.id.tv_goods, "适用商品：" + item.getApplyGoods());

        // The hint block is visible only while the item is expanded, and it is GONE otherwise.
        helper.setGone(R.id.ll_hint, item.isClick());
        // Only status 1 counts as claimable, so any other value, including unexpected ones, falls
        // through to the grey branch.
        if (item.getReceiveStatus() == 1) { //能领取 : 蓝色
            helper.setBackgroundRes(R.id.ll_coupon, R.mipmap.icon_54);
            helper.setTextColor(R.id.tv_discount, mContext.getResources().getColor(R.color.color_main_blue));
            helper.setTextColor(R.id.tv_coupon_name, mContext.getResources().getColor(R.color.color_text));
            helper.setTextColor(R.id.tv_limit_date, mContext.getResources().getColor(R.color.color_text));
            helper.setTextColor(R.id.tv_shop, mContext.getResources().getColor(R.color.color_text));
            helper.setTextColor(R.id.tv_goods, mContext.getResources().getColor(R.color.color_text));
            helper.setTextColor(R.id.tv_hint, mContext.getResources().getColor(R.color.color_text));
            // The claimable state uses its own pair of arrow icons; the expanded flag picks
            // between them.
            helper.setBackgroundRes(R.id.iv_arrow, item.isClick() ? R.mipmap.icon_55 : R.mipmap.icon_68);
        } else { //已领取 : 灰色
            helper.setBackgroundRes(R.id.ll_coupon, R.mipmap.icon_57);
            helper.setTextColor(R.id.tv_discount, mContext.getResources().getColor(R.color.color_gray_text));
            helper.setTextColor(R.id.tv_coupon_name, mContext.getResources().getColor(R.color.color_gray_text));
            helper.setTextColor(R.id.tv_limit_date, mContext.getResources().getColor(R.color.color_gray_text));
            helper.setTextColor(R.id.tv_shop, mContext.getResources().getColor(R.color.color_gray_text));
            helper.setTextColor(R.id.tv_goods, mContext.getResources().getColor(R.color.color_gray_text));
            helper.setTextColor(R.id.tv_hint, mContext.getResources().getColor(R.color.color_gray_text));
            // The grey state uses the up and down arrow icons, which mirror the blue pair above.
            helper.setBackgroundRes(R.id.iv_arrow, item.isClick() ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
        }

        //点击立即领取
        helper.addOnClickListener(R.id.ll_detail);
        // Registering both child ids sends their taps to the item-child click listener, where the
        // host tells them apart by view id.
        helper.addOnClickListener(R.id.ll_content);
    }
}
