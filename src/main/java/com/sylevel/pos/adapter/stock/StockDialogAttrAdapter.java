/*
 * Renders each spec group of an item as a row holding the group's name and a flow of tappable
 * attribute chips, for choosing one attribute per group. Only groups whose status is 1 get a name
 * and chips; any other group binds an empty name and an empty flow. The operation type given at
 * construction picks which sales status marks a chip as disabled. A tap on an enabled chip makes
 * it the group's only selection in both the model and the views, then reports the row to the
 * adapter's item click listener.
 */
package com.sylevel.pos.adapter.stock;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sylevel.pos.R;
import com.sylevel.pos.model.desk.DeskAttrModel;
import com.sylevel.pos.weidgt.FlowLayout;

public class StockDialogAttrAdapter extends BaseQuickAdapter<DeskAttrModel.ItemSpecVOsBean,BaseViewHolder> {

    //为2时以销售状态2为不可选，否则以销售状态1为不可选
    private int mOperationType;

    public StockDialogAttrAdapter(int operationType) {
        super(R.layout.item_desk_dialog_attr);
        mOperationType = operationType;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final DeskAttrModel.ItemSpecVOsBean item) {
        final FlowLayout flow_layout = helper.getView(R.id.flow_layout);
        // Rows are recycled, so chips from the previous binding are removed first; without this
        // each rebind would append a second set.
        flow_layout.removeAllViews();
        String specName = "";
        if(item.getStatus()==1){
            specName = item.getSpecName();
            if(CollectionUtils.isNotEmpty(item.getItemSpecRelList())){

                for(final DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean bean: item.getItemSpecRelList()){

                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_flow_text, null);
                    LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(0,10,20,10);
                    TextView tv_flow = inflate.findViewById(R.id.tv_flow);
                    tv_flow.setText(bean.getSpecAttribute());
                    // The disabled check comes before the selection flag, so a selected bean whose
                    // chip is disabled still shows the disabled style.
                    if(mOperationType==2){
                        if(2==bean.getSalesSellingStatus()){
                            inflate.setBackgroundResource(R.drawable.rectangle_disable_2);
                            tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_disable));
                        }else {
                            if(bean.isSelect()){
                                inflate.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                                tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            }else {
                                inflate.setBackgroundResource(R.drawable.rectangle_gray_2);
                                tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
                            }
                        }
                    }else {
                        if(1==bean.getSalesSellingStatus()){
                            inflate.setBackgroundResource(R.drawable.rectangle_disable_2);
                            tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_disable));
                        }else {
                            if(bean.isSelect()){
                                inflate.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                                tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_white));
                            }else {
                                inflate.setBackgroundResource(R.drawable.rectangle_gray_2);
                                tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
                            }
                        }
                    }


                    tv_flow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The disabled test is recomputed at tap time from the bean with the
                            // same rule used for styling, so taps on disabled chips do nothing.
                            boolean status= mOperationType==2 ? 2==bean.getSalesSellingStatus():1==bean.getSalesSellingStatus();
                            if(!status){
                                // Clears the flag on every bean in the group, disabled ones
                                // included, so at most one bean per group is selected after the
                                // tap.
                                for (DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean bean2: item.getItemSpecRelList()){
                                    bean2.setSelect(false);
                                }
                                //重置所有未禁用的标签为未选中样式
                                for(int i=0;i<flow_layout.getChildCount();i++){
                                    View childAt = flow_layout.getChildAt(i);
                                    TextView viewById1 = childAt.findViewById(R.id.tv_flow);
                                    // Disabled chips are recognised only by their text color, so
                                    // they keep their disabled style while the rest are reset to
                                    // plain; a different color for disabled chips would have to be
                                    // matched here too.
                                    if(viewById1.getCurrentTextColor()!=mContext.getResources().getColor(R.color.color_disable)){
                                        childAt.setBackgroundResource(R.drawable.rectangle_gray_2);
                                        viewById1.setTextColor(mContext.getResources().getColor(R.color.color_gray_text));
                                    }
                                }
                                bean.setSelect(true);
                                inflate.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                                tv_flow.setTextColor(mContext.getResources().getColor(R.color.color_white));

                                // Reports the flow layout, not the chip, with the row's current
                                // adapter position; the listener is called without a null check,
                                // so one must be registered before any chip is tapped.
                                getOnItemClickListener().onItemClick(StockDialogAttrAdapter.this,flow_layout,helper.getAdapterPosition());
                            }
                        }
                    });


                    flow_layout.addView(inflate,layoutParams);
                }
            }
        }
        // Set after the loop so a group whose status is not 1 shows an empty name rather than one
        // left from a recycled row.
        helper.setText(R.id.tv_attr_name,specName);
    }
}
