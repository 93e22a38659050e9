/*
 * Renders an expandable option list in which each content entry holds a nested list of goods that
 * can be toggled one by one. Tapping a goods row does four things in order: it flips that goods
 * model's flag, recomputes the parent's selected and partly-selected flags from all of its goods,
 * redraws the parent row, and notifies the registered callback with both models. Title entries
 * expand or collapse their children through the library. The content row's check icon and title
 * report through item-child clicks for the host to handle.
 */
package com.sylevel.pos.adapter.mine.print;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sylevel.pos.R;
import com.sylevel.pos.model.mine.print.PrintCategoryGoodsModel;
import com.sylevel.pos.model.mine.print.PrintOptionContentModel;
import com.sylevel.pos.model.mine.print.PrintOptionTitleModel;

import java.util.List;

public class PrintFunctionOptionGoodsAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Null until setListener is called; goods toggles still update the models without it.
     */
    private ICallBackListener mListener;

    public PrintFunctionOptionGoodsAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type numbers must match each entity's getItemType, because convert casts type 1 items to
        // the title model and type 2 items to the content model.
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
                // Partial selection only turns the name blue, while the check icon reflects full
                // selection alone.
                if (itemContent.isPartSelect()) {
                    helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_main_blue));
                } else {
                    helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.color_text));
                }
                // The inner adapter and its listener are rebuilt on every bind, including the
                // rebind caused by notifyItemChanged below, so the listener captures the content
                // model currently shown.
                RecyclerView recyclerView = helper.getView(R.id.rv_list);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                PrintGoodsItemAdapter goodsAdapter = new PrintGoodsItemAdapter();
                recyclerView.setAdapter(goodsAdapter);
                goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PrintCategoryGoodsModel goods = (PrintCategoryGoodsModel) adapter.getItem(position);
                        // The loop below reads the same goods objects through adapter.getData(),
                        // so it sees this flip.
                        goods.setSelect(!goods.isSelect());
                        adapter.notifyItemChanged(position);
                        // Part-selected if any goods is selected, fully selected only if all are
                        boolean isPartSelect = false;
                        boolean isSelect = true;
                        // For example, with three goods of which two are selected, isSelect ends
                        // false and isPartSelect ends true. With none selected both end false, and
                        // with all three selected both end true.
                        for (PrintCategoryGoodsModel goodsModel : (List<PrintCategoryGoodsModel>) adapter.getData()) {
                            if (!goodsModel.isSelect()) {
                                isSelect = false;
                            } else {
                                isPartSelect = true;
                            }
                        }
                        itemContent.setPartSelect(isPartSelect);
                        itemContent.setSelect(isSelect);
                        // Rebinds the parent content row so its icon and name color show the new
                        // flags; this also rebuilds the inner list from the models.
                        notifyItemChanged(helper.getAdapterPosition());
                        // The callback runs after the flags are updated, so the receiver already
                        // sees the content model's new state.
                        if (mListener != null) {
                            mListener.onSelectListener(goods, itemContent);
                        }
                    }
                });
                goodsAdapter.setNewData(itemContent.getGoodsList());
                // Taps on the category's check icon and title go to the host's item-child
                // listener, and the per-goods recomputation above does not run for them.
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

    /**
     * Receives the toggled goods model and its parent content model after both have been updated.
     */
    public interface ICallBackListener {
        void onSelectListener(PrintCategoryGoodsModel goods, PrintOptionContentModel content);
    }

}
