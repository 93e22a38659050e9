/*
 * Mutable bean that holds one goods line as flat fields: charge, class, combo goods, spec, unit,
 * practice, price, giveaway, refund, time and staff values, plus a list of DeskChargingModel
 * entries. No method computes anything. Each getter returns its field as last set, and each setter
 * stores its argument unchanged, so the order of calls is up to the caller. Numeric fields start
 * at zero and references at null until a setter is called.
 */
package com.sylevel.pos.model.order;

import com.sylevel.pos.model.desk.DeskChargingModel;

import java.util.List;

/**
 * Unlike PrintFuncModel and PrinterUploadBean in the same package, this class does not implement
 * Serializable, so standard Java object serialization cannot write it as it can those two.
 */
public class OrderPrintSubmitModel {

    /**
     * Null until set. The setter keeps the caller's list and the getter hands back that same
     * reference, so edits made through either side change the list this object holds.
     */
    private  List<DeskChargingModel>  orderInfoGoodsChargingList;

    private int chargingId;
    private String chargingName;
    private int classId;
    private String className;
    private int comboGoodsCasherType; //套餐商品结账方式
    private int comboGoodsId;
    private String comboGoodsName;
    private int comboGoodsNum;
    private String comboGoodsPicture;
    /**
     * commissionPrice is an int while salePrice is a double, so arithmetic that mixes them widens
     * the int to double; for example, 3 + 12.5 gives 15.5.
     */
    private int commissionPrice;
    /**
     * createTime, modifyTime and distributionTime are plain strings; nothing here parses or
     * validates them, so they come back exactly as set.
     */
    private String createTime;
    private String customReasons;
    private String distributionTime;
    private int distributionUserId;
    private int employeesId;
    private int giveNum; //赠送数量
    private int giveReasonId;
    private int id;
    private int infoSpecRelId;
    /**
     * Kept as an int rather than a boolean; any value is accepted, and nothing here ties it to
     * refundNum or comboGoodsNum.
     */
    private int isFullRefund; //是否全部退菜
    private String modifyTime;
    private int orderInfoRelId;
    private int orderSource;
    /**
     * orgId is the only long field here, while the nested classes of PrinterUploadBean hold orgId
     * as int. Copying a value above 2147483647 into them needs a narrowing cast that changes it;
     * for example, 2147483648 becomes -2147483648.
     */
    private long orgId;
    /**
     * practiceId and practiceName are set separately, and nothing keeps the id and the name
     * consistent with each other; the same holds for unitId with unitName and classId with
     * className.
     */
    private int practiceId;
    private String practiceName;
    /**
     * refundNum, like giveNum, takes any int, negatives included. Nothing compares it with
     * comboGoodsNum, so comboGoodsNum 2 with refundNum 3 is stored as given.
     */
    private int refundNum;
    private int refundReasonId;
    private String  remarkInfo;
    private double salePrice;
    private int sourceType;
    private String specName;
    private int unitId;
    private String unitName;

    /**
     * Returns the held reference, or null if the setter was never called or was passed null;
     * callers that loop over it must check for null first.
     */
    public List<DeskChargingModel> getOrderInfoGoodsChargingList() {
        return orderInfoGoodsChargingList;
    }

    /**
     * Stores the caller's list itself, so from here on the caller and this object share one list.
     */
    public void setOrderInfoGoodsChargingList(List<DeskChargingModel> orderInfoGoodsChargingList) {
        this.orderInfoGoodsChargingList = orderInfoGoodsChargingList;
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

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getComboGoodsCasherType() {
        return comboGoodsCasherType;
    }

    public void setComboGoodsCasherType(int comboGoodsCasherType) {
        this.comboGoodsCasherType = comboGoodsCasherType;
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

    public int getCommissionPrice() {
        return commissionPrice;
    }

    public void setCommissionPrice(int commissionPrice) {
        this.commissionPrice = commissionPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCustomReasons() {
        return customReasons;
    }

    public void setCustomReasons(String customReasons) {
        this.customReasons = customReasons;
    }

    public String getDistributionTime() {
        return distributionTime;
    }

    public void setDistributionTime(String distributionTime) {
        this.distributionTime = distributionTime;
    }

    public int getDistributionUserId() {
        return distributionUserId;
    }

    public void setDistributionUserId(int distributionUserId) {
        this.distributionUserId = distributionUserId;
    }

    public int getEmployeesId() {
        return employeesId;
    }

    public void setEmployeesId(int employeesId) {
        this.employeesId = employeesId;
    }

    public int getGiveNum() {
        return giveNum;
    }

    public void setGiveNum(int giveNum) {
        this.giveNum = giveNum;
    }

    public int getGiveReasonId() {
        return giveReasonId;
    }

    public void setGiveReasonId(int giveReasonId) {
        this.giveReasonId = giveReasonId;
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

    public int getIsFullRefund() {
        return isFullRefund;
    }

    public void setIsFullRefund(int isFullRefund) {
        this.isFullRefund = isFullRefund;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getOrderInfoRelId() {
        return orderInfoRelId;
    }

    public void setOrderInfoRelId(int orderInfoRelId) {
        this.orderInfoRelId = orderInfoRelId;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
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

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public int getRefundReasonId() {
        return refundReasonId;
    }

    public void setRefundReasonId(int refundReasonId) {
        this.refundReasonId = refundReasonId;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public double getSalePrice() {
        return salePrice;
    }

    /**
     * No rounding or range check is applied. 0.0 is both the default and a storable price, so an
     * unset price cannot be told apart from a zero one.
     */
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

    /**
     * unitId defaults to 0, the same as an explicit 0, so readers cannot tell whether a unit was
     * ever set.
     */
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
