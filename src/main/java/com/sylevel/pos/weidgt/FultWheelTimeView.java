/*
 * Uses the same inflate-and-parse scheme as a year-month-day picker, but shows year, month, day,
 * hour and minute wheels with unit labels. The range runs from the current moment to a fixed end
 * calendar, and the wheels start at now and do not wrap around. getTime parses the wheel text back
 * into a Date.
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
 * 自定义时间选择（年月日时分）
 */
public class FultWheelTimeView extends LinearLayout {

    private WheelTime mWheelTime;

    public FultWheelTimeView(Context context) {
        super(context);
        initView(context);
    }

    public FultWheelTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FultWheelTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_wheel_time, this);
        LinearLayout timePicker = (LinearLayout) view.findViewById(R.id.timepicker);
        // The seconds wheel stays hidden, but the label and offset calls still take six values,
        // one per wheel.
        boolean[] type = new boolean[]{true, true, true, true, true, false};
        // Pixel size from getDimension, truncated by the int cast and used as the wheel text size.
        float sp15 = context.getResources().getDimension(R.dimen.sp_3);
        mWheelTime = new WheelTime(timePicker, type, Gravity.CENTER, (int) sp15);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int curYear = calendar.get(Calendar.YEAR);
        int curMonth = calendar.get(Calendar.MONTH);
        int curDay = calendar.get(Calendar.DAY_OF_MONTH);
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        int curMinute = calendar.get(Calendar.MINUTE);
        int curSecond = calendar.get(Calendar.SECOND);
        //结束时间
        Calendar endCal = Calendar.getInstance();
        endCal.set(2100, 12, 31, 23, 59);
        // 时间范围
        mWheelTime.setRangDate(calendar, endCal);
        mWheelTime.setPicker(curYear, curMonth, curDay, curHour, curMinute, curSecond);
        mWheelTime.setLabels("年", "月", "日", "时", "分", "秒");
        mWheelTime.setTextXOffset(0, 0, 0, 0, 0, 0);
        // Wheels stop at their ends instead of wrapping, so scrolling past the last month does not
        // return to the first.
        mWheelTime.setCyclic(false);

    }

    /**
     * When the wheel text does not match WheelTime.dateFormat, a stack trace is printed and null
     * is returned; the else branch applies only if no wheel was created.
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
