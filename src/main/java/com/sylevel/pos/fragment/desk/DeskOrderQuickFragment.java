/*
 * Lets the user pick dishes from one table order and send them to the server in a single push-food
 * request. setData must supply the order before initView runs, because initView groups the order's
 * goods by class into header rows and item rows for the adapter. Taps on a header, an item or the
 * all-select bar change click flags on those shared row and goods objects. After each tap, the
 * header state, the all-select icon and the quantity texts are recomputed from the adapter data.
 * Confirm sends every clicked goods; cancel, or a send the server accepts, calls the registered
 * OnCallBackListener.
 */
package com.sylevel.pos.fragment.desk;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.sylevel.pos.adapter.desk.DeskOrderQuickAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskDetailOrderComboGoodsModel;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsComboModel;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsModel;
import com.sylevel.pos.model.desk.DeskDetailOrderModel;
import com.sylevel.pos.model.desk.DeskQuickSectionModel;
import com.sylevel.pos.model.desk.DeskSubmitQuickModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 桌台订单 - 催菜
 */
public class DeskOrderQuickFragment extends BaseFragment {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.tv_select_hint)
    TextView mTvSelectHint;
    @BindView(R.id.ll_all_select)
    LinearLayout mLlAllSelect;
    @BindView(R.id.iv_all_select)
    ImageView mIvAllSelect;

    /**
     * Flipped only by the all-select bar; header and item taps redraw the icon but do not change
     * this flag.
     */
    private boolean isAllSelect;
    /**
     * Footer label for the selected total. It is created in initView, so calQuantity cannot run
     * before initView.
     */
    private TextView tv_footer;
    private DeskOrderQuickAdapter mAdapter;

    /**
     * Set through setData. initView reads its goods list without a null check, so setData has to
     * be called first.
     */
    private DeskDetailOrderModel mOrderModel;

    /**
     * May stay null; every call site checks it before calling.
     */
    private OnCallBackListener mListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_order_quick;
    }

    @Override
    protected void initView() {
        super.initView();
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.line_1dp));
        mRvList.addItemDecoration(decoration);
        mAdapter = new DeskOrderQuickAdapter();
        // The empty view shows when the adapter has no rows, for example when every goods in the
        // order has an id of 0 or less.
        mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null));
        mRvList.setAdapter(mAdapter);

        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_footer_text, null);
        tv_footer = footerView.findViewById(R.id.tv_footer);
        mAdapter.setFooterView(footerView);

        // Groups goods by classId, then by className, keeping the order the goods appear in within
        // each group. Rows with an id of 0 or less are dropped here, so they can never be selected
        // or sent.
        Map<Integer, Map<String, List<DeskDetailOrderGoodsModel>>> map = new HashMap<>();
        for (DeskDetailOrderGoodsModel goodsModel : mOrderModel.getOrderInfoGoodsListVOList()) {
            if (goodsModel.getId() <= 0) {
                continue;
            }
            int classId = goodsModel.getClassId();
            String className = goodsModel.getClassName();
            // When a classId is already known but with a different className, a second name group
            // is added under the same classId.
            if (map.containsKey(classId)) {
                Map<String, List<DeskDetailOrderGoodsModel>> goodsMap = map.get(classId);
                List<DeskDetailOrderGoodsModel> goodsList = goodsMap.get(className);
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                    goodsMap.put(className, goodsList);
                }
                goodsList.add(goodsModel);
            } else {
                Map<String, List<DeskDetailOrderGoodsModel>> goodsMap = new HashMap<>();
                List<DeskDetailOrderGoodsModel> goodsList = new ArrayList<>();
                goodsList.add(goodsModel);
                goodsMap.put(className, goodsList);
                map.put(classId, goodsMap);
            }
        }

        // Flattens the groups into one header row followed by one item row per goods. Both kinds
        // of row carry classId and className so the click handlers can match by classId. Example:
        // goods A and B in class 3 "Hot" and C in class 5 "Cold" give [header Hot, A, B, header
        // Cold, C]. Because the maps are HashMaps, the section order may differ from the order
        // list, but goods inside a group keep their order.
        List<DeskQuickSectionModel> models = new ArrayList<>();
        for (Map.Entry<Integer, Map<String, List<DeskDetailOrderGoodsModel>>> entry : map.entrySet()) {
            int classId = entry.getKey();
            Map<String, List<DeskDetailOrderGoodsModel>> goodsMap = entry.getValue();
            for (Map.Entry<String, List<DeskDetailOrderGoodsModel>> goodsEntry : goodsMap.entrySet()) {
                String className = goodsEntry.getKey();
                DeskQuickSectionModel sectionModel = new DeskQuickSectionModel(true, "");
                sectionModel.setClassId(classId);
                sectionModel.setClassName(className);
                models.add(sectionModel);
                for (DeskDetailOrderGoodsModel goodsModel : goodsEntry.getValue()) {
                    DeskQuickSectionModel newSectionModel = new DeskQuickSectionModel(false, "");
                    newSectionModel.setClassId(classId);
                    newSectionModel.setClassName(className);
                    newSectionModel.setGoodsModel(goodsModel);
                    models.add(newSectionModel);
                }
            }
        }
        mAdapter.setNewData(models);

        // The first totals reflect any click flags already on the goods models, since nothing here
        // resets them.
        calQuantity();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnCancel.setOnClickListener(mCustomClickListener);
        mBtnConfirm.setOnClickListener(mCustomClickListener);
        mLlAllSelect.setOnClickListener(mCustomClickListener);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeskQuickSectionModel sectionModel = (DeskQuickSectionModel) adapter.getItem(position);
                // A header tap flips the header's own flag and copies it to every goods with that
                // classId, including goods under another header that shares the classId.
                if (sectionModel.isHeader) { // 分类
                    boolean isClick = !sectionModel.isClick();
                    sectionModel.setClick(isClick);
                    clickCategorySelect(sectionModel.getClassId(), isClick);
                    mAdapter.notifyDataSetChanged();
                } else { // 商品
                    // An item tap flips only this goods, then recomputes the header of its class
                    // from all the goods in that class.
                    DeskDetailOrderGoodsModel goodsModel = sectionModel.getGoodsModel();
                    goodsModel.setClick(!goodsModel.isClick());
                    mAdapter.notifyDataSetChanged();

                    setCategoryAllSelect(sectionModel.getClassId());
                }
                // Both branches end by recomputing the all-select icon and the selected totals.
                setAllSelect();
                calQuantity();
            }
        });
    }

    @Override
    public void onClickListener(View view) {
        super.onClickListener(view);
        switch (view.getId()) {
            case R.id.btn_cancel: {
                if (mListener != null) {
                    mListener.onCallBack();
                }
            }
            break;

            case R.id.btn_confirm: {
                submitQuick();
            }
            break;

            case R.id.ll_all_select: { // 全选
                // Sets every row's own flag, headers included, and calls clickCategorySelect once
                // per row so that every goods matches the new state. Each call scans and redraws
                // the whole list again, so the work grows with the number of rows squared.
                isAllSelect = !isAllSelect;
                mIvAllSelect.setImageResource(isAllSelect ? R.mipmap.icon_27 : R.mipmap.icon_26);

                List<DeskQuickSectionModel> sectionModels = mAdapter.getData();
                for (DeskQuickSectionModel sectionModel : sectionModels) {
                    int classId = sectionModel.getClassId();
                    sectionModel.setClick(isAllSelect);
                    clickCategorySelect(classId, isAllSelect);
                }
                calQuantity();
            }
            break;
        }
    }

    /**
     * 点击类别选择商品
     */
    private void clickCategorySelect(int classId, boolean isClick) {
        List<DeskQuickSectionModel> sectionModels = mAdapter.getData();
        for (DeskQuickSectionModel sectionModel : sectionModels) {
            if (sectionModel.getGoodsModel() == null) {
                continue;
            }
            if (sectionModel.getGoodsModel().getClassId() == classId) {
                sectionModel.getGoodsModel().setClick(isClick);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 判断全选
     */
    private void setAllSelect() {
        boolean isAllSelect = true;
        List<DeskQuickSectionModel> sectionModels = mAdapter.getData();
        for (DeskQuickSectionModel sectionModel : sectionModels) {
            if (sectionModel.isHeader) {
                if (!sectionModel.isClick()) {
                    isAllSelect = false;
                }
            }
        }
        mIvAllSelect.setImageResource(isAllSelect ? R.mipmap.icon_27 : R.mipmap.icon_26);
    }

    /**
     * 分类是否全选
     */
    private void setCategoryAllSelect(int classId) {
        boolean isCategoryAllSelect = true;
        DeskQuickSectionModel categorySectionModel = null;
        List<DeskQuickSectionModel> sectionModels = mAdapter.getData();
        for (DeskQuickSectionModel sectionModel : sectionModels) {
            if (sectionModel.isHeader && sectionModel.getClassId() == classId) {
                categorySectionModel = sectionModel;
            }
            if (sectionModel.getGoodsModel() == null) {
                continue;
            }
            if (sectionModel.getClassId() == classId && !sectionModel.getGoodsModel().isClick()) {
                isCategoryAllSelect = false;
            }
        }
        categorySectionModel.setClick(isCategoryAllSelect);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 计算数量
     */
    private void calQuantity() {
        int quantity = 0;
        List<DeskQuickSectionModel> sectionModels = mAdapter.getData();
        for (DeskQuickSectionModel sectionModel : sectionModels) {
            if (sectionModel.getGoodsModel() == null) {
                continue;
            }
            DeskDetailOrderGoodsModel goodsModel = sectionModel.getGoodsModel();
            if (goodsModel.isClick()) {
                if (1 == goodsModel.getComboGoodsCasherType()) {
                    quantity += goodsModel.getRefundNum();
                } else if (2 == goodsModel.getComboGoodsCasherType()) {
                    quantity += goodsModel.getGiveNum();
                } else {
                    quantity += goodsModel.getComboGoodsNum();
                }
            }
        }

        tv_footer.setText("合计：" + quantity);
        mTvSelectHint.setText("已选择" + quantity + "项商品");
    }

    /**
     * 催菜提交
     */
    private void submitQuick() {
        // Builds one DeskSubmitQuickModel per clicked goods, identified by the goods row id.
        List<DeskSubmitQuickModel> quickModels = new ArrayList<>();
        List<DeskQuickSectionModel> sectionModels = mAdapter.getData();
        for (DeskQuickSectionModel sectionModel : sectionModels) {
            if (sectionModel.getGoodsModel() == null) {
                continue;
            }
            DeskDetailOrderGoodsModel goodsModel = sectionModel.getGoodsModel();
            if (goodsModel.isClick()) {
                DeskSubmitQuickModel quickModel = new DeskSubmitQuickModel();
                quickModel.setOrderInfoGoodsId(goodsModel.getId());
                // 套餐
                if (2 == goodsModel.getSourceType()) {
                    List<DeskSubmitQuickModel.ComboBean> comboBeans = new ArrayList<>();
                    List<DeskDetailOrderGoodsComboModel> comboModels = goodsModel.getOrderInfoGoodsSpecRelCasherVOList();
                    if (CollectionUtils.isNotEmpty(comboModels)) {
                        for (DeskDetailOrderGoodsComboModel comboModel : comboModels) {
                            DeskSubmitQuickModel.ComboBean comboBean = new DeskSubmitQuickModel.ComboBean();
                            comboBean.setOrderInfoGoodsRelId(comboModel.getComboGroupId());

                            List<DeskSubmitQuickModel.ComboBean.ComboGoodsBean> comboGoodsBeans = new ArrayList<>();
                            if (CollectionUtils.isNotEmpty(comboModel.getItemComboGoodsRelVOList())) {
                                for (DeskDetailOrderComboGoodsModel comboGoodsModel : comboModel.getItemComboGoodsRelVOList()) {
                                    DeskSubmitQuickModel.ComboBean.ComboGoodsBean comboGoodsBean = new DeskSubmitQuickModel.ComboBean.ComboGoodsBean();
                                    comboGoodsBean.setOrderInfoComboGoodsId(comboGoodsModel.getId());
                                    comboGoodsBeans.add(comboGoodsBean);
                                }
                            }
                            comboBean.setOrderInfoGoodsPushGroupGoodsDTOS(comboGoodsBeans);
                            comboBeans.add(comboBean);
                        }
                    }
                    quickModel.setOrderInfoGoodsPushGroupList(comboBeans);
                }
                quickModels.add(quickModel);
            }
        }

        // With nothing selected, only a toast is shown and no request is made.
        if (CollectionUtils.isEmpty(quickModels)) {
            ToastUtils.showLong("请选择商品");
            return;
        }

        // Produces the body {"orderInfoGoodsPushGoodsList": [...]} through FastJsonUtils.
        Map<String, List<DeskSubmitQuickModel>> maps = new HashMap<>();
        maps.put("orderInfoGoodsPushGoodsList", quickModels);
        // PUT with the stored token as the Authorization header. Tagging with this fragment lets
        // OkGo cancel the request by that tag.
        OkGo.<String>put("https://pos.example/cashier/order/info/pushFood")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(maps))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // OkGo reports success on the HTTP level only, so the parsed code must be
                        // 200 before the listener is told. Any other code shows the server's msg
                        // and leaves the panel as it was.
                        BaseResponseModel model = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (model.getCode() == 200) {
                            ToastUtils.showLong("催菜成功");
                            if (mListener != null) {
                                mListener.onCallBack();
                            }
                        } else {
                            ToastUtil.showLong(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Covers network and HTTP failures; the selection stays as it was, so the
                        // user can confirm again.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        // onFinish runs after either outcome, so the loading view opened in
                        // onStart is always hidden.
                        hideLoading();
                    }
                });
    }

    /**
     * Must be called before the fragment's views are created, because initView reads this order at
     * once.
     */
    public void setData(DeskDetailOrderModel orderModel) {
        mOrderModel = orderModel;
    }

    /**
     * The listener gets the same call for cancel and for a successful send, so it cannot tell the
     * two apart.
     */
    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    public interface OnCallBackListener {
        void onCallBack();
    }
}
