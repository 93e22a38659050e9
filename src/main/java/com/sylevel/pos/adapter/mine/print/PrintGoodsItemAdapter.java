/*
 * Binds each goods model to a row showing its combined name and a checked or unchecked icon from
 * its select flag. It holds no selection state of its own, so toggling is done by whoever owns the
 * models.
 */
package com.sylevel.pos.adapter.mine.print;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.mine.print.PrintCategoryGoodsModel;

public class PrintGoodsItemAdapter extends BaseQuickAdapter<PrintCategoryGoodsModel, BaseViewHolder> {

    public PrintGoodsItemAdapter() {
        super(R.layout.item_print_goods_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintCategoryGoodsModel item) {
        helper.setText(R.id.tv_name, item.getComboGoodsName());
        // Both icons are set explicitly so that a recycled row never keeps the previous goods'
        // check state.
        if (item.isSelect()) {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_check);
        } else {
            helper.setImageResource(R.id.iv_select, R.mipmap.icon_no_check);
        }
    }
}
