/*
 * Keeps the list of goods chosen to be put back on sale, and submits it. Rows arrive from another
 * panel as EventBus messages and are merged without repeating a salesSellingId. Rows can be
 * deleted one at a time, and the whole list is sent in one request after a confirmation dialog.
 * The fragment talks to the other panel only through BaseEventModel flags. It answers requests for
 * its list, reports the list after each delete-icon tap, removes rows on request, and announces a
 * successful submit. Bus registration starts in initView and ends in onDestroyView.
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

/**
 * 清仓补货列表
 */
public class StockAddListFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    private StockOperationListAdapter mAdapter;
    /**
     * List given to the adapter in initView. setNewData(null) after a submit replaces it, so later
     * code reads rows through getData rather than through this field.
     */
    private List<StockGoodsInfoModel> mDataList;

    // 用来描绘 item 的分割线
    private DividerItemDecoration dividerItemDecoration;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_clear_list;
    }

    @Override
    protected void initData() {
        super.initData();
        mDataList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        super.initView();
        // Paired with the unregister in onDestroyView. EventBus throws on registering the same
        // subscriber twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this); // 注册事件总线

        mBtnSubmit.setText("确认上架");

        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The null check keeps this fragment instance from adding the divider more than once.
        if (dividerItemDecoration == null) {
            dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
            mRvList.addItemDecoration(dividerItemDecoration);
        }

        mAdapter = new StockOperationListAdapter();

        // Shown while the list has no rows, prompting the user to pick goods on the other side.
        // Its image is hidden, leaving only the text.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setVisibility(View.GONE);
        tvEmpty.setText("请在右侧选择要上架的商品");
        mAdapter.setEmptyView(emptyView);

        mRvList.setAdapter(mAdapter);

        mAdapter.setNewData(mDataList);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this); // 取消注册事件总线
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnSubmit.setOnClickListener(mCustomClickListener);

        // Only the delete icon is handled. After its row is removed, the new list is posted so the
        // other panel can sync its own controls.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                StockGoodsInfoModel item = (StockGoodsInfoModel) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.iv_del: // 删除数据
                        mAdapter.remove(position);
                        sendEventForMatch();
                        break;
                }
            }
        });
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            case R.id.btn_submit: // 上架商品
                // Submission starts only from the positive button; the cancel handler does
                // nothing.
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog.Builder(getActivity())
                        .setMessage("确认上架选中物品？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                submitInfo(); // 提交数据
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create();
                commonAlertDialog.show();
                break;
        }
    }

    /**
     * 提交数据
     */
    private void submitInfo() {
        // Collects each row's salesSellingId in display order. For rows with ids 11 and 12, the
        // request body becomes {"ids":[11,12]}.
        List<Integer> goods = new ArrayList<>();
        List<StockGoodsInfoModel> list = mAdapter.getData();
        for (StockGoodsInfoModel stockGoodsInfoModel : list) {
            goods.add(stockGoodsInfoModel.getSalesSellingId());
        }
        // An empty list stops here with a prompt, so no request is sent without ids.
        if (CollectionUtils.isEmpty(goods)) {
            ToastUtils.showLong("请选择上架商品");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ids", goods);
        // PUT with a JSON body and the token in the Authorization header. The request is tagged
        // with this fragment so pending calls can be cancelled by that tag.
        OkGo.<String>put("https://api.example/cashier/sellOut/onSale")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(params)).execute(new StringCallback() {
            @Override
            public void onStart(Request<String, ? extends Request> request) {
                // Shown here and hidden in onFinish, which runs after both success and error, so
                // the indicator is always taken down.
                showLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                // Only code 200 counts as success. Any other code shows the server's message and
                // keeps the rows, so the user can submit again.
                if (baseResponseModel.getCode() == 200) {
                    ToastUtils.showLong("你选择的菜品已重新售卖");
                    // Passing null leaves the adapter with an empty list, so the empty view
                    // returns.
                    mAdapter.setNewData(null); // 清空数据
                    // 发送通知数据
                    BaseEventModel baseEventModel = new BaseEventModel();
                    // Tells other subscribers to reload their stock goods lists now that these
                    // items are on sale again.
                    baseEventModel.setFlag("event_refresh_stock_goods_list");
                    EventBus.getDefault().post(baseEventModel);
                } else {
                    ToastUtil.showLong(baseResponseModel.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network or HTTP failures show only a generic read-failure message; the rows are
                // kept.
                ToastUtils.showLong(R.string.data_read_fail);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 把数据传递给右侧 需要同步删除按钮
     */
    private void sendEventForMatch() {
        // Posts the adapter's current rows under event_send_stock_goods_list. This runs after a
        // delete-icon tap and whenever event_get_stock_goods_list asks for the list.
        BaseEventModel baseEventModel = new BaseEventModel();
        baseEventModel.setFlag("event_send_stock_goods_list");
        baseEventModel.setValue(mAdapter.getData());
        EventBus.getDefault().post(baseEventModel);
    }

    /**
     * 删除商品
     *
     * @param id
     */
    private void deleteGoods(int id) {
        // Matches on getGoodsId, not on the salesSellingId used for merging and submitting, and
        // removes every matching row. For goods ids [3, 8, 3] and id 3, indexes 2 and 0 are
        // removed, leaving [8]. Unlike the delete-icon path, this posts no event.
        if (mAdapter != null) {
            List<StockGoodsInfoModel> array = mAdapter.getData();
            // 倒序遍历，删除后不会跳过相邻的项
            for (int i = array.size() - 1; i >= 0; i--) {
                int goodsId = array.get(i).getGoodsId();
                if (id == goodsId) {
                    mAdapter.remove(i);
                }
            }
        }
    }

    /**
     * Receives every BaseEventModel posted on the default bus but acts on only three flags; any
     * other flag is ignored. No thread mode is given, so delivery happens on the posting thread.
     */
    @Subscribe
    public void onEvent(BaseEventModel baseEventModel) {
        String flag = baseEventModel.getFlag();
        if (TextUtils.equals("event_refresh_stock_add", flag)) { // 刷新右侧列表带来的数据
            List<StockGoodsInfoModel> list = (List<StockGoodsInfoModel>) baseEventModel.getValue();
            if (mAdapter != null) {
                // With no rows yet, the incoming list is added as it is.
                if (CollectionUtils.isEmpty(mAdapter.getData())) {
                    mAdapter.addData(list);
                } else { // 有已经添加过的商品  过滤数据
                    // Otherwise an incoming item is kept only if no current row has the same
                    // salesSellingId. With rows 5 and 7 and incoming 7 and 9, only 9 is appended,
                    // giving 5, 7, 9. The check is against current rows, not within the incoming
                    // list itself.
                    List<StockGoodsInfoModel> temp = new ArrayList<>();
                    List<StockGoodsInfoModel> array = mAdapter.getData();
                    for (StockGoodsInfoModel itemModel : list) {
                        boolean isContain = false;
                        for (StockGoodsInfoModel arrayModel : array) {
                            if (itemModel.getSalesSellingId() == arrayModel.getSalesSellingId()) {
                                isContain = true;
                            }
                        }
                        if (!isContain) {
                            temp.add(itemModel);
                        }
                    }
                    // This changes the adapter's list directly, so the notifyDataSetChanged below
                    // is what redraws it. That call also covers the addData branch.
                    array.addAll(temp);
                }
                mAdapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals("event_get_stock_goods_list", flag)) { // 获取数据
            // 发送通知数据
            sendEventForMatch();
        } else if (TextUtils.equals("event_delete_stock_goods_add", flag)) { // 删除某个商品
            // The payload for this flag is a DeskOrderGoodsListModel, and its getId is compared
            // with each row's goods id.
            DeskOrderGoodsListModel goodsListModel = (DeskOrderGoodsListModel) baseEventModel.getValue();
            deleteGoods(goodsListModel.getId());
        }
    }
}
