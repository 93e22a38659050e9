/*
 * Lists print functions by name, each with modify and delete buttons. Those buttons and the whole
 * row report taps through the item-child click listener by view id. In offline mode the two
 * buttons are hidden while the row itself stays tappable.
 */
package com.sylevel.pos.adapter.mine.print;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.mine.print.PrintFunctionAreaListModel;
import com.sylevel.pos.utils.NetWorkUtils;

public class PrintFunctionListAdapter extends BaseQuickAdapter<PrintFunctionAreaListModel, BaseViewHolder> {

    public PrintFunctionListAdapter() {
        super(R.layout.item_print_function_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintFunctionAreaListModel item) {
        helper.setText(R.id.tv_name, item.getFunctionName());
        helper.addOnClickListener(R.id.tv_modify);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.rl_content);
        // setVisible(false) keeps the buttons' space, so the row layout stays the same offline and
        // the hidden buttons take no taps.
        if (NetWorkUtils.isOfflineMode()) {
            helper.setVisible(R.id.tv_modify, false);
            helper.setVisible(R.id.tv_delete, false);
        }
    }
}
