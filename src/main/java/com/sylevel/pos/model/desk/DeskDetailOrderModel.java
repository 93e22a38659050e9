/*
 * Mutable record of one order with its goods lines and a selection flag; its fields are only
 * stored and returned, and nothing is derived. Java serialization writes the whole object graph,
 * so every element put in orderInfoGoodsListVOList must itself be serializable for a Bundle write
 * to succeed.
 */
package com.sylevel.pos.model.desk;

import java.io.Serializable;
import java.util.List;

/**
 * One open order of a table with its lines. isCheckout 2 = checked out. Serializable: it is passed
 * as "key_order_model" through a Bundle. click marks the order picked in the multi-order summary.
 */
public class DeskDetailOrderModel implements Serializable {
    /**
     * This class has its own fixed id; keeping it unchanged lets a copy written before a field was
     * added still be read back, with the new field at its default.
     */
    private static final long serialVersionUID = 7247714751080613302L;

    private int id;
    private String createTime;
    private String payTime;
    private double totalPrice;
    private int orderStatus;
    private int isCheckout;
    /**
     * goodsTotalNums is stored as given and is not recounted from orderInfoGoodsListVOList, so it
     * goes stale if lines are added or removed here.
     */
    private int goodsTotalNums;
    private List<DeskDetailOrderGoodsModel> orderInfoGoodsListVOList;
    /**
     * isClick is not transient, so a copy passed through a Bundle keeps the selection state it had
     * when it was written.
     */
    private boolean isClick;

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

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getIsCheckout() {
        return isCheckout;
    }

    public void setIsCheckout(int isCheckout) {
        this.isCheckout = isCheckout;
    }

    public int getGoodsTotalNums() {
        return goodsTotalNums;
    }

    public void setGoodsTotalNums(int goodsTotalNums) {
        this.goodsTotalNums = goodsTotalNums;
    }

    public List<DeskDetailOrderGoodsModel> getOrderInfoGoodsListVOList() {
        return orderInfoGoodsListVOList;
    }

    public void setOrderInfoGoodsListVOList(List<DeskDetailOrderGoodsModel> orderInfoGoodsListVOList) {
        this.orderInfoGoodsListVOList = orderInfoGoodsListVOList;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        this.isClick = click;
    }
}
