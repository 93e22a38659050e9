/*
 * Shows a read-only detail view of one print function area: its name, the goods categories linked
 * to it and which of three printer types it uses. setFunctionModel must be called before the view
 * is created, because initView reads the model once to fill mCategoryList and the two selection
 * maps. generateCategoryData and generatePrintTypeData then turn that state into the data for the
 * two lists. Tapping a category row's title loads that category's goods from the server on the
 * first tap and hides them again on the next. Each loaded goods item is marked selected when the
 * whole category is selected or when the area's saved goods for that category include it.
 */
package com.sylevel.pos.weidgt.dialog.mine.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.mine.print.PrintFunctionDetailGoodsAdapter;
import com.sylevel.pos.adapter.mine.print.PrintFunctionOptionAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.mine.print.PrintCategoryGoodsModel;
import com.sylevel.pos.model.mine.print.PrintFunctionAreaDetailModel;
import com.sylevel.pos.model.mine.print.PrintOptionContentModel;
import com.sylevel.pos.model.mine.print.PrintOptionTitleModel;
import com.sylevel.pos.model.mine.print.PrintSubmitFunctionGoodsModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click target for the close icon through CustomClickListener.
 */
public class PrintFunctionDetailDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener{
    private TextView tv_title;
    private ImageView iv_close;
    private EditText et_print_name;
    private RecyclerView rv_category_list;
    private RecyclerView rv_print_list;
    private PrintFunctionDetailGoodsAdapter mCategoryAdapter;
    private PrintFunctionOptionAdapter mPrintAdapter;
    private OnCallBackListener mListener;
    /**
     * When this is null the name field stays empty, the category list has no rows and the printer
     * list shows three unselected rows.
     */
    private PrintFunctionAreaDetailModel mFunctionModel;
    /**
     * One option per linked category, keyed by the class id; generateCategoryData adds these as
     * sub items under a single header.
     */
    private List<PrintOptionContentModel> mCategoryList = new ArrayList<>();
    /**
     * Category id to name, read only to build the category header text, so a repeated id
     * contributes its name once (the last one put).
     */
    private Map<Integer, Object> mSelectCateogryMap = new HashMap<>();
    /**
     * Printer type to display name; a key being present is what marks that type as selected in
     * generatePrintTypeData.
     */
    private Map<Integer, Object> mSelectPrintMap = new HashMap<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_print_function_detail, container, false);
        // initView must run before initListener, because the listeners are attached to adapters
        // that initView creates.
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view){
        tv_title = view.findViewById(R.id.tv_title);
        iv_close = view.findViewById(R.id.iv_close);
        et_print_name = view.findViewById(R.id.et_print_name);

        tv_title.setText("功能区详情");
        //不给点击
        et_print_name.setClickable(false);
        // Without also dropping focus, the field could still take input and open the keyboard.
        et_print_name.setFocusable(false);

        if(mFunctionModel != null){
            et_print_name.setText(mFunctionModel.getFunctionName());

            List<PrintFunctionAreaDetailModel.PrinterClassRelDTOListBean> printerClassRelDTOList = mFunctionModel.getPrinterClassRelDTOList();
            if(CollectionUtils.isNotEmpty(printerClassRelDTOList)){
                for(PrintFunctionAreaDetailModel.PrinterClassRelDTOListBean bean : printerClassRelDTOList){
                    int id = bean.getComboGoodsClassId();
                    String name = bean.getComboGoodsClassName();

                    PrintOptionContentModel option = new PrintOptionContentModel();
                    option.setKey(id);
                    option.setValue(name);
                    // Only a value of 1 marks the whole category as selected; any other value
                    // leaves per-goods selection to the saved classGoodsRelList.
                    option.setSelect(bean.getIsAllGoods() == 1);

                    mCategoryList.add(option);
                    mSelectCateogryMap.put(bean.getComboGoodsClassId(), name);
                }
            }

            List<PrintFunctionAreaDetailModel.PrinterRelDTOListBean> printerRelDTOList = mFunctionModel.getPrinterRelDTOList();
            if(CollectionUtils.isNotEmpty(printerRelDTOList)){
                for(PrintFunctionAreaDetailModel.PrinterRelDTOListBean bean : printerRelDTOList){
                    int key = bean.getPrinterType();
                    // The type code is both the map key and the lookup for the display name, e.g.
                    // type 2 is stored as 2 -> getPrintTypeStr(2).
                    mSelectPrintMap.put(key, StringUtils.getPrintTypeStr(key));
                }
            }
        }

        rv_category_list = view.findViewById(R.id.rv_category_list);
        rv_category_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Built only after the loops above, since the header text and child rows come from
        // mCategoryList and mSelectCateogryMap.
        mCategoryAdapter = new PrintFunctionDetailGoodsAdapter(generateCategoryData());
        rv_category_list.setAdapter(mCategoryAdapter);

        ArrayList<MultiItemEntity> printList = generatePrintTypeData();
        rv_print_list = view.findViewById(R.id.rv_print_list);
        rv_print_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mPrintAdapter = new PrintFunctionOptionAdapter(printList);
        rv_print_list.setAdapter(mPrintAdapter);
    }

    private void initListener(){
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);

        mCategoryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The header row is also an item, so the instanceof check keeps it out of the
                // expand logic.
                Object item = adapter.getItem(position);

                if(item instanceof PrintOptionContentModel){
                    PrintOptionContentModel model = (PrintOptionContentModel)item;
                    if(view.getId() == R.id.rl_title){
                        // An empty or null goods list means the row is collapsed, so the goods are
                        // fetched; a fetch that returns no goods leaves it empty and the next tap
                        // fetches again.
                        if(CollectionUtils.isEmpty(model.getGoodsList())){
                            getCategoryGoodsList(model.getKey());
                        } else {
                            // Clearing the list is what collapses the row, and the next tap
                            // fetches the goods again rather than reusing them.
                            model.setGoodsList(null);
                            mCategoryAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

        mPrintAdapter.setListener(new PrintFunctionOptionAdapter.ICallBackListener() {
            @Override
            public void onSelectListener(int key, String value) {
            }
        });
    }

    @Override
    public void onClickListener(View view) {
        if(view.getId() == R.id.iv_close){
            dismiss();
        }
    }

    /**
     * Runs asynchronously; the matching row is looked up again by id in the callback, so it still
     * works if the adapter data changed order meanwhile.
     */
    private void getCategoryGoodsList(long id){
        String url = "https://api.pos.example/cashier/basic/fele/function/findByClassId";
        String params = "id=" + id;
        OkGo.<String>get(url + "?" + params)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // Any code other than 200 shows the server message and changes nothing.
                        if(responseModel.getCode() == 200){
                            // The data field is turned back into JSON text and parsed as a list of
                            // goods.
                            List<PrintCategoryGoodsModel> list = FastJsonUtils.getObjects(responseModel.getData().toString(), PrintCategoryGoodsModel.class);
                            // An empty result leaves every row untouched and skips the refresh.
                            if(CollectionUtils.isNotEmpty(list)){
                                List<MultiItemEntity> dataList = mCategoryAdapter.getData();
                                for(MultiItemEntity en : dataList){
                                    if(en instanceof PrintOptionContentModel){
                                        PrintOptionContentModel model = (PrintOptionContentModel)en;
                                        if(model.getKey() == id){
                                            for(PrintCategoryGoodsModel m : list){
                                                // A fully selected category selects every goods item
                                                // without looking at the saved goods.
                                                if(model.isSelect()){
                                                    m.setSelect(model.isSelect());
                                                } else if(mFunctionModel != null){
                                                    List<PrintFunctionAreaDetailModel.PrinterClassRelDTOListBean> printerClassRelDTOList = mFunctionModel.getPrinterClassRelDTOList();
                                                    if(CollectionUtils.isNotEmpty(printerClassRelDTOList)){
                                                        for(PrintFunctionAreaDetailModel.PrinterClassRelDTOListBean bean : printerClassRelDTOList) {
                                                            if(bean.getComboGoodsClassId() == id){
                                                                List<PrintSubmitFunctionGoodsModel> classGoodsRelList = bean.getClassGoodsRelList();
                                                                if(CollectionUtils.isNotEmpty(classGoodsRelList)){
                                                                    for(PrintSubmitFunctionGoodsModel g : classGoodsRelList){
                                                                        // Matching is by goods id; e.g. saved goods ids 7
                                                                        // and 9 in this category select only fetched items 7
                                                                        // and 9.
                                                                        if(g.getComboGoodsId() == m.getComboGoodsId()){
                                                                            m.setSelect(true);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                            // Attaching the list marks the row as expanded for the
                                            // toggle in initListener.
                                            model.setGoodsList(list);
                                        }
                                    }
                                }
                                mCategoryAdapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.showLong(responseModel.getMsg());
                        }
                    }
                });
    }

    /**
     * Returns an empty list when there are no categories, so no header row is shown; otherwise one
     * header whose text is the joined category names.
     */
    private ArrayList<MultiItemEntity> generateCategoryData() {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(mCategoryList)) {
            PrintOptionTitleModel category = new PrintOptionTitleModel();
            category.setValue(getCategoryStr());
            for (PrintOptionContentModel model : mCategoryList) {
                category.addSubItem(model);
            }
            res.add(category);
        }
        return res;
    }

    /**
     * Always yields one header with three rows for types 1, 2 and 3; e.g. an area with types 1 and
     * 3 selects those two rows and titles the header with their two names.
     */
    private ArrayList<MultiItemEntity> generatePrintTypeData() {
        ArrayList<MultiItemEntity> res = new ArrayList<>();

        PrintOptionTitleModel title = new PrintOptionTitleModel();
        title.setValue(getTypeStr());

        for(int i=0; i<3; i++) {
            PrintOptionContentModel model = new PrintOptionContentModel();
            if(i == 0){
                model.setKey(1);
                model.setValue(StringUtils.getPrintTypeStr(1));
                if(mSelectPrintMap.containsKey(1)){
                    model.setSelect(true);
                }
            }
            if(i == 1){
                model.setKey(2);
                model.setValue(StringUtils.getPrintTypeStr(2));
                if(mSelectPrintMap.containsKey(2)){
                    model.setSelect(true);
                }
            }
            if(i == 2){
                model.setKey(3);
                model.setValue(StringUtils.getPrintTypeStr(3));
                if(mSelectPrintMap.containsKey(3)){
                    model.setSelect(true);
                }
            }
            title.addSubItem(model);
        }
        res.add(title);

        return res;
    }

    /**
     * Prefixes each name with a comma, then drops the first comma: names A and B give ",A,B" and
     * then "A,B". Order follows HashMap iteration, not the server's order.
     */
    private String getCategoryStr(){
        String res = "";
        Iterator iterator = mSelectCateogryMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry entry = (Map.Entry)iterator.next();
            res += "," + entry.getValue();
        }
        res = res.replaceFirst(",", "");
        return res;
    }

    /**
     * Same joining as getCategoryStr, applied to the selected printer type names.
     */
    private String getTypeStr(){
        String res = "";

        Iterator iterator = mSelectPrintMap.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry entry = (Map.Entry)iterator.next();
            res += "," + entry.getValue();
        }
        res = res.replaceFirst(",", "");
        return res;
    }

    public interface OnCallBackListener{
        void onCallBack();
    }

    /**
     * Must be set before the view is created; setting it later does not refresh the shown views.
     */
    public void setFunctionModel(PrintFunctionAreaDetailModel functionModel) {
        mFunctionModel = functionModel;
    }

    public void setOnCallBackListener(OnCallBackListener listener){
        mListener = listener;
    }
}
