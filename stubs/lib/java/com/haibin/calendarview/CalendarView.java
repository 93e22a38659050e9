/*
 * Stand-in for CalendarView (com.haibin.calendarview.CalendarView), written from the app's callers:
 * a one-month grid (weeks start on Sunday) drawn on a Canvas. Months are 1-based. Paging to another
 * month selects a day of it (today in the current month, else the 1st) and reports it with
 * isClick false; tapping a day selects it and reports it with isClick true.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library's CalendarView, a layout that holds a pager of month views under a week bar,
 * this single view has no scheme marks, no week or year views and no paging animation: scrollToPre
 * and scrollToNext redraw the new month at once.
 */
public class CalendarView extends View {

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final String[] WEEK_DAYS = {"Su", "Mo", "Tu", "We", "Th", "Fr", "Sa"};

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int mCurYear;
    private final int mCurMonth;
    private final int mCurDay;

    private int mShowYear;
    private int mShowMonth;
    private int mSelectYear;
    private int mSelectMonth;
    private int mSelectDay;

    private int mSelectedThemeColor = 0xFF046CEA;
    private int mSchemeColor = 0xFFFF0000;

    private OnCalendarSelectListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar today = java.util.Calendar.getInstance();
        mCurYear = today.get(java.util.Calendar.YEAR);
        mCurMonth = today.get(java.util.Calendar.MONTH) + 1;
        mCurDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        mShowYear = mSelectYear = mCurYear;
        mShowMonth = mSelectMonth = mCurMonth;
        mSelectDay = mCurDay;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public int getCurYear() {
        return mCurYear;
    }

    public int getCurMonth() {
        return mCurMonth;
    }

    /**
     * Colours of the selected day's circle and of today's number.
     */
    public void setThemeColor(int selectedThemeColor, int schemeColor) {
        // In the library the second colour paints days that carry a scheme mark; this stub has no
        // marks and uses it only for today's number.
        mSelectedThemeColor = selectedThemeColor;
        mSchemeColor = schemeColor;
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    /**
     * Shows the month of the given date and selects that day. An invalid date is ignored.
     */
    public void scrollToCalendar(int year, int month, int day) {
        if (year < MIN_YEAR || year > MAX_YEAR || month < 1 || month > 12
                || day < 1 || day > CalendarUtil.getMonthDaysCount(year, month)) {
            return;
        }
        mShowYear = year;
        mShowMonth = month;
        select(day, false);
    }

    public void scrollToPre() {
        if (mShowMonth == 1) {
            if (mShowYear <= MIN_YEAR) {
                return;
            }
            mShowYear--;
            mShowMonth = 12;
        } else {
            mShowMonth--;
        }
        selectForShownMonth();
    }

    public void scrollToNext() {
        if (mShowMonth == 12) {
            if (mShowYear >= MAX_YEAR) {
                return;
            }
            mShowYear++;
            mShowMonth = 1;
        } else {
            mShowMonth++;
        }
        selectForShownMonth();
    }

    private void selectForShownMonth() {
        boolean currentMonth = mShowYear == mCurYear && mShowMonth == mCurMonth;
        select(currentMonth ? mCurDay : 1, false);
    }

    private void select(int day, boolean isClick) {
        mSelectYear = mShowYear;
        mSelectMonth = mShowMonth;
        mSelectDay = day;
        invalidate();
        if (mListener != null) {
            Calendar calendar = new Calendar();
            calendar.setYear(mSelectYear);
            calendar.setMonth(mSelectMonth);
            calendar.setDay(mSelectDay);
            mListener.onCalendarSelect(calendar, isClick);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (300 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        // One header row of week day names plus six week rows, in square cells.
        int height = resolveSize(width, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    private float cellHeight() {
        return getHeight() / 7f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = cellWidth();
        float ch = cellHeight();
        float textOffset = (mTextPaint.descent() + mTextPaint.ascent()) / 2;

        mTextPaint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_DAYS[i], cw * i + cw / 2, ch / 2 - textOffset, mTextPaint);
        }

        int start = CalendarUtil.getMonthStartColumn(mShowYear, mShowMonth);
        int days = CalendarUtil.getMonthDaysCount(mShowYear, mShowMonth);
        mSelectedPaint.setColor(mSelectedThemeColor);
        for (int day = 1; day <= days; day++) {
            int cell = start + day - 1;
            float cx = cw * (cell % 7) + cw / 2;
            float cy = ch * (cell / 7 + 1) + ch / 2;
            boolean selected = mShowYear == mSelectYear && mShowMonth == mSelectMonth && day == mSelectDay;
            boolean today = mShowYear == mCurYear && mShowMonth == mCurMonth && day == mCurDay;
            if (selected) {
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.42f, mSelectedPaint);
                mTextPaint.setColor(Color.WHITE);
            } else {
                mTextPaint.setColor(today ? mSchemeColor : Color.BLACK);
            }
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int column = (int) (event.getX() / cellWidth());
            int row = (int) (event.getY() / cellHeight()) - 1;
            if (row >= 0 && column >= 0 && column < 7) {
                int day = row * 7 + column - CalendarUtil.getMonthStartColumn(mShowYear, mShowMonth) + 1;
                if (day >= 1 && day <= CalendarUtil.getMonthDaysCount(mShowYear, mShowMonth)) {
                    select(day, true);
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls onCalendarOutOfRange: scrollToCalendar just ignores an
         * out-of-range date and paging stops at the year limits, while the library calls it when a
         * chosen day falls outside the range set by setRange.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
