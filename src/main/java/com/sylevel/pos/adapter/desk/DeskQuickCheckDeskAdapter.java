/*
 * Lists tables by name, using the same row layout as the area list. A table is gray when its
 * item-click flag is set and white otherwise, so the host moves the highlight by toggling that
 * flag and refreshing.
 */
package com.sylevel.pos.adapter.desk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskListModel;

public class DeskQuickCheckDeskAdapter extends BaseQuickAdapter<DeskListModel, BaseViewHolder> {

    public DeskQuickCheckDeskAdapter() {
        super(R.layout.item_quick_check_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskListModel item) {
        helper.setText(R.id.tv_area, item.getTableName());
        // The highlight is keyed on isClickItem, and either branch resets the background, so
        // recycled rows lose any old highlight.
        if (item.isClickItem()) {
            helper.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.color_gray_bg));
        } else {
            helper.setBackgroundColor(R.id.ll_content, mContext.getResources().getColor(R.color.color_white));
        }
    }
}
