/*
 * Renders a two-level expandable list. Title entries (view type 1) expand or collapse their
 * children when tapped. Content entries (view type 2) show a check state and a nested list of
 * goods. Expansion is delegated to the library's expand and collapse, which insert or remove a
 * title's sub-items in the flat data list. Content rows report taps on the check icon and title
 * through item-child click listeners, while the goods inside are display-only here.
 */
package com.sylevel.pos.adapter.mine.print;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylevel.pos.R;
import com.sylevel.pos.model.mine.print.PrintOptionContentModel;
import com.sylevel.pos.model.mine.print.PrintOptionTitleModel;

import java.util.List;

public class PrintFunctionDetailGoodsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private ICallBackListener mListener;

    public PrintFunctionDetailGoodsAdapter(List<MultiItemEntity> data) {
        super(data);
        // These view type numbers must match what each entity's getItemType returns, because
        // convert casts type 1 items to the title model and type 2 items to the content model.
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
                // A fresh listener is attached on each bind and captures this bind's model, so the
                // tap acts on the item currently in the row.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because expanding or
                        // collapsing earlier titles shifts the rows that follow.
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
                // A new layout manager and goods adapter are created on every bind, so the nested
                // check state lives only in the goods models.
                RecyclerView recyclerView = helper.getView(R.id.rv_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                PrintGoodsItemAdapter goodsAdapter = new PrintGoodsItemAdapter();
                recyclerView.setAdapter(goodsAdapter);
                goodsAdapter.setNewData(itemContent.getGoodsList());
                // These view ids reach the host through the item-child click listener, and the
                // host has to apply any selection change and refresh the list.
                helper.addOnClickListener(R.id.iv_select);
                helper.addOnClickListener(R.id.rl_title);
                break;
            default:
                break;
        }
    }

    public void setListener(ICallBackListener listener) {
        mListener = listener;
    }

    public interface ICallBackListener {
        void onSelectListener(int print, String code);
    }

}
