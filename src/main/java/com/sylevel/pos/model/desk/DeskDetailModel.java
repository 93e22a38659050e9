/*
 * Groups a table's summary values with the list of its orders; every field is stored and read back
 * as given, with no logic or checks.
 */
package com.sylevel.pos.model.desk;

import java.util.List;

/**
 * Detail of one table: its open orders, first one shown.
 */
public class DeskDetailModel {
    private String createTime;
    private int repastNum;
    /**
     * totalPrice is kept as set and is not recomputed from the order list, so it can differ from
     * the sum of the orders' own totals when the two are set apart.
     */
    private double totalPrice;
    private int tableStatus;
    /**
     * Null until set; a reader that takes the first order needs a non-empty list, since get(0) on
     * an empty list throws.
     */
    private List<DeskDetailOrderModel> orderInfoRelCasherVOList;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRepastNum() {
        return repastNum;
    }

    public void setRepastNum(int repastNum) {
        this.repastNum = repastNum;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getTableStatus() {
        return tableStatus;
    }

    public void setTableStatus(int tableStatus) {
        this.tableStatus = tableStatus;
    }

    public List<DeskDetailOrderModel> getOrderInfoRelCasherVOList() {
        return orderInfoRelCasherVOList;
    }

    public void setOrderInfoRelCasherVOList(List<DeskDetailOrderModel> orderInfoRelCasherVOList) {
        this.orderInfoRelCasherVOList = orderInfoRelCasherVOList;
    }
}
