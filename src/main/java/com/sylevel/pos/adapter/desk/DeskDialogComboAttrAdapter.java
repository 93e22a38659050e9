/*
 * Renders one combo group as chips, one per goods option, plus a single quantity stepper panel for
 * the row. Each bind hides the stepper and rebuilds the chips from the model. A tap on a chip
 * toggles its clicked flag, applies the pairing rule for entries that share a goods id, and
 * restyles the chip. It then shows or hides the stepper for that option and notifies the host
 * through the item click listener. Stepper changes write the count back to the option and notify
 * the host the same way.
 */
package com.sylevel.pos.adapter.desk;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskAttrComboModel;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.weidgt.FlowLayout;
import com.sylevel.pos.weidgt.QuantitySelectView;

public class DeskDialogComboAttrAdapter extends BaseQuickAdapter<DeskAttrComboModel, BaseViewHolder> {

    public DeskDialogComboAttrAdapter(){
        super(R.layout.item_desk_dialog_combo_attr);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeskAttrComboModel item) {
        // Chips are rebuilt on each bind. The stepper starts hidden and appears only after a tap
        // on a chip.
        FlowLayout flow_layout = (FlowLayout) helper.getView(R.id.flow_layout);

        //先移除上次绑定时添加的子View
        flow_layout.removeAllViews();
        helper.getView(R.id.rl_quantity).setVisibility(View.GONE);

        helper.setText(R.id.tv_attr_name, item.getGroupName());
        // Optional num is both the "pick N" caption and the stepper maximum set in
        // setQuantityView.
        helper.setText(R.id.tv_attr_stock, "(任选" + item.getOptionalNum() + "份)");

        if (CollectionUtils.isNotEmpty(item.getItemComboGoodsRelVOList())) {
            for (DeskAttrComboModel.ItemComboGoodsRelVOListBean goodsRelVO : item.getItemComboGoodsRelVOList()) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_flow_combo_text, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                params.setMargins(0, 10, 20, 10);
                TextView tv_flow = view.findViewById(R.id.tv_flow);

                // Example: name Cola, required, selling num 2, increase price 3 gives
                // "Cola(必选,2件起购)  |  " followed by the formatted 3.
                String goodsComboName = goodsRelVO.getGoodsComboName();
                StringBuilder detailRemark = new StringBuilder();
                if (goodsRelVO.getIsChoose() == 1) { //是否为必选：0-否 1-是
                    detailRemark.append("必选");
                }
                if (goodsRelVO.getSellingNum() > 1) { //起售份数
                    if (!TextUtils.isEmpty(detailRemark.toString())) {
                        detailRemark.append(",");
                    }
                    detailRemark.append(goodsRelVO.getSellingNum() + "件起购");
                }
                if (!TextUtils.isEmpty(detailRemark.toString())) {
                    goodsComboName += "(" + detailRemark.toString() + ")";
                }
                if (goodsRelVO.getIncreasePrice() > 0) { //商品加价
                    goodsComboName += "  |  " + StringUtils.formatAmount(goodsRelVO.getIncreasePrice());
                }
                tv_flow.setText(goodsComboName);
                // Sold-out status wins over the clicked flag, so a sold-out option is drawn
                // disabled even if it was marked clicked.
                if (2 == goodsRelVO.getSalesSellingStatus()) { //0-未售 1-在售 2-沽清
                    tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_disable));
                    view.setBackgroundResource(R.drawable.rectangle_disable_2);
                } else {
                    if (goodsRelVO.isClick()) { //点击状态
                        tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_white));
                        view.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                    } else {
                        tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_gray_67677A));
                        view.setBackgroundResource(R.drawable.rectangle_gray_2);
                    }
                }

                tv_flow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (2 == goodsRelVO.getSalesSellingStatus()) { //0-未售 1-在售 2-沽清
                            return;
                        }

                        // Taps on required options are ignored, so their clicked state comes only
                        // from the model.
                        if (goodsRelVO.getIsChoose() == 1) { //是否为必选：0-否 1-是   固定不可点击
                            return;
                        }

                        // The flip happens first, and for non-single-choice groups the loop below
                        // may then override it.
                        goodsRelVO.setClick(!goodsRelVO.isClick());

                        if (goodsRelVO.getIsCheck() != 1) {  //是否为单选：0-否 1-是
                            for (DeskAttrComboModel.ItemComboGoodsRelVOListBean temp : item.getItemComboGoodsRelVOList()) {
                                // Example: A and B share a goods id and B is clicked; tapping A
                                // flips it to true, then sets it to !B's flag, which is false.
                                // With several matches the last one in the list decides.
                                if ((goodsRelVO.getGoodsId() == temp.getGoodsId()) && (goodsRelVO.getId() != temp.getId())) { //同个商品的其他组合：本项取其相反状态
                                    goodsRelVO.setClick(!temp.isClick());
                                }
                            }
                        }

                        if (goodsRelVO.isClick()) { //点击状态
                            tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            view.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                        } else {
                            tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_gray_67677A));
                            view.setBackgroundResource(R.drawable.rectangle_gray_2);
                        }

                        // The row has one stepper panel, so it always reflects the most recently
                        // tapped option.
                        setQuantityView(helper, goodsRelVO, item);

                        //通知数据刷新
                        getOnItemClickListener().onItemClick(DeskDialogComboAttrAdapter.this, flow_layout, helper.getAdapterPosition());
                    }
                });

                flow_layout.addView(view, params);

            }
        }

    }

    /**
     * 设置数量
     */
    private void setQuantityView(BaseViewHolder helper, DeskAttrComboModel.ItemComboGoodsRelVOListBean goodsRelVO, DeskAttrComboModel item) {
        // The stepper views belong to the row and not to a chip, so each call rebinds them to the
        // given option.
        RelativeLayout rl_quantity = (RelativeLayout) helper.getView(R.id.rl_quantity);
        TextView tv_select_name = (TextView) helper.getView(R.id.tv_select_name);
        QuantitySelectView qs_view = (QuantitySelectView) helper.getView(R.id.qs_view);
        if (goodsRelVO.isClick()) { //点击显示；未点击隐藏
            rl_quantity.setVisibility(View.VISIBLE);
            tv_select_name.setText(goodsRelVO.getGoodsComboName());

            // Example: optional num 3 and selling num 2 give a stepper range of 2 to 3, starting
            // from the stored current num.
            qs_view.setCurrentNum(goodsRelVO.getCurrentNum()); //初始化数量
            qs_view.setMaxNum(item.getOptionalNum());
            qs_view.setMinNum(goodsRelVO.getSellingNum()); //起售份数控制
            qs_view.setOnQuantityChangeListener(new QuantitySelectView.IQuantityChangeListener() {
                @Override
                public void onQuantityChange(int currentNum) {
                    // The count is written back to the model before notifying, so the host reads
                    // the new value.
                    goodsRelVO.setCurrentNum(currentNum);

                    //通知数据刷新
                    getOnItemClickListener().onItemClick(DeskDialogComboAttrAdapter.this, qs_view, helper.getAdapterPosition());
                }
            });
        } else {
            // Unclicking an option hides the panel even if another option in the group is still
            // clicked.
            rl_quantity.setVisibility(View.GONE);
        }
    }

}
