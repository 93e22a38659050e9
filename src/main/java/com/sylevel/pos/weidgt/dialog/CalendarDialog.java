/*
 * Shows a month calendar dialog that opens on the date passed to setSelectDate, with arrow buttons
 * that page between months. The calendar library's select callback tells taps apart from
 * scrolling. A tap closes the dialog and delivers the date as a java.util.Calendar, while a scroll
 * only retitles the header with the visible year and month.
 */
package com.sylevel.pos.weidgt.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.sylevel.pos.R;
import com.sylevel.pos.base.BaseDialogFragment;

public class CalendarDialog extends BaseDialogFragment implements View.OnClickListener {

    private CalendarView calendarView; // 自定义日历

    private TextView tv_title;
    private ImageView iv_last, iv_next;

    /**
     * Months here use the calendar library's 1-based numbering, as the conversion in
     * onCalendarSelect shows; all three fields stay 0 until setSelectDate is called.
     */
    private int mSelectYear;
    private int mSelectMonth;
    private int mSelectDay;

    private OnCalendarSelectListener mListener;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_calendar, container, false);

        initView(view);
        return view;
    }


    private void initView(View inflate) {
        tv_title = inflate.findViewById(R.id.tv_title);
        iv_last = inflate.findViewById(R.id.iv_last);
        iv_next = inflate.findViewById(R.id.iv_next);

        calendarView = inflate.findViewById(R.id.calendarView);

        iv_last.setOnClickListener(this);
        iv_next.setOnClickListener(this);

        // Called with zeros when no date was set; the title branch below then falls back to the
        // library's current year and month.
        calendarView.scrollToCalendar(mSelectYear, mSelectMonth, mSelectDay);
        calendarView.setThemeColor(getResources().getColor(R.color.color_green), getResources().getColor(R.color.color_main_blue));
        if (mSelectYear == 0)
            tv_title.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月");
        else
            tv_title.setText(mSelectYear + "年" + mSelectMonth + "月");

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                int year = calendar.getYear();
                int month = calendar.getMonth();
                int day = calendar.getDay();

                // A tap dismisses first and then notifies; selections caused by scrolling keep the
                // dialog open.
                if (isClick) {
                    dismiss();

                    if (mListener != null) {
                        java.util.Calendar calendar1 = java.util.Calendar.getInstance();
                        // java.util.Calendar months are 0-based, so month 3 day 15 is set as month
                        // 2; hour, minute and second keep the current time, because getInstance
                        // supplies them and set leaves them unchanged.
                        calendar1.set(year, month - 1, day);
                        mListener.onDateSelect(calendar1);
                    }

                } else {
                    tv_title.setText(year + "年" + month + "月");
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_last:
                calendarView.scrollToPre();
                break;
            case R.id.iv_next:
                calendarView.scrollToNext();
                break;
        }
    }

    // ====================== Setter ================================


    public void setSelectDate(int selectYear, int selectMonth, int selectDay) {
        // Must be called before the dialog is shown, because initView reads these only once; pass
        // a 1-based month.
        mSelectYear = selectYear;
        mSelectMonth = selectMonth;
        mSelectDay = selectDay;
    }

    // ================================= Action ===================================

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    public interface OnCalendarSelectListener {
        void onDateSelect(java.util.Calendar calendar);
    }
}
