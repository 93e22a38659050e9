/*
 * Binds each ordered goods line to a row with a stepper for choosing how many to remove. Every
 * bind resets the working count to the ordered count, and that count is also the stepper maximum.
 * Stepper changes store the new count on the item and raise mIsChange.
 */
package com.sylevel.pos.adapter.desk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsModel;
import com.sylevel.pos.weidgt.QuantitySelectView;

public class DeskDialogDeleteGoodsAdapter extends BaseQuickAdapter<DeskDetailOrderGoodsModel, BaseViewHolder> {

    /**
     * Set on any stepper change and never cleared here, so the host decides when to reset it.
     */
    public boolean mIsChange = false;

    public DeskDialogDeleteGoodsAdapter(){
        super(R.layout.item_desk_dialog_delete_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskDetailOrderGoodsModel item) {
        // Because this runs on every bind, a changed count lasts only until the row is bound
        // again.
        item.setCurrentNum(item.getComboGoodsNum());
        helper.setText(R.id.tv_goods_name, item.getComboGoodsName());

        QuantitySelectView qs_view = helper.getView(R.id.qs_view);
        qs_view.setCurrentNum(item.getComboGoodsNum());
        qs_view.setMaxNum(item.getComboGoodsNum());
        qs_view.setOnQuantityChangeListener(new QuantitySelectView.IQuantityChangeListener() {
            @Override
            public void onQuantityChange(int currentNum) {
                item.setCurrentNum(currentNum);
                // The flag records that some count changed, not which item changed.
                mIsChange = true;
            }
        });
    }
}
