/*
 * Shows a dialog for voiding an order. It lists the order's goods, fetches preset void reasons
 * from the server, shows them as radio buttons, and passes the chosen reason id and text to a
 * registered callback. setData must be called before the view is created, because initView reads
 * the order model. The fetched list, the checked index and the typed text come together in
 * onClickListener. There, typed text takes precedence over the preset message, while the preset id
 * is still passed along.
 */
package com.sylevel.pos.weidgt.dialog.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.adapter.order.OrderCancelGoodsListAdapter;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.desk.DeskReasonModel;
import com.sylevel.pos.model.order.OrderDetailModel;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.ToastUtil;

import java.util.List;

public class OrderCancelDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private ImageView iv_close;
    private RadioGroup rg_reason;
    private Button btn_confirm;
    private EditText et_reason;
    private RecyclerView rv_list;
    private OrderCancelGoodsListAdapter mAdapter;
    /**
     * Set only by a successful fetch and null until then, so a radio check that happens before the
     * data arrives is ignored.
     */
    private List<DeskReasonModel> mCancelList;
    /**
     * 0 means no preset reason is checked; confirm uses this to decide whether typed text is
     * required.
     */
    private int mReasonId;
    private String mReasonStr;
    private OrderDetailModel mOrderDetailModel;
    private OnCallBackListener mListener;

    /**
     * Must be called before the dialog is shown: initView dereferences this model, so showing the
     * dialog without data throws a NullPointerException.
     */
    public void setData(OrderDetailModel data) {
        mOrderDetailModel = data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_cancel, container, false);
        initView(view);
        initListener();
        // The request is asynchronous, so the radio group is filled later in setInfo, after this
        // view has already been returned.
        getCancelReason();
        return view;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        rg_reason = view.findViewById(R.id.rg_reason);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        et_reason = view.findViewById(R.id.et_reason);
        rv_list = view.findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new OrderCancelGoodsListAdapter();
        rv_list.setAdapter(mAdapter);

        mAdapter.setNewData(mOrderDetailModel.getOrderInfoGoodsVOList());
    }

    private void initListener() {
        CustomClickListener customClickListener = new CustomClickListener();
        customClickListener.setOnClickListener(this);

        iv_close.setOnClickListener(customClickListener);
        btn_confirm.setOnClickListener(customClickListener);

        rg_reason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (CollectionUtils.isNotEmpty(mCancelList)) {
                    // This works because setInfo gives each RadioButton an id equal to its list
                    // index; checking the third button gives i = 2, which selects
                    // mCancelList.get(2).
                    DeskReasonModel model = mCancelList.get(i);
                    mReasonId = model.getReasonSettingId();
                    mReasonStr = model.getReasonMessage();
                }
            }
        });
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;

            case R.id.btn_confirm:
                String reason = et_reason.getText().toString().trim();
                // Confirm is refused only when both are missing: no preset is checked (the id is
                // still 0) and the box is blank after trimming.
                if (mReasonId == 0 && TextUtils.isEmpty(reason)) {
                    ToastUtils.showLong("请选择或填写作废理由");
                    return;
                }
                // Typed text wins over the preset message. Preset 5 with "late" typed reports (5,
                // "late"), and preset 5 with an empty box reports (5, preset message). A reason
                // that is only typed arrives with id 0.
                if (TextUtils.isEmpty(reason)) {
                    reason = mReasonStr;
                }
                // With no listener registered, the dialog stays open and nothing is reported;
                // otherwise it closes before the callback runs.
                if (mListener != null) {
                    dismiss();
                    mListener.onCallBack(mReasonId, reason);
                }
                break;
        }
    }

    /**
     * 获取作废理由
     */
    private void getCancelReason() {
        // The type=2 parameter selects which reason list the server returns. The request is tagged
        // with this dialog and sends the stored token in the Authorization header.
        String nullCheckUrl = "https://api.shop-service.example/cashier/item/goods/findReasonSettingContentList" + "?type=2";
        OkGo.<String>get(nullCheckUrl)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed into the shared response envelope. Code 200 means
                        // data holds an array of reasons; any other code shows the server's
                        // message.
                        BaseResponseModel model = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (model.getCode() == 200) { // 成功
                            mCancelList = FastJsonUtils.getObjects(model.getData().toString(), DeskReasonModel.class);
                            setInfo(mCancelList);
                        } else {
                            ToastUtil.showLong(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network or HTTP failure only shows a generic toast; the radio group
                        // stays empty, so confirm then needs typed text.
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void setInfo(List<DeskReasonModel> all) {
        if (CollectionUtils.isNotEmpty(all)) {
            // Buttons are appended in list order, so their ids 0 to n-1 match the mCancelList
            // indexes used by the checked-change listener.
            for (int i = 0; i < all.size(); i++) {
                DeskReasonModel model = all.get(i);

                // 创建RadioButton
                RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setId(i);
                radioButton.setText(model.getReasonMessage());
                radioButton.setTextColor(getResources().getColor(R.color.color_text));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_2));

                // 添加勾选按钮
                int margin = (int) getResources().getDimension(R.dimen.dp_12);
                Drawable check = getResources().getDrawable(R.drawable.check_rectangle_ring);
                // The check image is sized to a dp_12 square and drawn on the left, replacing the
                // default radio graphic that is removed on the next line.
                check.setBounds(0, 0, margin, margin);
                radioButton.setCompoundDrawables(check, null, null, null);
                radioButton.setButtonDrawable(null);
                radioButton.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.dp_8));

                // 创建LayoutParams对象来设置布局参数
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        // Width
                        LinearLayout.LayoutParams.WRAP_CONTENT,

                        // Height
                        (int) getResources().getDimension(R.dimen.dp_22));

                radioButton.setLayoutParams(params);

                // 将RadioButton添加到RadioGroup中
                rg_reason.addView(radioButton, params);
            }
        }
    }

    public void setOnCallBackListener(OnCallBackListener listener) {
        mListener = listener;
    }

    /**
     * reasonId is 0 when the reason was only typed; reason is either the typed text or the checked
     * preset's message.
     */
    public interface OnCallBackListener {
        void onCallBack(int reasonId, String reason);
    }

}
