/*
 * Plain mutable record for one goods item's stock entry under a spec combination, holding ids,
 * spec and combo names, sale price and remaining count. Every field is read and written only
 * through a getter and setter pair, with no checks and no derived values.
 */
package com.sylevel.pos.model.stock;

/**
 * The int and double fields start at 0 and 0.0 until set, so an unset id cannot be told apart from
 * a real id of zero; the String fields start as null.
 */
public class StockGoodsInfoModel {

    /**
     * 规格Id组合
     */
    private String specIds;

    /**
     * 菜品规格组名称
     */
    private String specName;

    /**
     * 规格明细ID
     */
    private int infoSpecRelId;

    /**
     * 售卖价格
     */
    private double salePrice;

    /**
     * 剩余销量
     */
    private int remainingSelling;

    /**
     * 销售特价Id
     */
    private int salesSellingId;

    /**
     * 菜品规格名称
     */
    private String goodsComboName;

    /**
     * id
     */
    private int id;

    /**
     * 商品ID
     */
    private int goodsId;

    public String getSpecIds() {
        return specIds;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getInfoSpecRelId() {
        return infoSpecRelId;
    }

    public void setInfoSpecRelId(int infoSpecRelId) {
        this.infoSpecRelId = infoSpecRelId;
    }

    /**
     * Stored as a binary double, so a cent value such as 0.1 is held only approximately.
     */
    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public int getRemainingSelling() {
        return remainingSelling;
    }

    /**
     * Any int is accepted, including negative counts; no range is enforced here.
     */
    public void setRemainingSelling(int remainingSelling) {
        this.remainingSelling = remainingSelling;
    }

    public int getSalesSellingId() {
        return salesSellingId;
    }

    public void setSalesSellingId(int salesSellingId) {
        this.salesSellingId = salesSellingId;
    }

    public String getGoodsComboName() {
        return goodsComboName;
    }

    public void setGoodsComboName(String goodsComboName) {
        this.goodsComboName = goodsComboName;
    }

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
}
