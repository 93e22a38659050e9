/*
 * A flat record of seven int fields, each read and written only through a plain getter/setter pair
 * with no checks. Only the implicit constructor exists, so every field starts at 0 until set.
 */
package com.sylevel.pos.model.desk;

public class DeskPaySubmitSpecialGoodsModel {
    private int comboGoodsNum;
    /**
     * Nothing here checks that this id matches any other field.
     */
    private int dailySpecialsId;
    private int goodsId;
    private int id;
    /**
     * Kept as an int rather than a boolean, like isInfoSpec in DeskOrderGoodsListModel, so the
     * value copies across without conversion.
     */
    private int isInfoSpec;
    private int sourceType;
    private int specificationsId;

    public int getComboGoodsNum() {
        return comboGoodsNum;
    }

    public void setComboGoodsNum(int comboGoodsNum) {
        this.comboGoodsNum = comboGoodsNum;
    }

    public int getDailySpecialsId() {
        return dailySpecialsId;
    }

    public void setDailySpecialsId(int dailySpecialsId) {
        this.dailySpecialsId = dailySpecialsId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsInfoSpec() {
        return isInfoSpec;
    }

    public void setIsInfoSpec(int isInfoSpec) {
        this.isInfoSpec = isInfoSpec;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSpecificationsId() {
        return specificationsId;
    }

    public void setSpecificationsId(int specificationsId) {
        this.specificationsId = specificationsId;
    }
}
