/*
 * Holds one ordered goods line of a table's order as a plain serializable bean: its prices,
 * quantities, spec and practice choices, remark, and two nested lists. One list holds
 * DeskChargingModel extra charges and the other holds DeskDetailOrderGoodsComboModel items. No
 * method computes anything: every getter returns the stored field and every setter overwrites it.
 * Totals such as the charge sum or the practice sum therefore stay at whatever the caller last
 * set, independent of the lists. Numeric and boolean fields start at 0 or false, and strings and
 * lists start at null, until a setter or a deserializer fills them.
 */
package com.sylevel.pos.model.desk;

import java.io.Serializable;
import java.util.List;

/**
 * Serialization of an instance succeeds only if every element in both nested lists is itself
 * serializable; otherwise Java throws NotSerializableException.
 */
public class DeskDetailOrderGoodsModel implements Serializable {
    private int id;//商品id(标识列)
    private double originalPrice;//商品原价(标识列)
    private double salePrice;//商品售价
    /**
     * These four counts are independent ints with no bounds or cross-checks in this class, so a
     * negative or oversized value is stored exactly as given.
     */
    private int sellNum;//商品售卖数量
    private int currentNum;//商品点击购买数量
    private int purchasingNumber;//商品总共点击购买数量
    private int remainingSelling;//商品可售数量
    /**
     * Kept as an int flag rather than a boolean; no range is checked, so any int is stored.
     */
    private int isInfoSpec;//是否为规格商品
    private String specInfo; //规格信息(标识列)
    private String specIds;//规格id的集合
    /**
     * Stored, not derived: nothing here adds spec or practice prices into it, so changing those
     * fields leaves this total unchanged.
     */
    private double increasePriceTotal;//本次商品加价总额
    private int practiceRelCount;//做法与订单关联的条目(标识列)
    private int practiceId;//做法ID（标识列）
    private int practiceCategoryId;//做法分类ID
    private String practiceName;//做法名称
    private double practicePrice;//做法价格

    /**
     * practiceMoney, practiceTotalPriceSum and practicePrice are separate fields; setting one
     * never updates another.
     */
    private double practiceMoney;//一个做法方案的价格
    private double practiceTotalPriceSum;//一个商品绑定的所有做法方案的总价格

    private int remarkType;//备注类型
    private String remarkInfo;//备注信息
    private String customReasons; //自定义备注

    /**
     * Accessed through isClick() and setClick(boolean), so under JavaBeans naming the property is
     * "click", not "isClick"; a mapper that follows that convention uses the shorter name.
     */
    private boolean isClick;
    /**
     * Same naming rule as isClick: the accessor pair isDailySpecials()/setDailySpecials exposes
     * the property as "dailySpecials".
     */
    private boolean isDailySpecials;//是否每日特价
    /**
     * Stored separately from orderInfoGoodsChargingList; replacing or editing that list recomputes
     * neither this sum nor chargingRelCount.
     */
    private double orderInfoGoodsChargingSum;//当前商品所有附加费用总额
    private int dailySpecialsId;//每日特价id
    private int sourceType;//商品来源

    private int chargingRelCount;//该商品所有附加费用的个数

    private int infoSpecRelId;//商品与规格关联
    /**
     * Kept as text; no date format is parsed or checked here.
     */
    private String createTime;//创建时间
    /**
     * The combo fields are set independently of orderInfoGoodsSpecRelCasherVOList; nothing here
     * keeps them consistent with that list.
     */
    private int comboGoodsId;//套餐商品id
    private int comboGoodsNum;//套餐商品数量
    private String comboGoodsName;//套餐商品名称
    private int comboGoodsCasherType;//商品计费类型
    private int giveReasonId;//赠菜原因ID
    private int refundReasonId;//退菜原因ID
    /**
     * Stored independently of sellNum; no limit ties giveNum or refundNum to the sold quantity in
     * this class.
     */
    private int giveNum;//赠菜数量
    private int refundNum;//退菜数量
    private int incrementalSellNum;
    private int classId; //商品分类ID
    private String className; //商品分类名称


    private int unitId;//单位ID
    private String unitName;//单位名称
    private String specName;//规格名称
    /**
     * Null until set, because no empty list is created, so readers may meet null as well as an
     * empty list.
     */
    private List<DeskChargingModel> orderInfoGoodsChargingList;//当前商品选定的所有附加费用
    private List<DeskDetailOrderGoodsComboModel> orderInfoGoodsSpecRelCasherVOList;//套餐中的商品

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


    public double getPracticeMoney() {
        return practiceMoney;
    }

    public void setPracticeMoney(double practiceMoney) {
        this.practiceMoney = practiceMoney;
    }

    public double getPracticeTotalPriceSum() {
        return practiceTotalPriceSum;
    }

    public void setPracticeTotalPriceSum(double practiceTotalPriceSum) {
        this.practiceTotalPriceSum = practiceTotalPriceSum;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getDailySpecialsId() {
        return dailySpecialsId;
    }

    public void setDailySpecialsId(int dailySpecialsId) {
        this.dailySpecialsId = dailySpecialsId;
    }

    public int getIncrementalSellNum() {
        return incrementalSellNum;
    }

    public void setIncrementalSellNum(int incrementalSellNum) {
        this.incrementalSellNum = incrementalSellNum;
    }

    public int getSellNum() {
        return sellNum;
    }

    public void setSellNum(int sellNum) {
        this.sellNum = sellNum;
    }

    public double getIncreasePriceTotal() {
        return increasePriceTotal;
    }

    public void setIncreasePriceTotal(double increasePriceTotal) {
        this.increasePriceTotal = increasePriceTotal;
    }

    public int getPurchasingNumber() {
        return purchasingNumber;
    }

    public void setPurchasingNumber(int purchasingNumber) {
        this.purchasingNumber = purchasingNumber;
    }

    /**
     * Returns the stored list instance itself, so adding or removing items through the result
     * changes this model's list.
     */
    public List<DeskChargingModel> getOrderInfoGoodsChargingList() {
        return orderInfoGoodsChargingList;
    }

    /**
     * Keeps the reference passed in rather than a copy, so later changes the caller makes to that
     * list show up here too.
     */
    public void setOrderInfoGoodsChargingList(List<DeskChargingModel> orderInfoGoodsChargingList) {
        this.orderInfoGoodsChargingList = orderInfoGoodsChargingList;
    }

    public double getOrderInfoGoodsChargingSum() {
        return orderInfoGoodsChargingSum;
    }

    public void setOrderInfoGoodsChargingSum(double orderInfoGoodsChargingSum) {
        this.orderInfoGoodsChargingSum = orderInfoGoodsChargingSum;
    }

    public int getIsInfoSpec() {
        return isInfoSpec;
    }

    public void setIsInfoSpec(int isInfoSpec) {
        this.isInfoSpec = isInfoSpec;
    }

    public int getChargingRelCount() {
        return chargingRelCount;
    }

    public void setChargingRelCount(int chargingRelCount) {
        this.chargingRelCount = chargingRelCount;
    }

    public int getPracticeRelCount() {
        return practiceRelCount;
    }

    public void setPracticeRelCount(int practiceRelCount) {
        this.practiceRelCount = practiceRelCount;
    }

    public boolean isDailySpecials() {
        return isDailySpecials;
    }

    public void setDailySpecials(boolean dailySpecials) {
        isDailySpecials = dailySpecials;
    }

    public String getSpecIds() {
        return specIds;
    }

    public void setSpecIds(String specIds) {
        this.specIds = specIds;
    }

    public String getSpecInfo() {
        return specInfo;
    }

    public void setSpecInfo(String specInfo) {
        this.specInfo = specInfo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getInfoSpecRelId() {
        return infoSpecRelId;
    }

    public void setInfoSpecRelId(int infoSpecRelId) {
        this.infoSpecRelId = infoSpecRelId;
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

    public int getComboGoodsCasherType() {
        return comboGoodsCasherType;
    }

    public void setComboGoodsCasherType(int comboGoodsCasherType) {
        this.comboGoodsCasherType = comboGoodsCasherType;
    }

    public int getGiveReasonId() {
        return giveReasonId;
    }

    public void setGiveReasonId(int giveReasonId) {
        this.giveReasonId = giveReasonId;
    }

    public int getRefundReasonId() {
        return refundReasonId;
    }

    public void setRefundReasonId(int refundReasonId) {
        this.refundReasonId = refundReasonId;
    }

    public int getGiveNum() {
        return giveNum;
    }

    public void setGiveNum(int giveNum) {
        this.giveNum = giveNum;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public String getCustomReasons() {
        return customReasons;
    }

    public void setCustomReasons(String customReasons) {
        this.customReasons = customReasons;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public int getRemarkType() {
        return remarkType;
    }

    public void setRemarkType(int remarkType) {
        this.remarkType = remarkType;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public int getRemainingSelling() {
        return remainingSelling;
    }

    public void setRemainingSelling(int remainingSelling) {
        this.remainingSelling = remainingSelling;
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

    /**
     * Like the charging list, returns the live stored list, which may be null.
     */
    public List<DeskDetailOrderGoodsComboModel> getOrderInfoGoodsSpecRelCasherVOList() {
        return orderInfoGoodsSpecRelCasherVOList;
    }

    /**
     * Stores the caller's list reference directly; passing null clears the combo items.
     */
    public void setOrderInfoGoodsSpecRelCasherVOList(List<DeskDetailOrderGoodsComboModel> orderInfoGoodsSpecRelCasherVOList) {
        this.orderInfoGoodsSpecRelCasherVOList = orderInfoGoodsSpecRelCasherVOList;
    }

    public int getPracticeCategoryId() {
        return practiceCategoryId;
    }

    public void setPracticeCategoryId(int practiceCategoryId) {
        this.practiceCategoryId = practiceCategoryId;
    }

    public double getPracticePrice() {
        return practicePrice;
    }

    public void setPracticePrice(double practicePrice) {
        this.practicePrice = practicePrice;
    }
}
