/*
 * Describes one dining table as shown in a table list. It covers the table's identity and name,
 * area and type, seat counts, usage and reservation state, contact and remark, and the current
 * order's status and total. Fastjson's @JSONField alternateNames let the id, the area name and the
 * type name each be read from either of two JSON keys. The phone, remark and reserveOrderCode
 * getters substitute a fallback for null; every other getter returns the field exactly as stored.
 */
package com.sylevel.pos.model.desk;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class DeskListModel implements Serializable {
    /**
     * The fixed version number keeps older serialized instances loadable after compatible class
     * changes.
     */
    private static final long serialVersionUID = 123412341234L;
    private Long bId;
    private boolean clickOpenDeskIcon;//点餐按钮是否点击
    private boolean clickItem;//整个条目是否点击
    private int orderTableType;
    private int virtualOrderId;

    /**
     * During fastjson parsing, either an "id" or a "tableId" key fills this field, so responses
     * that name the table key differently map to the same model.
     */
    @JSONField(alternateNames = {"id", "tableId"})
    private int id;
    private String tableName;
    private int tableTypeId;//区域内桌子分类
    private int tableAreaId;
    /**
     * Filled from either a "tableArea" or a "tableAreaName" key when parsed.
     */
    @JSONField(alternateNames = {"tableArea", "tableAreaName"})
    private String tableAreaName;
    private int tableNumPeople;
    private int tableActualNumPeople;
    private int tableStatus;// 使用状态
    private int reserveState;//预约状态
    private int isCharge;
    /**
     * Filled from "tableTypeName" or "tableType"; a "tableType" key here lands in this name
     * string, not in tableTypeId.
     */
    @JSONField(alternateNames = {"tableTypeName", "tableType"})
    private String tableTypeName;
    private String phone;
    private String remark;//备注
    private int orderStatus;//订单状态
    private double totalPrice;
    private int reserveId;// 预约id
    private String reserveOrderCode;// 预约单号


    private String floor;//楼层
    private String tableNo;//桌位号


    /**
     * Twenty-four positional arguments are assigned in order. Many neighbours share the int or
     * String type, so a misordered call still compiles and silently stores values in the wrong
     * fields.
     */
    public DeskListModel(Long bId, boolean clickOpenDeskIcon, boolean clickItem, int orderTableType, int virtualOrderId, int id, String tableName, int tableTypeId, int tableAreaId, String tableAreaName, int tableNumPeople, int tableActualNumPeople, int tableStatus, int reserveState, int isCharge, String tableTypeName, String phone, String remark, int orderStatus, double totalPrice, int reserveId, String reserveOrderCode, String floor, String tableNo) {
        this.bId = bId;
        this.clickOpenDeskIcon = clickOpenDeskIcon;
        this.clickItem = clickItem;
        this.orderTableType = orderTableType;
        this.virtualOrderId = virtualOrderId;
        this.id = id;
        this.tableName = tableName;
        this.tableTypeId = tableTypeId;
        this.tableAreaId = tableAreaId;
        this.tableAreaName = tableAreaName;
        this.tableNumPeople = tableNumPeople;
        this.tableActualNumPeople = tableActualNumPeople;
        this.tableStatus = tableStatus;
        this.reserveState = reserveState;
        this.isCharge = isCharge;
        this.tableTypeName = tableTypeName;
        this.phone = phone;
        this.remark = remark;
        this.orderStatus = orderStatus;
        this.totalPrice = totalPrice;
        this.reserveId = reserveId;
        this.reserveOrderCode = reserveOrderCode;
        this.floor = floor;
        this.tableNo = tableNo;
    }

    public DeskListModel() {
    }

    public int getReserveState() {
        return reserveState;
    }

    public void setReserveState(int reserveState) {
        this.reserveState = reserveState;
    }

    /**
     * Returns "" when no code is set, so callers can display or concatenate it without a null
     * check; the field itself stays null.
     */
    public String getReserveOrderCode() {
        return reserveOrderCode == null ? "" : reserveOrderCode;
    }

    public void setReserveOrderCode(String reserveOrderCode) {
        this.reserveOrderCode = reserveOrderCode;
    }

    public String getRemark() {
        // Null becomes the placeholder "--" rather than "", unlike phone and reserveOrderCode; an
        // explicitly empty remark is still returned as "", not "--".
        return remark == null ? "--" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPhone() {
        // Null reads as "", so a missing phone shows as blank.
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getReserveId() {
        return reserveId;
    }

    public void setReserveId(int reserveId) {
        this.reserveId = reserveId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * isClickOpenDeskIcon and getClickOpenDeskIcon further down return the same field, and
     * isClickItem and getClickItem do likewise, so either name works.
     */
    public boolean isClickOpenDeskIcon() {
        return clickOpenDeskIcon;
    }

    public void setClickOpenDeskIcon(boolean clickOpenDeskIcon) {
        this.clickOpenDeskIcon = clickOpenDeskIcon;
    }

    public boolean isClickItem() {
        return clickItem;
    }

    public void setClickItem(boolean clickItem) {
        this.clickItem = clickItem;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returned as stored, so unlike remark or phone the name can be null.
     */
    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getTableTypeId() {
        return tableTypeId;
    }

    public void setTableTypeId(int tableTypeId) {
        this.tableTypeId = tableTypeId;
    }

    public int getTableAreaId() {
        return tableAreaId;
    }

    public void setTableAreaId(int tableAreaId) {
        this.tableAreaId = tableAreaId;
    }

    public int getTableNumPeople() {
        return tableNumPeople;
    }

    public void setTableNumPeople(int tableNumPeople) {
        this.tableNumPeople = tableNumPeople;
    }

    public int getTableActualNumPeople() {
        return tableActualNumPeople;
    }

    public void setTableActualNumPeople(int tableActualNumPeople) {
        this.tableActualNumPeople = tableActualNumPeople;
    }

    public int getTableStatus() {
        return tableStatus;
    }

    public void setTableStatus(int tableStatus) {
        this.tableStatus = tableStatus;
    }

    public String getTableTypeName() {
        return tableTypeName;
    }

    public void setTableTypeName(String tableTypeName) {
        this.tableTypeName = tableTypeName;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    /**
     * A double here, whereas the local order model keeps its total as an Integer; converting
     * between the two drops any fraction.
     */
    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getTableAreaName() {
        return tableAreaName;
    }

    public void setTableAreaName(String tableAreaName) {
        this.tableAreaName = tableAreaName;
    }

    public int getOrderTableType() {
        return orderTableType;
    }

    public void setOrderTableType(int orderTableType) {
        this.orderTableType = orderTableType;
    }

    public int getVirtualOrderId() {
        return virtualOrderId;
    }

    public void setVirtualOrderId(int virtualOrderId) {
        this.virtualOrderId = virtualOrderId;
    }

    public Long getBId() {
        return bId;
    }

    public void setBId(Long bId) {
        this.bId = bId;
    }

    public boolean getClickOpenDeskIcon() {
        return this.clickOpenDeskIcon;
    }

    public boolean getClickItem() {
        return this.clickItem;
    }

    /**
     * Floor and table number are returned as stored and can be null, since no fallback applies to
     * them.
     */
    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }
}
