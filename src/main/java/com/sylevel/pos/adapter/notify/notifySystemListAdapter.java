/*
 * Binds system notification rows with title, content and release start time, plus a dot that is
 * red by default and gray when isRead equals 1.
 */
package com.sylevel.pos.adapter.notify;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.notify.NotifySystemListModel;

public class notifySystemListAdapter extends BaseQuickAdapter<NotifySystemListModel, BaseViewHolder> {
    public notifySystemListAdapter() {
        super(R.layout.item_notify_system_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifySystemListModel item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_date, item.getReleaseStartTime());//时间

        View viewPoint = helper.getView(R.id.view_point);
        // Resetting to red on each bind stops a recycled read row from leaving a gray dot on an
        // unread notice.
        viewPoint.setBackgroundResource(R.drawable.circle_red);//红点
        if (1 == item.getIsRead()) {
            viewPoint.setBackgroundResource(R.drawable.circle_gray);//灰点
        }
    }
}
