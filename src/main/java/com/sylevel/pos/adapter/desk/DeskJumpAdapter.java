/*
 * Binds goods lines to read-only quantity rows: the stepper is pinned to one value by making it
 * the current, minimum and maximum count.
 */
package com.sylevel.pos.adapter.desk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsModel;
import com.sylevel.pos.weidgt.QuantitySelectView;

public class DeskJumpAdapter extends BaseQuickAdapter<DeskDetailOrderGoodsModel, BaseViewHolder> {

    public DeskJumpAdapter(){
        super(R.layout.item_dialog_desk_jump);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskDetailOrderGoodsModel item) {

        helper.setText(R.id.tv_goods_name, item.getComboGoodsName());

        int num = item.getComboGoodsNum();
        // Type 1 shows the refund count and type 2 the gift count. Any other type keeps the
        // ordered count.
        if (1 == item.getComboGoodsCasherType()) {
            num = item.getRefundNum();
        } else if (2 == item.getComboGoodsCasherType()) {
            num = item.getGiveNum();
        }

        QuantitySelectView qs_view = helper.getView(R.id.qs_view);
        qs_view.setCurrentNum(num);
        qs_view.setMaxNum(num);
        // With min and max equal to the current value, the stepper cannot change the count.
        qs_view.setMinNum(num);

    }
}
