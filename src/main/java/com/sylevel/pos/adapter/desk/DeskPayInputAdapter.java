package com.sylevel.pos.adapter.desk;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;

/**
 * One key of the PayInputView keypad; the item is the key's label.
 */
public class DeskPayInputAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DeskPayInputAdapter() {
        super(R.layout.item_desk_pay_input);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_key, item);
    }
}
