/*
 * Shows one reservation's details, passed in through the constructor, and offers the actions that
 * fit its desk state. When deskState is 5, only the save-bear action is shown; otherwise refund
 * and delay are shown. One CustomClickListener routes every button to onClickListener, which
 * checks its preconditions before acting. Save-bear and refund-info send authorized GET requests
 * keyed by the order code. Delay sends no request and instead hands the picked time and
 * reservation id to OnListener. The delay time comes from a child DelayTimePickerViewDialog and is
 * kept in reserveTime until the delay button is pressed.
 */
package com.sylevel.pos.weidgt.dialog.desk;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.global.Constant;
import com.sylevel.pos.model.BaseResponseModel;
import com.sylevel.pos.model.RefundMsgDTO;
import com.sylevel.pos.model.ReserveDtailDTO;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.utils.FastJsonUtils;
import com.sylevel.pos.utils.StringUtils;
import com.sylevel.pos.utils.ToastUtil;
import com.sylevel.pos.weidgt.dialog.CommonAlertDialog;

import java.lang.ref.WeakReference;
import java.util.Date;

/**
 * 桌台预定-预定详情
 */
public class DeskReserveInfoDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {
    private ImageView iv_close;
    private TextView tv_time;
    private TextView tv_orderNo;
    private TextView tv_remark;
    private TextView tv_copy;
    private TextView tv_delayTime;
    private TextView tv_phone;
    private LinearLayout ll_delayTime;
    /**
     * Null until a time is picked. When set, it holds the "yyyy-MM-dd HH:mm:ss" form that is
     * passed to onDelayTimeClick.
     */
    private String reserveTime;
    private OnListener mListener;

    /**
     * Null when the no-argument constructor is used. initView and each action check for that case
     * before reading it.
     */
    ReserveDtailDTO reserveDtailDTO;

    /**
     * With no reservation, the view keeps the layout's default texts and visibilities, and the
     * action buttons only show toasts.
     */
    public DeskReserveInfoDialog() {
    }

    public DeskReserveInfoDialog(ReserveDtailDTO reserveDtailDTO) {
        this.reserveDtailDTO = reserveDtailDTO;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_desk_reserve_info, container, false);
        initView(view);
        return view;
    }

    private void initView(View inflate) {
        ll_delayTime = inflate.findViewById(R.id.ll_delayTime);
        iv_close = inflate.findViewById(R.id.iv_close);
        tv_time = inflate.findViewById(R.id.tv_time);
        tv_copy = inflate.findViewById(R.id.tv_copy);
        tv_orderNo = inflate.findViewById(R.id.tv_orderNo);
        tv_remark = inflate.findViewById(R.id.tv_remark);
        tv_delayTime = inflate.findViewById(R.id.tv_delayTime);
        tv_phone = inflate.findViewById(R.id.tv_phone);
        TextView btn_saveBear = inflate.findViewById(R.id.btn_saveBear);
        TextView btn_refundReserveOrderCashier = inflate.findViewById(R.id.btn_refundReserveOrderCashier);
        TextView btn_updateReserveTime = inflate.findViewById(R.id.btn_updateReserveTime);

        // A single CustomClickListener instance forwards clicks from all six views to
        // onClickListener.
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        btn_saveBear.setOnClickListener(listener);
        tv_delayTime.setOnClickListener(listener);
        btn_refundReserveOrderCashier.setOnClickListener(listener);
        btn_updateReserveTime.setOnClickListener(listener);
        iv_close.setOnClickListener(listener);
        tv_copy.setOnClickListener(listener);

        if (reserveDtailDTO != null) {
            tv_phone.setText(reserveDtailDTO.getMobile());
            tv_time.setText(reserveDtailDTO.getReserveTime());
            tv_remark.setText(reserveDtailDTO.getRemark());

            // In desk state 5, the delay row, the delay button and the refund button are hidden,
            // and the save-bear button is shown and styled blue. In other states, the refund
            // button is restyled and the delay controls are shown, while the save-bear button
            // keeps its layout visibility.
            if (reserveDtailDTO.getDeskState() == 5) {
                btn_updateReserveTime.setVisibility(View.GONE);
                ll_delayTime.setVisibility(View.GONE);
                btn_refundReserveOrderCashier.setVisibility(View.GONE);
                btn_saveBear.setVisibility(View.VISIBLE);
                btn_saveBear.setBackground(getContext().getResources().getDrawable(R.drawable.rectangle_blue_20));
                btn_saveBear.setTextColor(getContext().getResources().getColor(R.color.color_white));
            } else {
                btn_refundReserveOrderCashier.setBackground(getContext().getResources().getDrawable(R.drawable.rectangle_white_16_stroke_gray));
                btn_refundReserveOrderCashier.setTextColor(getContext().getResources().getColor(R.color.color_text));
                ll_delayTime.setVisibility(View.VISIBLE);
                btn_updateReserveTime.setVisibility(View.VISIBLE);
            }

            // The copy action is only offered when an order code exists. If there is none,
            // tv_orderNo keeps the layout's text.
            if (StringUtils.isNotEmpty(reserveDtailDTO.getOrderCode())) {
                tv_copy.setVisibility(View.VISIBLE);
                tv_orderNo.setText(reserveDtailDTO.getOrderCode());
            } else tv_copy.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_saveBear://存酒
                showSaveBarDialog();
                break;
            case R.id.btn_refundReserveOrderCashier://退款
                // The refund request needs the reservation's order code, so it is only sent when a
                // reservation is present.
                if (reserveDtailDTO == null) {
                    ToastUtils.showLong("暂无桌台预定信息，无法发起退款");
                    return;
                }
                getRefundMsgCall(reserveDtailDTO);
                break;
            case R.id.btn_updateReserveTime://预定延期
                // The picked time is checked first, then the reservation, so a missing time is
                // reported even when no reservation is loaded.
                if (StringUtils.isEmpty(reserveTime)) {
                    ToastUtils.showLong("请选择延期时间");
                    return;
                }
                if (reserveDtailDTO == null) {
                    ToastUtils.showLong("暂无桌台预定信息，无法发起延期");
                    return;
                }
                // Delaying does not call the server here. The listener receives the stored time
                // string and the reservation id.
                if (mListener != null) {
                    mListener.onDelayTimeClick(reserveTime, reserveDtailDTO.getId());
                }
                break;
            case R.id.tv_delayTime:
                showTime();
                break;
            case R.id.tv_copy:
                if (reserveDtailDTO != null) {
                    // Copies the order code as held in the reservation. The copy button is only
                    // visible when that code is non-empty.
                    StringUtils.copyToClipboard(getContext(), reserveDtailDTO.getOrderCode());
                    ToastUtils.showShort("复制成功~");
                }
                break;
        }
    }

    /**
     * Opens the picker as a child fragment of this dialog. On a selection it keeps two formats of
     * the date: minutes for the visible text and seconds for reserveTime. It then closes the
     * picker.
     */
    private void showTime() {
        DelayTimePickerViewDialog dialog = new DelayTimePickerViewDialog();
        WeakReference<DelayTimePickerViewDialog> weakReference = new WeakReference<>(dialog);
        dialog = weakReference.get();
        dialog.show(getChildFragmentManager(), "DelayTimePickerViewDialog");
        DelayTimePickerViewDialog finalDialog = dialog;
        dialog.setOnCalendarSelectListener(new DelayTimePickerViewDialog.OnCalendarSelectListener() {
            @Override
            public void onDateSelect(Date startDate) {
                // The text on screen drops the seconds, while reserveTime keeps them, so what is
                // shown and what is sent differ only in that field.
                String timeStr = TimeUtils.date2String(startDate, "yyyy-MM-dd HH:mm");
                reserveTime = TimeUtils.date2String(startDate, "yyyy-MM-dd HH:mm:ss");
                tv_delayTime.setText(timeStr);
                finalDialog.dismiss();
            }
        });
    }

    /**
     * Asks for confirmation before the save-bear request. The negative button's listener has an
     * empty body.
     */
    private void showSaveBarDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(getActivity()).
                setMessage("您确定进行存酒吗？").
                setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                if (reserveDtailDTO == null) {
                                    ToastUtils.showLong("暂无桌台预定信息");
                                    return;
                                }
                                getSaveBarCall(reserveDtailDTO.getOrderCode());
                                // This dialog is dismissed straight after the request is sent,
                                // without waiting for the response.
                                dismiss();
                            }
                        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                    }
                });
        builder.create().show();
    }

    // 预定-存酒接口
    private void getSaveBarCall(String orderCode) {
        // The order code is appended as the only query parameter.
        String params = "orderCode=" + orderCode;
        OkGo.<String>get("https://api.pos.example/cashier/reserve/saveBear" + "?" + params)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        // On code 200, a toast is shown, the listener is told through
                        // onSaveBarResulClick, and the dialog is dismissed. For other codes, the
                        // server message is shown.
                        if (baseResponseModel.getCode() == 200) {
                            ToastUtils.showLong("取消预定成功");
                            if (mListener != null) {
                                mListener.onSaveBarResulClick();
                            }
                            dismiss();
                        } else {
                            ToastUtil.showLong(baseResponseModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtils.showLong(R.string.data_read_fail);
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    // 退款信息
    private void getRefundMsgCall(ReserveDtailDTO reserveDtailDTO) {
        // Builds the query from the passed reservation's order code. The caller has already
        // checked that this reservation is not null.
        String params = "orderCode=" + reserveDtailDTO.getOrderCode();
        OkGo.<String>get("https://api.pos.example/cashier/reserve/refundReserveMsg" + "?" + params)
                .tag(this)
                .headers("Authorization", Constant.TOKEN)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseResponseModel baseResponseModel = FastJsonUtils.getObject(response.body(), BaseResponseModel.class);
                        if (baseResponseModel.getCode() == 200) {
                            // The refund data is parsed from the response's data field. Desk
                            // state, order code and reserve state are then copied from the
                            // reservation, because DeskRefundMsgDialog reads reserveState to
                            // choose which refund lines to show.
                            RefundMsgDTO refundMsgDTO = FastJsonUtils.getObject(baseResponseModel.getData().toString(), RefundMsgDTO.class);
                            refundMsgDTO.setDeskState(reserveDtailDTO.getDeskState());
                            refundMsgDTO.setOrderCode(reserveDtailDTO.getOrderCode());
                            refundMsgDTO.setReserveState(reserveDtailDTO.getReserveState());
                            // Unlike save-bear, a successful refund lookup leaves this dialog open
                            // and only hands the enriched DTO to the listener.
                            if (mListener != null) {
                                mListener.onRefundMsgClick(refundMsgDTO);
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
                    public void onStart(Request<String, ? extends Request> request) {
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * The host's three hooks: refund info is ready, save-bear succeeded, or a delay time was
     * chosen for a reservation id.
     */
    public interface OnListener {
        void onRefundMsgClick(RefundMsgDTO refundMsgDTO);

        void onSaveBarResulClick();

        void onDelayTimeClick(String reserveTime, int id);
    }

    public void setOnListener(OnListener listener) {
        this.mListener = listener;
    }
}
