/*
 * Shows a dialog with two time wheels for a start and an end time and, on confirm, passes the pair
 * to a registered listener only when the start is not later than the end. onCreateView inflates
 * the layout, binds the views and then wires both buttons through one CustomClickListener, which
 * forwards each click to onClickListener.
 */
package com.sylevel.pos.weidgt.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.weidgt.CustomWheelTimeView;

import java.util.Date;

public class TimePickerViewDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private TextView tv_cancel, tv_confirm;
    /**
     * Both wheels are read only when confirm is pressed, so this class holds no copy of the chosen
     * times.
     */
    private CustomWheelTimeView wtv_start,wtv_end;
    private OnCalendarSelectListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time_picker_view, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View inflate) {
        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_confirm = inflate.findViewById(R.id.tv_confirm);
        wtv_start = inflate.findViewById(R.id.wtv_start);
        wtv_end = inflate.findViewById(R.id.wtv_end);
    }

    private void initListener() {
        CustomClickListener clickListener = new CustomClickListener();
        clickListener.setOnClickListener(this);
        tv_cancel.setOnClickListener(clickListener);
        tv_confirm.setOnClickListener(clickListener);
    }

    @Override
    public void onClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                dismiss();
                Date startTime = wtv_start.getTime();
                Date endTime = wtv_end.getTime();
                // The strict greater-than lets equal times through: a start of 10:00 and an end of
                // 10:00 are delivered, while a start of 10:00 and an end of 09:30 only raise a
                // toast and return.
                if (startTime.getTime() > endTime.getTime()){
                    ToastUtils.showLong("开始时间不能大于结束时间");
                    return;
                }
                // With no listener set, a valid confirm only closes the dialog.
                if (mListener != null) {
                    mListener.onDateSelect(startTime,endTime);
                }
                break;
            default:
                break;
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onDateSelect(Date start, Date end);
    }
}
