package com.sylevel.pos.model;

/**
 * One day chip in the handover history date bar, built in code.
 */
public class DateModel {
    private String dateStr;
    private String weekStr;
    private boolean isClick;

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        this.isClick = click;
    }
}
