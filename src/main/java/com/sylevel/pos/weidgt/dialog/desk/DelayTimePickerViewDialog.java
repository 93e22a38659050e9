/*
 * Single-wheel version of the time picker dialog. Confirm closes the dialog and reports the
 * wheel's current Date to the listener, with no range check because there is only one value, and
 * cancel only closes it. Both buttons share one CustomClickListener, which calls back into
 * onClickListener.
 */
package com.sylevel.pos.weidgt.dialog.desk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.weidgt.FultWheelTimeView;

import java.util.Date;

public class DelayTimePickerViewDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {

    private TextView tv_cancel, tv_confirm;
    /**
     * Holds the only selectable time, read from the wheel at the moment confirm is pressed.
     */
    private FultWheelTimeView wtv_start;
    private OnCalendarSelectListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delay_time_picker_view, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View inflate) {
        tv_cancel = inflate.findViewById(R.id.tv_cancel);
        tv_confirm = inflate.findViewById(R.id.tv_confirm);
        wtv_start = inflate.findViewById(R.id.wtv_start);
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
                // The dialog is dismissed first and the callback runs afterwards; when no listener
                // is registered, confirm only closes the dialog.
                dismiss();
                Date startTime = wtv_start.getTime();
                if (mListener != null) {
                    mListener.onDateSelect(startTime);
                }
                break;
            default:
                break;
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    /**
     * Callers receive the single picked Date; this interface is distinct from the same-named one
     * in the range picker, which takes two dates.
     */
    public interface OnCalendarSelectListener {
        void onDateSelect(Date start);
    }
}
