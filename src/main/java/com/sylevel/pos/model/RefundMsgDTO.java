/*
 * Holds one order's reservation mode, scale state, current weight and prices as a mutable bean
 * with no logic beyond a null default for the order code.
 */
package com.sylevel.pos.model;

/**
 * No validation: setReserveState stores any int, even outside the 0 to 3 range given in the field
 * comment, and primitive fields read 0 until set.
 */
public class RefundMsgDTO {
    //多种预订方式(0:未预订;1:桌台预订;2:排号预订;3:全部预订)
    private int reserveState;
    //订单编号
    private String orderCode;
    //当前秤状态
    private int deskState;
    //当前重量
    private double currentScale;
    //订单价格
    private double orderPrice;
    //合计价格
    private double totalPrice;

    public int getReserveState() {
        return reserveState;
    }

    public void setReserveState(int reserveState) {
        this.reserveState = reserveState;
    }

    /**
     * A null order code comes back as an empty string, so callers can concatenate or compare it
     * without a null check.
     */
    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getDeskState() {
        return deskState;
    }

    public void setDeskState(int deskState) {
        this.deskState = deskState;
    }

    public double getCurrentScale() {
        return currentScale;
    }

    public void setCurrentScale(double currentScale) {
        this.currentScale = currentScale;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }
}
