/*
 * Lists dates as selectable labels, where at most one label is meant to be highlighted at a time.
 * mClickPosition remembers the highlighted row. A touch release on a row clears the old row's
 * flag, sets the new one, and redraws both rows. convert derives the look of a row only from the
 * item's click flag.
 */
package com.sylevel.pos.adapter.shop;

import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.DateModel;

public class ShopConnectHistoryDateAdapter extends BaseQuickAdapter<DateModel, BaseViewHolder> {
    /**
     * -1 means no row is recorded; any out-of-range value is ignored when the old selection is
     * cleared.
     */
    private int mClickPosition = -1;//当前选中的位置

    public ShopConnectHistoryDateAdapter() {
        super(R.layout.item_shop_connect_history_date);
    }

    @Override
    protected void convert(BaseViewHolder helper, DateModel item) {
        setClickBg(helper, item);
        helper.setText(R.id.tv_week, item.getWeekStr())
                .setText(R.id.tv_date, item.getDateStr());
    }

    private void setClickBg(final BaseViewHolder helper, final DateModel item) {
        try {
            // The default background and colors are applied first because views are reused;
            // without this, a recycled row could keep a previous row's highlight.
            helper.getConvertView().setBackgroundResource(R.drawable.rectangle_white_3);
            helper.setTextColor(R.id.tv_week, mContext.getResources().getColor(R.color.color_text));
            helper.setTextColor(R.id.tv_date, mContext.getResources().getColor(R.color.color_gray_text));
            if (item.isClick()) {
                helper.getConvertView().setBackgroundResource(R.drawable.rectangle_blue_3);
                int color = mContext.getResources().getColor(R.color.color_white);
                helper.setTextColor(R.id.tv_week, color);
                helper.setTextColor(R.id.tv_date, color);
            }
            helper.getConvertView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (MotionEvent.ACTION_UP == event.getAction()) {
                        // Only the recorded position is cleared. If a preselected item was set
                        // without calling setClickPositon, its flag stays true and two labels can
                        // show as selected.
                        if (mClickPosition >= 0 && mClickPosition < getData().size()) {
                            getData().get(mClickPosition).setClick(false);
                            notifyItemChanged(mClickPosition);//取消上一次点击的label
                        }
                        item.setClick(true);
                        mClickPosition = helper.getAdapterPosition();
                        notifyItemChanged(mClickPosition);
                    }
                    // Returning false leaves the event unconsumed, so click handling attached
                    // elsewhere still runs after the highlight changes.
                    return false;//不消耗掉事件，继续向下传递
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Lets the caller align the stored position with an item it marked as clicked itself, so the
     * next tap clears that item.
     */
    public void setClickPositon(int positon) {
        this.mClickPosition = positon;
    }
}
