/*
 * Holds the pricing and remaining-quantity data for one goods spec as a plain bean copied from a
 * payload.
 */
package com.sylevel.pos.model.desk;

/**
 * No logic links the fields: salePrice is not derived from originalPrice, and remainingSelling is
 * not reduced by purchases here.
 */
public class DeskAttrPriceModel {

    /**
     * originalPrice : 1
     * purchasingNumber : 1
     * goodsId : 1
     * infoSpecRelId : 125480
     * salePrice : 1
     * remainingSelling : 14
     * salesSellingId : 1
     */
    private double originalPrice;
    /**
     * Sample 1; an int with no bounds check in its setter.
     */
    private int purchasingNumber;
    private int goodsId;
    /**
     * Sample 125480, which fits in an int.
     */
    private int infoSpecRelId;
    /**
     * Sample 1, the same as originalPrice in the sample payload.
     */
    private double salePrice;
    /**
     * Sample 14; stored as given, never decremented in this class.
     */
    private int remainingSelling;
    /**
     * Sample 1; an id number with no checks.
     */
    private int salesSellingId;

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getPurchasingNumber() {
        return purchasingNumber;
    }

    public void setPurchasingNumber(int purchasingNumber) {
        this.purchasingNumber = purchasingNumber;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getInfoSpecRelId() {
        return infoSpecRelId;
    }

    public void setInfoSpecRelId(int infoSpecRelId) {
        this.infoSpecRelId = infoSpecRelId;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getRemainingSelling() {
        return remainingSelling;
    }

    public void setRemainingSelling(int remainingSelling) {
        this.remainingSelling = remainingSelling;
    }

    public int getSalesSellingId() {
        return salesSellingId;
    }

    public void setSalesSellingId(int salesSellingId) {
        this.salesSellingId = salesSellingId;
    }
}
