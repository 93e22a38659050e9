/*
 * Renders a two-level print-option list in which type 1 rows are group headers and type 2 rows are
 * selectable options. Tapping a header expands or collapses its children through the base
 * adapter's expand and collapse, and the arrow icon follows the header's expanded flag. Tapping an
 * option passes its key and value to the listener set with setListener. The option's selected icon
 * is only read from the model here, so the caller must update isSelect and refresh the list for
 * the check mark to move.
 */
package com.sylevel.pos.adapter.mine.print;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylevel.pos.R;
import com.sylevel.pos.model.mine.print.PrintOptionContentModel;
import com.sylevel.pos.model.mine.print.PrintOptionTitleModel;

import java.util.List;

public class PrintOptionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Gets the tapped option's integer key and its display text.
     */
    public interface ICallBackListener {
        public void onSelectListener(int key, String value);
    }

    /**
     * Stays null until setListener is called, and option taps are ignored while it is null.
     */
    private ICallBackListener mListener;

    public PrintOptionAdapter(List<MultiItemEntity> data) {
        super(data);
        //item类型
        addItemType(1, R.layout.item_print_option_title);
        // convert casts type 1 rows to PrintOptionTitleModel and type 2 rows to
        // PrintOptionContentModel, so each entity's item type must match its class or the cast
        // throws.
        addItemType(2, R.layout.item_print_option_content);
    }

    @Override
    protected void convert(final BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                final PrintOptionTitleModel itemTitle = (PrintOptionTitleModel) item;
                helper.setText(R.id.tv_name, itemTitle.getValue());
                // The arrow points up while the group is open and down while it is closed.
                helper.setBackgroundRes(R.id.iv_arrow, itemTitle.isExpanded() ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time rather than bind time because expanding
                        // or collapsing other groups shifts rows after this one was bound.
                        int pos = helper.getAdapterPosition();
                        if (itemTitle.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);
                        }
                    }
                });
                break;
            case 2:
                final PrintOptionContentModel itemContent = (PrintOptionContentModel) item;
                helper.setText(R.id.tv_name, itemContent.getValue());
                // Both branches set an image, so a recycled row never keeps the previous option's
                // check state.
                if (itemContent.isSelect()) {
                    helper.setImageResource(R.id.iv_select, R.mipmap.icon_check);
                } else {
                    helper.setImageResource(R.id.iv_select, R.mipmap.icon_no_check);
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onSelectListener(itemContent.getKey(), itemContent.getValue());
                        }
                    }
                });
                break;
        }
    }


    public void setListener(ICallBackListener listener) {
        this.mListener = listener;
    }
}
