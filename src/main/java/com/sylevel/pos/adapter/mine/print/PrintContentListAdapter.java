/*
 * Shows one print record per row, with its order number, creation time, printer name and a label
 * for the order type.
 */
package com.sylevel.pos.adapter.mine.print;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.mine.print.PrintContentListModel;

public class PrintContentListAdapter extends BaseQuickAdapter<PrintContentListModel, BaseViewHolder> {

    public PrintContentListAdapter() {
        super(R.layout.item_print_content_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintContentListModel item) {
        helper.setText(R.id.tv_code, item.getOrderNo())
                .setText(R.id.tv_time, item.getCreateTime())
                .setText(R.id.tv_print_name, item.getPrinterFeleName());
        // Order type 1 maps to 销货单 and type 2 to 退货单; any other value yields an empty label.
        helper.setText(R.id.tv_type, item.getOrderType() == 1 ? "销货单" :
                (item.getOrderType() == 2 ? "退货单" : ""));
    }
}
