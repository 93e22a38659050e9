/*
 * Stand-in for Android-PickerView's date/time wheels (com.bigkoo.pickerview.view.WheelTime),
 * written from the app's callers. It drives the six com.contrarywind.view.WheelView children with
 * the ids year, month, day, hour, min and second inside the view passed in. Wheels whose type flag
 * is false are hidden but keep the values given to setPicker. The day list follows the chosen
 * year and month, and year, month and day stay within the range set by setRangDate.
 * getTime() returns "year-month-day hour:minute:second" without zero padding, which dateFormat
 * parses.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.contrarywind.view.WheelView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WheelTime {

    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final WheelView[] mWheels = new WheelView[6];
    /** Selected values; the month is 1-based. */
    private final int[] mValues = new int[6];
    /** Value shown by item 0 of each wheel. */
    private final int[] mLows = new int[6];
    private final int[] mHighs = {-1, -1, -1, -1, -1, -1};

    private int mStartYear = 1900, mStartMonth = 1, mStartDay = 1;
    private int mEndYear = 2100, mEndMonth = 12, mEndDay = 31;

    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        String packageName = view.getContext().getPackageName();
        for (int i = 0; i < 6; i++) {
            int id = view.getResources().getIdentifier(WHEEL_IDS[i], "id", packageName);
            WheelView wheel = view.findViewById(id);
            wheel.setGravity(gravity);
            wheel.setTextSize(textSize);
            wheel.setVisibility(type[i] ? View.VISIBLE : View.GONE);
            final int index = i;
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int item) {
                    mValues[index] = mLows[index] + item;
                    refresh();
                }
            });
            mWheels[i] = wheel;
        }
    }

    /**
     * Sets the shown date and time. The month is 0-based, as in java.util.Calendar.
     */
    public void setPicker(int year, int month, int day, int h, int m, int s) {
        mValues[YEAR] = year;
        mValues[MONTH] = month + 1;
        mValues[DAY] = day;
        mValues[HOUR] = h;
        mValues[MINUTE] = m;
        mValues[SECOND] = s;
        refresh();
    }

    /**
     * Limits year, month and day to the dates from startDate to endDate.
     */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null) {
            mStartYear = startDate.get(Calendar.YEAR);
            mStartMonth = startDate.get(Calendar.MONTH) + 1;
            mStartDay = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (endDate != null) {
            mEndYear = endDate.get(Calendar.YEAR);
            mEndMonth = endDate.get(Calendar.MONTH) + 1;
            mEndDay = endDate.get(Calendar.DAY_OF_MONTH);
        }
        refresh();
    }

    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        String[] labels = {year, month, day, hours, minutes, seconds};
        for (int i = 0; i < 6; i++) {
            mWheels[i].setLabel(labels[i]);
        }
    }

    public void setTextXOffset(int year, int month, int day, int hours, int minutes, int seconds) {
        int[] offsets = {year, month, day, hours, minutes, seconds};
        for (int i = 0; i < 6; i++) {
            mWheels[i].setTextXOffset(offsets[i]);
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : mWheels) {
            wheel.setCyclic(cyclic);
        }
    }

    public String getTime() {
        return mValues[YEAR] + "-" + mValues[MONTH] + "-" + mValues[DAY] + " "
                + mValues[HOUR] + ":" + mValues[MINUTE] + ":" + mValues[SECOND];
    }

    /**
     * Recomputes each wheel's range from the values before it, clamps the values and updates the
     * wheels.
     */
    private void refresh() {
        setRange(YEAR, mStartYear, mEndYear);

        int year = mValues[YEAR];
        setRange(MONTH, year == mStartYear ? mStartMonth : 1, year == mEndYear ? mEndMonth : 12);

        int month = mValues[MONTH];
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int dayLow = year == mStartYear && month == mStartMonth ? mStartDay : 1;
        int dayHigh = year == mEndYear && month == mEndMonth ? Math.min(mEndDay, days) : days;
        setRange(DAY, dayLow, dayHigh);

        setRange(HOUR, 0, 23);
        setRange(MINUTE, 0, 59);
        setRange(SECOND, 0, 59);
    }

    private void setRange(int wheel, int low, int high) {
        if (high < low) {
            high = low;
        }
        mValues[wheel] = Math.max(low, Math.min(mValues[wheel], high));
        if (low != mLows[wheel] || high != mHighs[wheel]) {
            List<String> items = new ArrayList<>();
            for (int v = low; v <= high; v++) {
                items.add(String.valueOf(v));
            }
            mWheels[wheel].setItems(items);
            mLows[wheel] = low;
            mHighs[wheel] = high;
        }
        mWheels[wheel].setCurrentItem(mValues[wheel] - low);
    }
}
