/*
 * Shows each order of a table as a row with its total, how many whole minutes it has lasted, and a
 * tick driven by the model's click flag.
 */
package com.sylevel.pos.adapter.desk;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskDetailOrderModel;
import com.sylevel.pos.utils.StringUtils;

import java.util.Date;

public class DeskMoreSummaryAdapter extends BaseQuickAdapter<DeskDetailOrderModel, BaseViewHolder> {

    public DeskMoreSummaryAdapter() {
        super(R.layout.item_desk_more_summary);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskDetailOrderModel item) {
        // The elapsed time ends at payTime when it is present, or at the current time otherwise.
        long createTime = TimeUtils.string2Millis(item.getCreateTime());

        long currentTime = new Date().getTime();
        if (!TextUtils.isEmpty(item.getPayTime())) {
            currentTime = TimeUtils.string2Millis(item.getPayTime());
        }
        // Seconds and then minutes are truncated by integer division, so 150 seconds shows "2min"
        // and 59 seconds shows "0min".
        int time = (int) ((currentTime - createTime) / 1000);
        int minute = time / 60;

        helper.setText(R.id.tv_amount, StringUtils.formatAmount(item.getTotalPrice()))
                .setText(R.id.tv_minute, minute + "min");
        helper.setGone(R.id.iv_select, item.isClick());
    }
}
