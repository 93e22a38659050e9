/*
 * Models an order kept on the device together with its line items. The nested GoodsListDTO type
 * describes each item: prices, quantity, spec and unit, add-on lists and refund details. Both
 * classes declare Serializable with fixed serialVersionUID values, and most fields carry Gson
 * @SerializedName keys equal to their own names. An order is built either empty and filled through
 * setters, or in one step through the full constructor; in both cases orderType and orderStatus
 * start at 1 unless overwritten.
 */
package com.sylevel.pos.model.order;

import com.google.gson.annotations.SerializedName;
import com.sylevel.pos.model.desk.DeskCookingModel;
import com.sylevel.pos.model.desk.DeskDetailOrderComboGoodsModel;

import java.io.Serializable;
import java.util.List;

/**
 * Boxed Integer fields can stay null when a value is missing, unlike the primitive totalPrice and
 * orderStatus, which read 0.0 and 1 when never set.
 */
public class OrderDetailLocalModel implements Serializable {
    /**
     * Fixed stream version. Changing it makes previously Java-serialized instances fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 456823745251234L;
    /**
     * Starts at 1. An order built with the no-argument constructor, which Gson uses when one
     * exists, keeps 1 if the JSON has no orderType key. The full constructor always overwrites it,
     * even with null.
     */
    @SerializedName("orderType")
    private Integer orderType = 1;
    /**
     * A primitive double, so it reads 0.0 when unset and cannot be null. It is stored as given,
     * not summed from goodsList.
     */
    @SerializedName("totalPrice")
    private double totalPrice;
    @SerializedName("payTime")
    private String payTime;
    @SerializedName("payType")
    private Integer payType;
    @SerializedName("tableName")
    private String tableName;
    /**
     * Held by reference in both the constructor and the setter, so later changes to the caller's
     * list show up in this order.
     */
    @SerializedName("goodsList")
    private List<GoodsListDTO> goodsList;


    @SerializedName("employeesName")
    private String employeesName;
    @SerializedName("isFullRefund")
    private Integer isFullRefund;
    @SerializedName("orderCode")
    private String orderCode;
    /**
     * orderCode, orderNo and originalOrderCode are independent strings; nothing in this class
     * links originalOrderCode to another order.
     */
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("orderTime")
    private String orderTime;
    @SerializedName("originalOrderCode")
    private String originalOrderCode;
    @SerializedName("remarkInfo")
    private String remarkInfo;
    /**
     * A boxed Integer with no range checks, so callers must null-check it before unboxing.
     */
    @SerializedName("repastNum")
    private Integer repastNum;
    @SerializedName("tableAreaId")
    private Integer tableAreaId;
    @SerializedName("tableAreaName")
    private String tableAreaName;
    @SerializedName("tableId")
    private Integer tableId;
    @SerializedName("employeesId")
    private Integer employeesId;


    /**
     * Leaves every boxed field and goodsList null, totalPrice at 0.0, and orderType and
     * orderStatus at 1. Gson can build instances through this constructor, so those field
     * initializers run for JSON input too.
     */
    public OrderDetailLocalModel() {
    }

    /**
     * Sets every field except memberPhone, which stays null until setMemberPhone is called. The
     * parameter order differs from the field declarations: employee fields come first and
     * orderStatus comes last, so callers must follow this order. A null orderType replaces the
     * default 1 with null.
     */
    public OrderDetailLocalModel(Integer employeesId, String employeesName, Integer isFullRefund, String orderCode, String orderNo, String orderTime, Integer orderType, String originalOrderCode,  String payTime, Integer payType, String remarkInfo, Integer repastNum, Integer tableAreaId, String tableAreaName, Integer tableId, String tableName, double totalPrice, List<GoodsListDTO> goodsList, int orderStatus) {
        this.employeesId = employeesId;
        this.employeesName = employeesName;
        this.isFullRefund = isFullRefund;
        this.orderCode = orderCode;
        this.orderNo = orderNo;
        this.orderTime = orderTime;
        this.orderType = orderType;
        this.originalOrderCode = originalOrderCode;
        this.payTime = payTime;
        this.payType = payType;
        this.remarkInfo = remarkInfo;
        this.repastNum = repastNum;
        this.tableAreaId = tableAreaId;
        this.tableAreaName = tableAreaName;
        this.tableId = tableId;
        this.tableName = tableName;
        this.totalPrice = totalPrice;
        this.goodsList = goodsList;
        this.orderStatus = orderStatus;
    }

    public Integer getEmployeesId() {
        return employeesId;
    }

    public void setEmployeesId(Integer employeesId) {
        this.employeesId = employeesId;
    }

    public String getEmployeesName() {
        return employeesName;
    }

    public void setEmployeesName(String employeesName) {
        this.employeesName = employeesName;
    }

    public Integer getIsFullRefund() {
        return isFullRefund;
    }

    public void setIsFullRefund(Integer isFullRefund) {
        this.isFullRefund = isFullRefund;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public String getOriginalOrderCode() {
        return originalOrderCode;
    }

    public void setOriginalOrderCode(String originalOrderCode) {
        this.originalOrderCode = originalOrderCode;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public Integer getRepastNum() {
        return repastNum;
    }

    public void setRepastNum(Integer repastNum) {
        this.repastNum = repastNum;
    }

    public Integer getTableAreaId() {
        return tableAreaId;
    }

    public void setTableAreaId(Integer tableAreaId) {
        this.tableAreaId = tableAreaId;
    }

    public String getTableAreaName() {
        return tableAreaName;
    }

    public void setTableAreaName(String tableAreaName) {
        this.tableAreaName = tableAreaName;
    }

    public Integer getTableId() {
        return tableId;
    }

    public void setTableId(Integer tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public List<GoodsListDTO> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListDTO> goodsList) {
        this.goodsList = goodsList;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * The full constructor does not set this, so it is null unless setMemberPhone is called.
     */
    private String memberPhone;
    /**
     * Defaults to 1, like orderType. As a primitive int it can never be null, and the full
     * constructor always overwrites it.
     */
    private int orderStatus = 1;

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * One line item in an order. It is static, so it holds no reference to an enclosing order and
     * can be built on its own. It declares Serializable so an order's goodsList can be
     * Java-serialized along with the order. That works only if the list and its DeskCookingModel
     * and DeskDetailOrderComboGoodsModel elements are serializable too.
     */
    public static class GoodsListDTO implements Serializable{
        /**
         * A stream version separate from the outer class's. The same rule applies: change it and
         * previously stored items no longer deserialize.
         */
        private static final long serialVersionUID = 474323745251234L;
        /**
         * Boxed IDs such as this stay null when the JSON lacks them, while the primitive fields
         * further down read 0 instead.
         */
        @SerializedName("classificationId")
        private Integer classificationId;
        @SerializedName("comboGoodsId")
        private Integer comboGoodsId;
        @SerializedName("comboGoodsName")
        private String comboGoodsName;
        @SerializedName("comboGoodsNum")
        private Integer comboGoodsNum;
        @SerializedName("comboGoodsPicture")
        private String comboGoodsPicture;
        @SerializedName("infoSpecRelId")
        private Integer infoSpecRelId;

        private double orderInfoGoodsChargingSum;
        private double practiceTotalPriceSum;
        private double increasePriceTotal;
        /**
         * chargingList and practiceList share the DeskCookingModel element type; only the field
         * they sit in tells them apart.
         */
        @SerializedName("chargingList")
        private List<DeskCookingModel> chargingList;
        @SerializedName("goodsComboList")
        private List<DeskDetailOrderComboGoodsModel> goodsComboList;
        @SerializedName("practiceList")
        private List<DeskCookingModel> practiceList;

        /**
         * Accessors for practiceCategoryId and practicePrice, whose fields are declared just after
         * them. Both are primitives that read 0 until set.
         */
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

        private int practiceCategoryId;
        private double practicePrice;
        @SerializedName("specName")
        private String specName;
        @SerializedName("unitId")
        private Integer unitId;
        @SerializedName("unitName")
        private String unitName;
        /**
         * A primitive double with two setters below, one taking a double and one taking an
         * Integer.
         */
        @SerializedName("originalPrice")
        private double originalPrice;
        @SerializedName("salePrice")
        private double salePrice;
        @SerializedName("sourceType")
        private Integer sourceType;

        public String getRemarkInfo() {
            return remarkInfo;
        }

        public void setRemarkInfo(String remarkInfo) {
            this.remarkInfo = remarkInfo;
        }

        private String remarkInfo;//remarkInfo备注信息描述

        public int getComboGoodsCasherType() {
            return comboGoodsCasherType;
        }

        public void setComboGoodsCasherType(int comboGoodsCasherType) {
            this.comboGoodsCasherType = comboGoodsCasherType;
        }

        /**
         * A primitive int that reads 0 until set; no values are defined for it here.
         */
        private int comboGoodsCasherType;


        /**
         * Refund details for this item. The reason ID and quantity default to 0, and customReasons
         * below holds the free text. Nothing here checks refundNum against comboGoodsNum.
         */
        private int refundReasonId;
        private int refundNum;

        public int getRefundReasonId() {
            return refundReasonId;
        }

        public void setRefundReasonId(int refundReasonId) {
            this.refundReasonId = refundReasonId;
        }

        public int getRefundNum() {
            return refundNum;
        }

        public void setRefundNum(int refundNum) {
            this.refundNum = refundNum;
        }

        public String getCustomReasons() {
            return customReasons;
        }

        public void setCustomReasons(String customReasons) {
            this.customReasons = customReasons;
        }

        private String customReasons;//退单原因描述

        public double getOrderInfoGoodsChargingSum() {
            return orderInfoGoodsChargingSum;
        }

        public void setOrderInfoGoodsChargingSum(double orderInfoGoodsChargingSum) {
            this.orderInfoGoodsChargingSum = orderInfoGoodsChargingSum;
        }

        public double getPracticeTotalPriceSum() {
            return practiceTotalPriceSum;
        }

        public void setPracticeTotalPriceSum(double practiceTotalPriceSum) {
            this.practiceTotalPriceSum = practiceTotalPriceSum;
        }

        public double getIncreasePriceTotal() {
            return increasePriceTotal;
        }

        public void setIncreasePriceTotal(double increasePriceTotal) {
            this.increasePriceTotal = increasePriceTotal;
        }

        public int getPracticeId() {
            return practiceId;
        }

        public void setPracticeId(int practiceId) {
            this.practiceId = practiceId;
        }

        private int practiceId;

        public String getPracticeName() {
            return practiceName;
        }

        public void setPracticeName(String practiceName) {
            this.practiceName = practiceName;
        }

        private String practiceName;

        public Integer getClassificationId() {
            return classificationId;
        }

        public void setClassificationId(Integer classificationId) {
            this.classificationId = classificationId;
        }

        public Integer getComboGoodsId() {
            return comboGoodsId;
        }

        public void setComboGoodsId(Integer comboGoodsId) {
            this.comboGoodsId = comboGoodsId;
        }

        public String getComboGoodsName() {
            return comboGoodsName;
        }

        public void setComboGoodsName(String comboGoodsName) {
            this.comboGoodsName = comboGoodsName;
        }

        /**
         * Boxed, so it can be null; check it before doing arithmetic on it.
         */
        public Integer getComboGoodsNum() {
            return comboGoodsNum;
        }

        public void setComboGoodsNum(Integer comboGoodsNum) {
            this.comboGoodsNum = comboGoodsNum;
        }

        public String getComboGoodsPicture() {
            return comboGoodsPicture;
        }

        public void setComboGoodsPicture(String comboGoodsPicture) {
            this.comboGoodsPicture = comboGoodsPicture;
        }


        public Integer getInfoSpecRelId() {
            return infoSpecRelId;
        }

        public void setInfoSpecRelId(Integer infoSpecRelId) {
            this.infoSpecRelId = infoSpecRelId;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        /**
         * Overload taking a boxed Integer. The value is unboxed and widened, so 12 becomes 12.0,
         * and a null argument throws NullPointerException during unboxing. A plain int argument
         * such as 5 goes to the double overload instead, because Java chooses widening before
         * boxing; only an Integer object reaches this method.
         */
        public void setOriginalPrice(Integer originalPrice) {
            this.originalPrice = originalPrice;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public Integer getSourceType() {
            return sourceType;
        }

        public void setSourceType(Integer sourceType) {
            this.sourceType = sourceType;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public Integer getUnitId() {
            return unitId;
        }

        public void setUnitId(Integer unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public List<DeskCookingModel> getChargingList() {
            return chargingList;
        }

        public void setChargingList(List<DeskCookingModel> chargingList) {
            this.chargingList = chargingList;
        }

        public List<DeskDetailOrderComboGoodsModel> getGoodsComboList() {
            return goodsComboList;
        }

        public void setGoodsComboList(List<DeskDetailOrderComboGoodsModel> goodsComboList) {
            this.goodsComboList = goodsComboList;
        }

        public List<DeskCookingModel> getPracticeList() {
            return practiceList;
        }

        public void setPracticeList(List<DeskCookingModel> practiceList) {
            this.practiceList = practiceList;
        }

        /**
         * Double overload. Java also selects it for int and long arguments, by widening.
         */
        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getRemarkType() {
            return remarkType;
        }

        public void setRemarkType(int remarkType) {
            this.remarkType = remarkType;
        }

        /**
         * Reads 0 until set, and is kept separate from remarkInfo, which holds the remark text.
         */
        private int remarkType;
    }
}
