/*
 * Holds one print record's order number, time, printer name and slip type, set and read back with
 * no checks.
 */
package com.sylevel.pos.model.mine.print;

/**
 * One print record. orderType 1 sale slip, 2 refund slip.
 */
public class PrintContentListModel {
    private String orderNo;
    private String createTime;
    private String printerFeleName;
    /**
     * orderType defaults to 0 when unset, which matches neither listed code, so a record without
     * it is neither a sale slip nor a refund slip.
     */
    private int orderType;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPrinterFeleName() {
        return printerFeleName;
    }

    public void setPrinterFeleName(String printerFeleName) {
        this.printerFeleName = printerFeleName;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
