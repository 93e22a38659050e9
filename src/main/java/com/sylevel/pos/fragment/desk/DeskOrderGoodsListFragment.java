/*
 * Shows the cashier's sellable goods as a five-column grid, filtered by a two-level category
 * choice or by a search term, and turns taps on goods into order lines posted over EventBus.
 * Categories load first, from the server online or from the local database offline. initIndicator
 * then restores or picks the top category and child category and calls refreshGoodsData, which
 * loads goods page by page into the adapter. The selected category id, its daily-specials and
 * sales flags, the search text and the current page are fields shared by every loader, so they
 * must be set before a load starts. A tap either adds the goods at once or opens DeskSpecDialog
 * and fills it with spec, add-on or cooking-method data fetched after it is shown.
 */
package com.sylevel.pos.fragment.desk;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.sylevel.pos.adapter.desk.DeskOrderCategoryListAdapter;
import com.sylevel.pos.adapter.desk.DeskOrderGoodsListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.db.service.DeskDBService;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskAttrComboModel;
import com.sylevel.pos.model.desk.DeskAttrModel;
import com.sylevel.pos.model.desk.DeskCategoryModel;
import com.sylevel.pos.model.desk.DeskCookingModel;
import com.sylevel.pos.model.desk.DeskDetailOrderGoodsModel;
import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.GridRecyclerViewDecoration;
import com.sylevel.pos.utils.NetWorkUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.desk.DeskSpecDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment holding the goods grid for desk ordering. It stays registered on EventBus while its
 * view exists and reaches the order detail only through BaseEventModel flags.
 */
public class DeskOrderGoodsListFragment extends BaseFragment {
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.srl_list)
    SmartRefreshLayout mSrlList;
    @BindView(R.id.rv_category_list)
    RecyclerView mRvCategoryList;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_search_cancel)
    TextView mTvSearchCancel;

    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.ll_category)
    LinearLayout mLlCategory;
    @BindView(R.id.ll_verify_code)
    LinearLayout mLlVerifyCode;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;
    @BindView(R.id.ll_clear_stock)
    LinearLayout mLlClearStock;

    /**
     * Adapter for the horizontal child-category row. Each item carries a click flag that marks the
     * selected child.
     */
    private DeskOrderCategoryListAdapter mCategoryAdapter;
    /**
     * Spacing for the five-column goods grid. It is kept in a field so initView creates and
     * attaches it only while the field is still null.
     */
    private GridRecyclerViewDecoration mRVDecoration_5;
    /**
     * Goods grid adapter. Each item's currentNum holds how many of that goods are already in the
     * order.
     */
    private DeskOrderGoodsListAdapter mAdapter;

    //搜索关键字
    private String mSearchStr = "";
    //分类id
    private int mCategoryId;
    //加载页
    private int mCurrentPage = 1;
    /**
     * Id of the top-level category chosen in the indicator. initIndicator uses it to restore that
     * tab after categories reload, and falls back to the first tab when no id matches.
     */
    private int mCategoryFirstId;

    /**
     * Flags of the selected child category. They are sent as query filters online and passed to
     * the local database query offline.
     */
    private boolean mIsDailySpecials;
    private boolean mIsSales;

    /**
     * Used only offline, to hand parsed data to the spec dialog after a short delay.
     */
    private Handler handler = new Handler();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_desk_order_goods_list;
    }

    @Override
    protected void initData() {
        super.initData();
        // Each data initialisation starts on the first page with no search term, so the first
        // goods load uses the category filters.
        mCurrentPage = 1;
        mSearchStr = "";
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered here and unregistered in onDestroyView, so onEvent only receives events while
        // the view exists.
        EventBus.getDefault().register(this);
        //分类列表
        mRvCategoryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mCategoryAdapter = new DeskOrderCategoryListAdapter();
        mRvCategoryList.setAdapter(mCategoryAdapter);
        //收银台商品列表
        mRvList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        if (mRVDecoration_5 == null) {
            mRVDecoration_5 = new GridRecyclerViewDecoration(5, 10, false);
            mRvList.addItemDecoration(mRVDecoration_5);
        }
        mAdapter = new DeskOrderGoodsListAdapter();
        // The adapter shows this view whenever the goods list is empty, for example for a category
        // with no goods.
        mAdapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_empty, null));
        mRvList.setAdapter(mAdapter);

        // Goods are not requested here. The category load ends in initIndicator, which picks a
        // category and then loads goods.
        getCategoryListMulti();
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvSearchCancel.setOnClickListener(mCustomClickListener);
        mTvSearch.setOnClickListener(mCustomClickListener);
        mLlSearch.setOnClickListener(mCustomClickListener);
        mLlClearStock.setOnClickListener(mCustomClickListener);
        mLlScan.setOnClickListener(mCustomClickListener);
        mLlVerifyCode.setOnClickListener(mCustomClickListener);

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to the default editor behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchtext = mEtSearch.getText().toString().trim();
                    mSearchStr = searchtext;
                    refreshGoodsData();
                    return true;
                }
                return false;
            }
        });

        mSrlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. getDeskGoodsList rolls it back on a
                // network error, so the next load-more asks for the same page again.
                mCurrentPage = mCurrentPage + 1;
                getDeskGoodsListMulti();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads categories rather than only goods. The tabs and child
                // row are rebuilt, and initIndicator restores the current selection.
                getCategoryListMulti();
            }
        });

        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeskCategoryModel.ChildrenBean item = (DeskCategoryModel.ChildrenBean) adapter.getItem(position);
                List<DeskCategoryModel.ChildrenBean> data = mCategoryAdapter.getData();
                // Every child's click flag is cleared first, so only the tapped child is marked
                // after notifyDataSetChanged.
                for (DeskCategoryModel.ChildrenBean childrenBean : data) {
                    childrenBean.setClick(false);
                }
                item.setClick(true);
                mCategoryAdapter.notifyDataSetChanged();
                // The child's id and flags are stored before refreshing, because refreshGoodsData
                // builds its query from these fields.
                mCategoryId = item.getId();
                mIsDailySpecials = item.isDailySpecials();
                mIsSales = item.isSales();
                refreshGoodsData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeskOrderGoodsListModel item = (DeskOrderGoodsListModel) adapter.getItem(position);
                // Taps on items whose selling status is 2 are ignored and never reach the order.
                if (item.getGoodsComboOfSalesSellingStatus() == 2) return;
                showSpecDialog(item, position);
            }
        });
    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            case R.id.tv_search_cancel:
                // Clears the term, switches from the search bar back to the category bar, then
                // reloads goods by category.
                mSearchStr = "";
                mEtSearch.getText().clear();
                mLlCategory.setVisibility(View.VISIBLE);
                mRlSearch.setVisibility(View.GONE);
                refreshGoodsData();
                break;
            case R.id.tv_search:
                // Searches with the trimmed text. An empty term makes the loaders fall back to the
                // category filters.
                mSearchStr = mEtSearch.getText().toString().trim();
                refreshGoodsData();
                break;
            case R.id.ll_search:
                // Only swaps the bars. No request is made until a search is submitted.
                mLlCategory.setVisibility(View.GONE);
                mRlSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_scan:
            // Scan and verify-code share one handler, and both post the same pay-page event.
            case R.id.ll_verify_code: {
                BaseEventModel eventModel = new BaseEventModel();
                eventModel.setFlag("event_intent_pay_page");
                EventBus.getDefault().post(eventModel);
                break;
            }
            case R.id.ll_clear_stock: {
                BaseEventModel eventModel = new BaseEventModel();
                eventModel.setFlag("event_switch_main_viewpager");
                eventModel.setValue(4);
                EventBus.getDefault().post(eventModel);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, categories and goods are reloaded while the
        // stored category selection is kept.
        if (!hidden) {
            resetData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    //===================================================================获取分类列表 start===================================================================
    private void getCategoryList() {
        String apiUrl = "https://pos.example/cashier/item/goods/findClassificationlist" + "?classificationType=1";
        OkGo.<String>get(apiUrl).tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                        // Ends the pull-to-refresh animation whether the request succeeded or
                        // failed. The null check guards against the bound layout being null.
                        if (mSrlList != null) {
                            mSrlList.finishRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel model = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (model.getCode() == 200) {
                            // The data field is serialised back to text and parsed into the
                            // category list. Its first level becomes the indicator tabs and its
                            // children become the child row.
                            List<DeskCategoryModel> dataList = FastJsonUtils.getObjects(model.getData().toString(), DeskCategoryModel.class);
                            initIndicator(dataList);
                        } else {
                            // Any code other than 200 shows the server's message and leaves the
                            // current tabs unchanged.
                            ToastUtil.showLong(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }

    private void getDeskGoodsList() {
        StringBuilder paramSb = new StringBuilder();
        paramSb.append("?");
        // A non-empty search term replaces the category filters entirely. Otherwise the selected
        // child category id and its two flags are sent.
        if (!TextUtils.isEmpty(mSearchStr)) {
            paramSb.append("&searchInfo=" + Uri.encode(mSearchStr));
        } else {
            paramSb.append("classificationId=" + mCategoryId);
            paramSb.append("&isDailySpecials=" + mIsDailySpecials);
            paramSb.append("&isSales=" + mIsSales);
        }
        // Pages hold 20 items and sellOut=1 is always sent. For example, three load-mores after a
        // refresh ask for pageNo=4.
        paramSb.append("&pageNo=" + mCurrentPage);
        paramSb.append("&pageSize=20");
        paramSb.append("&sellOut=1");
        String apiUrl = "https://pos.example/cashier/item/goods/findGoodsComboPage" + paramSb;
        OkGo.<String>get(apiUrl).tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                        // Both animations are ended because this one request serves both refresh
                        // and load-more.
                        if (mSrlList != null) {
                            mSrlList.finishRefresh();
                            mSrlList.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel model = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (model.getCode() == 200) {
                            BaseListModel listModel = FastJsonUtils.getObject(model.getData().toString(), BaseListModel.class);
                            List<DeskOrderGoodsListModel> dataList = FastJsonUtils.getObjects(listModel.getResult().toString(), DeskOrderGoodsListModel.class);
                            // Page 1 replaces the grid, dropping any counts shown on old items,
                            // and posts event_get_point_order_detail. Later pages are appended.
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(dataList);
                                BaseEventModel eventModel = new BaseEventModel();
                                eventModel.setFlag("event_get_point_order_detail");
                                EventBus.getDefault().post(eventModel);
                            } else {
                                mAdapter.addData(dataList);
                            }

                            // Load-more is turned off on the last page, or when the server reports
                            // no pages. For example, totalPage 3 stops once page 3 arrives, and
                            // totalPage 0 stops at once.
                            if (mCurrentPage == listModel.getTotalPage() || listModel.getTotalPage() == 0) {
                                if (mSrlList != null) {
                                    mSrlList.setNoMoreData(true);    //内容不满一页时不开启上拉加载功能
                                }
                            }
                        } else {
                            ToastUtil.showLong(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Undoes the load-more increment so the failed page is requested again
                        // next time. Page 1 is never decremented.
                        if (mCurrentPage > 1) {
                            mCurrentPage = mCurrentPage - 1;
                        }
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }

    //===================================================================获取分类列表 end===================================================================

    //===================================================================获取规格属性信息-start===================================================================
    private void getAttrInfo(DeskOrderGoodsListModel model, DeskSpecDialog dialog) {
        // The query names the goods or combo by id and type, and sends the selected child category
        // id as dailySpecialsId.
        String id = "comboGoodsId=" + model.getId();
        String type = "&type=" + model.getType();
        String dailySpecials = "&isDailySpecials=" + model.isDailySpecials();
        String dailySpecialsId = "&dailySpecialsId=" + mCategoryId;
        String apiUrl = "https://pos.example/cashier/item/goods/findByGoodsSpecInfoList" + "?" + id + type + dailySpecials + dailySpecialsId;
        OkGo.<String>get(apiUrl).tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModel.getCode() == 200) {
                            DeskAttrModel attrModel = FastJsonUtils.getObject(responseModel.getData().toString(), DeskAttrModel.class);
                            if (attrModel != null) {
                                // The reply can arrive after the dialog has closed, so data is
                                // applied only while the dialog is still visible.
                                if (dialog != null && dialog.isVisible()) {
                                    dialog.setSpecData(attrModel);
                                }
                            }
                        } else {
                            ToastUtil.showLong(responseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }

    /**
     * type 类型（1：加料  2：做法）
     */
    private void getCookingInfo(int goodsId, int type, DeskSpecDialog dialog) {
        // processingType carries the type argument. The reply list goes to the dialog's add-on
        // list for 1 and to its cooking-method list for any other value.
        String apiUrl = "https://pos.example/cashier/item/goods/findGoodsProcessingRelList" + "?goodsId=" + goodsId + "&processingType=" + type;
        OkGo.<String>get(apiUrl).tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModel.getCode() == 200) {
                            List<DeskCookingModel> dataList = FastJsonUtils.getObjects(responseModel.getData().toString(), DeskCookingModel.class);
                            if (1 == type) {
                                if (dialog != null && dialog.isVisible()) {
                                    dialog.setChargingData(dataList);
                                }
                            } else {
                                if (dialog != null && dialog.isVisible()) {
                                    dialog.setPracticeData(dataList);
                                }
                            }
                        } else {
                            ToastUtil.showLong(responseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }
                });
    }
    //===================================================================获取规格属性信息-end===================================================================

    //===================================================================打开加料做法弹框-start===================================================================

    public void showSpecDialog(DeskOrderGoodsListModel model, int position) {
        boolean openDialog = false;
        //套餐或有规格信息的商品需要获取规格属性
        if (model.getType() == 2 || (model.getType() == 1 && model.getIsInfoSpec() == 1)) {
            openDialog = true;
        }
        // The dialog opens for those goods and also for goods whose add-on or cooking-method count
        // is exactly 1. All other goods skip the dialog and go straight into the order.
        if (openDialog || model.getChargingRelCount() == 1 || model.getPracticeRelCount() == 1) {
            DeskSpecDialog dialog = new DeskSpecDialog();
            dialog.setGoodsId(model.getId());
            dialog.setGoodsName(model.getGoodsComboName());
            dialog.setSourceType(model.getType());
            dialog.setIsSpecial(model.isDailySpecials());
            dialog.setPurchasingNumber(model.getPurchasingNumber());
            dialog.setCategoryId(mCategoryId);
            dialog.setFinalStock(model.getRemainingSelling());
            dialog.setOriginalPrice(model.getOriginalPrice());
            // The dialog is seeded from the list item's name, prices, stock and limits. Daily
            // specials use the promotion price as the final price.
            if (model.isDailySpecials()) {
                dialog.setFinalPrice(model.getPromotionPrice());
            } else {
                dialog.setFinalPrice(model.getSalePrice());
            }
            dialog.setOnCallBackListener(new DeskSpecDialog.OnCallBackListener() {
                @Override
                public void onSelectSpec(DeskDetailOrderGoodsModel goodsModel) {
                    // The stock test uses the stock returned with the dialog's choice. For
                    // example, currentNum 2 and remainingSelling 3 give 3, which is allowed; with
                    // a purchase limit of 2 on a special combo, the tap is dropped.
                    int executionCount = model.getCurrentNum() + 1;
                    //判断库存
                    if (executionCount <= goodsModel.getRemainingSelling()) {
                        // In this path the purchase limit is checked only for combos that are also
                        // daily specials, and a limit of 0 skips the check.
                        if (goodsModel.getSourceType() == 2 && model.isDailySpecials()) {
                            //套餐限购逻辑
                            if (goodsModel.getPurchasingNumber() != 0) {
                                //限购数量有值才做判断
                                if (executionCount > goodsModel.getPurchasingNumber()) {
                                    return;
                                }
                            }
                        }
                        // The grid count rises before the order line is posted. The line then
                        // copies class name, unit, spec and processing counts and the
                        // daily-specials id from the list item.
                        model.setCurrentNum(model.getCurrentNum() + 1);
                        mAdapter.notifyItemChanged(position);
                        goodsModel.setClassName(model.getClassName());
                        goodsModel.setIsInfoSpec(model.getIsInfoSpec());
                        goodsModel.setChargingRelCount(model.getChargingRelCount());
                        goodsModel.setPracticeRelCount(model.getPracticeRelCount());
                        goodsModel.setDailySpecialsId(model.getDailySpecialsId());
                        goodsModel.setUnitId(model.getUnitId());
                        goodsModel.setUnitName(model.getUnitName());
                        // Combos and specials always sell in steps of 1. Single goods take their
                        // sell and increment quantities from the list item.
                        if (model.getType() == 2 || model.isDailySpecials()) {
                            //套餐或特价 sellNum = 1
                            goodsModel.setSellNum(1);
                            goodsModel.setIncrementalSellNum(1);
                        } else {
                            //单品
                            goodsModel.setSellNum(model.getSellNum());
                            goodsModel.setIncrementalSellNum(model.getIncrementalSellNum());
                        }
                        //刷新订单
                        BaseEventModel eventModel = new BaseEventModel();
                        // The chosen line is handed to the order detail through this event. This
                        // fragment does not keep the order itself.
                        eventModel.setFlag("event_refresh_desk_order_detail");
                        eventModel.setValue(goodsModel);
                        EventBus.getDefault().post(eventModel);

                    }
                }
            });
            // The dialog is shown before its data is requested, and each loader writes into it
            // only while it is visible.
            dialog.show(getChildFragmentManager(), "DeskSpecDialog");

            // Up to three loads can run for one dialog: spec or combo data, add-ons (type 1) and
            // cooking methods (type 2).
            if (openDialog) {
                getAttrInfoMulti(model, dialog);
            }
            if (model.getChargingRelCount() == 1) {
                getCookingInfoMulti(model.getId(), 1, dialog);
            }
            if (model.getPracticeRelCount() == 1) {
                getCookingInfoMulti(model.getId(), 2, dialog);
            }

        } else {
            // Goods without a dialog use the list item's own stock and, for any daily special, its
            // purchase limit, with the same currentNum + 1 test as the dialog path.
            int executionCount = model.getCurrentNum() + 1;
            //判断库存
            if (executionCount <= model.getRemainingSelling()) {
                //判断是否大于限购数量
                if (model.isDailySpecials()) {
                    if (model.getPurchasingNumber() != 0) {
                        //限购数量有值才做判断
                        if (executionCount > model.getPurchasingNumber()) {
                            return;
                        }
                    }
                }
                // Builds the order line entirely from the list item, using the selected child
                // category as the class id.
                DeskDetailOrderGoodsModel goodsModel = new DeskDetailOrderGoodsModel();
                goodsModel.setClassId(mCategoryId);
                goodsModel.setClassName(model.getClassName());
                goodsModel.setComboGoodsId(model.getId());
                goodsModel.setComboGoodsName(model.getGoodsComboName());
                goodsModel.setRemainingSelling(model.getRemainingSelling());
                goodsModel.setSourceType(model.getType());
                goodsModel.setDailySpecials(model.isDailySpecials());
                goodsModel.setDailySpecialsId(model.getDailySpecialsId());
                goodsModel.setIsInfoSpec(model.getIsInfoSpec());
                goodsModel.setChargingRelCount(model.getChargingRelCount());
                goodsModel.setPracticeRelCount(model.getPracticeRelCount());
                goodsModel.setPurchasingNumber(model.getPurchasingNumber());
                goodsModel.setOriginalPrice(model.getOriginalPrice());
                goodsModel.setUnitId(model.getUnitId());
                goodsModel.setUnitName(model.getUnitName());
                if (model.getType() == 2 || model.isDailySpecials()) {
                    //套餐或特价 sellNum = 1
                    goodsModel.setSellNum(1);
                    goodsModel.setIncrementalSellNum(1);
                } else {
                    //单品
                    goodsModel.setSellNum(model.getSellNum());
                    goodsModel.setIncrementalSellNum(model.getIncrementalSellNum());
                }
                // Daily specials are priced at the promotion price and all other goods at the sale
                // price.
                if (model.isDailySpecials()) {
                    goodsModel.setSalePrice(model.getPromotionPrice());
                } else {
                    goodsModel.setSalePrice(model.getSalePrice());
                }
                // As in the dialog path, the count shown on the grid rises by one for each
                // accepted tap.
                model.setCurrentNum(model.getCurrentNum() + 1);
                mAdapter.notifyItemChanged(position);
                //刷新订单
                BaseEventModel eventModel = new BaseEventModel();
                eventModel.setFlag("event_refresh_desk_order_detail");
                eventModel.setValue(goodsModel);
                EventBus.getDefault().post(eventModel);
            }
        }
    }
    //===================================================================打开加料做法弹框-end===================================================================

    private void initIndicator(List<DeskCategoryModel> dataList) {
        // Does nothing when the list is empty or the fragment has no activity, so the previous
        // tabs and goods stay in place.
        if (CollectionUtils.isNotEmpty(dataList) && getActivity() != null) {
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return dataList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    final DeskCategoryModel signModel = dataList.get(index);
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                    //颜色
                    simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_gray_text));
                    simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_text));
                    //文字
                    simplePagerTitleView.setText(signModel.getClassName());
                    //文字大小
                    simplePagerTitleView.setTextSize(context.getResources().getDimension(R.dimen.dp_3));
                    //点击事件
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The indicator is moved by direct calls because no pager is bound to
                            // it here.
                            mIndicator.onPageSelected(index);
                            mIndicator.onPageScrolled(index, 0, 0);
                            mCategoryFirstId = signModel.getId();
                            //分类
                            List<DeskCategoryModel.ChildrenBean> childrenBeans = signModel.getChildren();
                            // Selects the first child and reloads goods. A tab with no children
                            // loads no goods and only updates the child row.
                            if (CollectionUtils.isNotEmpty(childrenBeans)) {
                                for (DeskCategoryModel.ChildrenBean childrenBean : childrenBeans) {
                                    childrenBean.setClick(false);
                                }
                                //设置第一个item为选中状态
                                DeskCategoryModel.ChildrenBean childrenBean = childrenBeans.get(0);
                                childrenBean.setClick(true);
                                mCategoryId = childrenBean.getId();
                                mIsDailySpecials = childrenBean.isDailySpecials();
                                mIsSales = childrenBean.isSales();
                                refreshGoodsData();
                            }
                            mCategoryAdapter.setNewData(childrenBeans);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY gives the underline the fixed width set by setLineWidth instead
                    // of the title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineWidth((getResources().getDimension(R.dimen.dp_10)));
                    indicator.setLineHeight(getResources().getDimension(R.dimen.dp_2));
                    indicator.setYOffset(0);
                    indicator.setColors(context.getResources().getColor(R.color.color_main_blue));
                    return indicator;
                }
            });
            mIndicator.setNavigator(commonNavigator);

            // Restores the last top-level selection. The first tab is the default, and a tab whose
            // id equals mCategoryFirstId wins; for example, ids [5, 8, 9] with mCategoryFirstId 8
            // select index 1, and with no match index 0 is used.
            DeskCategoryModel signModel = null;
            int index = 0;
            for (int i = 0; i < dataList.size(); i++) {
                DeskCategoryModel model = dataList.get(i);
                if (i == 0) {
                    index = 0;
                    signModel = model;
                }
                if (mCategoryFirstId == model.getId()) {
                    index = i;
                    signModel = model;
                }

            }
            if (signModel != null) {
                mIndicator.onPageSelected(index);
                mIndicator.onPageScrolled(index, 0, 0);
                mCategoryFirstId = signModel.getId();
                //分类
                List<DeskCategoryModel.ChildrenBean> childrenBeans = signModel.getChildren();
                // Within that tab, a child whose id equals mCategoryId is marked again and its
                // flags are reloaded. If none matches, the first child is selected and its id
                // stored.
                if (CollectionUtils.isNotEmpty(childrenBeans)) {
                    boolean hasClicked = false;
                    for (DeskCategoryModel.ChildrenBean childrenBean : childrenBeans) {
                        if (mCategoryId == childrenBean.getId()) {
                            childrenBean.setClick(true);
                            mIsDailySpecials = childrenBean.isDailySpecials();
                            mIsSales = childrenBean.isSales();
                            hasClicked = true;
                        }
                    }
                    if (!hasClicked) {
                        DeskCategoryModel.ChildrenBean childrenBean = childrenBeans.get(0);
                        childrenBean.setClick(true);
                        mCategoryId = childrenBean.getId();
                        mIsDailySpecials = childrenBean.isDailySpecials();
                        mIsSales = childrenBean.isSales();
                    }
                }
                mCategoryAdapter.setNewData(signModel.getChildren());
                // Goods reload even when the tab has no children; in that case the stored category
                // id and flags are used unchanged.
                refreshGoodsData();
            }
        }
    }

    private void resetData() {
        // Ends any refresh or load-more the layout still shows before a new category load starts.
        mSrlList.finishRefresh();
        mSrlList.finishLoadMore();
        getCategoryListMulti();
    }

    private void refreshGoodsData() {
        // Every filter change starts over: page 1, the grid scrolled to the top, and load-more
        // re-enabled in case an earlier last page set no-more-data.
        mCurrentPage = 1;
        mRvList.scrollToPosition(0);
        mSrlList.setNoMoreData(false);
        getDeskGoodsListMulti();
    }

    /**
     * 刷新商品列表已选数量
     */
    private void refreshSelectNum(List<DeskDetailOrderGoodsModel> goodsList) {
        // Skips the work when the grid is empty. Otherwise the order lines are first grouped by
        // their id and daily-specials id.
        List<DeskOrderGoodsListModel> list = mAdapter.getData();
        if (CollectionUtils.isNotEmpty(list)) {
            Map<String, List<DeskDetailOrderGoodsModel>> goodsMap = new HashMap<String, List<DeskDetailOrderGoodsModel>>();
            for (DeskDetailOrderGoodsModel goodsModel : goodsList) {
                int goodsId = goodsModel.getComboGoodsId();
                // The key is the combo/goods id and the daily-specials id joined as text with a
                // "_" separator. For example, id 12 with dailySpecialsId 3 gives "12_3".
                String goodsKey = String.valueOf(goodsId) + "_" + String.valueOf(goodsModel.getDailySpecialsId());
                if (goodsMap.containsKey(goodsKey)) {
                    List<DeskDetailOrderGoodsModel> childList = goodsMap.get(goodsKey);
                    childList.add(goodsModel);
                } else {
                    List<DeskDetailOrderGoodsModel> childList = new ArrayList<DeskDetailOrderGoodsModel>();
                    childList.add(goodsModel);
                    goodsMap.put(goodsKey, childList);
                }
            }
            // Each grid item is reset to 0, then set to the sum of currentNum over the order lines
            // sharing its key. For example, two lines keyed 12_3 with counts 1 and 2 set the item
            // with id 12 and dailySpecialsId 3 to 3.
            for (DeskOrderGoodsListModel model : list) {
                if (CollectionUtils.isEmpty(goodsList)) {
                    model.setCurrentNum(0);
                } else {
                    model.setCurrentNum(0);
                    Set<Map.Entry<String, List<DeskDetailOrderGoodsModel>>> set = goodsMap.entrySet();
                    for (Map.Entry<String, List<DeskDetailOrderGoodsModel>> entry : set) {
                        String goodsKey = String.valueOf(model.getId()) + "_" + String.valueOf(model.getDailySpecialsId());
                        if (TextUtils.equals(entry.getKey(), goodsKey)) {
                            int selectNum = 0;
                            List<DeskDetailOrderGoodsModel> childList = entry.getValue();
                            for (DeskDetailOrderGoodsModel goodsModel : childList) {
                                selectNum = selectNum + goodsModel.getCurrentNum();
                            }
                            model.setCurrentNum(selectNum);
                        }
                    }
                }
            }
            // A full notify is used because any item's count may have changed.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEvent(BaseEventModel event) {
        // Only the goods-list refresh flag is handled. Its value is cast to the current list of
        // order lines.
        if (TextUtils.equals("event_refresh_list_for_goods", event.getFlag())) {
            List<DeskDetailOrderGoodsModel> goodsList = (List<DeskDetailOrderGoodsModel>) event.getValue();
            refreshSelectNum(goodsList);
        }
    }


    //==========================================离线模式 begin==========================================
    private void getCategoryListMulti() {
        // The offline flag is read on every call, so a mode switch takes effect on the next load.
        if (!NetWorkUtils.isOfflineMode()) {
            getCategoryList();
        } else {
            getCategoryListLocal();
        }
    }

    private void getCategoryListLocal() {
        // Offline categories come from the local database and go through the same initIndicator
        // selection as the server reply.
        List<DeskCategoryModel> list = DeskDBService.getInstance().getDeskCategoryList();
        initIndicator(list);
    }

    private void getDeskGoodsListMulti() {
        if (!NetWorkUtils.isOfflineMode()) {
            getDeskGoodsList();
        } else {
            getDeskGoodsListLocal();
        }
    }

    private void getDeskGoodsListLocal() {
        // Offline results are not paged. The page is reset to 1, so each call replaces the whole
        // grid with the full query result and posts the same order-detail event as the first
        // online page.
        mCurrentPage = 1;
        List<DeskOrderGoodsListModel> dataList = new ArrayList<>();
        if (!TextUtils.isEmpty(mSearchStr)) {
            dataList = DeskDBService.getInstance().searchDeskOrderGoodsList(mSearchStr);
        } else {
            dataList = DeskDBService.getInstance().getDeskOrderGoodsList(mCategoryId, mIsDailySpecials, mIsSales);
        }
        if (mCurrentPage == 1) {
            mAdapter.setNewData(dataList);
            BaseEventModel eventModel = new BaseEventModel();
            eventModel.setFlag("event_get_point_order_detail");
            EventBus.getDefault().post(eventModel);
        } else {
            mAdapter.addData(dataList);
        }
        // Load-more is turned off only when the query returns nothing.
        if (dataList.size() == 0) {
            if (mSrlList != null) {
                mSrlList.setNoMoreData(true);    //内容不满一页时不开启上拉加载功能
            }
        }
        // The animations are ended here directly, because no request callback exists offline.
        if (mSrlList != null) {
            mSrlList.finishRefresh();
            mSrlList.finishLoadMore();
        }
    }


    private void getCookingInfoMulti(int goodsId, int type, DeskSpecDialog dialog) {
        if (!NetWorkUtils.isOfflineMode()) {
            getCookingInfo(goodsId, type, dialog);
        } else {
            // JSON parse errors in the stored lists are caught and printed, leaving the dialog
            // without that data.
            try {
                getCookingInfoLocal(goodsId, type, dialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getCookingInfoLocal(int goodsId, int type, DeskSpecDialog dialog) throws JSONException {
        // Add-ons and cooking methods are read from JSON text stored on the local goods row. The
        // two branches map the same fields and differ only in the source list, the processingType
        // set and the dialog setter.
        DeskOrderGoodsListModel goodsListModel = DeskDBService.getInstance().getDeskOrderGoods(goodsId);
        if (1 == type) {
            List<DeskCookingModel> dataList = new ArrayList<>();
            JSONArray array = new JSONArray(goodsListModel.getChargingList());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                DeskCookingModel cookingModel = new DeskCookingModel();
                cookingModel.setGoodsId(goodsId);
                // optDouble gives NaN, optInt gives 0 and optString gives an empty string when a
                // key is missing, so incomplete entries still produce a model.
                cookingModel.setHikeNumber(object.optDouble("changePrice"));
                cookingModel.setProcessingInfoId(object.optInt("processingInfoId"));
                cookingModel.setProcessingInfoName(object.optString("processingInfoName"));
                cookingModel.setProcessingCategoryId(object.optInt("processingCategoryId"));
                cookingModel.setProcessingType(1);
                dataList.add(cookingModel);
            }
            //设置数据
            handler.postDelayed(() -> {
                if (dialog != null && dialog.isVisible()) {
                    dialog.setChargingData(dataList);
                }
            }, 300);
        } else {
            List<DeskCookingModel> dataList = new ArrayList<>();
            JSONArray array = new JSONArray(goodsListModel.getPracticeList());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                DeskCookingModel cookingModel = new DeskCookingModel();
                cookingModel.setGoodsId(goodsId);
                cookingModel.setHikeNumber(object.optDouble("changePrice"));
                cookingModel.setProcessingInfoId(object.optInt("processingInfoId"));
                cookingModel.setProcessingInfoName(object.optString("processingInfoName"));
                cookingModel.setProcessingCategoryId(object.optInt("processingCategoryId"));
                cookingModel.setProcessingType(2);
                dataList.add(cookingModel);
            }
            //设置数据
            handler.postDelayed(() -> {
                if (dialog != null && dialog.isVisible()) {
                    dialog.setPracticeData(dataList);
                }
            }, 300);
        }

    }

    private void getAttrInfoMulti(DeskOrderGoodsListModel model, DeskSpecDialog dialog) {
        if (!NetWorkUtils.isOfflineMode()) {
            getAttrInfo(model, dialog);
        } else {
            // As with cooking data, a parse failure is printed and the dialog gets no spec data.
            try {
                getAttrInfoLocal(model, dialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getAttrInfoLocal(DeskOrderGoodsListModel model, DeskSpecDialog dialog) throws JSONException {
        List<DeskAttrModel.ItemSpecVOsBean> itemList = new ArrayList<>();
        DeskOrderGoodsListModel goodsListModel = DeskDBService.getInstance().getDeskOrderGoods(model.getId());
        DeskAttrModel deskAttrModel = new DeskAttrModel();
        // Combos take their group list, prices and id from the stored row, with goodsSource set to
        // 2. Other goods get a spec list built from stored JSON.
        if (model.getType() == 2) {
            List<DeskAttrComboModel> itemComboGroupRelApiVOList = FastJsonUtils.getObjects(goodsListModel.getItemComboGroupRelApiVOList(), DeskAttrComboModel.class);
            deskAttrModel.setOriginalPrice(goodsListModel.getOriginalPrice());
            deskAttrModel.setSalePrice(goodsListModel.getSalePrice());
            deskAttrModel.setGoodsId(goodsListModel.getId());
            deskAttrModel.setGoodsSource(2);
            deskAttrModel.setItemComboGroupRelApiVOList(itemComboGroupRelApiVOList);
        } else {
            // Each stored spec becomes one spec bean holding its attributes. For example,
            // [{"specId":4,"specName":"Size","attrList":[{"attrId":10,"attrName":"Large"}]}] gives
            // spec 4 with a single attribute 10.
            JSONArray specArray = new JSONArray(goodsListModel.getSpecList());
            for (int i = 0; i < specArray.length(); i++) {
                JSONObject specObject = specArray.optJSONObject(i);
                DeskAttrModel.ItemSpecVOsBean itemSpecVOsBean = new DeskAttrModel.ItemSpecVOsBean();
                itemSpecVOsBean.setId(specObject.optInt("specId"));
                itemSpecVOsBean.setSpecName(specObject.optString("specName"));
                // Every offline spec is given status 1.
                itemSpecVOsBean.setStatus(1);

                //规格
                List<DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean> itemSpecRelList = new ArrayList<>();
                JSONArray attrArray = new JSONArray(specObject.optString("attrList"));
                for (int j = 0; j < attrArray.length(); j++) {
                    DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean itemSpecRelListBean = new DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean();
                    JSONObject attrObject = attrArray.optJSONObject(j);
                    // Each attribute bean takes the spec id of the spec it sits under.
                    itemSpecRelListBean.setSpecId(specObject.optInt("specId"));
                    itemSpecRelListBean.setId(attrObject.optInt("attrId"));
                    itemSpecRelListBean.setSpecAttribute(attrObject.optString("attrName"));
                    itemSpecRelList.add(itemSpecRelListBean);
                }
                itemSpecVOsBean.setItemSpecRelList(itemSpecRelList);
                itemList.add(itemSpecVOsBean);
            }
            deskAttrModel.setItemSpecVOs(itemList);
            deskAttrModel.setGoodsId(model.getId());
        }
        //设置数据
        handler.postDelayed(() -> {
            if (dialog != null && dialog.isVisible()) {
                dialog.setSpecData(deskAttrModel);
            }
        }, 300);
    }
    //==========================================离线模式 end==========================================
}
