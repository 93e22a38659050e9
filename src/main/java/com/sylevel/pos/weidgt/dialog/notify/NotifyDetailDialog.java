/*
 * Shows a member's details in a dialog: labelled text fields followed by up to three tables for
 * preferred stores, favourite goods and consumption records. setData must be called before the
 * view is created, since initView reads the model only once. Each table gets a header row inflated
 * from an item layout and set as the adapter header. A section with an empty or null list has both
 * its title and its list hidden. The close icon dismisses the dialog.
 */
package com.sylevel.pos.weidgt.dialog.notify;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.notify.NotifyDetailAdapter;
import com.sylevel.pos.adapter.notify.OrderConsumeDetailAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.model.notify.NotifyDetailModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.StringUtils;

/**
 * Holds no state beyond the views and the model passed in through setData.
 */
public class NotifyDetailDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {
    private ImageView iv_close;
    private TextView tv_name;
    private TextView tv_gender;
    private TextView tv_mobile;
    private TextView tv_average_amount;
    private TextView tv_total_amount;
    private TextView tv_average_quantity;
    private TextView tv_level;
    private TextView tv_join_time;
    private TextView tv_top_shop;
    private TextView tv_top_goods;
    private TextView tv_consume;
    private RecyclerView rv_top_shop;
    private RecyclerView rv_top_goods;
    private RecyclerView rv_consume;
    private NotifyDetailAdapter mTopShopAdapter;
    private NotifyDetailAdapter mTopGoodsAdapter;
    private OrderConsumeDetailAdapter mConsumeAdapter;
    /**
     * When null, initView leaves every field with its layout text and does not set up any of the
     * three tables.
     */
    private NotifyDetailModel mDataModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_notify_detail, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view){
        iv_close = view.findViewById(R.id.iv_close);
        tv_name = view.findViewById(R.id.tv_name);
        tv_gender = view.findViewById(R.id.tv_gender);
        tv_mobile = view.findViewById(R.id.tv_mobile);
        tv_average_amount = view.findViewById(R.id.tv_average_amount);
        tv_total_amount = view.findViewById(R.id.tv_total_amount);
        tv_average_quantity = view.findViewById(R.id.tv_average_quantity);
        tv_level = view.findViewById(R.id.tv_level);
        tv_join_time = view.findViewById(R.id.tv_join_time);
        tv_top_shop = view.findViewById(R.id.tv_top_shop);
        tv_top_goods = view.findViewById(R.id.tv_top_goods);
        tv_consume = view.findViewById(R.id.tv_consume);

        // One decoration object is created here and added to every table that is shown, so all
        // lists get the same 1dp divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));

        if(mDataModel != null) {
            tv_name.setText("名称：" + mDataModel.getUsername());
            // The sex code is turned into display text by StringUtils.getGenderStr.
            tv_gender.setText("性别：" + StringUtils.getGenderStr(mDataModel.getSex()));
            tv_mobile.setText("手机号：" + mDataModel.getMobile());
            // Both amount fields go through StringUtils.formatAmount rather than showing the raw
            // value.
            tv_average_amount.setText("平均消费金额：" + StringUtils.formatAmount(mDataModel.getAvgConsume()));
            tv_total_amount.setText("消费总额：" + StringUtils.formatAmount(mDataModel.getTotalConsume()));
            tv_average_quantity.setText("月消费频次：" + mDataModel.getFrequency());
            tv_level.setText("会员等级：" + mDataModel.getMemberLevelName());
            tv_join_time.setText("加入会员时间：" + mDataModel.getMemberJoinTime());

            //首选门店
            rv_top_shop = view.findViewById(R.id.rv_top_shop);
            // CollectionUtils.isEmpty is true for both null and empty lists, so either case hides
            // the section.
            if(CollectionUtils.isEmpty(mDataModel.getStoList())){
                tv_top_shop.setVisibility(View.GONE);
                rv_top_shop.setVisibility(View.GONE);
            } else {
                tv_top_shop.setVisibility(View.VISIBLE);
                rv_top_shop.setVisibility(View.VISIBLE);
                // The header reuses the data row layout so its two columns line up with the rows
                // below it.
                View topShop = getLayoutInflater().inflate(R.layout.item_notify_detail, null);
                TextView tv_content_1 = topShop.findViewById(R.id.tv_content_1);
                TextView tv_content_2 = topShop.findViewById(R.id.tv_content_2);
                tv_content_1.setText("门店名称");
                tv_content_2.setText("次数合计");
                // The rounded top-left and top-right shapes make the header the top edge of the
                // table.
                tv_content_1.setBackgroundResource(R.drawable.shape_order_detail_top_left);
                tv_content_2.setBackgroundResource(R.drawable.shape_order_detail_top_right);

                rv_top_shop.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_top_shop.addItemDecoration(dividerItemDecoration);
                mTopShopAdapter = new NotifyDetailAdapter();
                // The header is set before the adapter is attached and data is loaded, so it
                // appears above the first row.
                mTopShopAdapter.setHeaderView(topShop);
                rv_top_shop.setAdapter(mTopShopAdapter);

                // setNewData replaces the adapter's data with the model's list.
                mTopShopAdapter.setNewData(mDataModel.getStoList());
            }

            //偏爱商品
            rv_top_goods = view.findViewById(R.id.rv_top_goods);
            // Same hide-or-build logic as the store table, using the goods list.
            if(CollectionUtils.isEmpty(mDataModel.getComboGoodsList())){
                tv_top_goods.setVisibility(View.GONE);
                rv_top_goods.setVisibility(View.GONE);
            } else {
                tv_top_goods.setVisibility(View.VISIBLE);
                rv_top_goods.setVisibility(View.VISIBLE);
                // Built the same way as the store header, with only the first column's caption
                // changed.
                View topGoods = getLayoutInflater().inflate(R.layout.item_notify_detail, null);
                TextView tv_content_1 = topGoods.findViewById(R.id.tv_content_1);
                TextView tv_content_2 = topGoods.findViewById(R.id.tv_content_2);
                tv_content_1.setText("商品名称");
                tv_content_2.setText("次数合计");
                tv_content_1.setBackgroundResource(R.drawable.shape_order_detail_top_left);
                tv_content_2.setBackgroundResource(R.drawable.shape_order_detail_top_right);

                rv_top_goods.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_top_goods.addItemDecoration(dividerItemDecoration);
                mTopGoodsAdapter = new NotifyDetailAdapter();
                mTopGoodsAdapter.setHeaderView(topGoods);
                rv_top_goods.setAdapter(mTopGoodsAdapter);

                mTopGoodsAdapter.setNewData(mDataModel.getComboGoodsList());
            }

            //消费记录
            rv_consume = view.findViewById(R.id.rv_consume);
            // Same hide-or-build logic, using the order list and a separate adapter for
            // consumption rows.
            if(CollectionUtils.isEmpty(mDataModel.getOrderList())){
                tv_consume.setVisibility(View.GONE);
                rv_consume.setVisibility(View.GONE);
            } else {
                tv_consume.setVisibility(View.VISIBLE);
                rv_consume.setVisibility(View.VISIBLE);
                // Uses a four-column layout; only the first column takes the left-rounded shape
                // and the other three use the right-rounded one.
                View consume = getLayoutInflater().inflate(R.layout.item_notify_consume_detail, null);
                TextView tv_content_1 = consume.findViewById(R.id.tv_content_1);
                TextView tv_content_2 = consume.findViewById(R.id.tv_content_2);
                TextView tv_content_3 = consume.findViewById(R.id.tv_content_3);
                TextView tv_content_4 = consume.findViewById(R.id.tv_content_4);
                tv_content_1.setBackgroundResource(R.drawable.shape_order_detail_top_left);
                tv_content_2.setBackgroundResource(R.drawable.shape_order_detail_top_right);
                tv_content_3.setBackgroundResource(R.drawable.shape_order_detail_top_right);
                tv_content_4.setBackgroundResource(R.drawable.shape_order_detail_top_right);

                tv_content_1.setText("订单编号");
                tv_content_2.setText("订单金额");
                tv_content_3.setText("下单时间");
                tv_content_4.setText("客单价");

                rv_consume.setLayoutManager(new LinearLayoutManager(getActivity()));
                rv_consume.addItemDecoration(dividerItemDecoration);
                mConsumeAdapter = new OrderConsumeDetailAdapter();
                mConsumeAdapter.setHeaderView(consume);
                rv_consume.setAdapter(mConsumeAdapter);

                // Loading the data last means the header and divider are already in place when
                // rows are bound.
                mConsumeAdapter.setNewData(mDataModel.getOrderList());
            }
        }
    }

    private void initListener(){
        // Routes the close icon through CustomClickListener, which calls back onClickListener on
        // this dialog.
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
    }

    @Override
    public void onClickListener(View view) {
        if(view.getId() == R.id.iv_close){
            dismiss();
        }
    }

    /**
     * Must be called before the dialog's view is created; later calls do not update the shown
     * views.
     */
    public void setData(NotifyDetailModel dataModel) {
        mDataModel = dataModel;
    }
}
