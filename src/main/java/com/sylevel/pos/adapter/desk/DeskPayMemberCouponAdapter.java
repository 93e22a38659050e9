/*
 * Binds each coupon model to a row of a member-payment coupon list. Each row shows the discount,
 * name, spending threshold, validity, shops and goods. A single status value for the whole adapter
 * picks the row styling: value 1 gives blue and dark styling, and any other value gives gray
 * styling. The status only takes effect when a row is next bound, so rows already on screen keep
 * their old look until the list is refreshed. Taps on the detail and content areas go to the
 * library's item-child click listener.
 */
package com.sylevel.pos.adapter.desk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskCouponModel;
import com.sylevel.pos.utils.StringUtils;

public class DeskPayMemberCouponAdapter extends BaseQuickAdapter<DeskCouponModel, BaseViewHolder> {

    /**
     * Defaults to 1, so rows use the blue styling until setStatus passes another value.
     */
    private int mStatus = 1;

    public DeskPayMemberCouponAdapter() {
        super(R.layout.item_desk_pay_member_coupon);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskCouponModel item) {
        // Coupon type 1 shows a formatted amount, type 2 shows a formatted rate followed by 折, and
        // any other type leaves the discount text empty. The threshold is joined in as-is, without
        // StringUtils formatting.
        helper.setText(R.id.tv_discount, (item.getCouponsType() == 1 ? StringUtils.formatAmount(item.getDiscountAmount()) :
                (item.getCouponsType() == 2 ? StringUtils.formatDiscount(item.getDiscountRate()) + "折" : ""))).
                setText(R.id.tv_coupon_name, item.getName()).
                setText(R.id.tv_condition, "满" + item.getThresholdAmount() + "元可用").
                setText(R.id.tv_limit_date, item.getEffectiveCycle()).
                setText(R.id.tv_shop, "适用门店：" + item.getCouponShops()).
                setText(R.id.tv_goods, "适用商品：" + item.getApplyGoods());
        // The hint block is shown only while the item's click flag is set, and is removed from
        // layout otherwise.
        helper.setGone(R.id.ll_hint, item.isClick());
        if (mStatus == 1) {
            helper.setBackgroundRes(R.id.ll_coupon, R.mipmap.icon_54);
            helper.setTextColor(R.id.tv_discount, mContext.getResources().getColor(R.color.color_main_blue));
            helper.setTextColor(R.id.tv_coupon_name, mContext.getResources().getColor(R.color.color_text));
            helper.setTextColor(R.id.tv_limit_date, mContext.getResources().getColor(R.color.color_text));
            helper.setTextColor(R.id.tv_shop, mContext.getResources().getColor(R.color.color_text));
            helper.setTextColor(R.id.tv_goods, mContext.getResources().getColor(R.color.color_text));
            helper.setTextColor(R.id.tv_hint, mContext.getResources().getColor(R.color.color_text));
            // The arrow icon follows the same click flag as the hint block, so the two switch
            // together.
            helper.setBackgroundRes(R.id.iv_arrow, item.isClick() ? R.mipmap.icon_55 : R.mipmap.icon_68);
        } else {
            helper.setBackgroundRes(R.id.ll_coupon, R.mipmap.icon_57);
            helper.setTextColor(R.id.tv_discount, mContext.getResources().getColor(R.color.color_gray_text));
            helper.setTextColor(R.id.tv_coupon_name, mContext.getResources().getColor(R.color.color_gray_text));
            helper.setTextColor(R.id.tv_limit_date, mContext.getResources().getColor(R.color.color_gray_text));
            helper.setTextColor(R.id.tv_shop, mContext.getResources().getColor(R.color.color_gray_text));
            helper.setTextColor(R.id.tv_goods, mContext.getResources().getColor(R.color.color_gray_text));
            helper.setTextColor(R.id.tv_hint, mContext.getResources().getColor(R.color.color_gray_text));
            // Gray rows use the generic up and down arrow icons instead of the blue-row icons,
            // still chosen by the click flag.
            helper.setBackgroundRes(R.id.iv_arrow, item.isClick() ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
        }
        // Child clicks are registered on each bind, and the host tells them apart by view id in
        // its item-child click listener.
        helper.addOnClickListener(R.id.ll_detail);
        helper.addOnClickListener(R.id.ll_content);
    }

    /**
     * Only stores the value and issues no notify, so visible rows keep their old colors until they
     * are rebound.
     */
    public void setStatus(int status) {
        mStatus = status;
    }
}
