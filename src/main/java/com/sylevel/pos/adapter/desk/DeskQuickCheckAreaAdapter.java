/*
 * Binds each area model to a single-line row showing its name. The row is gray when the model's
 * click flag is set and white otherwise, so the highlight comes entirely from data the host
 * updates before refreshing.
 */
package com.sylevel.pos.adapter.desk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskAreaModel;

public class DeskQuickCheckAreaAdapter extends BaseQuickAdapter<DeskAreaModel, BaseViewHolder> {

    public DeskQuickCheckAreaAdapter() {
        super(R.layout.item_quick_check_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskAreaModel item) {
        helper.setText(R.id.tv_area, item.getAreaName());
        // Both branches set the color explicitly, because a recycled row would otherwise keep the
        // previous item's highlight.
        if (item.isClick()) {
            helper.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.color_gray_bg));
        } else {
            helper.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.color_white));
        }
    }
}
