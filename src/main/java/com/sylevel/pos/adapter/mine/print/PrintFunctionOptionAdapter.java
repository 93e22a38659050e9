/*
 * Renders an expandable option list. Title entries (view type 1) toggle their children's expansion
 * when tapped, using the library's expand and collapse on the flat data list. Content entries
 * (view type 2) show a check icon and pass their key and value to the registered callback when
 * tapped. The adapter never changes the selection itself, so the callback's receiver must update
 * the models and refresh before the check icon moves.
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

public class PrintFunctionOptionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Null until setListener is called; while it is null, taps on content rows are ignored.
     */
    private ICallBackListener mListener;

    public PrintFunctionOptionAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 1 items are cast to the title model and type 2 items to the content model in
        // convert, so each entity's getItemType must return the matching number.
        addItemType(1, R.layout.item_print_option_title);
        addItemType(2, R.layout.item_print_option_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case 1:
                PrintOptionTitleModel itemTitle = (PrintOptionTitleModel) item;
                helper.setText(R.id.tv_name, itemTitle.getValue());
                helper.setBackgroundRes(R.id.iv_arrow, itemTitle.isExpanded() ?
                        R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time because expanding or collapsing rows
                        // above this one shifts its index.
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
                PrintOptionContentModel itemContent = (PrintOptionContentModel) item;
                helper.setText(R.id.tv_name, itemContent.getValue());
                if (itemContent.isSelect()) {
                    helper.setImageResource(R.id.iv_select, R.mipmap.icon_check);
                } else {
                    helper.setImageResource(R.id.iv_select, R.mipmap.icon_no_check);
                }
                // The whole content row is the tap target here, unlike the detail adapter, which
                // uses child-view clicks.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onSelectListener(itemContent.getKey(), itemContent.getValue());
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public void setListener(ICallBackListener listener) {
        mListener = listener;
    }

    /**
     * Receives the content model's key as the int and its value as the string.
     */
    public interface ICallBackListener {
        void onSelectListener(int print, String code);
    }

}
