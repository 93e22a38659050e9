/*
 * Builds a date wheel picker from the pickerview library's WheelTime inside an inflated layout.
 * The range is limited to the seven days ending today, and the wheels start on the current moment.
 * getTime reads the wheel's formatted string back and parses it with WheelTime.dateFormat into a
 * Date.
 */
package com.sylevel.pos.weidgt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.view.WheelTime;
import com.sylevel.pos.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择
 * 包含三个元素，年、月、日
 */
public class SheetWheelTimeView extends LinearLayout {
    private WheelTime mWheelTime;


    public SheetWheelTimeView(Context context) {
        super(context);
        initView(context);
    }


    public SheetWheelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SheetWheelTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_wheel_time, SheetWheelTimeView.this);
        LinearLayout wheel_time = view.findViewById(R.id.timepicker);
        // Only the first three wheels are shown, matching the year, month and day that the class
        // comment lists; the hour, minute and second wheels are hidden.
        final boolean[] type = new boolean[]{true, true, true, false, false, false};
        // getDimension returns pixels as a float, and the cast below drops the fraction.
        float textSize = context.getResources().getDimension(R.dimen.dp_5);
        mWheelTime = new WheelTime(wheel_time, type, Gravity.CENTER, (int) textSize);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int selectYear = calendar.get(Calendar.YEAR);
        int selectMonth = calendar.get(Calendar.MONTH);
        int selectDay = calendar.get(Calendar.DAY_OF_MONTH);
        int selectHour = calendar.get(Calendar.HOUR_OF_DAY);
        int selectMinute = calendar.get(Calendar.MINUTE);
        int selectSecond = calendar.get(Calendar.SECOND);
        // Moves the start back six days, giving seven selectable days including today; Calendar is
        // lenient, so on the 3rd of a month the date -3 rolls into the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 6);
        mWheelTime.setRangDate(calendar, Calendar.getInstance());
        mWheelTime.setPicker(selectYear, selectMonth, selectDay, selectHour, selectMinute, selectSecond);

        mWheelTime.setTextXOffset(0, 0, 0, 0, 0, 0);
        mWheelTime.setCyclic(false);
    }


    public Date getTime() {
        if (mWheelTime != null) {
            Date date = null;
            try {
                // Returns null if the wheel string cannot be parsed, so callers must handle a null
                // Date.
                date = WheelTime.dateFormat.parse(mWheelTime.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        }
        return new Date();
    }

}
