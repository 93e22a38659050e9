/*
 * Binds each unread notification to a single-line row that shows only the model's count text in
 * the content view.
 */
package com.sylevel.pos.adapter.notify;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.notify.NotifyListModel;

public class NotifyUnReadAdapter extends BaseQuickAdapter<NotifyListModel, BaseViewHolder> {
    public NotifyUnReadAdapter() {
        super(R.layout.item_notify_unread);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotifyListModel item) {
        helper.setText(R.id.tv_content, item.getCount());
    }
}
