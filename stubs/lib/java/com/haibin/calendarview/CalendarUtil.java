/*
 * Stand-in for CalendarView's date helper (com.haibin.calendarview.CalendarUtil), written from the
 * app's callers.
 */
package com.haibin.calendarview;

public final class CalendarUtil {

    private CalendarUtil() {
    }

    /**
     * Number of days in a month; the month is 1-based.
     */
    public static int getMonthDaysCount(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * Column of the first day of a month in a week starting on Sunday (0 = Sunday).
     */
    static int getMonthStartColumn(int year, int month) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }
}
