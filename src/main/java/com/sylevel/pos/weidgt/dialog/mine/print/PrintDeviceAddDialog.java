/*
 * A dialog for entering a printer's name, number, model and key and choosing a width option and a
 * type option. It then sends these as a JSON request that either creates or updates a printer
 * record. Callers configure it through setIntentFlag, setDeviceModel and setOnCallBackListener
 * before it is shown, because initView reads mDeviceModel only once. The current choices live in
 * mPrinterWidth and mPrinterType; each option click updates the field and rebuilds that list from
 * it. On confirm the inputs are checked, then submitAdd or submitModify runs according to
 * mIntentFlag, sharing one loading dialog and the same success handling.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.mine.print.PrintOptionAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.mine.print.PrintDeviceListModel;
import com.sylevel.pos.model.mine.print.PrintOptionContentModel;
import com.sylevel.pos.model.mine.print.PrintOptionTitleModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 添加打印机弹窗
 */
public class PrintDeviceAddDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {
    /**
     * Mode flags compared with TextUtils.equals in onClickListener; if mIntentFlag holds any other
     * value, confirm passes validation and then sends nothing.
     */
    public static final String INTENT_FLAG_ADD = "intent_flag_add";
    public static final String INTENT_FLAG_MODIFY = "intent_flag_modify";

    private TextView tv_title;
    private ImageView iv_close;
    private EditText et_print_name;
    private EditText et_number;
    private EditText et_model;
    private EditText et_secret;
    private Button btn_confirm;
    private Button btn_cancel;

    private RecyclerView rv_width_list;
    private PrintOptionAdapter mWidthAdapter;
    private RecyclerView rv_list;
    private PrintOptionAdapter mAdapter;

    /**
     * Printer being edited; it must be set before onCreateView for the fields, id, type and width
     * to be prefilled.
     */
    private PrintDeviceListModel mDeviceModel;

    /**
     * Selected type key, which generateData compares against its keys 1 to 3; it starts at 3 and
     * is replaced by the device model's value when editing.
     */
    private int mPrinterType = 3;
    /**
     * Selected width key, which generateWidthData compares against its keys 2 and 1; it starts at
     * 2.
     */
    private int mPrinterWidth = 2;
    /**
     * Sent only by submitModify; it stays 0 unless mDeviceModel was set.
     */
    private int mModifyId;
    private String mIntentFlag = INTENT_FLAG_ADD;
    /**
     * Created lazily by the first request's onStart and reused by every later request from this
     * dialog.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_print_device_add, container, false);
        initView(root);
        initListener();
        return root;
    }

    private void initView(@NonNull View root) {
        tv_title = root.findViewById(R.id.tv_title);
        iv_close = root.findViewById(R.id.iv_close);
        et_print_name = root.findViewById(R.id.et_print_name);
        et_number = root.findViewById(R.id.et_number);
        et_model = root.findViewById(R.id.et_model);
        et_secret = root.findViewById(R.id.et_secret);
        btn_confirm = root.findViewById(R.id.btn_confirm);
        btn_cancel = root.findViewById(R.id.btn_cancel);

        // Prefill happens before the lists are built, so the rows selected at first match the
        // stored type and width. The title changes here whether or not mIntentFlag is the modify
        // flag.
        if (mDeviceModel!=null){
            tv_title.setText("修改打印机");
            mModifyId = mDeviceModel.getId();
            et_print_name.setText(mDeviceModel.getPrinterName());
            et_number.setText(mDeviceModel.getPrinterNo());
            et_model.setText(mDeviceModel.getPrinterModel());
            et_secret.setText(mDeviceModel.getPrinterKey());
            mPrinterType = mDeviceModel.getPrinterType();
            mPrinterWidth = mDeviceModel.getWidthType();
        }
        ArrayList<MultiItemEntity> dataList = generateWidthData();
        rv_width_list = root.findViewById(R.id.rv_width_list);
        rv_width_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mWidthAdapter = new PrintOptionAdapter(dataList);
        rv_width_list.setAdapter(mWidthAdapter);

        dataList = generateData();
        rv_list = root.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PrintOptionAdapter(dataList);
        rv_list.setAdapter(mAdapter);
    }

    private void initListener() {
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        iv_close.setOnClickListener(listener);
        btn_cancel.setOnClickListener(listener);
        btn_confirm.setOnClickListener(listener);
        // The value the adapter reports as position is stored as the width key. The whole list is
        // then regenerated, so only the row whose key equals it is marked selected.
        mWidthAdapter.setListener(new PrintOptionAdapter.ICallBackListener() {
            @Override
            public void onSelectListener(int position, String popup) {
                mPrinterWidth = position;
                ArrayList<MultiItemEntity> dataList = generateWidthData();
                mWidthAdapter.setNewData(dataList);
            }
        });
        // Same pattern for the type list: store the position, then rebuild so the selection mark
        // follows mPrinterType.
        mAdapter.setListener((position, popup) -> {
            mPrinterType = position;
            ArrayList<MultiItemEntity> dataList = generateData();
            mAdapter.setNewData(dataList);
        });
    }

    @Override
    public void onClickListener(@NonNull View view) {
        final int id = view.getId();
        if (id == R.id.iv_close || id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_confirm) {
            // Values are trimmed, so input made only of spaces counts as empty.
            String name = et_print_name.getText().toString().trim();
            String number = et_number.getText().toString().trim();
            String model = et_model.getText().toString().trim();
            String key = et_secret.getText().toString().trim();
            // Checks run in order: name, then number, then key. The first empty one shows a toast
            // and stops. The model may be left empty.
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showLong("请输入打印机名称");
                return;
            }
            if (TextUtils.isEmpty(number)) {
                ToastUtils.showLong("请输入打印机编号");
                return;
            }
            if (TextUtils.isEmpty(key)) {
                ToastUtils.showLong("请输入打印密钥");
                return;
            }
            // Add is tested first; modify is the only other mode that sends a request.
            boolean bIntentFlag = TextUtils.equals(INTENT_FLAG_ADD,mIntentFlag);
            if (bIntentFlag){
                submitAdd(name,number,model,key);
            }else {
                bIntentFlag = TextUtils.equals(INTENT_FLAG_MODIFY,mIntentFlag);
                if (bIntentFlag){
                    submitModify(name,number,model,key);
                }
            }
        }
    }

    private void submitAdd(String name, String number, String model, String key) {
        // The JSON body carries the text fields plus the current type and width keys, with no id,
        // so the server creates a new record.
        HashMap<String,Object> params = new HashMap<>();
        params.put("printerKey",key);
        params.put("printerModel",model);
        params.put("printerName",name);
        params.put("printerNo",number);
        params.put("printerType",mPrinterType);
        params.put("widthType",mPrinterWidth);
        // tag(this) links the request to this dialog, so OkGo can cancel it by tag. The token from
        // Constant goes in the Authorization header.
        OkGo.<String>post("https://pos.example/cashier/basic/fele/createPrinterFele")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        if (mLoadingDialog==null){
                            mLoadingDialog = new LoadingDialog.Builder(getActivity(), R.style.dialog_common)
                                    .create();
                        }
                        if (!mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed as BaseResponseModel. A code of 200 counts as
                        // success; any other code shows the server's message.
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode()==200){
                            ToastUtils.showLong("新增成功");
                            // Dismissal and the callback happen only when a listener is set, so
                            // without one the dialog stays open after a success.
                            if (mListener!=null){
                                dismiss();
                                mListener.onCallBack();
                            }
                        }else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mLoadingDialog!=null&&mLoadingDialog.isShowing()){
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    private void submitModify(String name, String number, String model, String key) {
        // Same body as submitAdd plus the id taken from the device model, so the server knows
        // which record to update.
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",mModifyId);
        params.put("printerKey",key);
        params.put("printerModel",model);
        params.put("printerName",name);
        params.put("printerNo",number);
        params.put("printerType",mPrinterType);
        params.put("widthType",mPrinterWidth);
        // Uses PUT instead of POST; the callbacks match submitAdd except for the success toast.
        OkGo.<String>put("https://pos.example/cashier/basic/fele/updatePrinterFele")
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .upJson(FastJsonUtils.getJsonString(params))
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        if (mLoadingDialog==null){
                            mLoadingDialog = new LoadingDialog.Builder(getActivity(), R.style.dialog_common)
                                    .create();
                        }
                        if (!mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode()==200){
                            ToastUtils.showLong("修改成功");
                            if (mListener!=null){
                                dismiss();
                                mListener.onCallBack();
                            }
                        }else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (mLoadingDialog!=null&&mLoadingDialog.isShowing()){
                            mLoadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Builds one title row whose label shows the current width, with two children: key 2 first,
     * then key 1. A child is selected when its key equals mPrinterWidth. For example,
     * mPrinterWidth = 1 labels the title with getPrintWidthStr(1) and selects the second child. A
     * value other than 1 or 2 selects neither. The title's key is not set here, unlike in
     * generateData.
     */
    private ArrayList<MultiItemEntity> generateWidthData() {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        PrintOptionTitleModel titleModel = new PrintOptionTitleModel();
        titleModel.setValue(StringUtils.getPrintWidthStr(mPrinterWidth));
        for (int j = 0; j < 2; j++) {
            PrintOptionContentModel sectionModel = new PrintOptionContentModel();
            sectionModel.setSelect(false);
            if (j == 0) {
                sectionModel.setKey(2);
                sectionModel.setValue(StringUtils.getPrintWidthStr(2));
                if (mPrinterWidth==2){
                    sectionModel.setSelect(true);
                }
            }
            if (j == 1) {
                sectionModel.setKey(1);
                sectionModel.setValue(StringUtils.getPrintWidthStr(1));
                if (mPrinterWidth==1){
                    sectionModel.setSelect(true);
                }
            }
            titleModel.addSubItem(sectionModel);
        }
        res.add(titleModel);
        return res;
    }

    /**
     * The outer loop runs once, so there is a single title row keyed and labelled by mPrinterType.
     * It has three children with keys 1, 2 and 3 in that order. Each child starts unselected and
     * is selected only if its key equals mPrinterType. For example, the default 3 selects the
     * third child.
     */
    private ArrayList<MultiItemEntity> generateData() {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < 1; i++) {
            PrintOptionTitleModel titleModel = new PrintOptionTitleModel();
            titleModel.setKey(mPrinterType);
            titleModel.setValue(StringUtils.getPrintTypeStr(mPrinterType));
            for (int j = 0; j < 3; j++) {
                PrintOptionContentModel sectionModel = new PrintOptionContentModel();
                if (j == 0) {
                    sectionModel.setKey(1);
                    sectionModel.setValue(StringUtils.getPrintTypeStr(1));
                }
                if (j == 1) {
                    sectionModel.setKey(2);
                    sectionModel.setValue(StringUtils.getPrintTypeStr(2));
                }
                if (j == 2) {
                    sectionModel.setKey(3);
                    sectionModel.setValue(StringUtils.getPrintTypeStr(3));
                }
                sectionModel.setSelect(false);
                if (mPrinterType==sectionModel.getKey()){
                    sectionModel.setSelect(true);
                }
                titleModel.addSubItem(sectionModel);
            }
            res.add(titleModel);
        }

        return res;
    }

    /**
     * Must be called before the confirm button is pressed; the value is read only at confirm time.
     */
    public void setIntentFlag(String intentFlag) {
        mIntentFlag = intentFlag;
    }

    /**
     * Must be called before the view is created to have any effect, since only initView reads it.
     */
    public void setDeviceModel(PrintDeviceListModel deviceModel) {
        mDeviceModel = deviceModel;
    }

    /**
     * Notified after the server returns code 200, right after the dialog is dismissed.
     */
    private OnCallBackListener mListener;

    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the caller to react once a printer has been created or updated, for example
     * by reloading its list.
     */
    public interface OnCallBackListener {
        void onCallBack();
    }
}
