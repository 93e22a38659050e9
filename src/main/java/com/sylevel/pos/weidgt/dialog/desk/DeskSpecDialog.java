/*
 * A dialog for choosing the variant of one ordered item, which hands the result back as a
 * DeskDetailOrderGoodsModel through OnCallBackListener. The host fills the fields through the
 * setters first. Once the view exists, it feeds spec, practice and surcharge data with
 * setSpecData, setPracticeData and setChargingData, which build the lists and re-select earlier
 * choices. With source type 1 the selected spec ids are priced by an HTTP query or, in offline
 * mode, from the local database. With source type 2 the picked combo items build an increase-price
 * total instead. Selection changes lead to calTotalPrice or calComboInfo to refresh the price
 * label, and confirm validates and submits the collected fields.
 */
package com.sylevel.pos.weidgt.dialog.desk;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.desk.DeskDialogAttrAdapter;
import com.sylevel.pos.adapter.desk.DeskDialogComboAttrAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskAttrComboModel;
import com.sylevel.pos.model.desk.DeskAttrModel;
import com.sylevel.pos.model.desk.DeskAttrPriceModel;
import com.sylevel.pos.model.desk.DeskChargingModel;
import com.sylevel.pos.model.desk.DeskCookingModel;
import com.sylevel.pos.model.desk.DeskDetailOrderComboGoodsModel;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsComboModel;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsModel;
import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 规格属性
 */
public class DeskSpecDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private TextView tv_name;
    private TextView tv_amount;
    /**
     * Shows the remaining stock from the online price lookup; the offline lookup leaves this label
     * unchanged.
     */
    private TextView tv_stock;
    private ImageView iv_close;
    private Button btn_confirm;
    private LinearLayout ll_practice;
    private LinearLayout ll_charging;
    private FlowLayout flow_practice;
    private FlowLayout flow_charging;
    private RecyclerView rv_spec;
    /**
     * Visible only for source type 1; initSpec hides it for combos.
     */
    private LinearLayout ll_stock;

    /**
     * Shows the picked combo items with their counts; calComboInfo makes it visible once at least
     * one item is picked.
     */
    private TextView tv_combo_content;

    /**
     * Receives the built order model on confirm. When it is null, confirm still runs its checks
     * but neither dismisses nor reports anything.
     */
    private OnCallBackListener mListener;
    //规格属性数据
    private DeskAttrModel mAttrModel;
    //收银的小计总价 如没有规格属性的话，就直接使用该值
    private double mFinalSalePrice;
    //原价
    private double mOriginalPrice;
    //剩余库存
    private int mFinalStock;

    /**
     * Comma-joined ids of the selected spec values, e.g. "5,8". Set through setSelectGoodsSpec
     * before setSpecData so initSpec can re-select them, then overwritten after each price lookup
     * and submitted as specIds.
     */
    private String mOriginalSpecIds;
    //规格IDS
    private int mSelectAttrId;
    /**
     * Spec value names joined with full-width commas, built from the same selection as
     * mOriginalSpecIds and submitted as the spec name.
     */
    private String mSelectAttrName;
    //普通商品id
    private int mGoodsId;
    //普通商品名称
    private String mGoodsName;
    //活动类型
    private int mSourceType;
    /**
     * Sent as the order's classId and as the dailySpecialsId query parameter of the online price
     * lookup.
     */
    private int mCategoryId;

    /**
     * initSpec creates only one of the two adapters, chosen by mSourceType. Both stay null until
     * setSpecData runs with a non-null model, and both submit paths check for null.
     */
    private DeskDialogAttrAdapter mGoodsAdapter;
    private DeskDialogComboAttrAdapter mComboAdapter;
    private int mSalesSellingId;

    /**
     * Selected surcharges. The same instance lives as long as the dialog: setSelectChargingList
     * refills it in place, the option toggles add or remove entries by charge id, and the list
     * itself is passed to the submitted model.
     */
    private List<DeskChargingModel> mChargingList = new ArrayList<>();
    /**
     * Daily-special flag, sent as isDailySpecials in the price query and set as dailySpecials on
     * the submitted model.
     */
    private boolean mSpecialGoods;
    /**
     * Chosen practice. setSelectPracticeId may preset the id and name. initPractice loads category
     * and price for the matching option, and tapping an option overwrites id, name, category and
     * price together.
     */
    private String mPracticeName;
    private double mPracticePrice;
    private int mPracticeId;
    private int mPracticeCategoryId;
    /**
     * Summed surcharge. For goods it is the sum of mChargingList. For combos it holds the
     * increase-price total written by calComboInfo.
     */
    private double mChargingTotalPrice;
    /**
     * Combo groups from an earlier choice. When this is non-empty, initSpec re-selects their items
     * by id instead of applying the required and default picks.
     */
    private List<DeskDetailOrderGoodsComboModel> mSelectComboList;
    /**
     * Price added by the chosen practice, taken from its hikeNumber, while mPracticePrice keeps
     * its changePrice; the goods total adds this to sale price and surcharges.
     */
    private double mPracticeTotalPrice;
    /**
     * Passed through to the submitted model. The online lookup replaces it from the response, and
     * the offline lookup resets it to 0.
     */
    private int mPurchasingNumber;

    /**
     * Builds the view and binds the buttons. setSpecData, setPracticeData and setChargingData
     * touch these views, so they must be called after this has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View inflate = inflater.inflate(R.layout.dialog_desk_goods_attr, container, false);
        initView(inflate);
        initListener();
        return inflate;
    }

    private void initView(View rootView) {
        tv_name = rootView.findViewById(R.id.tv_name);
        tv_amount = rootView.findViewById(R.id.tv_amount);
        iv_close = rootView.findViewById(R.id.iv_close);
        btn_confirm = rootView.findViewById(R.id.btn_confirm);
        ll_practice = rootView.findViewById(R.id.ll_practice);
        flow_practice = rootView.findViewById(R.id.flow_practice);
        ll_charging = rootView.findViewById(R.id.ll_charging);
        flow_charging = rootView.findViewById(R.id.flow_charging);
        tv_stock = rootView.findViewById(R.id.tv_stock);
        ll_stock = rootView.findViewById(R.id.ll_stock);
        tv_combo_content = rootView.findViewById(R.id.tv_combo_content);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rv_spec = rootView.findViewById(R.id.rv_spec);
        rv_spec.setLayoutManager(manager);

        // Name and total come from values the setters stored before the view was created.
        tv_name.setText(mGoodsName);
        tv_amount.setText(StringUtils.formatAmount(mFinalSalePrice + mChargingTotalPrice +mPracticeTotalPrice));
    }

    private void initListener() {
        // One CustomClickListener serves both buttons and routes their taps to onClickListener.
        CustomClickListener clickListener = new CustomClickListener();
        clickListener.setOnClickListener(this);
        iv_close.setOnClickListener(clickListener);
        btn_confirm.setOnClickListener(clickListener);
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Source types other than 1 and 2 make confirm do nothing.
            case R.id.btn_confirm:
                //确认：1-普通商品，2-套餐
                if (1 == mSourceType)
                    submitGoods();
                else if (2 == mSourceType)
                    submitCombo();
                break;
        }
    }

    /**
     * 普通商品，提交所选的规格
     */
    private void submitGoods() {
        //有规格时
        if (mGoodsAdapter != null && CollectionUtils.isNotEmpty(mGoodsAdapter.getData())) {
            // mSelectAttrId stays 0 until a price lookup sets it. With spec rows present, the
            // order is therefore blocked until a selection has been priced. An offline lookup that
            // matched no relation also leaves it at 0.
            if (mSelectAttrId == 0) {
                ToastUtils.showLong("请选择规格");
                return;
            }
        }

        // Only an exact 0 blocks the order. The value comes from setFinalStock or from the last
        // lookup, and the offline lookup sets 9999.
        if (mFinalStock == 0) {
            ToastUtils.showLong("库存不足");
            return;
        }
        // Spec id, names, prices and stock come from the last price lookup, or from the setters
        // when none ran; practice and surcharge fields come from the tag selections.
        DeskDetailOrderGoodsModel orderGoodsModel = new DeskDetailOrderGoodsModel();

        orderGoodsModel.setClassId(mCategoryId);
        orderGoodsModel.setComboGoodsId(mGoodsId);
        orderGoodsModel.setComboGoodsName(mGoodsName);
        orderGoodsModel.setSourceType(mSourceType);
        orderGoodsModel.setDailySpecials(mSpecialGoods);
        //规格数据
        orderGoodsModel.setInfoSpecRelId(mSelectAttrId);
        orderGoodsModel.setSpecName(mSelectAttrName);
        orderGoodsModel.setSpecIds(mOriginalSpecIds);
        orderGoodsModel.setSalePrice(mFinalSalePrice);
        orderGoodsModel.setOriginalPrice(mOriginalPrice);
        orderGoodsModel.setOrderInfoGoodsChargingSum(mChargingTotalPrice);
        orderGoodsModel.setPracticeMoney(mPracticeTotalPrice);
        orderGoodsModel.setRemainingSelling(mFinalStock);
        //做法
        orderGoodsModel.setPracticeId(mPracticeId);
        orderGoodsModel.setPracticeName(mPracticeName);
        orderGoodsModel.setPracticeCategoryId(mPracticeCategoryId);
        orderGoodsModel.setPracticePrice(mPracticePrice);
        orderGoodsModel.setPurchasingNumber(mPurchasingNumber);
        //加收
        orderGoodsModel.setOrderInfoGoodsChargingList(mChargingList);

        if (mListener != null) {
            // Dismiss is requested before the callback, so the listener runs with the dialog
            // already closing.
            dismiss();
            mListener.onSelectSpec(orderGoodsModel);
        }
    }

    /**
     * 提交套餐点餐
     */
    private void submitCombo() {
        // Collects the names of picked items, each with a leading comma that is trimmed once
        // before submit, e.g. ",Rice,Soup" becomes "Rice,Soup".
        String comboChooseIds = "";
        // Overwritten for every group, so it ends as the id of the last group in the adapter, or 0
        // when there are no groups.
        int specId = 0;
        boolean hasGoodsChecked = false;
        // Every group is converted, including groups with no picked item, which get an empty goods
        // list.
        List<DeskDetailOrderGoodsComboModel> comboGroupList = new ArrayList<>();

        if (mComboAdapter != null) {
            List<DeskAttrComboModel> list = mComboAdapter.getData();
            for (DeskAttrComboModel model : list) {
                //转换模型
                DeskDetailOrderGoodsComboModel comboGroup = new DeskDetailOrderGoodsComboModel();
                comboGroup.setComboGroupId(model.getId());
                comboGroup.setComboGroupName(model.getGroupName());
                comboGroup.setOrderSource(2);
                specId = model.getId();

                List<DeskDetailOrderComboGoodsModel> goodsList = new ArrayList<>();
                for (DeskAttrComboModel.ItemComboGoodsRelVOListBean bean : model.getItemComboGoodsRelVOList()) {
                    // Only items flagged by isClick are copied. Their spec rel id is written both
                    // as goodsSpecRelId and as infoSpecRelId.
                    if (bean.isClick()) {
                        DeskDetailOrderComboGoodsModel comboGoodsModel = new DeskDetailOrderComboGoodsModel();
                        comboGoodsModel.setId(bean.getId());
                        comboGoodsModel.setGoodsId(bean.getGoodsId());
                        comboGoodsModel.setGoodsName(bean.getGoodsComboName());
                        comboGoodsModel.setGoodsNum(bean.getCurrentNum());
                        comboGoodsModel.setSellingNum(bean.getSellingNum());
                        comboGoodsModel.setGoodsSpecRelId(bean.getSpecRelId());
                        comboGoodsModel.setInfoSpecRelId(bean.getSpecRelId());
                        comboGoodsModel.setIsChoose(bean.getIsChoose());
                        comboGoodsModel.setIsDefault(bean.getIsDefault());
                        comboGoodsModel.setSalePrice(bean.getSalePrice());
                        comboGoodsModel.setIncreasePrice(bean.getIncreasePrice());
                        comboGoodsModel.setUnitId(bean.getUnitId());
                        comboGoodsModel.setUnitName(bean.getUnitName());
                        comboGoodsModel.setOrderSource(2);
                        comboGoodsModel.setSpecName(bean.getSpecName());

                        hasGoodsChecked = true;
                        comboChooseIds += "," + bean.getGoodsComboName();
                        goodsList.add(comboGoodsModel);
                    }
                }
                comboGroup.setItemComboGoodsRelVOList(goodsList);
                comboGroupList.add(comboGroup);
            }
            //判断选择的商品数量
            if (CollectionUtils.isNotEmpty(list)) {
                if (!hasGoodsChecked) {
                    ToastUtils.showLong("请选择套餐");
                    return;
                }
                String info = getLimitNumStr(list);
                if (!TextUtils.isEmpty(info)) {
                    ToastUtils.showLong(info);
                    return;
                }
            }
        }

        if (mListener != null) {
            dismiss();
            //去除第一个字符的逗号
            if (!TextUtils.isEmpty(comboChooseIds)) {
                comboChooseIds = comboChooseIds.replaceFirst(",", "");
            }
            DeskDetailOrderGoodsModel orderGoodsModel = new DeskDetailOrderGoodsModel();
            orderGoodsModel.setClassId(mCategoryId);
            orderGoodsModel.setComboGoodsId(mGoodsId);
            orderGoodsModel.setComboGoodsName(mGoodsName);
            orderGoodsModel.setRemainingSelling(mFinalStock);
            // Here mChargingTotalPrice holds the combo increase total written by calComboInfo. It
            // is added to both sale and original price and also sent as increasePriceTotal, e.g.
            // sale 30 with increase 6 submits 36.
            orderGoodsModel.setSalePrice(mFinalSalePrice + mChargingTotalPrice);
            orderGoodsModel.setOriginalPrice(mOriginalPrice + mChargingTotalPrice);
            orderGoodsModel.setIncreasePriceTotal(mChargingTotalPrice);
            orderGoodsModel.setPracticeMoney(mPracticeTotalPrice);
            orderGoodsModel.setSourceType(mSourceType);
            orderGoodsModel.setDailySpecials(mSpecialGoods);
            orderGoodsModel.setPurchasingNumber(mPurchasingNumber);
            //套餐组
            orderGoodsModel.setInfoSpecRelId(specId);
            orderGoodsModel.setSpecName(comboChooseIds);
            orderGoodsModel.setOrderInfoGoodsSpecRelCasherVOList(comboGroupList);
            //做法
            orderGoodsModel.setPracticeId(mPracticeId);
            orderGoodsModel.setPracticeName(mPracticeName);
            //加收
            orderGoodsModel.setOrderInfoGoodsChargingList(mChargingList);
            mListener.onSelectSpec(orderGoodsModel);
        }
    }
    /**
     * 获取限购商品数量提示信息
     */
    private String getLimitNumStr(List<DeskAttrComboModel> list) {
        // Returns an empty string when every group's picked count equals its optionalNum. For each
        // group, the currentNum of clicked items is summed and optionalNum is subtracted. Picks of
        // 1 and 2 against optionalNum 2 give limit 1 and an "exceeds by 1" entry; a total of 1
        // against 2 gives a "1 too few" entry. Each entry gets a leading comma, and only the first
        // comma is removed.
        String result = "";
        if (CollectionUtils.isNotEmpty(list)) {
            StringBuilder infoBuilder = new StringBuilder();
            //循环分组
            for (DeskAttrComboModel model : list) {
                //每个分组的商品总数
                int totalNum = 0;
                //商品
                for (DeskAttrComboModel.ItemComboGoodsRelVOListBean goods : model.getItemComboGoodsRelVOList()) {
                    if (goods.isClick()) {
                        totalNum += goods.getCurrentNum();
                    }
                }
                // 已选 - 可选
                int limit = totalNum - model.getOptionalNum();
                if (limit > 0) {
                    infoBuilder.append("," + model.getGroupName() + "超出" + limit + "份");
                } else if (limit < 0) {
                    infoBuilder.append("," + model.getGroupName() + "少选" + Math.abs(limit) + "份");
                }
            }
            if (!TextUtils.isEmpty(infoBuilder.toString())) {
                result = infoBuilder.toString().replaceFirst(",", "");
            }
        }
        return result;
    }
    /**
     * 根据所选的规格，得到商品当前价格
     */
    private void getPrice(List<DeskAttrModel.ItemSpecVOsBean> list) {
        // Gathers every selected value across all spec rows. A row with no selection contributes
        // nothing, so a partial selection is still queried.
        List<DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean> selectList = new ArrayList<>();
        //筛选到所选中的规格
        for (DeskAttrModel.ItemSpecVOsBean vosBean : list) {
            for (DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean itemSpecRelListBean : vosBean.getItemSpecRelList()) {
                if (itemSpecRelListBean.isSelect()) {
                    selectList.add(itemSpecRelListBean);
                }
            }
        }
        //判断所选规格的个数,没有选中就不回调结果上去了
        if (CollectionUtils.isEmpty(selectList)) {
            // With nothing selected no request is sent, and the previous price, ids and stock stay
            // as they were.
            return;
        }
        //规格的ID和名称集合
        String specIds = "";
        // Ids are joined with ASCII commas and names with full-width commas. Each string gets one
        // leading separator, which replaceFirst strips: ids 5 and 8 give ",5,8" and then "5,8".
        String specName = "";

        for (DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean itemSpecRelListBean : selectList) {
            specIds += "," + itemSpecRelListBean.getId();
            specName += "，" + itemSpecRelListBean.getSpecAttribute();
        }

        //去除字符串前的","和"，"
        String finalIds = specIds.replaceFirst(",", "");
        String finalName = specName.replaceFirst("，", "");
        //确认下单参数拼接
        String paramShopId = "shopId=" + mGoodsId;
        // sourceType is always 1 here, because only the goods branch of initSpec reaches this
        // path.
        String paramSpecIds = "&specSelectIds=" + finalIds;
        String paramIsSpec = "&isDailySpecials=" + mSpecialGoods;
        String paramCategoryId = "&dailySpecialsId=" + mCategoryId;
        String url = "https://pos-api.example/cashier/order/info/findSpecSelect" + "?" + paramShopId + "&sourceType=" + 1 + paramSpecIds + paramIsSpec + paramCategoryId;
        GetRequest<String> stringGetRequest = OkGo.get(url);
        // The request is tagged with this dialog and carries Constant.TOKEN as the Authorization
        // header.
        stringGetRequest.tag(this);
        stringGetRequest.headers("Authorization", Constant.TOKEN);

        // The callback runs later, and the fields are updated only on success. A confirm tapped
        // before then uses the previous values.
        stringGetRequest.execute(new StringCallback() {

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onError(Response<String> response) {
                // Transport failures only show a toast and leave the state unchanged.
                ToastUtils.showLong(R.string.data_read_fail);
            }

            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                // Only code 200 counts as success. Any other code shows the server message and
                // changes nothing.
                if (baseResponseModel.getCode() == 200) {
                    DeskAttrPriceModel model = FastJsonUtils.getObject(baseResponseModel.getData().toString(), DeskAttrPriceModel.class);

                    // finalName and finalIds are captured from this call, so the stored name and
                    // ids always belong to the selection this response priced.
                    mSelectAttrId = model.getInfoSpecRelId();
                    mSelectAttrName = finalName;
                    mFinalSalePrice = model.getSalePrice();
                    mOriginalPrice = model.getOriginalPrice();
                    mOriginalSpecIds = finalIds;
                    mFinalStock = model.getRemainingSelling();
                    mSalesSellingId = model.getSalesSellingId();
                    mPurchasingNumber = model.getPurchasingNumber();

                    // Only this online path updates the stock label.
                    tv_stock.setText("(库存：" + model.getRemainingSelling() + ")");
                    calTotalPrice();
                } else {
                    ToastUtil.showLong(baseResponseModel.getMsg());
                }
            }
        });
    }
    /**
     * 计算总价
     */
    private void calTotalPrice() {
        //套餐的加价总额由所选商品计算
        if (2 == mSourceType && mComboAdapter != null) {
            // For combos the surcharge slot holds the increase total from calComboInfo, so the
            // surcharge entries are not summed here.
            calComboInfo();
            return;
        }
        // Sums chargeMoney over the list, e.g. 2.0 and 3.5 give 5.5; an empty list resets the
        // total to 0.
        if (CollectionUtils.isNotEmpty(mChargingList)) {
            double chargingPrice = 0;
            for (DeskChargingModel chargingModel : mChargingList) {
                chargingPrice += chargingModel.getChargeMoney();
            }

            mChargingTotalPrice = chargingPrice;
        } else {
            mChargingTotalPrice = 0;
        }

        // Shown total = sale price + surcharges + practice price, e.g. 20 + 5.5 + 3 = 28.5,
        // formatted by StringUtils.formatAmount.
        tv_amount.setText(StringUtils.formatAmount(mFinalSalePrice + mChargingTotalPrice + mPracticeTotalPrice));
    }
    /**
     * 套餐属性相关计算（选择的具体商品）
     */
    private void calComboInfo() {
        // Reads the selection state directly from the adapter's items, the same objects initSpec
        // pre-selects and the item clicks act on.
        List<DeskAttrComboModel> list = mComboAdapter.getData();
        if (CollectionUtils.isNotEmpty(list)) {
            StringBuilder comboBuilder = new StringBuilder();
            double price = 0;
            for (DeskAttrComboModel model : list) {
                //当前套餐组的商品列表
                List<DeskAttrComboModel.ItemComboGoodsRelVOListBean> itemComboGoodsRelVOList = model.getItemComboGoodsRelVOList();
                if (CollectionUtils.isNotEmpty(itemComboGoodsRelVOList)) {
                    for (DeskAttrComboModel.ItemComboGoodsRelVOListBean comboGoodsBean : itemComboGoodsRelVOList) {
                        if (comboGoodsBean.isClick()) {
                            // Each picked item adds "+name x count" to the summary. Items with a
                            // positive increase price add price times count, e.g. 3.0 with count 2
                            // adds 6.0; zero or negative prices add nothing.
                            comboBuilder.append("+" + comboGoodsBean.getGoodsComboName() + "x" + comboGoodsBean.getCurrentNum());
                            if (comboGoodsBean.getIncreasePrice() > 0) {
                                price += (comboGoodsBean.getIncreasePrice() * comboGoodsBean.getCurrentNum());
                            }
                        }
                    }
                }
            }

            // When nothing is picked, the label, the summary and mChargingTotalPrice all keep
            // their previous values.
            if (!TextUtils.isEmpty(comboBuilder.toString())) {
                String content = comboBuilder.toString();
                // Drops the leading "+", so "+Ax1+Bx2" is shown as "Ax1+Bx2".
                content = content.substring(1, content.length());

                tv_combo_content.setVisibility(View.VISIBLE);
                tv_combo_content.setText(content);
                mChargingTotalPrice = price;
                // The combo label is mFinalSalePrice plus the increase total; the practice price
                // is not part of it.
                tv_amount.setText(StringUtils.formatAmount(mFinalSalePrice + price));
            }
        }
    }

    /**
     * 初始化数据 规格属性
     */
    private void initSpec(DeskAttrModel model) {
        // A null model leaves both adapters null, so confirm later skips the spec and combo
        // checks.
        if (model == null) {
            return;
        }

        mAttrModel = model;

        // Source type 1 builds and prices the spec rows, source type 2 builds the combo groups,
        // and any other value builds nothing.
        if (1 == mSourceType) {
            ll_stock.setVisibility(View.VISIBLE);
            mGoodsAdapter = new DeskDialogAttrAdapter();
            rv_spec.setAdapter(mGoodsAdapter);
            mGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any row click re-prices from the whole list, reading the current isSelect
                    // flags of all rows.
                    List<DeskAttrModel.ItemSpecVOsBean> list = mGoodsAdapter.getData();
                    getPriceMulti(list);
                }
            });
            //设置属性
            List<DeskAttrModel.ItemSpecVOsBean> list = model.getItemSpecVOs();

            //按已选的规格ID回显选中状态
            if (!TextUtils.isEmpty(mOriginalSpecIds)) {
                // Re-selects an earlier choice. Each value is cleared, then selected again when
                // its id as a string equals one of the stored ids, e.g. "5,8" selects values 5 and
                // 8. Without stored ids the flags stay as the model delivered them.
                String[] array = mOriginalSpecIds.split(",");
                for (DeskAttrModel.ItemSpecVOsBean specVOsBean : list) {
                    for (DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean relListBean : specVOsBean.getItemSpecRelList()) {
                        relListBean.setSelect(false);
                        for (int i = 0; i < array.length; i++) {
                            if (TextUtils.equals(array[i], String.valueOf(relListBean.getId()))) {
                                relListBean.setSelect(true);
                            }
                        }
                    }
                }
            }
            mGoodsAdapter.setNewData(list);
            // Prices the initial selection immediately, so a preset selection shows its price and
            // stock at once.
            getPriceMulti(list);
        } else if (2 == mSourceType) {
            ll_stock.setVisibility(View.GONE);
            //设置套餐默认的价格
            mOriginalPrice = mAttrModel.getOriginalPrice();
            // The label starts at the model's sale price, while calComboInfo later uses
            // mFinalSalePrice from setFinalPrice as its base.
            tv_amount.setText(StringUtils.formatAmount(mAttrModel.getSalePrice()));

            //组合套餐列表
            mComboAdapter = new DeskDialogComboAttrAdapter();
            rv_spec.setAdapter(mComboAdapter);
            // Item clicks only recompute the combo summary and total.
            mComboAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    calComboInfo();
                }
            });

            //遍历数据，算出默认的选择的商品的数量
            List<DeskAttrComboModel> modelList = model.getItemComboGroupRelApiVOList();
            // Without groups, no pre-selection is applied, and the adapter still receives the list
            // as given.
            if (CollectionUtils.isNotEmpty(modelList)) {
                //已有选择的套餐数据时，优先回显已选的商品
                if (CollectionUtils.isNotEmpty(mSelectComboList)) {
                    // For every stored group whose id matches a group, each stored item whose id
                    // matches an item is clicked with its stored goodsNum as count. Items outside
                    // the stored choice keep their delivered state.
                    for (DeskAttrComboModel itemComboModel : modelList) {
                        for (DeskDetailOrderGoodsComboModel comboSelectModel : mSelectComboList) {
                            if (comboSelectModel.getComboGroupId() == itemComboModel.getId()) {
                                for (DeskDetailOrderComboGoodsModel goodsComboModel : comboSelectModel.getItemComboGoodsRelVOList()) {
                                    for (DeskAttrComboModel.ItemComboGoodsRelVOListBean itemListBean : itemComboModel.getItemComboGoodsRelVOList()) {
                                        if (goodsComboModel.getId() == itemListBean.getId()) {
                                            itemListBean.setClick(true);
                                            itemListBean.setCurrentNum(goodsComboModel.getGoodsNum());
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    //没有已选数据时，选中必选商品和默认商品
                    for (DeskAttrComboModel itemGroupModel : modelList) {
                        //当前套餐组的商品列表
                        List<DeskAttrComboModel.ItemComboGoodsRelVOListBean> itemComboGoodsRelVOList = itemGroupModel.getItemComboGoodsRelVOList();
                        if (CollectionUtils.isNotEmpty(modelList)) {
                            // First pass: in every group, items with isChoose 1 that are not in
                            // sales status 2 are picked with their sellingNum as count.
                            for (DeskAttrComboModel.ItemComboGoodsRelVOListBean itemListBean : itemComboGoodsRelVOList) {
                                //限购状态，0-不限量，1限量，2-停售
                                if (2 != itemListBean.getSalesSellingStatus()) {
                                    //必选商品默认选中
                                    if (itemListBean.getIsChoose() == 1) {
                                        itemListBean.setCurrentNum(itemListBean.getSellingNum());
                                        itemListBean.setClick(true);
                                    }
                                }
                            }
                        }
                    }
                    // The second pass runs after all required items are set, so its same-goods
                    // check can see them.
                    for (DeskAttrComboModel itemGroupModel : modelList) {
                        //当前套餐组的商品列表
                        List<DeskAttrComboModel.ItemComboGoodsRelVOListBean> itemComboGoodsRelVOList = itemGroupModel.getItemComboGoodsRelVOList();
                        if (CollectionUtils.isNotEmpty(modelList)) {
                            for (DeskAttrComboModel.ItemComboGoodsRelVOListBean itemListBean : itemComboGoodsRelVOList) {
                                //限购状态，0-不限量，1限量，2-停售
                                if (2 != itemListBean.getSalesSellingStatus()) {
                                    //默认商品默认选中
                                    if (itemListBean.getIsDefault() == 1) {
                                        // Items with isDefault 1 that are not in status 2 are
                                        // picked with sellingNum as count.
                                        itemListBean.setCurrentNum(itemListBean.getSellingNum());
                                        itemListBean.setClick(true);

                                        // When isCheck is not 1, the item is tied to other items
                                        // of the same goodsId in its group. It ends in the
                                        // opposite state of such a sibling: it is dropped with
                                        // count 0 when the sibling is picked, and kept with
                                        // sellingNum when the sibling is not. With several
                                        // siblings the last one decides.
                                        if (itemListBean.getIsCheck() != 1) {
                                            for (DeskAttrComboModel.ItemComboGoodsRelVOListBean sameGoodsBean : itemComboGoodsRelVOList) {
                                                if (itemListBean.getGoodsId() == sameGoodsBean.getGoodsId()
                                                        && itemListBean.getId() != sameGoodsBean.getId()) {
                                                    itemListBean.setClick(!sameGoodsBean.isClick());
                                                    //根据计算出来的是否选择设置商品数量
                                                    if (itemListBean.isClick()) {
                                                        itemListBean.setCurrentNum(itemListBean.getSellingNum());
                                                    } else {
                                                        itemListBean.setCurrentNum(0);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The adapter gets the adjusted list, then calComboInfo shows the summary and total
            // for the pre-selection.
            mComboAdapter.setNewData(modelList);
            calComboInfo();
        }
    }
    /**
     * 初始化数据 做法
     */
    private void initPractice(List<DeskCookingModel> list) {
        for (DeskCookingModel model : list) {
            // Each option becomes a tag in flow_practice, labelled with its name, "￥" and its
            // hikeNumber.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_flow_text, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // setMargins takes pixel values.
            params.setMargins(0, 10, 20, 10);
            TextView tv_flow = view.findViewById(R.id.tv_flow);
            tv_flow.setText(model.getProcessingInfoName() + "￥" + model.getHikeNumber());
            // The option matching a preset mPracticeId is highlighted and its category, change
            // price and hikeNumber are loaded; mPracticeName keeps the preset value.
            if (mPracticeId == model.getProcessingInfoId()) {
                mPracticeCategoryId = model.getProcessingCategoryId();
                mPracticePrice = model.getChangePrice();
                view.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                mPracticeTotalPrice = model.getHikeNumber();
                tv_amount.setText(StringUtils.formatAmount(mFinalSalePrice + mChargingTotalPrice + mPracticeTotalPrice));
            }
            tv_flow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: every option flag and every tag style is reset before the
                    // tapped option is marked.
                    for (DeskCookingModel cookingModel : list) {
                        cookingModel.setSelect(false);
                    }

                    for (int i = 0; i < flow_practice.getChildCount(); i++) {
                        View childView = flow_practice.getChildAt(i);
                        childView.setBackgroundResource(R.drawable.rectangle_gray_2);
                        TextView tv_flow = childView.findViewById(R.id.tv_flow);
                        tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_gray_67677A));
                    }

                    model.setSelect(true);

                    mPracticeId = model.getProcessingInfoId();
                    mPracticeName = model.getProcessingInfoName();
                    mPracticeCategoryId = model.getProcessingCategoryId();
                    mPracticePrice = model.getChangePrice();
                    view.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                    tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    mPracticeTotalPrice = model.getHikeNumber();
                    tv_amount.setText(StringUtils.formatAmount(mFinalSalePrice + mChargingTotalPrice + mPracticeTotalPrice));
                    // calTotalPrice runs after the direct label update. For goods it re-sums the
                    // surcharges and sets the label again; for combos calComboInfo replaces the
                    // label when items are picked.
                    calTotalPrice();
                }
            });


            flow_practice.addView(view, params);
        }
    }

    /**
     * 初始化数据 加收
     */
    private void initCharging(List<DeskCookingModel> list) {
        for (DeskCookingModel model : list) {
            // Each surcharge option becomes a toggle tag in flow_charging, labelled with its name
            // only.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_flow_text, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 10, 20, 10);
            TextView tv_flow = view.findViewById(R.id.tv_flow);
            tv_flow.setText(model.getProcessingInfoName());

            // An option whose id matches any entry in mChargingList is marked selected and
            // highlighted, and calTotalPrice re-sums the list.
            if (CollectionUtils.isNotEmpty(mChargingList)) {
                double chargingPrice = 0;
                for (DeskChargingModel chargingModel : mChargingList) {
                    if (chargingModel.getChargeId() == model.getProcessingInfoId()) {
                        model.setSelect(true);
                        chargingPrice += chargingModel.getChargeMoney();
                        view.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                        tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    }
                }
                calTotalPrice();
            }

            tv_flow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Multi-choice toggle. Selecting appends a DeskChargingModel built from the
                    // option, with hikeNumber as the charge amount. Deselecting removes every
                    // entry with that charge id through the iterator, which avoids a
                    // ConcurrentModificationException. Both branches recompute the total.
                    model.setSelect(!model.isSelect());
                    if (model.isSelect()) {
                        view.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                        tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_white));

                        DeskChargingModel chargingModel = new DeskChargingModel();
                        chargingModel.setChargeId(model.getProcessingInfoId());
                        chargingModel.setChargeName(model.getProcessingInfoName());
                        chargingModel.setChargeMoney(model.getHikeNumber());
                        chargingModel.setChargeCategoryId(model.getProcessingCategoryId());
                        mChargingList.add(chargingModel);
                        calTotalPrice();
                    } else {
                        view.setBackgroundResource(R.drawable.rectangle_gray_2);
                        tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_gray_67677A));
                        Iterator<DeskChargingModel> iterator = mChargingList.iterator();
                        while (iterator.hasNext()) {
                            Log.i("mytemp", "onClick: " + iterator.hasNext());
                            DeskChargingModel chargingModel = iterator.next();
                            if (model.getProcessingInfoId() == chargingModel.getChargeId()) {
                                iterator.remove();
                            }
                        }
                        calTotalPrice();
                    }
                }
            });
            flow_charging.addView(view, params);
        }
    }

    public void setSpecData(DeskAttrModel attrModel) {
        // Needs the view to exist and mSourceType to be set. Call it after setSelectGoodsSpec or
        // setSelectCombo so initSpec can re-select the earlier choice.
        initSpec(attrModel);
    }

    public void setChargingData(List<DeskCookingModel> chargingList) {
        // An empty list leaves the section hidden. Call setSelectChargingList first so the earlier
        // choice is highlighted.
        if (CollectionUtils.isNotEmpty(chargingList)) {
            ll_charging.setVisibility(View.VISIBLE);
            initCharging(chargingList);
        }
    }

    public void setPracticeData(List<DeskCookingModel> practiceList) {
        // Call setSelectPracticeId first so the matching option is highlighted.
        if (CollectionUtils.isNotEmpty(practiceList)) {
            ll_practice.setVisibility(View.VISIBLE);
            initPractice(practiceList);
        }
    }

    public void setSelectGoodsSpec(String selectSpec) {
        // Comma-joined spec value ids in the format getPrice builds; read by initSpec.
        mOriginalSpecIds = selectSpec;
    }

    public void setSelectCombo(List<DeskDetailOrderGoodsComboModel> selectComboList) {
        mSelectComboList = selectComboList;
    }

    public void setSelectPracticeId(int id, String name) {
        // Only the id is used to find the option in initPractice. The name is submitted as given
        // unless another option is tapped.
        mPracticeId = id;
        mPracticeName = name;
    }

    public void setSelectChargingList(List<DeskChargingModel> selectList) {
        // The entries are copied into the dialog's own list, so later toggles change that list and
        // not the caller's.
        mChargingList.clear();
        mChargingList.addAll(selectList);
    }

    /**
     * 设置当前商品id
     */
    public void setGoodsId(int goodsId) {
        this.mGoodsId = goodsId;
    }

    /**
     * 设置当前商品名称
     */
    public void setGoodsName(String goodsName) {
        this.mGoodsName = goodsName;
    }

    /**
     * 活动类型
     */
    public void setSourceType(int sourceType) {
        this.mSourceType = sourceType;
    }

    public void setCategoryId(int categoryId) {
        this.mCategoryId = categoryId;
    }

    public void setIsSpecial(boolean isSpecial) {
        this.mSpecialGoods = isSpecial;
    }

    public void setPurchasingNumber(int purchasingNumber) {
        // Overwritten by any later price lookup.
        this.mPurchasingNumber = purchasingNumber;
    }

    /**
     * 小计
     */
    public void setFinalPrice(double finalPrice) {
        // Base sale price. For goods each price lookup replaces it; for combos it stays the base
        // of calComboInfo's total.
        this.mFinalSalePrice = finalPrice;
    }

    /**
     *  原价
     */
    public void setOriginalPrice(double originalPrice) {
        this.mOriginalPrice = originalPrice;
    }

    /**
     * 剩余库存数量
     */
    public void setFinalStock(int finalStock) {
        // Used by the goods submit check, where a value of 0 blocks confirmation.
        this.mFinalStock = finalStock;
    }

    /*
        获取规格价格
     */
    private void getPriceMulti(List<DeskAttrModel.ItemSpecVOsBean> list) {
        // Offline mode prices from the local goods record. Any exception there, such as a JSON
        // parse error, ends in a toast and keeps the previous state.
        if (!NetWorkUtils.isOfflineMode()) {
            getPrice(list);
        } else {
            try {
                getPriceLocal(list);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showLong(R.string.data_read_fail);
            }
        }
    }

    /**
     * 根据所选的规格，从本地数据得到商品当前价格
     */
    private void getPriceLocal(List<DeskAttrModel.ItemSpecVOsBean> list) throws JSONException {
        // Builds the same ids and names as getPrice, then loads the goods by mGoodsId through
        // DeskDBService and scans its specRelList for the relation whose attribute ids match the
        // selection.
        List<DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean> selectList = new ArrayList<>();
        //筛选到所选中的规格
        for (DeskAttrModel.ItemSpecVOsBean vosBean : list) {
            for (DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean itemSpecRelListBean : vosBean.getItemSpecRelList()) {
                if (itemSpecRelListBean.isSelect()) {
                    selectList.add(itemSpecRelListBean);
                }
            }
        }
        //判断所选规格的个数,没有选中就不回调结果上去了
        if (CollectionUtils.isEmpty(selectList)) {
            return;
        }
        //规格的ID和名称集合
        String specIds = "";
        String specName = "";

        for (DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean itemSpecRelListBean : selectList) {
            specIds += "," + itemSpecRelListBean.getId();
            specName += "，" + itemSpecRelListBean.getSpecAttribute();
        }

        //去除字符串前的","和"，"
        String finalIds = specIds.replaceFirst(",", "");
        String finalName = specName.replaceFirst("，", "");

        DeskOrderGoodsListModel orderGoodsListModel = DeskDBService.getInstance().getDeskOrderGoods(mGoodsId);
        double finalPrice = 0;
        int infoSpecRelId = 0;
        // specRelList is parsed as a JSON array of relations, each read for an attrList array, a
        // salePrice and an infoSpecRelId.
        JSONArray jsonArray = new JSONArray(orderGoodsListModel.getSpecRelList());
        // Ids are compared as strings; each attrId is read with optString.
        List<String> selectIds = Arrays.asList(finalIds.split(","));
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            JSONArray attrJsonArray = new JSONArray(jsonObject.optString("attrList"));
            // A relation matches only when its attrIds are exactly the selected ids; its sale
            // price and infoSpecRelId are then used.
            boolean matched = attrJsonArray.length() == selectIds.size();
            // A match needs equal size and full containment: selection "5,8" matches attrIds 8 and
            // 5, but not 5 alone and not 5, 8 and 9.
            for (int j = 0; j < attrJsonArray.length() && matched; j++) {
                matched = selectIds.contains(attrJsonArray.optJSONObject(j).optString("attrId"));
            }
            if (matched) {
                finalPrice = jsonObject.optDouble("salePrice");
                infoSpecRelId = jsonObject.optInt("infoSpecRelId");
                break;
            }
        }

        // When no relation matched, the id and price stay 0, so submitGoods asks for a spec again
        // while the list has rows.
        mSelectAttrId = infoSpecRelId;
        mSelectAttrName = finalName;
        mFinalSalePrice = finalPrice;
        // Offline, the original price is set equal to the sale price.
        mOriginalPrice = finalPrice;
        mOriginalSpecIds = finalIds;
        // Stock is fixed at 9999 and purchasing number at 0, so the stock check in submitGoods
        // does not block an offline order.
        mFinalStock = 9999;
        mPurchasingNumber = 0;
        calTotalPrice();
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        this.mListener = listener;
    }

    /**
     * Implemented by the host to receive the confirmed selection. It is called once per successful
     * confirm, after dismiss.
     */
    public interface OnCallBackListener {
        void onSelectSpec(DeskDetailOrderGoodsModel goodsModel);
    }
}
