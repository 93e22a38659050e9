/*
 * Plain data holder for one printer record, with a full constructor, an empty one, and a getter
 * and setter per field that store and return values unchanged. Nothing is checked or derived, so
 * the coded int fields hold whatever the caller or the parsed JSON supplies, in or out of their
 * listed ranges.
 */
package com.sylevel.pos.model.mine.print;

/**
 * A cloud printer. Stored in PRINT_DEVICE_LIST_MODEL for offline printing, where its JSON is
 * turned into PrinterUploadBean.BasicPrinterFele, so it carries the same fields.
 */
public class PrintDeviceListModel {
    private Long bId;
    /**
     * A plain int, unlike the boxed bId, so a missing value reads as 0 rather than null.
     */
    private int id;
    private String printerName;
    private String printerNo;
    private String printerModel;
    private String printerKey;
    /**
     * 1 kitchen, 2 bar.
     */
    private int printerType;
    /**
     * 1 is 80 mm, 2 is 58 mm.
     */
    private int widthType;
    /**
     * 1 enabled, 2 disabled.
     */
    private int status;
    private int orgId;
    private String createTime;
    private String modifyTime;

    /**
     * Arguments are positional in field order, and printerType, widthType, status and orgId are
     * neighbouring ints, so passing two of them swapped still compiles and stores the wrong codes.
     */
    public PrintDeviceListModel(Long bId, int id, String printerName, String printerNo, String printerModel, String printerKey, int printerType, int widthType, int status, int orgId, String createTime, String modifyTime) {
        this.bId = bId;
        this.id = id;
        this.printerName = printerName;
        this.printerNo = printerNo;
        this.printerModel = printerModel;
        this.printerKey = printerKey;
        this.printerType = printerType;
        this.widthType = widthType;
        this.status = status;
        this.orgId = orgId;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
    }

    public PrintDeviceListModel() {
    }

    /**
     * Returns the boxed value, which is null on a bean made with the empty constructor; unboxing
     * that null into a long throws NullPointerException.
     */
    public Long getBId() {
        return bId;
    }

    public void setBId(Long bId) {
        this.bId = bId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrinterName() {
        return printerName;
    }

    public void setPrinterName(String printerName) {
        this.printerName = printerName;
    }

    public String getPrinterNo() {
        return printerNo;
    }

    public void setPrinterNo(String printerNo) {
        this.printerNo = printerNo;
    }

    public String getPrinterModel() {
        return printerModel;
    }

    public void setPrinterModel(String printerModel) {
        this.printerModel = printerModel;
    }

    public String getPrinterKey() {
        return printerKey;
    }

    public void setPrinterKey(String printerKey) {
        this.printerKey = printerKey;
    }

    /**
     * Reads 0 on a bean built without a type, and 0 is neither listed code; setPrinterType accepts
     * any int without a range check.
     */
    public int getPrinterType() {
        return printerType;
    }

    public void setPrinterType(int printerType) {
        this.printerType = printerType;
    }

    /**
     * Same 0 default as printerType, so a fresh bean reports neither the 80 mm nor the 58 mm
     * width.
     */
    public int getWidthType() {
        return widthType;
    }

    public void setWidthType(int widthType) {
        this.widthType = widthType;
    }

    /**
     * A fresh bean reads 0 here, which is neither the enabled nor the disabled code.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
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
}
