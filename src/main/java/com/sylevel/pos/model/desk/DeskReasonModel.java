/*
 * Holds one reason record: a merchant id, its own id, a reason-setting id, the message text, and
 * create and modify timestamps kept as strings. It is built whole through the six-argument
 * constructor, or empty and then filled through setters; no field is checked or derived.
 */
package com.sylevel.pos.model.desk;

public class DeskReasonModel {
    /**
     * Boxed Long, so it may be null, and it is null after the empty constructor.
     */
    private Long bId;                   //商戶id
    private int id;                     //id
    /**
     * Timestamps are plain strings with no parsing, so their format is whatever the source
     * supplied. Comparing them as strings orders them by time only if that format sorts lexically.
     */
    private String createTime;          //創建時間
    private String modifyTime;          //修改時間
    private int reasonSettingId;        //原因設置id
    private String reasonMessage;       //原因細節

    public DeskReasonModel(Long bId, int id, String createTime, String modifyTime, int reasonSettingId, String reasonMessage) {
        this.bId = bId;
        this.id = id;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.reasonSettingId = reasonSettingId;
        this.reasonMessage = reasonMessage;
    }

    public DeskReasonModel() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getReasonSettingId() {
        return reasonSettingId;
    }

    public void setReasonSettingId(int reasonSettingId) {
        this.reasonSettingId = reasonSettingId;
    }

    public String getReasonMessage() {
        return reasonMessage;
    }

    public void setReasonMessage(String reasonMessage) {
        this.reasonMessage = reasonMessage;
    }

    public Long getBId() {
        return bId;
    }

    public void setBId(Long bId) {
        this.bId = bId;
    }
 
}
