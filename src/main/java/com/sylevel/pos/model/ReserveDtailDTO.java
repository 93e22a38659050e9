/*
 * Carries one reservation's member id, phone, order code, remark and time, with getters that
 * replace null strings by display defaults.
 */
package com.sylevel.pos.model;

/**
 * deskState has no access modifier, so code in this package can read or write it directly,
 * bypassing the getter and setter.
 */
public class ReserveDtailDTO {
    //多种预订方式(0:未预订;1:桌台预订;2:排号预订;3:全部预订)
    private int reserveState;
    //秤台当前状态-订单状态(0未使用、1使用中、2(下单前))
    int deskState ;
    //预订会員id
    private int id ;
    //預訂電話
    private String mobile ;
    //订单编号
    private String orderCode ;
    //预订备注
    private String remark ;
    //预订时间
    private String reserveTime ;

    public int getReserveState() {
        return reserveState;
    }

    public void setReserveState(int reserveState) {
        this.reserveState = reserveState;
    }

    public int getDeskState() {
        return deskState;
    }

    public void setDeskState(int deskState) {
        this.deskState = deskState;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * A null phone number is returned as an empty string.
     */
    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getOrderCode() {
        return orderCode == null ? "" : orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Unlike the other strings, a null remark becomes "--", so a missing remark shows a
     * placeholder, not a blank.
     */
    public String getRemark() {
        return remark == null ? "--" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Kept as an unparsed string; any date handling is left to callers.
     */
    public String getReserveTime() {
        return reserveTime == null ? "" : reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }
}
