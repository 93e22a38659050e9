/*
 * Bean for one member message row, whose accessors store and return each field unchanged.
 */
package com.sylevel.pos.model.notify;

/**
 * One member message. count is the message text; userId is the member id; isRead 1 = read.
 */
public class NotifyListModel {
    private int id;
    /**
     * An int like id, so passing one where the other is meant compiles without complaint.
     */
    private int userId;
    /**
     * Typed as String, so no numeric parsing or arithmetic applies to it.
     */
    private String count;
    private String createTime;
    /**
     * The default 0 on a bean built without this value is not the read code 1.
     */
    private int isRead;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
