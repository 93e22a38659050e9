/*
 * Lets the user pick dishes to mark as sold out or to put back on sale. It loads a category tree
 * into a top tab indicator and a horizontal sub-category list, then pages goods into a four-column
 * grid, filtered by the chosen sub-category, the search text and the sale state. mIntentFlag
 * selects the mode, and that mode drives the title, the sellOut query filter, the endpoint used
 * for bulk submits and the EventBus flags posted. A tap posts the chosen goods on EventBus, going
 * through an attribute dialog or a confirm dialog when needed; a long press sends sales ids
 * straight to the server. The selected category ids, the search text and the current page are
 * shared state that every reload reads, and incoming events keep the grid's selection marks in
 * step with the posted list.
 */
package com.sylevel.pos.fragment.stock;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.sylevel.pos.adapter.stock.StockGoodsListAdapter;
import com.sylevel.pos.base.BaseFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseEventModel;
import com.sylevel.pos.model.BaseListModel;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskAttrComboModel;
import com.sylevel.pos.model.desk.DeskAttrModel;
import com.sylevel.pos.model.desk.DeskCategoryModel;
import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;
import com.sylevel.pos.model.stock.StockGoodsInfoModel;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.GridRecyclerViewDecoration;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;
import com.sylevel.pos.weidgt.dialog.stock.SrockGoodsAttrDialog;
import com.sylevel.pos.weidgt.dialog.stock.StockComboAttrDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * mIntentFlag holds one of the two mode constants below. Titles and event flags treat any value
 * other than STOCK_TYPE_CLEAR_GOODS as put-on-sale, but the sellOut filter in getDeskGoodsList
 * tests for STOCK_TYPE_ADD_GOODS, so only those two values keep both sides consistent.
 */
public class StockGoodsListFragment extends BaseFragment {

    //添加商品
    public static final int STOCK_TYPE_ADD_GOODS = 1;
    //清除商品
    public static final int STOCK_TYPE_CLEAR_GOODS = 2;

    /**
     * ButterKnife fills these view fields from the layout returned by getLayoutId; they are only
     * usable once the view has been bound.
     */
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Tapping this entry hides the category bar and shows the search bar in its place.
     */
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    /**
     * Search bar; it is shown in place of mLlCategory and hidden again by the cancel button.
     */
    @BindView(R.id.rl_search)
    RelativeLayout mRlSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.tv_search_cancel)
    TextView mTvSearchCancel;
    /**
     * Source of the search text, read both by the search button and by the keyboard search action.
     */
    @BindView(R.id.et_search)
    EditText mEtSearch;
    /**
     * Holds the category tabs and sub-category list; it is hidden while the search bar is showing.
     */
    @BindView(R.id.ll_category)
    LinearLayout mLlCategory;
    /**
     * Top-level category tabs. Nothing here binds them to a pager, so tab changes are made by
     * calling onPageSelected and onPageScrolled directly.
     */
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    /**
     * Shows the children of the selected top-level category, with exactly one child marked as
     * clicked after each selection.
     */
    @BindView(R.id.rv_category_list)
    RecyclerView mRvCategoryList;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Drives pull-to-refresh, which reloads categories, and load-more, which fetches the next
     * goods page.
     */
    @BindView(R.id.srl_list)
    SmartRefreshLayout mSrlList;

    /**
     * Its data is replaced on page 1, appended on later pages, and reduced row by row after a
     * successful put-on-sale.
     */
    private StockGoodsListAdapter mAdapter;//菜品列表
    private DeskOrderCategoryListAdapter mCategoryAdapter;//分类列表
    private GridRecyclerViewDecoration mRVDecoration_4;

    /**
     * Bundle.getInt returns 0 when "intent_flag" is missing, so this default of 2 survives only
     * when the fragment has no arguments bundle at all.
     */
    private int mIntentFlag = 2;//默认清除
    /**
     * Kept across reloads so that initIndicator can reselect the same tab after pull-to-refresh.
     * It starts at 0, so the first tab is chosen unless some category has id 0.
     */
    private int mCategoryFirstId;//一级分类ID
    /**
     * Sent as classificationId in the goods query and as dailySpecialsId in the attribute query.
     */
    private int mCategoryId;//分类ID
    /**
     * Copied from the selected sub-category and sent as isDailySpecials in both the goods query
     * and the attribute query.
     */
    private boolean mIsDailySpecials;//分类是否是特价分类
    /**
     * URL-encoded into searchInfo on every goods request; when it is empty, an empty searchInfo
     * value is sent.
     */
    private String mSearchStr = "";//搜索内容
    /**
     * One-based page index. Load-more increments it before the request, refreshGoodsData resets it
     * to 1, and a failed later page rolls it back by one.
     */
    private int mCurrentPage = 1; //当前页数

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_goods_list;
    }

    @Override
    protected void initData() {
        super.initData();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Overrides the default mode with the caller's choice before initView uses it for the
            // title.
            mIntentFlag = arguments.getInt("intent_flag");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Registration is paired with the unregister in onDestroyView, so a view created again can
        // register again without EventBus rejecting a duplicate subscriber.
        EventBus.getDefault().register(this);
        // Clear mode gets the sold-out title; every other mode gets the put-on-sale title.
        if (mIntentFlag == STOCK_TYPE_CLEAR_GOODS) {
            mTvTitle.setText("请选择要沽清商品");
        } else {
            mTvTitle.setText("请选择要上架商品");
        }

        //分类
        mRvCategoryList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mCategoryAdapter = new DeskOrderCategoryListAdapter();
        mRvCategoryList.setAdapter(mCategoryAdapter);

        //菜品
        mRvList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRvList.setBackgroundColor(getActivity().getResources().getColor(R.color.color_gray_bg));
        // The spacing decoration is created once and added to each newly created list view.
        if (mRVDecoration_4 == null) {
            mRVDecoration_4 = new GridRecyclerViewDecoration(4, 15, false);
        }
        mRvList.addItemDecoration(mRVDecoration_4);
        mAdapter = new StockGoodsListAdapter();
        // Shown whenever the adapter holds no rows, for example when page 1 returns an empty
        // result.
        mAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null));
        mRvList.setAdapter(mAdapter);

        // Only categories are requested here. Goods load later, once initIndicator has picked a
        // sub-category and called refreshGoodsData.
        getCategoryList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // All three views share mCustomClickListener, and the switch in onClickListener below
        // handles their ids.
        mTvSearchCancel.setOnClickListener(mCustomClickListener);
        mLlSearch.setOnClickListener(mCustomClickListener);
        mTvSearch.setOnClickListener(mCustomClickListener);

        //键盘搜索
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. Empty text is ignored, so the previous
                // filter and results stay; other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchStr = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchStr)) {
                        mSearchStr = searchStr;
                        refreshGoodsData();
                    }
                    return true;
                }
                return false;
            }
        });

        mSrlList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request, and getDeskGoodsList steps it back if
                // the request fails.
                mCurrentPage ++;
                getDeskGoodsList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads categories first; initIndicator then restores the
                // selection and calls refreshGoodsData, whose request closes the refresh animation
                // in onFinish.
                getCategoryList();
            }
        });

        //菜品分类
        mCategoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeskCategoryModel.ChildrenBean childrenBean = (DeskCategoryModel.ChildrenBean) adapter.getItem(position);
                // Clears every mark before setting the tapped one, so only one sub-category stays
                // highlighted.
                for (DeskCategoryModel.ChildrenBean item : mCategoryAdapter.getData()) {
                    item.setClick(false);
                }
                childrenBean.setClick(true);
                mCategoryAdapter.notifyDataSetChanged();

                // The new sub-category and its special flag must be stored before
                // refreshGoodsData, because the goods query reads both fields.
                mCategoryId = childrenBean.getId();
                mIsDailySpecials = childrenBean.isDailySpecials();
                refreshGoodsData();
            }
        });
        //点击菜品
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DeskOrderGoodsListModel goodsListModel = (DeskOrderGoodsListModel) adapter.getItem(position);
                // Dispatch by goods kind: a combo (type 2) with selling method 1 is posted at
                // once, and other combos fetch attributes for the combo dialog. A single item
                // (type 1) with isInfoSpec 1 fetches attributes for the spec dialog; the rest go
                // through the confirm dialog.
                if (2 == goodsListModel.getType()) {
                    //套餐
                    if (goodsListModel.getSellingMethod() == 1) {
                        // Marks the row as chosen and redraws only that position.
                        goodsListModel.setClick(true);
                        mAdapter.notifyItemChanged(position);

                        // Builds a single entry with no spec: empty spec name, spec relation id 0,
                        // and the plain sale price rather than a promotion price.
                        List<StockGoodsInfoModel> list = new ArrayList<>();
                        StockGoodsInfoModel infoModel = new StockGoodsInfoModel();
                        infoModel.setId(goodsListModel.getId());
                        infoModel.setGoodsId(goodsListModel.getId());
                        infoModel.setGoodsComboName(goodsListModel.getGoodsComboName());
                        infoModel.setSpecName("");
                        infoModel.setInfoSpecRelId(0);
                        infoModel.setSalePrice(goodsListModel.getSalePrice());
                        infoModel.setRemainingSelling(goodsListModel.getRemainingSelling());
                        infoModel.setSalesSellingId(goodsListModel.getSalesSellingId());
                        list.add(infoModel);

                        BaseEventModel obj = new BaseEventModel();
                        obj.setValue(list);
                        // The posted flag tells the receiver which list the goods belong to:
                        // sold-out or put-on-sale.
                        if (mIntentFlag == STOCK_TYPE_CLEAR_GOODS) {
                            obj.setFlag("event_refresh_stock_clear");
                        } else {
                            obj.setFlag("event_refresh_stock_add");
                        }
                        EventBus.getDefault().post(obj);
                    } else {
                        getAttrInfo(goodsListModel, position, false);
                    }
                } else {
                    if (goodsListModel.getIsInfoSpec() == 1) {
                        getAttrInfo(goodsListModel, position, false);
                    } else {
                        showGoodsConfirmClearDialog(goodsListModel, position);
                    }
                }
            }
        });
        //长按添加商品 清除商品
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // On a long press, only a type-1 goods with isInfoSpec 2 submits its own
                // salesSellingId directly. Every other goods first fetches its attribute data, and
                // filterSpecData then submits every sales id found there.
                DeskOrderGoodsListModel goodsListModel = (DeskOrderGoodsListModel) adapter.getItem(position);
                boolean flag = true;
                if (goodsListModel.getType() == 1) {
                    if (goodsListModel.getIsInfoSpec() == 2) {
                        flag = false;
                    }
                }
                if (flag) {
                    //有规格和套餐
                    getAttrInfo(goodsListModel, position, true);
                } else {
                    List<Integer> ids = new ArrayList<>();
                    ids.add(Integer.valueOf(goodsListModel.getSalesSellingId()));
                    //清除
                    if (mIntentFlag == STOCK_TYPE_CLEAR_GOODS) {
                        submitClearGoods(ids, position, goodsListModel);
                    } else {
                        //添加
                        submitAddGoods(ids, position, goodsListModel);
                    }
                }
                // Returning true consumes the long press, so it does not also fire the tap
                // handler.
                return true;
            }
        });

    }

    @Override
    public void onClickListener(View v) {
        super.onClickListener(v);
        switch (v.getId()) {
            case R.id.ll_search:
                // Switching to search hides the category bar; the selected category stays in
                // mCategoryId and is still sent with search requests.
                mLlCategory.setVisibility(View.GONE);
                mRlSearch.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_search:
                // Unlike the keyboard action, the button applies empty text too, so it reloads
                // without a search filter.
                mSearchStr = mEtSearch.getText().toString().trim();
                refreshGoodsData();
                break;
            case R.id.tv_search_cancel:
                // Cancel clears the text and restores the category bar but does not reload, so the
                // grid keeps its last results until the next load.
                mSearchStr = "";
                mEtSearch.getText().clear();
                mLlCategory.setVisibility(View.VISIBLE);
                mRlSearch.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Every filter or mode change goes through here. It resets to page 1, scrolls to the top,
     * re-enables load-more after a last page had turned it off, and then fetches.
     */
    private void refreshGoodsData() {
        mCurrentPage = 1;
        mRvList.scrollToPosition(0);
        mSrlList.setNoMoreData(false);
        getDeskGoodsList();
    }

    /**
     * @description 获取商品分类列表
     */
    private void getCategoryList() {
        // Fetches the category tree with classificationType 1; each top-level category carries its
        // children.
        String url = "https://pos.example/cashier/item/goods/findClassificationlist";
        String urlValue = "?classificationType=1";
        OkGo.<String>get(url + urlValue)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is an envelope whose code 200 means success. Its data field is
                        // turned back into JSON text with toString and parsed as a list of
                        // categories.
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            List<DeskCategoryModel> list = FastJsonUtils.getObjects(baseResponseModel.getData().toString(), DeskCategoryModel.class);
                            // initIndicator does nothing for an empty list, so no goods request
                            // follows in that case.
                            initIndicator(list);
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On a network error only a toast is shown, and the current tabs and grid
                        // stay as they were.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }
                });
    }

    private void getDeskGoodsList() {
        // Example query: sub-category 12, not special, search "rice", page 2, add mode gives
        // ?classificationId=12&isDailySpecials=false&searchInfo=rice&pageNo=2&pageSize=20&sellOut=2.
        StringBuilder urlValue = new StringBuilder();
        urlValue.append("?");
        urlValue.append("classificationId=" + mCategoryId);
        urlValue.append("&isDailySpecials=" + mIsDailySpecials);
        // Uri.encode escapes spaces and non-ASCII text, so Chinese dish names are sent as
        // percent-encoded UTF-8.
        urlValue.append("&searchInfo=" + Uri.encode(mSearchStr));
        urlValue.append("&pageNo=" + mCurrentPage);
        urlValue.append("&pageSize=20");
        // Only STOCK_TYPE_ADD_GOODS selects sellOut=2; any other mode selects sellOut=0.
        if (mIntentFlag == STOCK_TYPE_ADD_GOODS) {
            //已下架
            urlValue.append("&sellOut=2");
        } else {
            //未下架
            urlValue.append("&sellOut=0");
        }

        String url = "https://pos.example/cashier/item/goods/findGoodsComboPage";
        OkGo.<String>get(url + urlValue.toString())
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            // The data field is a page object: its result holds this page's rows
                            // and its totalPage gives the page count.
                            BaseListModel baseListModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), BaseListModel.class);
                            List<DeskOrderGoodsListModel> list = FastJsonUtils.getObjects(baseListModel.getResult().toString(), DeskOrderGoodsListModel.class);
                            // Page 1 replaces the rows and then announces the fresh list on
                            // EventBus; later pages only append.
                            if (mCurrentPage == 1) {
                                mAdapter.setNewData(list);

                                BaseEventModel obj = new BaseEventModel();
                                obj.setFlag("event_get_stock_goods_list");
                                EventBus.getDefault().post(obj);
                            } else {
                                mAdapter.addData(list);
                            }
                            // Example: with totalPage 3, finishing page 3 turns off load-more;
                            // totalPage 0 means an empty result. The null check covers callbacks
                            // that arrive after the view is gone.
                            if ((mCurrentPage == baseListModel.getTotalPage() || baseListModel.getTotalPage() == 0) && (mSrlList != null)) {
                                mSrlList.setNoMoreData(true);
                            }
                        } else {
                            // Rolls back the advance made by load-more. If page 3 fails, the page
                            // returns to 2, so the next load-more asks for page 3 again; page 1 is
                            // never lowered.
                            if (mCurrentPage > 1) mCurrentPage--;
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (mCurrentPage > 1) mCurrentPage--;
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, and closes whichever of the two
                        // animations was running.
                        if (mSrlList != null) {
                            mSrlList.finishRefresh();
                            mSrlList.finishLoadMore();
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }
                });
    }

    private void getAttrInfo(final DeskOrderGoodsListModel goodsModel, int position, boolean isLongClick) {
        StringBuilder builder = new StringBuilder();
        // Identifies the goods by id and type, together with the current special flag and
        // sub-category.
        String comboGoodsId = "comboGoodsId=" + goodsModel.getId();
        String type = "&type=" + goodsModel.getType();
        String isDailySpecials = "&isDailySpecials=" + mIsDailySpecials;
        // The current sub-category id is sent under the name dailySpecialsId.
        String dailySpecialsId = "&dailySpecialsId=" + mCategoryId;
        builder.append(comboGoodsId).append(type).append(isDailySpecials).append(dailySpecialsId);

        String url = "https://pos.example/cashier/item/goods/findByGoodsSpecInfoList";
        String urlValue = "?" + builder.toString();
        OkGo.<String>get(url + urlValue)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        // A loading view covers the screen from the start of the request to
                        // onFinish, which blocks repeated taps while attributes load.
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            DeskAttrModel attrModel = FastJsonUtils.getObject(baseResponseModel.getData().toString(), DeskAttrModel.class);
                            // A long press submits every id found in the attributes; a tap opens a
                            // dialog so that one spec or one combo content can be picked.
                            if (isLongClick) {
                                filterSpecData(attrModel, goodsModel, position);
                            } else {
                                showAttrDialog(attrModel, goodsModel, position);
                            }
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    private void showAttrDialog(final DeskAttrModel mDeskAttrModel, final DeskOrderGoodsListModel goodsModel, final int position) {
        // A null attribute model does nothing. Otherwise the goods name and id are copied onto it,
        // so the dialog can show and report them.
        if (mDeskAttrModel != null) {
            mDeskAttrModel.setGoodsName(goodsModel.getGoodsComboName());
            mDeskAttrModel.setGoodsId(goodsModel.getId());
            // Type 1 opens the spec dialog and type 2 opens the combo dialog; any other type shows
            // nothing.
            if (1 == goodsModel.getType()) {
                //单品
                SrockGoodsAttrDialog dialog = new SrockGoodsAttrDialog();
                // The dialog receives the mode, the sub-category and the special flag alongside
                // the spec data.
                dialog.setOperationType(mIntentFlag);
                dialog.setSpecData(mDeskAttrModel);
                dialog.setCategoryId(mCategoryId);
                dialog.setIsSpecial(mIsDailySpecials);
                dialog.setOnCallBackListener(new SrockGoodsAttrDialog.OnCallBackListener() {
                    @Override
                    public void onSelectAttr(int mSelectAttrId, String mSelectAttrName, double price, int stock, int salesSellingId) {
                        // The dialog reports one chosen spec. Both id and goodsId are set to the
                        // goods id, while the spec relation id, price, stock and sales id come
                        // from that choice.
                        goodsModel.setClick(true);
                        mAdapter.notifyItemChanged(position);

                        List<StockGoodsInfoModel> list = new ArrayList<>();
                        StockGoodsInfoModel infoModel = new StockGoodsInfoModel();
                        infoModel.setId(goodsModel.getId());
                        infoModel.setGoodsId(goodsModel.getId());
                        infoModel.setGoodsComboName(goodsModel.getGoodsComboName());
                        infoModel.setSpecName(mSelectAttrName);
                        infoModel.setInfoSpecRelId(mSelectAttrId);
                        infoModel.setSalePrice(price);
                        infoModel.setRemainingSelling(stock);
                        infoModel.setSalesSellingId(salesSellingId);
                        list.add(infoModel);

                        BaseEventModel obj = new BaseEventModel();
                        obj.setValue(list);
                        if (mIntentFlag == STOCK_TYPE_CLEAR_GOODS) {
                            obj.setFlag("event_refresh_stock_clear");
                        } else {
                            obj.setFlag("event_refresh_stock_add");
                        }
                        EventBus.getDefault().post(obj);
                    }
                });
                // Shown on the child fragment manager, so the dialog is tied to this fragment.
                new WeakReference<>(dialog).get().show(getChildFragmentManager(), "SrockGoodsAttrDialog");
            } else if (2 == goodsModel.getType()) {
                //套餐
                StockComboAttrDialog dialog = new StockComboAttrDialog();
                dialog.setOperationType(mIntentFlag);
                dialog.setData(mDeskAttrModel);
                dialog.setGoodsModel(goodsModel);
                dialog.setOnCallBackListener(new StockComboAttrDialog.OnCallBackListener() {
                    @Override
                    public void onSelectAttr(List<StockGoodsInfoModel> goodsInfoList) {
                        goodsModel.setClick(true);
                        mAdapter.notifyItemChanged(position);

                        BaseEventModel obj = new BaseEventModel();
                        obj.setValue(goodsInfoList);
                        if (mIntentFlag == STOCK_TYPE_CLEAR_GOODS) {
                            obj.setFlag("event_refresh_stock_clear");
                        } else {
                            obj.setFlag("event_refresh_stock_add");
                        }
                        EventBus.getDefault().post(obj);
                    }
                });
                new WeakReference<>(dialog).get().show(getChildFragmentManager(), "StockComboAttrDialog");
            }
        }
    }

    private void initIndicator(final List<DeskCategoryModel> dataList) {
        // A null or empty list leaves the tabs, sub-categories and goods grid untouched.
        if (CollectionUtils.isNotEmpty(dataList)) {
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return dataList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    final DeskCategoryModel categoryModel = dataList.get(index);
                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                    simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_gray_text));
                    simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_text));
                    simplePagerTitleView.setText(categoryModel.getClassName());
                    // The text size is read from a dimension resource in pixels and passed to
                    // setTextSize.
                    float textSize = context.getResources().getDimension(R.dimen.dp_3);
                    simplePagerTitleView.setTextSize(textSize);
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Moves the indicator line to the tapped tab by hand.
                            mIndicator.onPageSelected(index);
                            mIndicator.onPageScrolled(index, 0, 0);

                            // A tab click records the top-level id, marks the first child and
                            // reloads goods. With no children, the sub-category list is emptied,
                            // no reload happens, and mCategoryId keeps its previous value.
                            mCategoryFirstId = categoryModel.getId();
                            List<DeskCategoryModel.ChildrenBean> children = categoryModel.getChildren();
                            if (CollectionUtils.isNotEmpty(children)) {
                                for (DeskCategoryModel.ChildrenBean item : children) {
                                    item.setClick(false);
                                }
                                DeskCategoryModel.ChildrenBean item = children.get(0);
                                item.setClick(true);
                                mCategoryId = item.getId();
                                mIsDailySpecials = item.isDailySpecials();
                                refreshGoodsData();
                            }
                            // The adapter gets the same child objects whose click flags were just
                            // set.
                            mCategoryAdapter.setNewData(children);
                        }
                    });

                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the line at the fixed width set next instead of the title
                    // width.
                    linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    float lineWidth = getResources().getDimension(R.dimen.dp_10);
                    linePagerIndicator.setLineWidth(lineWidth);
                    linePagerIndicator.setLineHeight(getResources().getDimension(R.dimen.dp_2));
                    linePagerIndicator.setYOffset(0);
                    linePagerIndicator.setColors(context.getResources().getColor(R.color.color_main_blue));
                    return linePagerIndicator;
                }
            });
            mIndicator.setNavigator(commonNavigator);

            // Picks the tab to restore: the first entry by default, replaced by any entry whose id
            // equals mCategoryFirstId. Example: ids [5, 8, 9] with mCategoryFirstId 8 give index
            // 1.
            int index = 0;
            DeskCategoryModel childrenBean = null;
            for (int i = 0; i < dataList.size(); i++) {
                DeskCategoryModel categoryModel = dataList.get(i);
                if (i == 0) {
                    index = i;
                    childrenBean = categoryModel;
                }
                if (mCategoryFirstId == categoryModel.getId()) {
                    index = i;
                    childrenBean = categoryModel;
                }
            }
            // childrenBean is non-null whenever the list is non-empty, because entry 0 is always
            // taken.
            if (childrenBean != null) {
                mIndicator.onPageSelected(index);
                mIndicator.onPageScrolled(index, 0, 0);
                mCategoryFirstId = childrenBean.getId();
                List<DeskCategoryModel.ChildrenBean> children = childrenBean.getChildren();
                if (CollectionUtils.isNotEmpty(children)) {
                    // Restores the sub-category: the child matching mCategoryId is marked and
                    // supplies the special flag. If none matches, for example after a refresh
                    // where that child was removed, the first child becomes the selection.
                    boolean isNext = false;
                    for (DeskCategoryModel.ChildrenBean item : children) {
                        if (mCategoryId == item.getId()) {
                            item.setClick(true);
                            mIsDailySpecials = item.isDailySpecials();
                            isNext = true;
                        }
                    }
                    if (!isNext) {
                        DeskCategoryModel.ChildrenBean item = children.get(0);
                        item.setClick(true);
                        mCategoryId = item.getId();
                        mIsDailySpecials = item.isDailySpecials();
                    }
                }
                // Goods reload even when the category has no children, and in that case the
                // request uses the earlier mCategoryId.
                mCategoryAdapter.setNewData(childrenBean.getChildren());
                refreshGoodsData();
            }
        }
    }

    /**
     * Public way to switch mode after creation. It touches mTvTitle and the list views, so it
     * needs the view bound, and it reloads page 1 with the new sellOut filter while keeping the
     * category and search.
     */
    public void setIntentFlag(int flag) {
        this.mIntentFlag = flag;
        if (flag == STOCK_TYPE_CLEAR_GOODS) {
            mTvTitle.setText("请选择要沽清商品");
        } else {
            mTvTitle.setText("请选择要上架商品");
        }
        refreshGoodsData();
    }

    /**
     * Confirms before selecting a goods that has no spec. Confirming marks the row and posts it;
     * cancelling does nothing.
     */
    private void showGoodsConfirmClearDialog(final DeskOrderGoodsListModel goodsListModel, final int position) {
        String message;
        if (mIntentFlag == STOCK_TYPE_CLEAR_GOODS) {
            message = "是否确认沽清" + goodsListModel.getGoodsComboName() + "?";
        } else {
            message = "是否确认上架" + goodsListModel.getGoodsComboName() + "?";
        }
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity());
        builder.setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        goodsListModel.setClick(true);
                        mAdapter.notifyItemChanged(position);

                        List<StockGoodsInfoModel> list = new ArrayList<>();
                        StockGoodsInfoModel infoModel = new StockGoodsInfoModel();
                        infoModel.setId(goodsListModel.getId());
                        infoModel.setGoodsId(goodsListModel.getId());
                        infoModel.setGoodsComboName(goodsListModel.getGoodsComboName());
                        infoModel.setSpecName("");
                        infoModel.setInfoSpecRelId(0);
                        infoModel.setRemainingSelling(goodsListModel.getRemainingSelling());
                        infoModel.setSalesSellingId(goodsListModel.getSalesSellingId());
                        // A goods on daily special reports its promotion price, and any other
                        // goods reports its sale price.
                        if (goodsListModel.isDailySpecials()) {
                            infoModel.setSalePrice(goodsListModel.getPromotionPrice());
                        } else {
                            infoModel.setSalePrice(goodsListModel.getSalePrice());
                        }
                        list.add(infoModel);

                        BaseEventModel obj = new BaseEventModel();
                        obj.setValue(list);
                        if (mIntentFlag == STOCK_TYPE_CLEAR_GOODS) {
                            obj.setFlag("event_refresh_stock_clear");
                        } else {
                            obj.setFlag("event_refresh_stock_add");
                        }
                        EventBus.getDefault().post(obj);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create()
                .show();
    }

    //长按商品 提交规格商品
    private void filterSpecData(DeskAttrModel modelData, final DeskOrderGoodsListModel goodsModel, int position) {
        // With no attribute data nothing is submitted.
        if (modelData != null) {
            List<Integer> idList = new ArrayList<Integer>();
            if (1 == goodsModel.getType()) {
                //单品 获取规格商品id
                List<DeskAttrModel.ItemSpecVOsBean> itemSpecVOs = modelData.getItemSpecVOs();
                // Example: two spec groups holding 2 and 3 spec relations give 5 sales ids, sent
                // in one request.
                for (DeskAttrModel.ItemSpecVOsBean itemSpecVOsBean : itemSpecVOs) {
                    List<DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean> itemSpecRelList = itemSpecVOsBean.getItemSpecRelList();
                    for (DeskAttrModel.ItemSpecVOsBean.ItemSpecRelListBean itemSpecRelListBean : itemSpecRelList) {
                        idList.add(itemSpecRelListBean.getSalesSellingId());
                    }
                }
            } else {
                //套餐
                if (goodsModel.getSellingMethod() == 1) {
                    idList.add(goodsModel.getSalesSellingId());
                } else {
                    // Any other combo submits the sales id of every goods in every combo group.
                    List<DeskAttrComboModel> itemComboGroupRelApiVOList = modelData.getItemComboGroupRelApiVOList();
                    for (DeskAttrComboModel goodsApiVOList : itemComboGroupRelApiVOList) {
                        List<DeskAttrComboModel.ItemComboGoodsRelVOListBean> itemComboGoodsRelVOList = goodsApiVOList.getItemComboGoodsRelVOList();
                        for (DeskAttrComboModel.ItemComboGoodsRelVOListBean itemComboGoodsRelVOListBean : itemComboGoodsRelVOList) {
                            idList.add(itemComboGoodsRelVOListBean.getSalesSellingId());
                        }
                    }
                }
            }
            //clear
            if (mIntentFlag == STOCK_TYPE_CLEAR_GOODS) {
                submitClearGoods(idList, position, goodsModel);
            } else {
                submitAddGoods(idList, position, goodsModel);
            }
        }
    }

    /**
     * @description 清除商品
     */
    private void submitClearGoods(List<Integer> ids, final int position, final DeskOrderGoodsListModel goodsModel) {
        // An empty id list, for example from goods with no spec relations, only shows a toast and
        // sends no request.
        if (CollectionUtils.isEmpty(ids)) {
            ToastUtils.showLong("无沽清商品");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Sent as a PUT with a JSON body of the form {"ids":[...]}.
        map.put("ids", ids);
        String url = "https://pos.example/cashier/sellOut/sellOut";
        OkGo.<String>put(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            ToastUtils.showLong("您选择的菜品沽清成功");
                            // After success, page 1 is reloaded from the server instead of
                            // removing rows locally, and then the goods model is posted with a
                            // delete flag.
                            refreshGoodsData();

                            BaseEventModel value = new BaseEventModel();
                            value.setFlag("event_delete_stock_goods_clear");
                            value.setValue(goodsModel);
                            EventBus.getDefault().post(value);
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    /**
     * @description 上架商品
     */
    private void submitAddGoods(List<Integer> idList, final int position, final DeskOrderGoodsListModel goodsModel) {
        if (CollectionUtils.isEmpty(idList)) {
            ToastUtils.showLong("无上架商品");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ids", idList);
        // Same request shape as submitClearGoods, but sent to the on-sale endpoint.
        String url = "https://pos.example/cashier/sellOut/onSale";
        OkGo.<String>put(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(map))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            ToastUtils.showLong("您选择的菜品上架成功");
                            // After a successful put-on-sale, the row of this goods is removed
                            // locally, if still listed, instead of refetching.
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                DeskOrderGoodsListModel row = mAdapter.getData().get(i);
                                // Both id and type must match, so a single item and a combo
                                // sharing an id are not confused; only the first matching row is
                                // removed.
                                if (row.getId() == goodsModel.getId() && row.getType() == goodsModel.getType()) {
                                    mAdapter.remove(i);
                                    break;
                                }
                            }

                            // Announces the goods that were put on sale, carrying the tapped goods
                            // model.
                            BaseEventModel value = new BaseEventModel();
                            value.setFlag("event_delete_stock_goods_add");
                            value.setValue(goodsModel);
                            EventBus.getDefault().post(value);
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {
                        hideLoading();
                    }
                });
    }

    //同步已选商品的选中状态
    @Subscribe
    public void onEvent(BaseEventModel obj) {
        String flag = obj.getFlag();
        // A received list of chosen goods resets every row's mark and then re-marks rows. A
        // refresh flag reloads page 1 through refreshGoodsData.
        if (TextUtils.equals("event_send_stock_goods_list", flag)) {
            List<StockGoodsInfoModel> list = (List<StockGoodsInfoModel>) obj.getValue();
            List<DeskOrderGoodsListModel> goodsList = mAdapter.getData();
            if (CollectionUtils.isNotEmpty(goodsList)) {
                // Matching compares only the goods id, not the type or spec, so choosing any spec
                // of a goods marks its whole row.
                for (DeskOrderGoodsListModel goodsModel : goodsList) {
                    goodsModel.setClick(false);

                    for (StockGoodsInfoModel infoModel : list) {
                        if (goodsModel.getId() == infoModel.getId()) {
                            goodsModel.setClick(true);
                        }
                    }
                }
                // One full redraw after all marks are updated, rather than one per row.
                mAdapter.notifyDataSetChanged();
            }
        } else if (TextUtils.equals("event_refresh_stock_goods_list", flag)) {
            refreshGoodsData();
        }
    }

}
