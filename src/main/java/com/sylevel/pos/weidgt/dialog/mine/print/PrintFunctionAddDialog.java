/*
 * A dialog fragment that creates or edits a print function area: the user types a name, picks
 * goods categories (either a whole category or single goods inside it) and one or more printer
 * types, then submits them to the server. The caller sets the mode flag, the optional existing
 * models and the result listener before the view is built. onCreateView binds the views, seeds the
 * printer-type choice and starts the category request, then wires the click handlers. Three pieces
 * of state are shared by all handlers: mCategoryList holds the rows on screen, mSelectCategoryList
 * records what is picked, and mSelectPrintMap holds the chosen printer types. The confirm handler
 * turns the last two into the request body.
 */
package com.sylevel.pos.weidgt.dialog.mine.print;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.mine.print.PrintFunctionOptionAdapter;
import com.sylevel.pos.adapter.mine.print.PrintFunctionOptionGoodsAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskCategoryModel;
import com.sylevel.pos.model.mine.print.PrintCategoryGoodsModel;
import com.sylevel.pos.model.mine.print.PrintFunctionAreaDetailModel;
import com.sylevel.pos.model.mine.print.PrintFunctionAreaListModel;
import com.sylevel.pos.model.mine.print.PrintOptionContentModel;
import com.sylevel.pos.model.mine.print.PrintOptionTitleModel;
import com.sylevel.pos.model.mine.print.PrintSubmitFunctionGoodsModel;
import com.sylevel.pos.model.mine.print.PrintSubmitFunctionModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrintFunctionAddDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    /**
     * Compared with TextUtils.equals when confirming. A flag equal to neither constant still
     * passes validation, but then no request is sent.
     */
    public static final String INTENT_FLAG_MODIFY = "intent_flag_modify";
    public static final String INTENT_FLAG_ADD = "intent_flag_add";
    /**
     * Add mode unless setIntentFlag is called. The mode that is submitted depends only on this
     * flag, not on whether mFunctionModel is set.
     */
    private String mIntentFlag = INTENT_FLAG_ADD;
    private TextView tv_title;
    private ImageView iv_close;
    private EditText et_print_name;
    private RecyclerView rv_category_list;
    private RecyclerView rv_print_list;
    private Button btn_confirm;
    private Button btn_cancel;
    /**
     * Shows one title row that expands into the category rows. A category row can also carry a
     * goods list, which appears once that category has been expanded.
     */
    private PrintFunctionOptionGoodsAdapter mCategoryAdapter;
    private PrintFunctionOptionAdapter mPrintAdapter;
    /**
     * When non-null, initView treats the dialog as editing: it sets the edit title, the name field
     * and mModifyId from it.
     */
    private PrintFunctionAreaListModel mFunctionModel;
    /**
     * Supplies the saved printer types (read in initView) and the saved category and goods
     * relations (read after the category and goods requests return).
     */
    private PrintFunctionAreaDetailModel mFunctionDetailModel;
    /**
     * Category rows built from the category response. generateCategoryData adds these same objects
     * as sub items, so select flags the adapter changes on its items are the flags seen here.
     */
    private List<PrintOptionContentModel> mCategoryList = new ArrayList<>();
    /**
     * Separate PrintOptionContentModel entries, at most one per category key, that record the
     * picks. An entry with select true means the whole category; otherwise its goods list holds
     * goods whose own select flag decides whether they are sent. Only this list is read when
     * building the request.
     */
    private List<PrintOptionContentModel> mSelectCategoryList = new ArrayList<>();
    /**
     * Keys are printer types and are what gets submitted. Values are display strings that are used
     * only to build the title text of the printer list.
     */
    private Map<Integer, Object> mSelectPrintMap = new HashMap<>();
    /**
     * Sent as "id" by submitModify. It stays 0 when mFunctionModel is null.
     */
    private int mModifyId;
    private OnCallBackListener mListener;
    /**
     * Created on the first request start and reused for any later submit.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before initListener, because the listeners are attached to the views
        // and adapters that initView creates.
        View inflate = inflater.inflate(R.layout.dialog_print_function_add, container, false);
        initView(inflate);
        initListener();
        return inflate;
    }

    private void initView(View inflate) {
        tv_title = inflate.findViewById(R.id.tv_title);
        iv_close = inflate.findViewById(R.id.iv_close);
        et_print_name = inflate.findViewById(R.id.et_print_name);
        btn_confirm = inflate.findViewById(R.id.btn_confirm);
        btn_cancel = inflate.findViewById(R.id.btn_cancel);

        // Edit mode: each saved printer relation adds its printerType to the map. Because the map
        // is keyed by type, duplicate relations collapse into one entry.
        if (mFunctionModel != null) {
            tv_title.setText("修改功能区");
            mModifyId = mFunctionModel.getId();
            et_print_name.setText(mFunctionModel.getFunctionName());
            List<PrintFunctionAreaDetailModel.PrinterRelDTOListBean> printerRelDTOList = mFunctionDetailModel.getPrinterRelDTOList();
            if (CollectionUtils.isNotEmpty(printerRelDTOList)) {
                for (PrintFunctionAreaDetailModel.PrinterRelDTOListBean bean : printerRelDTOList) {
                    int printerType = bean.getPrinterType();
                    mSelectPrintMap.put(printerType, StringUtils.getPrintTypeStr(printerType));
                }
            }
        } else {
            // 选中默认功能
            mSelectPrintMap.put(3, StringUtils.getPrintTypeStr(3));
        }

        // The category adapter starts empty. getCategoryList is asynchronous and fills it later
        // through setNewData.
        rv_category_list = inflate.findViewById(R.id.rv_category_list);
        rv_category_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCategoryAdapter = new PrintFunctionOptionGoodsAdapter(new ArrayList());
        rv_category_list.setAdapter(mCategoryAdapter);

        getCategoryList();

        // Built after mSelectPrintMap is seeded, so the default or saved types already show as
        // selected and appear in the title text.
        ArrayList<MultiItemEntity> entities = generatePrintTypeData();
        rv_print_list = inflate.findViewById(R.id.rv_print_list);
        rv_print_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPrintAdapter = new PrintFunctionOptionAdapter(entities);
        rv_print_list.setAdapter(mPrintAdapter);

    }

    private void initListener() {
        // One CustomClickListener serves close, cancel and confirm, and forwards each tap to
        // onClickListener.
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
        btn_cancel.setOnClickListener(listener);
        btn_confirm.setOnClickListener(listener);

        mCategoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter data also holds the title model. The instanceof check limits
                // handling to category rows.
                MultiItemEntity item = (MultiItemEntity) adapter.getItem(position);
                if (item instanceof PrintOptionContentModel) {
                    PrintOptionContentModel model = (PrintOptionContentModel) item;
                    switch (view.getId()) {
                        // Toggles the whole category. select and partSelect flip together, and
                        // every goods item already loaded for the row takes the same state.
                        case R.id.iv_select:
                            boolean isSelect = !model.isSelect();
                            model.setSelect(isSelect);
                            model.setPartSelect(isSelect);

                            if (CollectionUtils.isNotEmpty(model.getGoodsList())) {
                                for (PrintCategoryGoodsModel goodsModel : model.getGoodsList()) {
                                    goodsModel.setSelect(isSelect);
                                }
                            }

                            // On select, a new entry carries only key, value and flags. If an
                            // entry for this key already exists, it is marked whole and its goods
                            // list becomes a new list of the row's loaded goods objects, which are
                            // all selected now. Example: category 5 has an entry holding one
                            // picked goods and 3 loaded goods; tapping select leaves the entry
                            // with select true and those 3 goods.
                            if (isSelect) {
                                PrintOptionContentModel printOptionContentModel = new PrintOptionContentModel();
                                printOptionContentModel.setKey(model.getKey());
                                printOptionContentModel.setValue(model.getValue());
                                printOptionContentModel.setSelect(model.isSelect());
                                printOptionContentModel.setPartSelect(model.isPartSelect());
                                if (CollectionUtils.isEmpty(mSelectCategoryList)) {
                                    mSelectCategoryList.add(printOptionContentModel);
                                } else {
                                    boolean isContainItem = false;
                                    for (PrintOptionContentModel select : mSelectCategoryList) {
                                        if (select.getKey() == model.getKey()) {
                                            isContainItem = true;
                                            select.setSelect(isSelect);
                                            List<PrintCategoryGoodsModel> selectGoodsList = new ArrayList();
                                            if (CollectionUtils.isNotEmpty(model.getGoodsList())) {
                                                selectGoodsList.addAll(model.getGoodsList());
                                            }
                                            select.setGoodsList(selectGoodsList);
                                        }
                                    }
                                    if (!isContainItem) {
                                        mSelectCategoryList.add(printOptionContentModel);
                                    }
                                }
                            } else {
                                // On deselect, the category's entry is removed, which also drops
                                // any single goods picked in it.
                                Iterator<PrintOptionContentModel> iterator = mSelectCategoryList.iterator();
                                while (iterator.hasNext()) {
                                    PrintOptionContentModel next = iterator.next();
                                    if (next.getKey() == model.getKey()) {
                                        iterator.remove();
                                    }
                                }
                            }
                            adapter.notifyItemChanged(position);
                            break;
                        // The title row toggles expansion. An empty goods list triggers a fetch of
                        // that category's goods. A loaded list is set to null, which collapses the
                        // row, and the next expansion fetches again.
                        case R.id.rl_title:
                            if (CollectionUtils.isEmpty(model.getGoodsList())) {
                                getCategoryGoodsList(model.getKey());
                            } else {
                                model.setGoodsList(null);
                                mCategoryAdapter.notifyItemChanged(position);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Called by the adapter when a single goods item is toggled. goodsModel.isSelect() already
        // holds the new state, and categoryModel is the row it belongs to.
        mCategoryAdapter.setListener(new PrintFunctionOptionGoodsAdapter.ICallBackListener() {
            @Override
            public void onSelectListener(PrintCategoryGoodsModel goodsModel, PrintOptionContentModel categoryModel) {
                // Adding a goods item: with no entries yet, or with no entry for this category, a
                // new entry is created that copies the row's flags and holds only this goods. With
                // an existing entry, the goods is appended unless an item with the same
                // comboGoodsId is already there. An entry whose goods list is null is left
                // unchanged.
                if (goodsModel.isSelect()) {
                    PrintOptionContentModel printOptionContentModel = new PrintOptionContentModel();
                    printOptionContentModel.setKey(categoryModel.getKey());
                    printOptionContentModel.setValue(categoryModel.getValue());
                    printOptionContentModel.setSelect(categoryModel.isSelect());
                    printOptionContentModel.setPartSelect(categoryModel.isPartSelect());
                    if (CollectionUtils.isEmpty(mSelectCategoryList)) {
                        List<PrintCategoryGoodsModel> selectGoodsList = new ArrayList();
                        selectGoodsList.add(goodsModel);
                        printOptionContentModel.setGoodsList(selectGoodsList);
                        mSelectCategoryList.add(printOptionContentModel);
                    } else {
                        boolean isContainCategory = false;
                        for (PrintOptionContentModel select : mSelectCategoryList) {
                            if (select.getKey() == categoryModel.getKey()) {
                                isContainCategory = true;
                            }
                        }
                        if (isContainCategory) {
                            for (PrintOptionContentModel select : mSelectCategoryList) {
                                if (select.getKey() == categoryModel.getKey()) {
                                    if (select.getGoodsList() != null) {
                                        boolean isContainGoods = false;
                                        for (PrintCategoryGoodsModel selectGoodsModel : select.getGoodsList()) {
                                            if (selectGoodsModel.getComboGoodsId() == goodsModel.getComboGoodsId()) {
                                                isContainGoods = true;
                                            }
                                        }
                                        if (!isContainGoods) {
                                            List<PrintCategoryGoodsModel> selectGoodsList = select.getGoodsList();
                                            if (CollectionUtils.isEmpty(selectGoodsList)) {
                                                selectGoodsList = new ArrayList();
                                                selectGoodsList.add(goodsModel);
                                                select.setGoodsList(selectGoodsList);
                                            } else {
                                                selectGoodsList.add(goodsModel);
                                                select.setGoodsList(selectGoodsList);
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            List<PrintCategoryGoodsModel> selectGoodsList = new ArrayList();
                            selectGoodsList.add(goodsModel);
                            printOptionContentModel.setGoodsList(selectGoodsList);
                            mSelectCategoryList.add(printOptionContentModel);
                        }
                    }
                } else {
                    // Removing a goods item: an entry picked as a whole category with an empty
                    // goods list is first filled with all the row's goods, so that one of them can
                    // be taken out. A match on comboGoodsId is removed and clears the entry's
                    // whole-category flag. Example: a whole category with 4 goods, one unchecked,
                    // leaves an entry with 3 goods and select false.
                    for (PrintOptionContentModel select : mSelectCategoryList) {
                        if (select.getKey() == categoryModel.getKey()) {
                            List<PrintCategoryGoodsModel> goodsList = select.getGoodsList();
                            if (CollectionUtils.isEmpty(goodsList) && select.isSelect() && CollectionUtils.isNotEmpty(categoryModel.getGoodsList())) {
                                goodsList = new ArrayList<>(categoryModel.getGoodsList());
                                select.setGoodsList(goodsList);
                            }
                            if (CollectionUtils.isNotEmpty(goodsList)) {
                                Iterator<PrintCategoryGoodsModel> iterator = goodsList.iterator();
                                while (iterator.hasNext()) {
                                    PrintCategoryGoodsModel next = iterator.next();
                                    if (next.getComboGoodsId() == goodsModel.getComboGoodsId()) {
                                        select.setSelect(false);
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });

        // Toggles the printer type in the map, then rebuilds the whole list. This refreshes both
        // the check states and the joined title text.
        mPrintAdapter.setListener(new PrintFunctionOptionAdapter.ICallBackListener() {
            @Override
            public void onSelectListener(int option, String optionStr) {
                if (mSelectPrintMap.containsKey(option)) {
                    mSelectPrintMap.remove(option);
                } else {
                    mSelectPrintMap.put(option, optionStr);
                }
                mPrintAdapter.setNewData(generatePrintTypeData());
            }
        });
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // The name is trimmed, so a name of only spaces counts as empty and stops the
                // submit with a toast.
                String name = et_print_name.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showLong("请输入功能区名称");
                    return;
                }
                // Each whole-category entry becomes type 1, isAllGoods 1 with the category key.
                // Other entries send only goods whose select flag is true, as type 1, isAllGoods 2
                // with a goods list. An entry with no selected goods is dropped. Example: entry 7
                // holding goods A (selected) and B (not selected) yields one item with only A.
                List<PrintSubmitFunctionModel> submitGoodsList = new ArrayList<>();
                if (CollectionUtils.isNotEmpty(mSelectCategoryList)) {
                    for (MultiItemEntity entity : mSelectCategoryList) {
                        if (entity instanceof PrintOptionContentModel) {
                            PrintOptionContentModel model = (PrintOptionContentModel) entity;
                            if (model.isSelect()) {
                                PrintSubmitFunctionModel printSubmitFunctionModel = new PrintSubmitFunctionModel();
                                printSubmitFunctionModel.setType(1);
                                printSubmitFunctionModel.setIsAllGoods(1);
                                printSubmitFunctionModel.setComboGoodsClassPrinterId(model.getKey());
                                submitGoodsList.add(printSubmitFunctionModel);
                            } else {
                                List<PrintCategoryGoodsModel> goodsList = model.getGoodsList();
                                if (CollectionUtils.isNotEmpty(goodsList)) {
                                    List<PrintSubmitFunctionGoodsModel> goodsModels = new ArrayList<>();
                                    for (PrintCategoryGoodsModel goodsModel : goodsList) {
                                        PrintSubmitFunctionGoodsModel goodsDTO = new PrintSubmitFunctionGoodsModel();
                                        if (goodsModel.isSelect()) {
                                            goodsDTO.setComboGoodsId(goodsModel.getComboGoodsId());
                                            goodsDTO.setComboGoodsName(goodsModel.getComboGoodsName());
                                            goodsDTO.setId(goodsModel.getId());
                                            goodsDTO.setFunctionClassRelId(model.getKey());
                                            goodsModels.add(goodsDTO);
                                        }
                                    }
                                    if (CollectionUtils.isNotEmpty(goodsModels)) {
                                        PrintSubmitFunctionModel printSubmitFunctionModel = new PrintSubmitFunctionModel();
                                        printSubmitFunctionModel.setType(1);
                                        printSubmitFunctionModel.setIsAllGoods(2);
                                        printSubmitFunctionModel.setComboGoodsClassPrinterId(model.getKey());
                                        printSubmitFunctionModel.setClassGoodsRelList(goodsModels);
                                        submitGoodsList.add(printSubmitFunctionModel);
                                    }

                                }
                            }
                        }
                    }
                }
                // At least one category relation and at least one printer type are required. Each
                // check stops with a toast before any request is sent.
                if (CollectionUtils.isEmpty(submitGoodsList)) {
                    ToastUtils.showLong("请选择关联分类");
                    return;
                }
                if (mSelectPrintMap.entrySet().size() == 0) {
                    ToastUtils.showLong("请选择关联类型");
                    return;
                }

                // The mode flag chooses between the POST for adding and the PUT for modifying.
                if (TextUtils.equals(INTENT_FLAG_ADD, mIntentFlag)) {
                    submitAdd(name, submitGoodsList);
                } else if (TextUtils.equals(INTENT_FLAG_MODIFY, mIntentFlag)) {
                    submitModify(name, submitGoodsList);
                }
                break;
            default:
                break;
        }
    }

    private void getCategoryList() {
        // GET request with classificationType 1 and the Constant.TOKEN Authorization header. It is
        // tagged with this fragment.
        String url = "https://pos.example/cashier/item/goods/secondaryClassificationList";
        url += "?" + "classificationType" + "=" + 1;

        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A response code of 200 counts as success. Any other code shows the
                        // server message.
                        BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModel.getCode() == 200) {
                            // The data is serialized back to a string and parsed as
                            // DeskCategoryModel. Each category becomes a row whose key is the id
                            // and whose value is the className. Rows are appended to
                            // mCategoryList.
                            List<DeskCategoryModel> categoryModels = FastJsonUtils.getObjects(responseModel.getData().toString(), DeskCategoryModel.class);
                            if (CollectionUtils.isNotEmpty(categoryModels)) {
                                for (DeskCategoryModel model : categoryModels) {
                                    PrintOptionContentModel printOptionContentModel = new PrintOptionContentModel();
                                    printOptionContentModel.setKey(model.getId());
                                    printOptionContentModel.setValue(model.getClassName());
                                    mCategoryList.add(printOptionContentModel);
                                }
                                // When a detail model is set, rows matching a saved relation by
                                // class id are marked: select when isAllGoods is 1, and partSelect
                                // when saved goods exist.
                                if (CollectionUtils.isNotEmpty(mCategoryList) && mFunctionDetailModel != null) {
                                    List<PrintFunctionAreaDetailModel.PrinterClassRelDTOListBean> printerClassRelDTOList = mFunctionDetailModel.getPrinterClassRelDTOList();
                                    if (CollectionUtils.isNotEmpty(printerClassRelDTOList)) {
                                        for (PrintOptionContentModel contentModel : mCategoryList) {
                                            for (PrintFunctionAreaDetailModel.PrinterClassRelDTOListBean bean : printerClassRelDTOList) {
                                                int comboGoodsClassId = bean.getComboGoodsClassId();
                                                if (contentModel.getKey() == comboGoodsClassId) {
                                                    contentModel.setSelect(bean.getIsAllGoods() == 1);
                                                    if (CollectionUtils.isNotEmpty(bean.getClassGoodsRelList())) {
                                                        contentModel.setPartSelect(true);
                                                    }
                                                }
                                            }
                                        }

                                        // Also seeds mSelectCategoryList with one entry per saved
                                        // relation, with its goods rebuilt as selected items.
                                        // Confirming an untouched edit therefore resends the same
                                        // relations.
                                        for (PrintFunctionAreaDetailModel.PrinterClassRelDTOListBean bean : printerClassRelDTOList) {
                                            boolean isAll = bean.getIsAllGoods() == 1;
                                            PrintOptionContentModel selectOptionContentModel = new PrintOptionContentModel();
                                            selectOptionContentModel.setKey(bean.getComboGoodsClassId());
                                            selectOptionContentModel.setValue(bean.getComboGoodsClassName());
                                            selectOptionContentModel.setSelect(isAll);

                                            List<PrintCategoryGoodsModel> selectGoodsList = new ArrayList<>();
                                            List<PrintSubmitFunctionGoodsModel> classGoodsRelList = bean.getClassGoodsRelList();
                                            if (CollectionUtils.isNotEmpty(classGoodsRelList)) {
                                                selectOptionContentModel.setPartSelect(true);
                                                for (PrintSubmitFunctionGoodsModel goodsModel : classGoodsRelList) {
                                                    PrintCategoryGoodsModel categoryGoodsModel = new PrintCategoryGoodsModel();
                                                    categoryGoodsModel.setComboGoodsId(goodsModel.getComboGoodsId());
                                                    categoryGoodsModel.setComboGoodsName(goodsModel.getComboGoodsName());
                                                    categoryGoodsModel.setId(goodsModel.getId());
                                                    categoryGoodsModel.setSelect(true);
                                                    selectGoodsList.add(categoryGoodsModel);
                                                }
                                            }
                                            selectOptionContentModel.setGoodsList(selectGoodsList);
                                            mSelectCategoryList.add(selectOptionContentModel);
                                        }
                                    }
                                }
                                // Runs only when the response holds categories, after marking, so
                                // the first display already shows the saved state.
                                mCategoryAdapter.setNewData(generateCategoryData());
                            }
                        } else {
                            ToastUtil.showLong(responseModel.getMsg());
                        }
                    }
                });
    }

    private void getCategoryGoodsList(long id) {
        // GET request for the goods of the category with the given id. Its result is attached to
        // that category's row.
        String url = "https://pos.example/cashier/basic/fele/function/findByClassId";

        String params = "id=" + id;
        url += "?" + params;

        OkGo.<String>get(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModel.getCode() == 200) {
                            List<PrintCategoryGoodsModel> categoryGoodsModels = FastJsonUtils.getObjects(responseModel.getData().toString(), PrintCategoryGoodsModel.class);
                            if (CollectionUtils.isNotEmpty(categoryGoodsModels)) {
                                // Scans the adapter data for the row whose key equals id. Only
                                // that row receives the fetched list.
                                List<MultiItemEntity> data = mCategoryAdapter.getData();
                                for (MultiItemEntity entity : data) {
                                    if (entity instanceof PrintOptionContentModel) {
                                        PrintOptionContentModel contentModel = (PrintOptionContentModel) entity;
                                        if (contentModel.getKey() == id) {
                                            for (PrintCategoryGoodsModel goodsModel : categoryGoodsModels) {
                                                // For a row selected as a whole, every fetched goods
                                                // item is selected. Otherwise a goods item is
                                                // selected when the detail model saved the same
                                                // comboGoodsId for this class.
                                                if (contentModel.isSelect()) {
                                                    goodsModel.setSelect(contentModel.isSelect());
                                                } else {
                                                    if (mFunctionDetailModel != null) {
                                                        List<PrintFunctionAreaDetailModel.PrinterClassRelDTOListBean> printerClassRelDTOList = mFunctionDetailModel.getPrinterClassRelDTOList();
                                                        if (CollectionUtils.isNotEmpty(printerClassRelDTOList)) {
                                                            for (PrintFunctionAreaDetailModel.PrinterClassRelDTOListBean bean : printerClassRelDTOList) {
                                                                if (bean.getComboGoodsClassId() == id) {
                                                                    List<PrintSubmitFunctionGoodsModel> classGoodsRelList = bean.getClassGoodsRelList();
                                                                    if (CollectionUtils.isNotEmpty(classGoodsRelList)) {
                                                                        for (PrintSubmitFunctionGoodsModel submitFunctionGoodsModel : classGoodsRelList) {
                                                                            if (submitFunctionGoodsModel.getComboGoodsId() == goodsModel.getComboGoodsId()) {
                                                                                goodsModel.setSelect(true);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Attaching the list makes the next title tap collapse
                                            // the row instead of fetching again.
                                            contentModel.setGoodsList(categoryGoodsModels);
                                        }
                                    }
                                }
                                mCategoryAdapter.notifyDataSetChanged();

                                // Brings the category's entry in mSelectCategoryList in line with
                                // the fresh objects. The entry takes the row's select flag. If the
                                // row is not whole-selected, syncGoodsSelect first resets the
                                // fetched flags from the entry's picks. Then the entry's goods
                                // list becomes all fetched objects, selected or not, since the
                                // request filters by the select flag. Example: the entry holds A
                                // selected and the fetch returns A, B, C, so the entry ends with
                                // A, B, C and only A selected.
                                boolean isContainCategory = false;
                                for (PrintOptionContentModel select : mSelectCategoryList) {
                                    if (id == select.getKey()) {
                                        isContainCategory = true;
                                    }
                                }
                                if (isContainCategory) {
                                    for (PrintOptionContentModel select : mSelectCategoryList) {
                                        for (MultiItemEntity entity : data) {
                                            if (entity instanceof PrintOptionContentModel) {
                                                PrintOptionContentModel contentModel = (PrintOptionContentModel) entity;
                                                if (select.getKey() == id && contentModel.getKey() == id) {
                                                    select.setSelect(contentModel.isSelect());
                                                    List<PrintCategoryGoodsModel> selectGoodsList = new ArrayList<>();
                                                    if (CollectionUtils.isNotEmpty(contentModel.getGoodsList())) {
                                                        if (!contentModel.isSelect()) {
                                                            syncGoodsSelect(contentModel.getGoodsList(), select.getGoodsList());
                                                        }
                                                        selectGoodsList.addAll(contentModel.getGoodsList());
                                                    }
                                                    select.setGoodsList(selectGoodsList);
                                                }
                                            }
                                        }
                                    }
                                }
                                // Redraws again, because syncGoodsSelect may have changed flags
                                // after the first refresh.
                                mCategoryAdapter.notifyDataSetChanged();

                            }
                        } else {
                            ToastUtil.showLong(responseModel.getMsg());
                        }
                    }
                });
    }

    /**
     * 添加
     *
     * @param name
     */
    private void submitAdd(String name, List<PrintSubmitFunctionModel> submitGoodsList) {
        String url = "https://pos.example/cashier/basic/fele/function/createPrinterFunction";

        // Each chosen printer type becomes a type 2 item carrying printerType. Their order follows
        // HashMap iteration and is not fixed.
        List<PrintSubmitFunctionModel> printSubmitFunctionModels = new ArrayList<>();
        Iterator<Map.Entry<Integer, Object>> mapIterator = mSelectPrintMap.entrySet().iterator();
        while (mapIterator.hasNext()) {
            Map.Entry<Integer, Object> next = mapIterator.next();
            PrintSubmitFunctionModel printSubmitFunctionModel = new PrintSubmitFunctionModel();
            printSubmitFunctionModel.setType(2);
            printSubmitFunctionModel.setPrinterType(next.getKey());
            printSubmitFunctionModels.add(printSubmitFunctionModel);
        }

        // JSON body: the name, the category relations built in onClickListener, and the printer
        // relations.
        Map<String, Object> params = new HashMap<>();
        params.put("functionName", name);
        params.put("printerClassRelDTOList", submitGoodsList);
        params.put("printerRelDTOList", printSubmitFunctionModels);

        OkGo.<String>post(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        if (mLoadingDialog == null) {
                            // 创建LoadingDialog
                            mLoadingDialog = new LoadingDialog.Builder(getActivity(), R.style.dialog_common)
                                    .create();
                        }
                        if (!mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // On code 200 the dialog dismisses and notifies the listener only when one
                        // is set. Otherwise it just shows the success toast and stays open.
                        if (responseModel.getCode() == 200) {
                            ToastUtils.showLong("新增成功");
                            if (mListener != null) {
                                dismiss();
                                mListener.onCallBack();
                            }
                        } else {
                            ToastUtil.showLong(responseModel.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mLoadingDialog != null) {
                            if (mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * 修改
     *
     * @param name
     */
    private void submitModify(String name, List<PrintSubmitFunctionModel> submitGoodsList) {
        // Same body as submitAdd plus "id" from mModifyId, sent as a PUT with JSON.
        String url = "https://pos.example/cashier/basic/fele/function/updatePrinterFunction";

        List<PrintSubmitFunctionModel> printSubmitFunctionModels = new ArrayList<>();
        Iterator<Map.Entry<Integer, Object>> mapIterator = mSelectPrintMap.entrySet().iterator();
        while (mapIterator.hasNext()) {
            Map.Entry<Integer, Object> next = mapIterator.next();
            PrintSubmitFunctionModel printSubmitFunctionModel = new PrintSubmitFunctionModel();
            printSubmitFunctionModel.setType(2);
            printSubmitFunctionModel.setPrinterType(next.getKey());
            printSubmitFunctionModels.add(printSubmitFunctionModel);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("id", mModifyId);
        params.put("functionName", name);
        params.put("printerClassRelDTOList", submitGoodsList);
        params.put("printerRelDTOList", printSubmitFunctionModels);

        OkGo.<String>put(url)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        if (mLoadingDialog == null) {
                            // 创建LoadingDialog
                            mLoadingDialog = new LoadingDialog.Builder(getActivity(), R.style.dialog_common)
                                    .create();
                        }
                        if (!mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (responseModel.getCode() == 200) {
                            ToastUtils.showLong("修改成功");
                            if (mListener != null) {
                                dismiss();
                                mListener.onCallBack();
                            }
                        } else {
                            ToastUtil.showLong(responseModel.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mLoadingDialog != null) {
                            if (mLoadingDialog.isShowing()) {
                                mLoadingDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * Sets each fetched goods item as selected only when picked holds a selected item with the
     * same comboGoodsId. A null picked list clears every fetched flag. Example: picked holds A
     * selected and B not selected, and fetched holds A, B, C, so the result is A only.
     */
    private void syncGoodsSelect(List<PrintCategoryGoodsModel> fetched, List<PrintCategoryGoodsModel> picked) {
        for (PrintCategoryGoodsModel goodsModel : fetched) {
            boolean isPicked = false;
            if (picked != null) {
                for (PrintCategoryGoodsModel pickedModel : picked) {
                    if (pickedModel.isSelect() && pickedModel.getComboGoodsId() == goodsModel.getComboGoodsId()) {
                        isPicked = true;
                    }
                }
            }
            goodsModel.setSelect(isPicked);
        }
    }

    /**
     * Returns one title model with every category row as a sub item. Because these are the row
     * objects themselves, flags stay shared with mCategoryList. An empty category list yields
     * empty data.
     */
    private ArrayList<MultiItemEntity> generateCategoryData() {
        ArrayList<MultiItemEntity> data = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mCategoryList)) {
            PrintOptionTitleModel optionTitleModel = new PrintOptionTitleModel();
            optionTitleModel.setValue("请选择");
            for (PrintOptionContentModel printOptionContentModel : mCategoryList) {
                optionTitleModel.addSubItem(printOptionContentModel);
            }
            data.add(optionTitleModel);
        }
        return data;
    }

    /**
     * Always builds the three printer-type options, keys 1, 2 and 3 in that order. Each is
     * selected when its key is in mSelectPrintMap, and the title shows the joined selected names.
     */
    private ArrayList<MultiItemEntity> generatePrintTypeData() {
        ArrayList<MultiItemEntity> data = new ArrayList<>();
        PrintOptionTitleModel optionTitleModel = new PrintOptionTitleModel();
        optionTitleModel.setValue(getTypeStr());
        for (int i = 0; i < 3; i++) {
            PrintOptionContentModel contentModel = new PrintOptionContentModel();
            if (i == 0) {
                contentModel.setKey(1);
                contentModel.setValue(StringUtils.getPrintTypeStr(1));
                if (mSelectPrintMap.containsKey(1)) {
                    contentModel.setSelect(true);
                }
            }
            if (i == 1) {
                contentModel.setKey(2);
                contentModel.setValue(StringUtils.getPrintTypeStr(2));
                if (mSelectPrintMap.containsKey(2)) {
                    contentModel.setSelect(true);
                }
            }
            if (i == 2) {
                contentModel.setKey(3);
                contentModel.setValue(StringUtils.getPrintTypeStr(3));
                if (mSelectPrintMap.containsKey(3)) {
                    contentModel.setSelect(true);
                }
            }
            optionTitleModel.addSubItem(contentModel);
        }
        data.add(optionTitleModel);
        return data;
    }

    /**
     * Joins the map values with a leading comma before each one, then removes the first comma.
     * Example: values X and Y give ",X,Y" and then "X,Y". An empty map gives an empty string.
     */
    private String getTypeStr() {
        String type = "";
        Iterator<Map.Entry<Integer, Object>> iterator = mSelectPrintMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Object> next = iterator.next();
            type += "," + next.getValue();
        }
        return type.replaceFirst(",", "");
    }

    /**
     * Must be set before the dialog is shown, because it is read only when confirming.
     */
    public void setIntentFlag(String flag) {
        mIntentFlag = flag;
    }

    /**
     * Read in initView, so it must be set before the view is created. When it is set, initView
     * also reads the detail model's printer relations.
     */
    public void setFunctionModel(PrintFunctionAreaListModel model) {
        mFunctionModel = model;
    }

    /**
     * Read in initView and in both request callbacks. Set it before showing the dialog, together
     * with the function model, when editing.
     */
    public void setDetailModel(PrintFunctionAreaDetailModel model) {
        mFunctionDetailModel = model;
    }

    /**
     * Receives the result of a successful submit. Without it the dialog stays open after success.
     */
    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    /**
     * Invoked once after a successful add or modify, right after the dialog is dismissed.
     */
    public interface OnCallBackListener {
        void onCallBack();
    }
}
