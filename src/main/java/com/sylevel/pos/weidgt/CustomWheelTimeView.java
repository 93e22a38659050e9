/*
 * Inflates a layout into this LinearLayout and drives a pickerview WheelTime inside its timepicker
 * container, showing only the year, month and day wheels, preset to the current date. Callers read
 * the chosen date back through getTime, which parses the wheel's formatted text into a Date.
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
 * 自定义时间选择（年月日）
 */
public class CustomWheelTimeView extends LinearLayout {

    /**
     * Created by initView, which every constructor calls; getTime reads from it.
     */
    private WheelTime mWheelTime;

    public CustomWheelTimeView(Context context) {
        super(context);
        initView(context);
    }

    public CustomWheelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CustomWheelTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_wheel_time, this);
        LinearLayout timePicker = (LinearLayout) view.findViewById(R.id.timepicker);
        // Wheel flags in year, month, day, hour, minute, second order; only the first three wheels
        // are shown.
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        // getDimension yields pixels as a float; the cast below drops the fraction before the
        // value is passed as the wheel text size.
        float sp15 = context.getResources().getDimension(R.dimen.dp_5);
        mWheelTime = new WheelTime(timePicker, type, Gravity.CENTER, (int) sp15);

        // The hour, minute and second values are passed even though their wheels are hidden;
        // Calendar.MONTH is zero-based, so January is 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        int curMinute = calendar.get(Calendar.MINUTE);
        int curSecond = calendar.get(Calendar.SECOND);
        mWheelTime.setPicker(curYear, curMonth, curDay, curHour, curMinute, curSecond);
        mWheelTime.setTextXOffset(0, 0, 0, 0, 0, 0);

    }

    /**
     * If the wheel text cannot be parsed with WheelTime.dateFormat, the stack trace is printed and
     * null is returned; the current time is returned only when no wheel exists.
     */
    public Date getTime() {
        if (mWheelTime != null) {
            Date date = null;              //先写个变量接受转换的时间
            try {
                date = WheelTime.dateFormat.parse(mWheelTime.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date;
        } else {
            return new Date();
        }
    }

}
