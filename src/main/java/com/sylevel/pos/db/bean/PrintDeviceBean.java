package com.sylevel.pos.db.bean;

/**
 * The printer list of the offline sync, kept as one row whose data is the raw JSON array of
 * printers. DeskDBService parses it back into PrintDeviceListModel objects.
 */
public class PrintDeviceBean {
    private Long bId;
    private String data;

    public PrintDeviceBean(Long bId, String data) {
        this.bId = bId;
        this.data = data;
    }

    public PrintDeviceBean() {
    }

    public Long getBId() {
        return bId;
    }

    public void setBId(Long bId) {
        this.bId = bId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
