/*
 * Binds notification list rows with the content text, the creation time and a read-state dot that
 * is red while unread and gray once isRead equals 1.
 */
package com.sylevel.pos.adapter.notify;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.notify.NotifyListModel;

public class notifyListAdapter extends BaseQuickAdapter<NotifyListModel, BaseViewHolder> {
    public notifyListAdapter() {
        super(R.layout.item_notify_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyListModel item) {
        helper.setText(R.id.tv_content, item.getCount());//通知内容
        helper.setText(R.id.tv_date, item.getCreateTime());//时间

        View viewPoint = helper.getView(R.id.view_point);
        // Red is set on every bind before the check, so a recycled row that was gray goes back to
        // red unless this item is read.
        viewPoint.setBackgroundResource(R.drawable.circle_red);//红点
        if (1 == item.getIsRead()) {
            viewPoint.setBackgroundResource(R.drawable.circle_gray);//灰点
        }
    }
}
