/*
 * Holds a smaller set of goods-line fields than OrderPrintSubmitModel: combo goods id, name, count
 * and picture, the id, the spec relation id, sale price, source type, spec name, unit, and a list
 * of DeskChargingModel entries. Each accessor reads or writes its field directly with no checks.
 */
package com.sylevel.pos.model.order;

import com.sylevel.pos.model.desk.DeskChargingModel;

import java.util.List;

public class OrderSubmiRefundModel {
    /**
     * Each field has the same name and type as a field of OrderPrintSubmitModel, so values copy
     * across one to one without conversion. The list moves by reference, not as a copy.
     */
    private  List<DeskChargingModel>  orderInfoGoodsChargingList;

    private int comboGoodsId;
    private String comboGoodsName;
    private int comboGoodsNum;
    private String comboGoodsPicture;
    private int id;
    private int infoSpecRelId;

    /**
     * Defaults to 0.0, the same as an explicit zero price, so the two cases look alike to anyone
     * reading this object.
     */
    private double salePrice;
    private int sourceType;
    private String specName;
    private int unitId;
    private String unitName;

    /**
     * Returns the stored reference or null; changes made to the returned list show up in this
     * object.
     */
    public List<DeskChargingModel> getOrderInfoGoodsChargingList() {
        return orderInfoGoodsChargingList;
    }

    public void setOrderInfoGoodsChargingList(List<DeskChargingModel> orderInfoGoodsChargingList) {
        this.orderInfoGoodsChargingList = orderInfoGoodsChargingList;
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

    public String getComboGoodsPicture() {
        return comboGoodsPicture;
    }

    public void setComboGoodsPicture(String comboGoodsPicture) {
        this.comboGoodsPicture = comboGoodsPicture;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public int getUnitId() {
        return unitId;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
