/*
 * Lets the user pick stores grouped by organization. It loads the organization list with its
 * stores from the server, shows the organizations as single-select chips and, for the tapped one,
 * shows its stores as toggle chips. Stores preset through setSelectShopList and every toggle are
 * tracked in mShopList, which is handed to the callback on confirm. The selection flag lives on
 * the store beans themselves, so switching to another organization and back redraws earlier
 * choices. Preset stores must be supplied before the request returns, because setInfo applies them
 * only while it builds the chips.
 */
package com.sylevel.pos.weidgt.dialog.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.sheet.SheetOrganizeListModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.FlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectShopDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {
    private ImageView iv_close;
    private Button btn_confirm;
    private OnCallBackListener mListener;
    private FlowLayout flow_organize, flow_shop;
    private List<SheetOrganizeListModel> mOrganizeList;
    /**
     * Running selection across all organizations. It is created up front so setSelectShopList can
     * fill it before the view exists.
     */
    private List<SheetOrganizeListModel.StoreListBean> mShopList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_select_list, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        flow_organize = view.findViewById(R.id.flow_organize);
        flow_shop = view.findViewById(R.id.flow_shop);
        // The request is asynchronous; chips appear only after setInfo runs on success.
        getShopList();
    }

    private void initListener() {
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
        btn_confirm.setOnClickListener(listener);
    }

    public void getShopList() {
        // The request is tagged with this dialog and sends Constant.TOKEN as the Authorization
        // header.
        OkGo.<String>get("https://api.example/employee/report/orgList").tag(this).headers("Authorization", Constant.TOKEN).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponseModel responseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                // Only code 200 counts as success. Any other code shows the server message and
                // leaves the chips empty.
                if (responseModel.getCode() == 200) {
                    List<SheetOrganizeListModel> organizeListModelList = FastJsonUtils.getObjects(responseModel.getData().toString(), SheetOrganizeListModel.class);
                    setInfo(organizeListModelList);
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

    private void setInfo(final List<SheetOrganizeListModel> list) {
        // A null or empty result leaves both flow layouts as they were.
        if (CollectionUtils.isEmpty(list)) return;
        flow_organize.removeAllViews();
        mOrganizeList = list;
        for (int i = 0; i < list.size(); i++) {
            final SheetOrganizeListModel model = list.get(i);
            final View inflateFlow = getLayoutInflater().inflate(R.layout.view_flow_text, null);
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lParams.setMargins(15, 10, 15, 10);
            final TextView tv_flow = inflateFlow.findViewById(R.id.tv_flow);
            tv_flow.setText(model.getName());
            // Preselection flags an organization and each of its stores whose id equals an id in
            // mShopList. For example, with mShopList holding ids 5 and 9 and an organization whose
            // stores are 3 and 5, that organization and its store 5 are flagged, but store 3 is
            // not. Several organizations can start flagged, but none of their stores are shown
            // until one is tapped.
            if (CollectionUtils.isNotEmpty(mShopList)) {
                List<SheetOrganizeListModel.StoreListBean> storeList = model.getStoreList();
                if (CollectionUtils.isNotEmpty(storeList)) {
                    for (SheetOrganizeListModel.StoreListBean listBeanA : storeList) {
                        for (SheetOrganizeListModel.StoreListBean listBeanB : mShopList) {
                            if (listBeanA.getId() == listBeanB.getId()){
                                model.setClick(true);
                                listBeanA.setClick(true);
                            }
                        }
                    }
                }
            }
            // Flags set during preselection or by an earlier tap decide the colour, so both states
            // are styled explicitly here.
            if (model.isClick()){
                inflateFlow.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_white));
            }else{
                inflateFlow.setBackgroundResource(R.drawable.rectangle_gray_2);
                tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_gray_67677A));
            }
            tv_flow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap clears every organization flag and greys all chips, then marks this
                    // one and replaces the store row with its stores. Store flags are left
                    // untouched.
                    for (SheetOrganizeListModel organizeModel : list) {
                        organizeModel.setClick(false);
                    }
                    for (int j = 0; j < flow_organize.getChildCount(); j++) {
                        final View view3 = flow_organize.getChildAt(j);
                        TextView childText = view3.findViewById(R.id.tv_flow);
                        view3.setBackgroundResource(R.drawable.rectangle_gray_2);
                        childText.setTextColor(getActivity().getResources().getColor(R.color.color_gray_67677A));
                    }
                    model.setClick(true);
                    inflateFlow.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                    tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setShopInfo(model.getStoreList());
                }
            });
            flow_organize.addView(inflateFlow, lParams);
        }
    }

    /**
     * Clears the store row first, so an organization with no stores shows an empty row.
     */
    private void setShopInfo(List<SheetOrganizeListModel.StoreListBean> storeList) {
        flow_shop.removeAllViews();
        if (CollectionUtils.isNotEmpty(storeList)) {
            for (int i = 0; i < storeList.size(); i++) {
                final SheetOrganizeListModel.StoreListBean model = storeList.get(i);
                final View inflateFlow = getLayoutInflater().inflate(R.layout.view_flow_text, null);
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lParams.setMargins(15, 10, 15, 10);
                final TextView tv_flow = inflateFlow.findViewById(R.id.tv_flow);
                tv_flow.setText(model.getName());
                if (model.isClick()) {
                    inflateFlow.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                    tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                } else {
                    inflateFlow.setBackgroundResource(R.drawable.rectangle_gray_2);
                    tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_gray_67677A));
                }
                tv_flow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Toggle: selecting appends the bean to mShopList, and deselecting removes
                        // every entry with the same id via removeShopId. Matching by id also
                        // covers preset entries that are different objects with the same id.
                        model.setClick(!model.isClick());
                        if (model.isClick()) {
                            inflateFlow.setBackgroundResource(R.drawable.shape_flow_label_blue_2);
                            tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                            mShopList.add(model);
                        } else {
                            inflateFlow.setBackgroundResource(R.drawable.rectangle_gray_2);
                            tv_flow.setTextColor(getActivity().getResources().getColor(R.color.color_gray_67677A));
                            removeShopId(model);
                        }
                    }
                });
                flow_shop.addView(inflateFlow, lParams);
            }
        }
    }

    /**
     * Uses an explicit Iterator so entries can be removed during the walk. Every entry with a
     * matching id is dropped, not just the first.
     */
    private void removeShopId(SheetOrganizeListModel.StoreListBean id) {
        if (CollectionUtils.isNotEmpty(mShopList)) {
            for (Iterator<SheetOrganizeListModel.StoreListBean> iterator = mShopList.iterator(); iterator.hasNext(); ) {
                SheetOrganizeListModel.StoreListBean listBean = iterator.next();
                if (listBean.getId() == id.getId()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Replaces the current selection with the caller's entries. The list must not be null, since
     * addAll would throw, and it only affects chips drawn after this call.
     */
    public void setSelectShopList(List<SheetOrganizeListModel.StoreListBean> list){
        if (null != mShopList){
            mShopList.clear();
            mShopList.addAll(list);
        }
    }

    /**
     * 选择回调
     */
    public interface OnCallBackListener {
        void onCallBack(List<SheetOrganizeListModel.StoreListBean> list);
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_confirm:
                if (null != mListener) {
                    dismiss();
                    // The callback receives the dialog's own mShopList, not a copy. With no
                    // listener set, confirm does nothing and the dialog stays open.
                    mListener.onCallBack(mShopList);
                }
                break;
        }
    }
}
