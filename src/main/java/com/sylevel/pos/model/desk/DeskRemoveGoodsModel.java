/*
 * Pairs an order-line id with a count. Both are ints that start at 0 and change only through the
 * setters, with no range check on the count.
 */
package com.sylevel.pos.model.desk;

public class DeskRemoveGoodsModel {
    private int comboGoodsNum;
    private int orderInfoGoodsId;

    public int getComboGoodsNum() {
        return comboGoodsNum;
    }

    public void setComboGoodsNum(int comboGoodsNum) {
        this.comboGoodsNum = comboGoodsNum;
    }

    public int getOrderInfoGoodsId() {
        return orderInfoGoodsId;
    }

    public void setOrderInfoGoodsId(int orderInfoGoodsId) {
        this.orderInfoGoodsId = orderInfoGoodsId;
    }
}
