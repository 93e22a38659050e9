/*
 * Mutable row for one order line in an item discount list, holding the line's price and quantity
 * next to its chosen discount and a selection flag; nothing is computed inside.
 */
package com.sylevel.pos.model.member;

/**
 * Row of the per-item discount dialog, built from an order line. discountType 1 rate, 2 rebate.
 */
public class DiscountGoodsModel {
    private int id;
    private int comboGoodsId;
    private String comboGoodsName;
    private int comboGoodsNum;
    private double salePrice;
    /**
     * totalAmount is stored apart from salePrice and comboGoodsNum and is not derived from them,
     * so a line of 3 at 12.5 reads 37.5 only if a caller set that value.
     */
    private double totalAmount;
    private int discountType;
    /**
     * discountRate and rebateAmount are both kept whatever discountType holds. The type only
     * decides which one applies, and the other keeps any value set earlier, so a row that switches
     * type without clearing it still carries the old number.
     */
    private double discountRate;
    private double rebateAmount;
    private boolean isClick;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getComboGoodsId() {
        return comboGoodsId;
    }

    public void setComboGoodsId(int comboGoodsId) {
        this.comboGoodsId = comboGoodsId;
    }

    public String getComboGoodsName() {
        return comboGoodsName;
    }

    public void setComboGoodsName(String comboGoodsName) {
        this.comboGoodsName = comboGoodsName;
    }

    public int getComboGoodsNum() {
        return comboGoodsNum;
    }

    public void setComboGoodsNum(int comboGoodsNum) {
        this.comboGoodsNum = comboGoodsNum;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public double getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(double rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        this.isClick = click;
    }
}
