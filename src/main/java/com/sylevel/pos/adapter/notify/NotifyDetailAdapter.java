/*
 * Binds each detail entry into a two-column row, with its name on the left and its number as text
 * on the right.
 */
package com.sylevel.pos.adapter.notify;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.notify.NotifyDetailModel;

public class NotifyDetailAdapter extends BaseQuickAdapter<NotifyDetailModel.InfoBean, BaseViewHolder> {
    public NotifyDetailAdapter() {
        super(R.layout.item_notify_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyDetailModel.InfoBean item) {

        TextView tvContent1 = helper.getView(R.id.tv_content_1);
        TextView tvContent2 = helper.getView(R.id.tv_content_2);

        tvContent1.setText(item.getName());
        // String.valueOf turns the number into text, which keeps a numeric value from being read
        // as a string resource id.
        tvContent2.setText(String.valueOf(item.getNumber()));
    }
}
