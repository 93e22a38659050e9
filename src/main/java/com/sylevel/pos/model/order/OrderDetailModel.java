/*
 * Data holder for one order and its goods lines: many scalar fields for identity, table, payment,
 * refund, discount, shop and member data, two lists of OrderInfoGoodsVOListBean for the ordered
 * and the refunded lines, and ChildrenBean items for combo contents. Every accessor stores or
 * returns a field unchanged, and no amount, count or status is computed or checked here, so the
 * values agree with each other only if the code filling them makes them agree. The class and both
 * nested classes are Serializable, so a whole order can be written and read by Java serialization.
 */
package com.sylevel.pos.model.order;

import com.sylevel.pos.model.desk.DeskChargingModel;
import com.sylevel.pos.model.desk.DeskCookingModel;
import com.sylevel.pos.model.desk.DeskDetailOrderComboGoodsModel;

import java.io.Serializable;
import java.util.List;

/**
 * A complete order: parsed from the order detail response online, and stored in
 * ORDER_DETAIL_MODEL for orders taken offline. The properties and the order of the full
 * constructor are those of OrderDetailModelDao; the two goods lists are kept as JSON text through
 * OrderInfoGoodsConverter.
 */
public class OrderDetailModel implements Serializable {
    /**
     * Deserialization compares this value with the one recorded in the stream and throws
     * InvalidClassException on a mismatch, so changing it makes orders serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Local key, null until the order is stored. The server id is the separate id field.
     */
    private Long bId;
    /**
     * An int, while originalOrderId and orgId are long; an id above 2147483647 fits those fields
     * but not this one.
     */
    private int id;
    /**
     * orderNo and orderCode are separate strings; nothing here derives one from the other.
     */
    private String orderNo;
    /**
     * Table and area ids are ints kept apart from tableName and tableAreaName; no name is looked
     * up from its id here.
     */
    private int tableId;
    /**
     * Plain int with default 0; the setter accepts any value, negatives included.
     */
    private int repastNum;
    private int tableAreaId;
    private int employeesId;
    /**
     * No status codes are defined in this class; a bean from the empty constructor reads 0 for
     * both payStatus and orderStatus.
     */
    private int payStatus;
    private int orderStatus;
    /**
     * remarkType and remarkInfo are set separately, so a type code does not guarantee that the
     * text is present.
     */
    private int remarkType;
    /**
     * Both times are text kept exactly as supplied; nothing here parses them, so an empty or
     * malformed value passes through unchanged.
     */
    private String orderTime;
    private String payTime;
    /**
     * Prices are binary doubles: adding 0.1 and 0.2 gives 0.30000000000000004, so sums of these
     * fields differ from the decimal result until rounded.
     */
    private double totalPrice;
    /**
     * Each amount is set on its own; changing totalPrice or a payment amount leaves notPayPrice
     * and the others as they were.
     */
    private double notPayPrice;
    private double refundTotalPrice;
    /**
     * cashPrice and weChatAliPrice are separate fields; nothing here checks that together they
     * match payPrice or totalPrice.
     */
    private double cashPrice;
    private double weChatAliPrice;
    /**
     * orderCode, originalOrderCode and refundOrderCode are all plain strings that may be null when
     * absent.
     */
    private String orderCode;
    private String originalOrderCode;
    private String tableName;
    private String tableAreaName;
    private String employeesName;
    private String remarkInfo;
    /**
     * The capacity text on goods lines goes with the value 4 here; a fresh bean reads 0, which is
     * not 4.
     */
    private int orderType;
    /**
     * orderSource and reserveState are coded ints with no values defined in this class; both read
     * 0 on a fresh bean.
     */
    private int orderSource;
    private int reserveState;
    /**
     * payPrice and giveChangePrice are stored as given; no change amount is worked out from
     * payPrice and totalPrice here.
     */
    private double payPrice;
    private double giveChangePrice;
    /**
     * A long, unlike id; narrowing it to int with a cast keeps only the low 32 bits, so 4294967297
     * becomes 1.
     */
    private long originalOrderId;
    private String refundOrderCode;
    private String refundTime;
    /**
     * The refund start and end times are two separate strings, and their order is not checked.
     */
    private String refundStartTime;
    private String refundEndTime;
    /**
     * refundReason and obsoleteReason are free text, and reasonSettingId is a separate int not
     * tied to either string here.
     */
    private String refundReason;
    private String obsoleteReason;
    /**
     * No payment codes are defined here, and payType is not derived from which of cashPrice and
     * weChatAliPrice is non-zero.
     */
    private int payType;
    /**
     * Order-level counts that are not recomputed from the goods lists, so they can differ from the
     * sum of comboGoodsNum over the lines.
     */
    private int goodsTotalNum;
    private int refundGoodsTotalNum;
    /**
     * The line bean documents its own isFullRefund codes; this order-level field has none
     * documented here.
     */
    private int isFullRefund;
    /**
     * A stored value, not computed from orderTime here.
     */
    private int isTodayOrder;
    /**
     * A double amount held apart from refundTotalPrice, with no relation kept between them.
     */
    private double remainingRefund;
    private int reasonSettingId;
    /**
     * A long like originalOrderId, while the table, area and employee ids are ints.
     */
    private long orgId;
    /**
     * Shop details are kept as plain strings, any of which may be null.
     */
    private String orgName;
    private String cityName;
    private String areaName;
    private String address;
    private String orgPhone;
    /**
     * Member phone and name are plain strings, null when not supplied.
     */
    private String memberPhone;
    private String memberName;
    /**
     * Lines of the refund, in the same shape as the goods lines.
     */
    private List<OrderInfoGoodsVOListBean> orderInfoGoodsRefundVOList;
    /**
     * Live reference: the getter hands back this list itself and the setter stores the caller's
     * list, so edits made through either show in this order.
     */
    private List<OrderInfoGoodsVOListBean> orderInfoGoodsVOList;
    /**
     * isCardVoucher, verifyId and certificateId are stored together but not checked against each
     * other here.
     */
    private int isCardVoucher;
    private long verifyId;
    private long certificateId;
    /**
     * The discount fields are stored independently; afterDiscountAmount is not computed from
     * totalPrice, discountAmount, rebateAmount or discountRate in this class.
     */
    private int discountType;
    private double discountAmount;
    private double rebateAmount;
    /**
     * Stored as given; its scale is not defined here, so a rate of 0.9 and one of 90 are both
     * accepted.
     */
    private double discountRate;
    private String freeReason;
    private double afterDiscountAmount;
    private String couponName;

    /**
     * Arguments are positional in field order, with runs of same-typed neighbours: five doubles
     * from totalPrice to weChatAliPrice, and the refund list directly before the goods list.
     * Swapping two of these still compiles, and swapping the lists would put refund lines where
     * the ordered lines belong.
     */
    public OrderDetailModel(Long bId, int id, String orderNo, int tableId, int repastNum, int tableAreaId, int employeesId, int payStatus, int orderStatus, int remarkType, String orderTime, String payTime, double totalPrice, double notPayPrice, double refundTotalPrice, double cashPrice, double weChatAliPrice, String orderCode, String originalOrderCode, String tableName, String tableAreaName, String employeesName, String remarkInfo, int orderType, int orderSource, int reserveState, double payPrice, double giveChangePrice, long originalOrderId, String refundOrderCode, String refundTime, String refundStartTime, String refundEndTime, String refundReason, String obsoleteReason, int payType, int goodsTotalNum, int refundGoodsTotalNum, int isFullRefund, int isTodayOrder, double remainingRefund, int reasonSettingId, long orgId, String orgName, String cityName, String areaName, String address, String orgPhone, String memberPhone, String memberName, List<OrderInfoGoodsVOListBean> orderInfoGoodsRefundVOList, List<OrderInfoGoodsVOListBean> orderInfoGoodsVOList, int isCardVoucher, long verifyId, long certificateId, int discountType, double discountAmount, double rebateAmount, double discountRate, String freeReason, double afterDiscountAmount, String couponName) {
        this.bId = bId;
        this.id = id;
        this.orderNo = orderNo;
        this.tableId = tableId;
        this.repastNum = repastNum;
        this.tableAreaId = tableAreaId;
        this.employeesId = employeesId;
        this.payStatus = payStatus;
        this.orderStatus = orderStatus;
        this.remarkType = remarkType;
        this.orderTime = orderTime;
        this.payTime = payTime;
        this.totalPrice = totalPrice;
        this.notPayPrice = notPayPrice;
        this.refundTotalPrice = refundTotalPrice;
        this.cashPrice = cashPrice;
        this.weChatAliPrice = weChatAliPrice;
        this.orderCode = orderCode;
        this.originalOrderCode = originalOrderCode;
        this.tableName = tableName;
        this.tableAreaName = tableAreaName;
        this.employeesName = employeesName;
        this.remarkInfo = remarkInfo;
        this.orderType = orderType;
        this.orderSource = orderSource;
        this.reserveState = reserveState;
        this.payPrice = payPrice;
        this.giveChangePrice = giveChangePrice;
        this.originalOrderId = originalOrderId;
        this.refundOrderCode = refundOrderCode;
        this.refundTime = refundTime;
        this.refundStartTime = refundStartTime;
        this.refundEndTime = refundEndTime;
        this.refundReason = refundReason;
        this.obsoleteReason = obsoleteReason;
        this.payType = payType;
        this.goodsTotalNum = goodsTotalNum;
        this.refundGoodsTotalNum = refundGoodsTotalNum;
        this.isFullRefund = isFullRefund;
        this.isTodayOrder = isTodayOrder;
        this.remainingRefund = remainingRefund;
        this.reasonSettingId = reasonSettingId;
        this.orgId = orgId;
        this.orgName = orgName;
        this.cityName = cityName;
        this.areaName = areaName;
        this.address = address;
        this.orgPhone = orgPhone;
        this.memberPhone = memberPhone;
        this.memberName = memberName;
        this.orderInfoGoodsRefundVOList = orderInfoGoodsRefundVOList;
        this.orderInfoGoodsVOList = orderInfoGoodsVOList;
        this.isCardVoucher = isCardVoucher;
        this.verifyId = verifyId;
        this.certificateId = certificateId;
        this.discountType = discountType;
        this.discountAmount = discountAmount;
        this.rebateAmount = rebateAmount;
        this.discountRate = discountRate;
        this.freeReason = freeReason;
        this.afterDiscountAmount = afterDiscountAmount;
        this.couponName = couponName;
    }

    /**
     * Leaves numbers at 0, booleans false and every object field, bId and both lists included,
     * null until setters fill them.
     */
    public OrderDetailModel() {
    }

    /**
     * Can return null, and unboxing that null into a long throws NullPointerException; comparing
     * two Long values with == is reliable only for values from -128 to 127.
     */
    public Long getBId() {
        return bId;
    }

    public void setBId(Long bId) {
        this.bId = bId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public int getRepastNum() {
        return repastNum;
    }

    public void setRepastNum(int repastNum) {
        this.repastNum = repastNum;
    }

    public int getTableAreaId() {
        return tableAreaId;
    }

    public void setTableAreaId(int tableAreaId) {
        this.tableAreaId = tableAreaId;
    }

    public int getEmployeesId() {
        return employeesId;
    }

    public void setEmployeesId(int employeesId) {
        this.employeesId = employeesId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getRemarkType() {
        return remarkType;
    }

    public void setRemarkType(int remarkType) {
        this.remarkType = remarkType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getNotPayPrice() {
        return notPayPrice;
    }

    public void setNotPayPrice(double notPayPrice) {
        this.notPayPrice = notPayPrice;
    }

    public double getRefundTotalPrice() {
        return refundTotalPrice;
    }

    public void setRefundTotalPrice(double refundTotalPrice) {
        this.refundTotalPrice = refundTotalPrice;
    }

    public double getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(double cashPrice) {
        this.cashPrice = cashPrice;
    }

    public double getWeChatAliPrice() {
        return weChatAliPrice;
    }

    public void setWeChatAliPrice(double weChatAliPrice) {
        this.weChatAliPrice = weChatAliPrice;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOriginalOrderCode() {
        return originalOrderCode;
    }

    public void setOriginalOrderCode(String originalOrderCode) {
        this.originalOrderCode = originalOrderCode;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableAreaName() {
        return tableAreaName;
    }

    public void setTableAreaName(String tableAreaName) {
        this.tableAreaName = tableAreaName;
    }

    public String getEmployeesName() {
        return employeesName;
    }

    public void setEmployeesName(String employeesName) {
        this.employeesName = employeesName;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public int getReserveState() {
        return reserveState;
    }

    public void setReserveState(int reserveState) {
        this.reserveState = reserveState;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public double getGiveChangePrice() {
        return giveChangePrice;
    }

    public void setGiveChangePrice(double giveChangePrice) {
        this.giveChangePrice = giveChangePrice;
    }

    public long getOriginalOrderId() {
        return originalOrderId;
    }

    public void setOriginalOrderId(long originalOrderId) {
        this.originalOrderId = originalOrderId;
    }

    public String getRefundOrderCode() {
        return refundOrderCode;
    }

    public void setRefundOrderCode(String refundOrderCode) {
        this.refundOrderCode = refundOrderCode;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getRefundStartTime() {
        return refundStartTime;
    }

    public void setRefundStartTime(String refundStartTime) {
        this.refundStartTime = refundStartTime;
    }

    public String getRefundEndTime() {
        return refundEndTime;
    }

    public void setRefundEndTime(String refundEndTime) {
        this.refundEndTime = refundEndTime;
    }

    public String getRefundReason() {
        return refundReason;
    }

    public void setRefundReason(String refundReason) {
        this.refundReason = refundReason;
    }

    public String getObsoleteReason() {
        return obsoleteReason;
    }

    public void setObsoleteReason(String obsoleteReason) {
        this.obsoleteReason = obsoleteReason;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getGoodsTotalNum() {
        return goodsTotalNum;
    }

    public void setGoodsTotalNum(int goodsTotalNum) {
        this.goodsTotalNum = goodsTotalNum;
    }

    public int getRefundGoodsTotalNum() {
        return refundGoodsTotalNum;
    }

    public void setRefundGoodsTotalNum(int refundGoodsTotalNum) {
        this.refundGoodsTotalNum = refundGoodsTotalNum;
    }

    public int getIsFullRefund() {
        return isFullRefund;
    }

    public void setIsFullRefund(int isFullRefund) {
        this.isFullRefund = isFullRefund;
    }

    public int getIsTodayOrder() {
        return isTodayOrder;
    }

    public void setIsTodayOrder(int isTodayOrder) {
        this.isTodayOrder = isTodayOrder;
    }

    public double getRemainingRefund() {
        return remainingRefund;
    }

    public void setRemainingRefund(double remainingRefund) {
        this.remainingRefund = remainingRefund;
    }

    public int getReasonSettingId() {
        return reasonSettingId;
    }

    public void setReasonSettingId(int reasonSettingId) {
        this.reasonSettingId = reasonSettingId;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrgPhone() {
        return orgPhone;
    }

    public void setOrgPhone(String orgPhone) {
        this.orgPhone = orgPhone;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public List<OrderInfoGoodsVOListBean> getOrderInfoGoodsRefundVOList() {
        return orderInfoGoodsRefundVOList;
    }

    public void setOrderInfoGoodsRefundVOList(List<OrderInfoGoodsVOListBean> orderInfoGoodsRefundVOList) {
        this.orderInfoGoodsRefundVOList = orderInfoGoodsRefundVOList;
    }

    /**
     * Returns null rather than an empty list when no lines were set, so a loop over it needs a
     * null check first.
     */
    public List<OrderInfoGoodsVOListBean> getOrderInfoGoodsVOList() {
        return orderInfoGoodsVOList;
    }

    public void setOrderInfoGoodsVOList(List<OrderInfoGoodsVOListBean> orderInfoGoodsVOList) {
        this.orderInfoGoodsVOList = orderInfoGoodsVOList;
    }

    public int getIsCardVoucher() {
        return isCardVoucher;
    }

    public void setIsCardVoucher(int isCardVoucher) {
        this.isCardVoucher = isCardVoucher;
    }

    public long getVerifyId() {
        return verifyId;
    }

    public void setVerifyId(long verifyId) {
        this.verifyId = verifyId;
    }

    public long getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(long certificateId) {
        this.certificateId = certificateId;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(double rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public String getFreeReason() {
        return freeReason;
    }

    public void setFreeReason(String freeReason) {
        this.freeReason = freeReason;
    }

    public double getAfterDiscountAmount() {
        return afterDiscountAmount;
    }

    public void setAfterDiscountAmount(double afterDiscountAmount) {
        this.afterDiscountAmount = afterDiscountAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /**
     * One goods line of an order, also the item of the order goods, refund, cancel, reprint and
     * pay line lists. Stored inside the order row as JSON text (Gson), so it stays a plain bean.
     */
    public static class OrderInfoGoodsVOListBean implements Serializable {
        /**
         * Java serialization of an order writes each line with this id, so changing it makes those
         * streams unreadable.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Two separate int ids; nothing here relates id to comboGoodsId.
         */
        private int id;
        private int comboGoodsId;
        private String comboGoodsName;
        private String comboGoodsPicture;
        /**
         * Ordered quantity.
         */
        private int comboGoodsNum;
        /**
         * Quantity already refunded; the refundable default is comboGoodsNum minus this.
         */
        private int comboGoodsRemainingNum;
        /**
         * Quantity chosen on screen (refund, reprint, local order).
         */
        private int currentNum;
        /**
         * Category id as an int; nothing here checks it against a category list.
         */
        private int classificationId;
        /**
         * Unit price as a double; totalAmount is a separate stored value, not salePrice times
         * comboGoodsNum computed here.
         */
        private double salePrice;
        /**
         * 1 single dish, 2 combo.
         */
        private int sourceType;
        private String specName;
        /**
         * specName, infoSpecRelId and isInfoSpec are three plain fields with no cross-check
         * between them.
         */
        private int infoSpecRelId;
        private int isInfoSpec;
        /**
         * unitId and unitName are stored separately and may disagree; neither is looked up from
         * the other here.
         */
        private int unitId;
        private String unitName;
        /**
         * A single practiceId, practiceName and practiceMoney sit beside practiceList; both forms
         * can be filled, and nothing here keeps them in step.
         */
        private int practiceId;
        private String practiceName;
        private double practiceMoney;
        /**
         * Its element type is DeskChargingModel, unlike chargingList's DeskCookingModel, so the
         * two lists cannot be swapped without conversion.
         */
        private List<DeskChargingModel> orderInfoGoodsChargingList;
        /**
         * A stored sum, not computed from orderInfoGoodsChargingList here, so editing that list
         * leaves this value as it was.
         */
        private double orderInfoGoodsChargingSum;
        /**
         * A stored double, not summed from practiceMoney or the charging sum here.
         */
        private double increasePriceTotal;
        /**
         * 1 returned dish, 2 gift, anything else normal.
         */
        private int comboGoodsCasherType;
        /**
         * customReasons and the line's remarkInfo are separate free-text fields, both null when
         * absent.
         */
        private String customReasons;
        private String remarkInfo;
        /**
         * 1 not refunded, 2 fully refunded.
         */
        private int isFullRefund;
        /**
         * 1 for a daily special.
         */
        private int isDailyDeals;
        /**
         * dailySpecialsId is a separate int that is neither cleared nor checked together with
         * isDailyDeals; a value other than 1 there, the default 0 included, is not the daily
         * special code.
         */
        private int dailySpecialsId;
        private int discountType;
        private double discountRate;
        private double discountAmount;
        /**
         * Stored as given; the line's discountType, discountRate and discountAmount are not
         * applied to it here.
         */
        private double totalAmount;
        /**
         * Shown as text for capacity orders (orderType 4).
         */
        private String totalCapacity;
        /**
         * Combo contents, printed on the slips.
         */
        private List<ChildrenBean> children;
        /**
         * Separate from children and of a different element type; nothing here links the two
         * lists.
         */
        private List<DeskDetailOrderComboGoodsModel> goodsComboList;
        /**
         * practiceList and chargingList share the element type DeskCookingModel, so swapping them
         * compiles.
         */
        private List<DeskCookingModel> practiceList;
        private List<DeskCookingModel> chargingList;
        /**
         * Selection state on the refund and cancel screens.
         */
        private boolean click;
        /**
         * Whether the line can be ticked on the reprint dialog.
         */
        private boolean clickEnable;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getComboGoodsPicture() {
            return comboGoodsPicture;
        }

        public void setComboGoodsPicture(String comboGoodsPicture) {
            this.comboGoodsPicture = comboGoodsPicture;
        }

        public int getComboGoodsNum() {
            return comboGoodsNum;
        }

        public void setComboGoodsNum(int comboGoodsNum) {
            this.comboGoodsNum = comboGoodsNum;
        }

        /**
         * Example: comboGoodsNum 5 and comboGoodsRemainingNum 2 give a refundable default of 5 - 2
         * = 3; no setter here keeps the second at or below the first.
         */
        public int getComboGoodsRemainingNum() {
            return comboGoodsRemainingNum;
        }

        public void setComboGoodsRemainingNum(int comboGoodsRemainingNum) {
            this.comboGoodsRemainingNum = comboGoodsRemainingNum;
        }

        public int getCurrentNum() {
            return currentNum;
        }

        /**
         * Stores any int, so a value above the refundable remainder or below 0 is not rejected
         * here.
         */
        public void setCurrentNum(int currentNum) {
            this.currentNum = currentNum;
        }

        public int getClassificationId() {
            return classificationId;
        }

        public void setClassificationId(int classificationId) {
            this.classificationId = classificationId;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        /**
         * A fresh line reads 0, which is neither 1 nor 2.
         */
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

        public int getInfoSpecRelId() {
            return infoSpecRelId;
        }

        public void setInfoSpecRelId(int infoSpecRelId) {
            this.infoSpecRelId = infoSpecRelId;
        }

        public int getIsInfoSpec() {
            return isInfoSpec;
        }

        public void setIsInfoSpec(int isInfoSpec) {
            this.isInfoSpec = isInfoSpec;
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

        public double getPracticeMoney() {
            return practiceMoney;
        }

        public void setPracticeMoney(double practiceMoney) {
            this.practiceMoney = practiceMoney;
        }

        public List<DeskChargingModel> getOrderInfoGoodsChargingList() {
            return orderInfoGoodsChargingList;
        }

        public void setOrderInfoGoodsChargingList(List<DeskChargingModel> orderInfoGoodsChargingList) {
            this.orderInfoGoodsChargingList = orderInfoGoodsChargingList;
        }

        public double getOrderInfoGoodsChargingSum() {
            return orderInfoGoodsChargingSum;
        }

        public void setOrderInfoGoodsChargingSum(double orderInfoGoodsChargingSum) {
            this.orderInfoGoodsChargingSum = orderInfoGoodsChargingSum;
        }

        public double getIncreasePriceTotal() {
            return increasePriceTotal;
        }

        public void setIncreasePriceTotal(double increasePriceTotal) {
            this.increasePriceTotal = increasePriceTotal;
        }

        /**
         * A line never given a value reads 0, which falls under the normal case; only 1 and 2 mark
         * returned and gift lines.
         */
        public int getComboGoodsCasherType() {
            return comboGoodsCasherType;
        }

        public void setComboGoodsCasherType(int comboGoodsCasherType) {
            this.comboGoodsCasherType = comboGoodsCasherType;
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

        /**
         * The default 0 is neither code, so a line built without this value reads as neither not
         * refunded nor fully refunded.
         */
        public int getIsFullRefund() {
            return isFullRefund;
        }

        public void setIsFullRefund(int isFullRefund) {
            this.isFullRefund = isFullRefund;
        }

        public int getIsDailyDeals() {
            return isDailyDeals;
        }

        public void setIsDailyDeals(int isDailyDeals) {
            this.isDailyDeals = isDailyDeals;
        }

        public int getDailySpecialsId() {
            return dailySpecialsId;
        }

        public void setDailySpecialsId(int dailySpecialsId) {
            this.dailySpecialsId = dailySpecialsId;
        }

        public int getDiscountType() {
            return discountType;
        }

        public void setDiscountType(int discountType) {
            this.discountType = discountType;
        }

        public double getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(double discountRate) {
            this.discountRate = discountRate;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        /**
         * A String, unlike the numeric counts, so it is shown as supplied, with no arithmetic.
         */
        public String getTotalCapacity() {
            return totalCapacity;
        }

        public void setTotalCapacity(String totalCapacity) {
            this.totalCapacity = totalCapacity;
        }

        /**
         * Null for a line that carries no combo contents, so a loop over it needs a null check.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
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

        public List<DeskCookingModel> getChargingList() {
            return chargingList;
        }

        public void setChargingList(List<DeskCookingModel> chargingList) {
            this.chargingList = chargingList;
        }

        /**
         * Gson writes every non-static, non-transient field, so click and clickEnable go into the
         * stored JSON text along with the order data.
         */
        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        /**
         * Defaults to false, so a line is not tickable until a caller sets it true.
         */
        public boolean isClickEnable() {
            return clickEnable;
        }

        public void setClickEnable(boolean clickEnable) {
            this.clickEnable = clickEnable;
        }

        /**
         * One goods item inside a combo line.
         */
        public static class ChildrenBean implements Serializable {
            /**
             * ChildrenBean is Serializable too, which Java serialization of a combo line's
             * children list requires.
             */
            private static final long serialVersionUID = 1L;
            private int comboGoodsId;
            private String comboGoodsName;
            /**
             * Ordered quantity.
             */
            private int comboGoodsNum;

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

            /**
             * Plain int; it is neither multiplied by nor checked against the parent line's
             * comboGoodsNum here.
             */
            public int getComboGoodsNum() {
                return comboGoodsNum;
            }

            public void setComboGoodsNum(int comboGoodsNum) {
                this.comboGoodsNum = comboGoodsNum;
            }
        }
    }
}
