/*
 * Wraps a list of OrderDetailLocalModel orders in one field, orderList, held by reference and null
 * until set.
 */
package com.sylevel.pos.model.order;

import java.util.List;

public class OrderLocalListModel {

    private List<OrderDetailLocalModel> orderList;

    public List<OrderDetailLocalModel> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderDetailLocalModel> orderList) {
        this.orderList = orderList;
    }

}
