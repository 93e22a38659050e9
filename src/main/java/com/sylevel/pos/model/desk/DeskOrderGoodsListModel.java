/*
 * Holds one goods row as a plain mutable bean. It is filled either all at once through the long
 * constructor or field by field through setters after the empty constructor, and every getter
 * returns the field unchanged, with no checks or derived values. Four fields carry fastjson
 * alternate names, so JSON written under either a plain goods naming or a combo-goods naming lands
 * in the same field. The click and daily-special flags each have two getter/setter pairs over one
 * shared field, and the nested option data (specs, practices, charges, combo groups, printer
 * mappings) is kept as raw strings that callers parse themselves.
 */
package com.sylevel.pos.model.desk;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/*
 * 桌台開單商品列表型態
 */
public class DeskOrderGoodsListModel implements Serializable {
    /**
     * Fixed version number for Java serialization. Changing it makes streams written with the old
     * value fail to read back with InvalidClassException, while keeping it lets compatible changes
     * such as an added field still deserialize.
     */
    private static final long serialVersionUID = 7247714123423613254L;
    /**
     * Boxed Long, unlike every other id here, so it can be null, and it is null after the empty
     * constructor. Unboxing it without a check throws NullPointerException.
     */
    private Long bId;                                            //商戶id
    /**
     * Read and written by both isClick()/setClick() and getIsClick()/setIsClick(), so a change
     * made through either pair is seen through the other.
     */
    private boolean isClick;                                    //是否被點擊過
    /**
     * Plain int with no bounds kept here; nothing stops it from going below zero, so any lower
     * limit is up to the caller.
     */
    private int currentNum;                                     //當前商品數量
    /**
     * When fastjson parses this class, a JSON key named either "id" or "comboGoodsId" fills this
     * field, so a payload that names the goods "comboGoodsId" still lands here.
     */
    @JSONField(alternateNames = {"id", "comboGoodsId"})
    private int id;                                             //商品id
    /**
     * Filled from either "goodsComboName" or "comboGoodsName" when parsed by fastjson.
     */
    @JSONField(alternateNames = {"goodsComboName", "comboGoodsName"})
    private String goodsComboName;                              //商品名稱
    /**
     * Filled from either "classId" or "classificationId" when parsed by fastjson.
     */
    @JSONField(alternateNames = {"classId", "classificationId"})
    private int classId;                                        //分類id
    /**
     * Filled from either "className" or "classificationName" when parsed by fastjson.
     */
    @JSONField(alternateNames = {"className", "classificationName"})
    private String className;                                   //分類名稱
    /**
     * Prices are binary doubles, so adding them can drift, for example 0.1 + 0.2 gives
     * 0.30000000000000004. Round before showing or comparing totals.
     */
    private double salePrice;                                   //商品單價
    private double originalPrice;                               //商品原價
    private int remainingSelling;                               //剩餘多少份可售
    private int type;                                           //商品類型: 1-商品, 3-時價商品-手動填寫價格, 4-沽清商品
    private String labelName;                                   //標籤名稱
    private String remarkName;                                  //備註名稱
    private double promotionPrice;                              //商品促銷活動每份商品的優惠後的金額, 多活動情況取優惠最大化活動金額
    private int purchasingNumber;
    /**
     * Shared by isDailySpecials()/setDailySpecials() and
     * getIsDailySpecials()/setIsDailySpecials().
     */
    private boolean isDailySpecials;
    private int goodsComboOfSalesSellingStatus;                 //商品賣完狀態：0:未賣完;1:已賣完;
    private int isInfoSpec;                                     //商品是否选择了规格，默认为0，可以认为是规格的id
    private int chargingRelCount;                               //收费属性已选择的属性有多少
    private int practiceRelCount;                               //做法属性已选择的属性有多少
    private int salesSellingId;                                 //商品在售卖配置里的id，设置可以为计量部位为小份或中份时，属性id
    private int sellingMethod;                                  //售卖方式（1、计量 2、做法 3、计时）
    private int incrementalSellNum;
    private int sellNum;
    /**
     * Stays 0 unless set. Nothing here ties it to isDailySpecials, so callers keep the flag and
     * the id consistent themselves.
     */
    private int dailySpecialsId;                                //特价活动ID
    private int labelId;                                        //标签ID
    private int unitId;                                         //商品计量单位ID
    private String unitName;                                    //商品计量单位名称
    /**
     * This field and the list-like fields after it are single Strings, not collections. Any
     * structure inside them is neither parsed nor validated here, so callers must decode it
     * themselves.
     */
    private String specRelList;                                 //開單商品對應規格
    private String specList;                                    //此份商品的商品ID帶入進規格, 該規格的內容
    private String practiceList;                                //作法列表
    private String chargingList;                                //收费列表
    private String itemComboGroupRelApiVOList;                  //商品組
    private String offlinePrinterFunctionClassVOList;           //分類, 出單與離線打印機對應的功能關係

    /**
     * Assigns each parameter to the field of the same name, in field order. Many adjacent
     * parameters share a type (int, String or double), so passing two of them in swapped order
     * still compiles and silently fills the wrong fields.
     */
    public DeskOrderGoodsListModel(Long bId, boolean isClick, int currentNum, int id, String goodsComboName, int classId, String className, double salePrice, double originalPrice, int remainingSelling, int type, String labelName, String remarkName, double promotionPrice, int purchasingNumber, boolean isDailySpecials, int goodsComboOfSalesSellingStatus, int isInfoSpec, int chargingRelCount, int practiceRelCount, int salesSellingId, int sellingMethod, int incrementalSellNum, int sellNum, int dailySpecialsId, int labelId, int unitId, String unitName, String specRelList, String specList, String practiceList, String chargingList, String itemComboGroupRelApiVOList, String offlinePrinterFunctionClassVOList) {
        this.bId = bId;
        this.isClick = isClick;
        this.currentNum = currentNum;
        this.id = id;
        this.goodsComboName = goodsComboName;
        this.classId = classId;
        this.className = className;
        this.salePrice = salePrice;
        this.originalPrice = originalPrice;
        this.remainingSelling = remainingSelling;
        this.type = type;
        this.labelName = labelName;
        this.remarkName = remarkName;
        this.promotionPrice = promotionPrice;
        this.purchasingNumber = purchasingNumber;
        this.isDailySpecials = isDailySpecials;
        this.goodsComboOfSalesSellingStatus = goodsComboOfSalesSellingStatus;
        this.isInfoSpec = isInfoSpec;
        this.chargingRelCount = chargingRelCount;
        this.practiceRelCount = practiceRelCount;
        this.salesSellingId = salesSellingId;
        this.sellingMethod = sellingMethod;
        this.incrementalSellNum = incrementalSellNum;
        this.sellNum = sellNum;
        this.dailySpecialsId = dailySpecialsId;
        this.labelId = labelId;
        this.unitId = unitId;
        this.unitName = unitName;
        this.specRelList = specRelList;
        this.specList = specList;
        this.practiceList = practiceList;
        this.chargingList = chargingList;
        this.itemComboGroupRelApiVOList = itemComboGroupRelApiVOList;
        this.offlinePrinterFunctionClassVOList = offlinePrinterFunctionClassVOList;
    }

    /**
     * Leaves every field at its Java default: null for bId and the Strings, false for the flags,
     * and 0 or 0.0 for the numbers. Callers then fill it through setters.
     */
    public DeskOrderGoodsListModel() {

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

    public int getPurchasingNumber() {
        return purchasingNumber;
    }

    public void setPurchasingNumber(int purchasingNumber) {
        this.purchasingNumber = purchasingNumber;
    }

    public int getSellingMethod() {
        return sellingMethod;
    }

    public void setSellingMethod(int sellingMethod) {
        this.sellingMethod = sellingMethod;
    }

    public int getSalesSellingId() {
        return salesSellingId;
    }

    public void setSalesSellingId(int salesSellingId) {
        this.salesSellingId = salesSellingId;
    }

    public int getChargingRelCount() {
        return chargingRelCount;
    }

    public void setChargingRelCount(int chargingRelCount) {
        this.chargingRelCount = chargingRelCount;
    }

    public int getIsInfoSpec() {
        return isInfoSpec;
    }

    public void setIsInfoSpec(int isInfoSpec) {
        this.isInfoSpec = isInfoSpec;
    }

    public int getPracticeRelCount() {
        return practiceRelCount;
    }

    public void setPracticeRelCount(int practiceRelCount) {
        this.practiceRelCount = practiceRelCount;
    }

    public int getGoodsComboOfSalesSellingStatus() {
        return goodsComboOfSalesSellingStatus;
    }

    public void setGoodsComboOfSalesSellingStatus(int goodsComboOfSalesSellingStatus) {
        this.goodsComboOfSalesSellingStatus = goodsComboOfSalesSellingStatus;
    }

    public boolean isDailySpecials() {
        return isDailySpecials;
    }

    public void setDailySpecials(boolean dailySpecials) {
        isDailySpecials = dailySpecials;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGoodsComboName() {
        return goodsComboName;
    }

    public void setGoodsComboName(String goodsComboName) {
        this.goodsComboName = goodsComboName;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRemainingSelling() {
        return remainingSelling;
    }

    public void setRemainingSelling(int remainingSelling) {
        this.remainingSelling = remainingSelling;
    }

    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    /**
     * Boolean-style pair for the click flag; the getIsClick/setIsClick pair further down reads and
     * writes the same field.
     */
    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public double getPromotionPrice() {
        return promotionPrice;
    }

    public void setPromotionPrice(double promotionPrice) {
        this.promotionPrice = promotionPrice;
    }

    /**
     * Returns the boxed value as is, which is null when never set.
     */
    public Long getBId() {
        return bId;
    }

    public void setBId(Long bId) {
        this.bId = bId;
    }

    /**
     * Second accessor pair for the click flag, named after the field rather than the property.
     * Both pairs stay in step because they share isClick.
     */
    public boolean getIsClick() {
        return isClick;
    }

    public void setIsClick(boolean clicked) {
        isClick = clicked;
    }

    /**
     * Second accessor pair for the daily-special flag, sharing the field with
     * isDailySpecials()/setDailySpecials().
     */
    public boolean getIsDailySpecials() {
        return isDailySpecials;
    }

    public void setIsDailySpecials(boolean dailySpecials) {
        isDailySpecials = dailySpecials;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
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

    /**
     * Returns the raw string untouched, or null when it was never set.
     */
    public String getSpecRelList() {
        return specRelList;
    }

    public void setSpecRelList(String specRelList) {
        this.specRelList = specRelList;
    }

    public String getSpecList() {
        return specList;
    }

    public void setSpecList(String specList) {
        this.specList = specList;
    }

    public String getPracticeList() {
        return practiceList;
    }

    public void setPracticeList(String practiceList) {
        this.practiceList = practiceList;
    }

    public String getChargingList() {
        return chargingList;
    }

    public void setChargingList(String chargingList) {
        this.chargingList = chargingList;
    }

    /**
     * Returns the raw combo-group text; no parsing happens here.
     */
    public String getItemComboGroupRelApiVOList() {
        return itemComboGroupRelApiVOList;
    }

    public void setItemComboGroupRelApiVOList(String itemComboGroupRelApiVOList) {
        this.itemComboGroupRelApiVOList = itemComboGroupRelApiVOList;
    }

    /**
     * Returns the raw printer-mapping text; no parsing happens here.
     */
    public String getOfflinePrinterFunctionClassVOList() {
        return offlinePrinterFunctionClassVOList;
    }

    public void setOfflinePrinterFunctionClassVOList(String offlinePrinterFunctionClassVOList) {
        this.offlinePrinterFunctionClassVOList = offlinePrinterFunctionClassVOList;
    }
}
