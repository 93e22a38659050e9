/*
 * Plain mutable record of one goods item inside a combo group, with the ids and names of its
 * goods, spec, unit, charging, practice and group; nothing is computed. It is written both as JSON
 * text and through Java serialization, so its field names and types make up the stored format.
 */
package com.sylevel.pos.model.desk;

import java.io.Serializable;

/**
 * One goods item chosen inside a combo group of an order line. Serializable because it sits inside
 * order lines passed through a Bundle; also stored as JSON text by
 * DeskDetailOrderComboGoodsModelConverter (Gson).
 */
public class DeskDetailOrderComboGoodsModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps objects written by Java serialization readable after
     * compatible edits: a field added later is left at its default when an older stream is read,
     * while changing a field's type can make reading fail.
     */
    private static final long serialVersionUID = 7247714751080613301L;

    /**
     * Under Gson's default naming each field's name is also its JSON key, so renaming a field
     * makes stored text load with that field left at 0 or null.
     */
    private int id;
    private int goodsId;
    private String goodsName;
    private int goodsNum;
    private int sellingNum;
    private int infoSpecRelId;
    private int goodsSpecRelId;
    /**
     * isChoose and isDefault are ints, not booleans, so they hold whatever number is set; 0 is
     * also what they read after loading text that lacks the key.
     */
    private int isChoose;
    private int isDefault;
    private int orderSource;
    private double salePrice;
    /**
     * increasePrice is kept apart from salePrice and nothing here adds the two, so any line total
     * has to combine them where it is computed.
     */
    private double increasePrice;
    private String specName;
    /**
     * unitId is a long while the other ids are ints, so it can hold values above 2147483647 that
     * the int ids cannot.
     */
    private long unitId;
    private String unitName;
    private int chargingId;
    private String chargingName;
    private int practiceId;
    private String practiceName;
    private int comboGroupId;
    private String comboGroupName;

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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getSellingNum() {
        return sellingNum;
    }

    public void setSellingNum(int sellingNum) {
        this.sellingNum = sellingNum;
    }

    public int getInfoSpecRelId() {
        return infoSpecRelId;
    }

    public void setInfoSpecRelId(int infoSpecRelId) {
        this.infoSpecRelId = infoSpecRelId;
    }

    public int getGoodsSpecRelId() {
        return goodsSpecRelId;
    }

    public void setGoodsSpecRelId(int goodsSpecRelId) {
        this.goodsSpecRelId = goodsSpecRelId;
    }

    public int getIsChoose() {
        return isChoose;
    }

    public void setIsChoose(int isChoose) {
        this.isChoose = isChoose;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getIncreasePrice() {
        return increasePrice;
    }

    public void setIncreasePrice(double increasePrice) {
        this.increasePrice = increasePrice;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getChargingId() {
        return chargingId;
    }

    public void setChargingId(int chargingId) {
        this.chargingId = chargingId;
    }

    public String getChargingName() {
        return chargingName;
    }

    public void setChargingName(String chargingName) {
        this.chargingName = chargingName;
    }

    public int getPracticeId() {
        return practiceId;
    }

    public void setPracticeId(int practiceId) {
        this.practiceId = practiceId;
    }

    public String getPracticeName() {
        return practiceName;
    }

    public void setPracticeName(String practiceName) {
        this.practiceName = practiceName;
    }

    public int getComboGroupId() {
        return comboGroupId;
    }

    public void setComboGroupId(int comboGroupId) {
        this.comboGroupId = comboGroupId;
    }

    public String getComboGroupName() {
        return comboGroupName;
    }

    public void setComboGroupName(String comboGroupName) {
        this.comboGroupName = comboGroupName;
    }
}
