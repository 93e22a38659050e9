/*
 * Keeps the list of goods picked for sell-out and submits it. Rows arrive through EventBus in
 * onEvent, which merges them by salesSellingId. They leave through the delete icon, or through a
 * delete event keyed by goods id. Each icon delete and each request event rebroadcasts the current
 * rows as "event_send_stock_goods_list". The submit button opens a confirmation dialog whose
 * positive button calls submitInfo, which PUTs the selling ids as JSON and, on code 200, empties
 * the list and posts "event_refresh_stock_goods_list". initListener uses mAdapter, so initView
 * must run before it.
 */
package com.sylevel.pos.fragment.stock;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.stock.StockOperationListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;
import com.sylevel.pos.model.stock.StockGoodsInfoModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class StockClearListFragment extends BaseFragment {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private DividerItemDecoration dividerItemDecoration;
    private List<StockGoodsInfoModel> mDataList;
    private StockOperationListAdapter mAdapter;

    @Override
    protected void initData() {
        super.initData();
        mDataList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        // EventBus refuses to register the same subscriber twice, so every initView has to be
        // matched by onDestroyView before the next one.
        EventBus.getDefault().register(this);
        mBtnSubmit.setText("确认沽清");
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The decoration is kept in a field, so this check adds the divider to mRvList only the
        // first time initView runs for this fragment instance.
        if (dividerItemDecoration == null) {
            dividerItemDecoration = new DividerItemDecoration(getActivity(),
                    DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(
                    R.drawable.line_1dp));
            mRvList.addItemDecoration(dividerItemDecoration);
        }
        mAdapter = new StockOperationListAdapter();
        LayoutInflater inflate = LayoutInflater.from(getActivity());
        // Inflated without a parent and set as the adapter's empty view. While the list has no
        // rows, only the hint text shows, asking the user to pick goods on the right.
        View contentView = inflate.inflate(R.layout.view_empty, null);
        ImageView ivEmpty = contentView.findViewById(R.id.iv_empty);
        TextView tvEmpty = contentView.findViewById(R.id.tv_empty);
        ivEmpty.setVisibility(View.GONE);
        tvEmpty.setText("请在右侧选择要沽清的商品");
        mAdapter.setEmptyView(contentView);
        mRvList.setAdapter(mAdapter);
        mAdapter.setNewData(mDataList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnSubmit.setOnClickListener(mCustomClickListener);
        // Only the delete icon is handled; after the row is removed, the new list is broadcast so
        // the other list stays in step.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                StockGoodsInfoModel item = (StockGoodsInfoModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_del:
                        mAdapter.remove(position);
                        sendEventForMatch();
                        break;
                }
            }
        });
    }

    @Override
    public void onClickListener(View view) {
        super.onClickListener(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                // Nothing is sent until the user confirms in the dialog; only the positive button
                // calls submitInfo.
                new CommonAlertDialog.Builder(getActivity())
                        .setMessage("确认沽清选中物品？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitInfo();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
                break;
        }
    }

    /**
     * 提交沽清数据
     */
    private void submitInfo() {
        List<Integer> ids = new ArrayList<>();
        List<StockGoodsInfoModel> stockGoodsList = mAdapter.getData();
        // Each row contributes its salesSellingId, in adapter order, duplicates included.
        for (StockGoodsInfoModel infoModel : stockGoodsList) {
            ids.add(infoModel.getSalesSellingId());
        }
        // With no rows, the user gets a toast and no request is made.
        if (CollectionUtils.isEmpty(ids)) {
            ToastUtils.showLong("请选择沽清商品");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Sent as a single field; for example, rows with selling ids 5 and 9 give {"ids":[5,9]}.
        params.put("ids", ids);
        OkGo.<String>put("https://pos-api.example/cashier/sellOut/sellOut")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // The loading indicator shown here is hidden in onFinish, which OkGo calls
                        // after either success or error.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // Only code 200 counts as success; any other code shows the server's
                        // message and leaves the rows in place.
                        if (baseResponseModel.getCode() == 200) {
                            ToastUtils.showLong("你选择的菜品沽清成功");
                            mAdapter.setNewData(null);
                            // After the rows are cleared, this event lets other subscribers reload
                            // their stock goods.
                            BaseEventModel baseEventModel = new BaseEventModel();
                            baseEventModel.setFlag("event_refresh_stock_goods_list");
                            EventBus.getDefault().post(baseEventModel);
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A failed request leaves the rows untouched, so the user can retry.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    /**
     * 发送event给右侧列表数据
     */
    private void sendEventForMatch() {
        // Posts the adapter's current rows so another list can match its goods against them.
        // Called after a row delete and in answer to event_get_stock_goods_list.
        com.sylevel.pos.model.BaseEventModel baseEventModel = new com.sylevel.pos.model.BaseEventModel();
        baseEventModel.setFlag("event_send_stock_goods_list");
        baseEventModel.setValue(mAdapter.getData());
        EventBus.getDefault().post(baseEventModel);
    }

    /**
     * 取消选中商品
     * @param id
     */
    private void deleteGoods(int id) {
        if (mAdapter != null) {
            List<StockGoodsInfoModel> data = mAdapter.getData();
            // Walking from the end keeps unvisited indices valid after a removal. For example,
            // goods ids [3,7,3] with id 3 remove index 2, then index 0, leaving [7]. Rows match on
            // goodsId, so every row with that id is removed.
            for(int i = data.size() - 1 ; i >= 0 ; i--) {
                int goodsId = data.get(i).getGoodsId();
                if (id == goodsId) {
                    mAdapter.remove(i);
                }
            }
        }
    }

    @Subscribe
    public void onEvent(BaseEventModel baseEventModel) {
        String flag = baseEventModel.getFlag();
        if (TextUtils.equals("event_refresh_stock_clear", flag)) {
            List<StockGoodsInfoModel> value = (List<StockGoodsInfoModel>) baseEventModel.getValue();
            if (mAdapter != null) {
                // With no rows yet, every incoming item is added as is, without checking for
                // repeats inside the incoming list.
                if (CollectionUtils.isEmpty(mAdapter.getData())) {
                    mAdapter.addData(value);
                } else {
                    boolean isAdd = false;
                    List<StockGoodsInfoModel> stockGoodsInfoModelList = new ArrayList<>();
                    List<StockGoodsInfoModel> data = mAdapter.getData();
                    // Otherwise an incoming item is kept only if no existing row has its
                    // salesSellingId. For example, rows [4,6] and incoming [6,8] append only 8.
                    // Incoming items are checked against the old rows, not against each other.
                    for (StockGoodsInfoModel stockGoodsInfoModel2 : value) {
                        isAdd = false;
                        for (StockGoodsInfoModel stockGoodsInfoModel1 : data) {
                            int goodsId1 = stockGoodsInfoModel1.getSalesSellingId();
                            int goodsId2 = stockGoodsInfoModel2.getSalesSellingId();
                            if (goodsId2 == goodsId1) {
                                isAdd = true;
                            }
                        }
                        if (!isAdd) {
                            stockGoodsInfoModelList.add(stockGoodsInfoModel2);
                        }
                    }
                    // data is the adapter's own list, so adding to it directly needs the
                    // notifyDataSetChanged below to redraw.
                    data.addAll(stockGoodsInfoModelList);
                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals("event_get_stock_goods_list", flag)) {
            sendEventForMatch();
        }  else if (TextUtils.equals("event_delete_stock_goods_clear", flag)) {
            // The value must be a DeskOrderGoodsListModel; deleteGoods compares its id with each
            // row's goodsId.
            DeskOrderGoodsListModel deskOrderGoodsListModel = (DeskOrderGoodsListModel) baseEventModel.getValue();
            deleteGoods(deskOrderGoodsListModel.getId());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_clear_list;
    }
}
