/*
 * Shows two wheel time views for a start and an end moment. On confirm, it passes both Date values
 * to the registered listener when the start is not later than the end.
 */
package com.sylevel.pos.weidgt.dialog.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;
import com.sylevel.pos.utils.CustomClickListener;
import com.sylevel.pos.weidgt.SheetWheelTimeView;

import java.util.Date;

public class SheetTimePickerViewDialog extends BaseDialogFragment implements CustomClickListener.OnClickListener {
    private TextView tv_cancel, tv_confirm;
    private OnCalendarSelectListener mListener;
    private SheetWheelTimeView wtv_start, wtv_end;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_sheet_time_picker_view, container, false);
        initView(view);
        initListener();
        return view;
    }

    private void initView(View view) {
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_confirm = view.findViewById(R.id.tv_confirm);
        wtv_start = view.findViewById(R.id.wtv_start);
        wtv_end = view.findViewById(R.id.wtv_end);
    }

    private void initListener() {
        CustomClickListener listener = new CustomClickListener();
        listener.setOnClickListener(this);
        tv_cancel.setOnClickListener(listener);
        tv_confirm.setOnClickListener(listener);
    }

    /**
     * 日期选择回调
     */
    public interface OnCalendarSelectListener {
        /**
         * Called only with a startTime no later than endTime.
         */
        void onDateSelect(Date startTime, Date endTime);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    @Override
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The dialog is dismissed before validation, so an invalid range closes it with
                // only a toast and no callback.
                dismiss();
                Date startTime = wtv_start.getTime();
                Date endTime = wtv_end.getTime();
                // Compares epoch milliseconds, so equal start and end pass. For example, both set
                // to the same minute yields a callback, while a start one millisecond later than
                // the end is rejected.
                if (startTime.getTime() > endTime.getTime()){
                    ToastUtils.showLong("开始时间不能大于结束时间");
                    return;
                }
                // Without a listener, a valid selection is simply discarded after the dialog
                // closes.
                if (null != mListener) {
                    mListener.onDateSelect(startTime, endTime);
                }
                break;
        }
    }
}
