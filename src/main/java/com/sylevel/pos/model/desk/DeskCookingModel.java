/*
 * Describes one cooking or processing option for a goods item, plus client-side state for
 * selection, extra quantity and changed price.
 */
package com.sylevel.pos.model.desk;

import java.io.Serializable;

public class DeskCookingModel implements Serializable {

    /**
     * A fixed id keeps serialized instances readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 456823747452134L;
    /**
     * id : 80
     * goodsId : 875876657210343424
     * processingCategoryId : 875876143517089792
     * processingInfoId : 977763486633172992
     * processingInfoName : 不要蘸酱
     * processingType : 1
     */

    private int id;
    private int goodsId;
    private int processingCategoryId;
    private int processingInfoId;
    private String processingInfoName;
    /**
     * Sample 1; an int code with no checks in its setter.
     */
    private int processingType;
    /**
     * Not in the sample payload. Because the class is Serializable, this flag is written with the
     * object, so a copy keeps its selected state.
     */
    private boolean isSelect;

    //加价数量
    private double hikeNumber;

    //改价后的价格
    private double changePrice;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getProcessingCategoryId() {
        return processingCategoryId;
    }

    public void setProcessingCategoryId(int processingCategoryId) {
        this.processingCategoryId = processingCategoryId;
    }

    public int getProcessingInfoId() {
        return processingInfoId;
    }

    public void setProcessingInfoId(int processingInfoId) {
        this.processingInfoId = processingInfoId;
    }

    public String getProcessingInfoName() {
        return processingInfoName;
    }

    public void setProcessingInfoName(String processingInfoName) {
        this.processingInfoName = processingInfoName;
    }

    public int getProcessingType() {
        return processingType;
    }

    public void setProcessingType(int processingType) {
        this.processingType = processingType;
    }

    /**
     * The isSelect/setSelect pair forms a bean property named select.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Reads 0.0 until set, since the payload sample has no such key.
     */
    public double getHikeNumber() {
        return hikeNumber;
    }

    public void setHikeNumber(double hikeNumber) {
        this.hikeNumber = hikeNumber;
    }

    /**
     * Reads 0.0 until set, so a zero here cannot be told apart from a price never set.
     */
    public double getChangePrice() {
        return changePrice;
    }

    public void setChangePrice(double changePrice) {
        this.changePrice = changePrice;
    }
}
