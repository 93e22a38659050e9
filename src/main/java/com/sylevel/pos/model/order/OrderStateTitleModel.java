package com.sylevel.pos.model.order;

/**
 * Filter chip built in code: a title with the state code it selects.
 */
public class OrderStateTitleModel {
    private int state;
    private String title;
    private boolean isClick;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        this.isClick = click;
    }
}
