/*
 * Binds printer devices to rows showing the name, plus type and paper-width text from StringUtils.
 * The device status decides the row's colors, backgrounds and toggle-button text. Taps on the
 * toggle, modify and delete buttons go to the host's item-child click listener, which tells them
 * apart by view id. In offline mode those three buttons are hidden.
 */
package com.sylevel.pos.adapter.mine.print;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.mine.print.PrintDeviceListModel;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.StringUtils;

public class PrintDeviceListAdapter extends BaseQuickAdapter<PrintDeviceListModel, BaseViewHolder> {

    public PrintDeviceListAdapter() {
        super(R.layout.item_device_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintDeviceListModel item) {
        helper.setText(R.id.tv_name, item.getPrinterName())
                .setText(R.id.tv_type, StringUtils.getPrintTypeStr(item.getPrinterType()))
                .setText(R.id.tv_width, StringUtils.getPrintWidthStr(item.getWidthType()));
        // Status 1 gets blue labels, the connected background and a 禁用 button. Any other status
        // gets white labels, the plain background and a 启用 button.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_abandon, "禁用");
            helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.color_main_blue));
            helper.setTextColor(R.id.tv_width, mContext.getResources().getColor(R.color.color_main_blue));
            helper.setBackgroundRes(R.id.tv_type, R.drawable.rectangle_print_label_blue);
            helper.setBackgroundRes(R.id.tv_width, R.drawable.rectangle_print_label_blue);
            helper.setBackgroundRes(R.id.rl_content, R.mipmap.bg_print_device_connect);
        } else {
            helper.setText(R.id.tv_abandon, "启用");
            helper.setTextColor(R.id.tv_type, mContext.getResources().getColor(R.color.color_white));
            helper.setTextColor(R.id.tv_width, mContext.getResources().getColor(R.color.color_white));
            helper.setBackgroundRes(R.id.tv_type, R.drawable.rectangle_print_label);
            helper.setBackgroundRes(R.id.tv_width, R.drawable.rectangle_print_label);
            helper.setBackgroundRes(R.id.rl_content, R.mipmap.bg_print_device);
        }
        // All three buttons are registered on every bind, regardless of status or mode.
        helper.addOnClickListener(R.id.tv_abandon);
        helper.addOnClickListener(R.id.tv_modify);
        helper.addOnClickListener(R.id.tv_delete);
        // setVisible(false) makes the buttons invisible but keeps their space. The row layout
        // therefore does not shift, and the hidden buttons cannot receive taps.
        if (NetWorkUtils.isOfflineMode()) {
            helper.setVisible(R.id.tv_modify, false);
            helper.setVisible(R.id.tv_delete, false);
            helper.setVisible(R.id.tv_abandon, false);
        }
    }
}
