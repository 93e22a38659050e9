/*
 * Plain holder of one record: an int id plus the creator name and creation time as text, each with
 * a getter and setter.
 */
package com.sylevel.pos.model.shop;

/**
 * One day-close record.
 */
public class ShopCloseAccountHistoryModel {
    private int id;
    private String createName;
    /**
     * Kept as the text it is given; no parsing happens here.
     */
    private String createTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
