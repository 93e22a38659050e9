/*
 * Plain holder for one order list row: thirteen private fields, each read and written through its
 * own getter and setter, with no checks, derived values or shared state between instances.
 */
package com.sylevel.pos.model.order;

/**
 * One row of the order list. Parsed from the order page online and built from stored orders
 * offline. Its table ORDER_LIST_MODEL is only carried along by the schema upgrade.
 */
public class OrderListModel {
    /**
     * A boxed Long, so unlike every other numeric field it can be null; the no-argument
     * constructor leaves it null, while id and tableId read 0.
     */
    private Long bId;
    private int id;
    private String orderNo;
    private String orderCode;
    private int tableId;
    private String tableName;
    private int orderStatus;
    /**
     * Amounts are binary doubles, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round
     * before showing or comparing them.
     */
    private double totalPrice;
    private double payPrice;
    /**
     * Times stay as the text they are given; nothing here parses or compares them.
     */
    private String orderTime;
    private String payTime;
    /**
     * 0 for an ordinary order; any other value marks a reserved one.
     */
    private int reserveState;
    /**
     * Highlight state of the row in the list.
     */
    private boolean click;

    /**
     * Assigns the thirteen arguments to the fields in declaration order, without validation;
     * swapping orderTime and payTime, both Strings, or totalPrice and payPrice, both doubles,
     * still compiles and goes unnoticed.
     */
    public OrderListModel(Long bId, int id, String orderNo, String orderCode, int tableId, String tableName, int orderStatus, double totalPrice, double payPrice, String orderTime, String payTime, int reserveState, boolean click) {
        this.bId = bId;
        this.id = id;
        this.orderNo = orderNo;
        this.orderCode = orderCode;
        this.tableId = tableId;
        this.tableName = tableName;
        this.orderStatus = orderStatus;
        this.totalPrice = totalPrice;
        this.payPrice = payPrice;
        this.orderTime = orderTime;
        this.payTime = payTime;
        this.reserveState = reserveState;
        this.click = click;
    }

    /**
     * Leaves bId and every String null, every number 0 and click false; a row built this way has
     * reserveState 0, so it reads as an ordinary order until set otherwise.
     */
    public OrderListModel() {
    }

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

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public int getReserveState() {
        return reserveState;
    }

    public void setReserveState(int reserveState) {
        this.reserveState = reserveState;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
