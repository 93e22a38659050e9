/*
 * Serializable row model for a stock list, pairing a goods name and String id with its stock
 * count, unit price, a selection flag and a change-type code; it has no logic beyond its
 * accessors.
 */
package com.sylevel.pos.model.stock;

import java.io.Serializable;

public class StockGoodsListModel implements Serializable {

    /**
     * 商品名
     */
    private String goodsName;

    /**
     * 商品库存数量
     */
    private int stock;

    /**
     * 单价
     */
    private double singlePrice;

    /**
     * 是否勾选
     */
    private boolean select;

    /**
     * 变更类型
     */
    private int intentFlag;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public double getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(double singlePrice) {
        this.singlePrice = singlePrice;
    }

    /**
     * Starts false, so a newly built row is unchecked until setSelect(true) is called.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getIntentFlag() {
        return intentFlag;
    }

    public void setIntentFlag(int intentFlag) {
        this.intentFlag = intentFlag;
    }

    /**
     * 商品id
     */
    private String goodsId;

    /**
     * The id is held as a String and is null until set.
     */
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

}
