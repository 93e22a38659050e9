/*
 * Mutable record of the discount picked at payment: a type code, the rate or rebate inputs, the
 * resulting amounts, the free and discount reasons, coupon details and a per-line list. The class
 * only stores values. Which fields matter depends on discountType and couponsType, and no field is
 * cleared when either type changes, so values from an earlier choice stay until overwritten.
 */
package com.sylevel.pos.model.member;

import java.util.List;

/**
 * Discount chosen on the pay screen, sent as orderPayDiscountDTO. discountType: 1 rate, 2 rebate,
 * 3 free, 4 per item, 5 coupon (couponsType 1 amount, 2 rate).
 */
public class DiscountInfoModel {
    private int discountType;
    private double discountRate;
    private double rebateAmount;
    /**
     * Nothing here links discountAmount, afterDiscountAmount and the inputs above; each one holds
     * only what a caller sets, so keeping them consistent is up to whoever fills the model.
     */
    private double discountAmount;
    private double afterDiscountAmount;
    /**
     * The defaults are freeReasonId 0 and freeReason null, so a free discount with no reason set
     * reads as id 0.
     */
    private int freeReasonId;
    private String freeReason;
    private String discountReasons;
    /**
     * couponsType defaults to 0, which is neither of its listed codes, so a model with no coupon
     * set reads as neither kind.
     */
    private int couponsType;
    private double couponAmount;
    /**
     * Coupon ids are longs while freeReasonId and the line ids are ints, so coupon ids above
     * 2147483647 fit here but would not fit the int ids.
     */
    private long couponId;
    private String couponName;
    private long couponActivityId;
    private String couponActivityName;
    private long couponReceiveId;
    /**
     * Null until set; the getter returns the held list itself, so edits made to it change this
     * model.
     */
    private List<DiscountGoodsDTOListBean> discountGoodsDTOList;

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

    public double getRebateAmount() {
        return rebateAmount;
    }

    public void setRebateAmount(double rebateAmount) {
        this.rebateAmount = rebateAmount;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getAfterDiscountAmount() {
        return afterDiscountAmount;
    }

    public void setAfterDiscountAmount(double afterDiscountAmount) {
        this.afterDiscountAmount = afterDiscountAmount;
    }

    public int getFreeReasonId() {
        return freeReasonId;
    }

    public void setFreeReasonId(int freeReasonId) {
        this.freeReasonId = freeReasonId;
    }

    public String getFreeReason() {
        return freeReason;
    }

    public void setFreeReason(String freeReason) {
        this.freeReason = freeReason;
    }

    public String getDiscountReasons() {
        return discountReasons;
    }

    public void setDiscountReasons(String discountReasons) {
        this.discountReasons = discountReasons;
    }

    public int getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(int couponsType) {
        this.couponsType = couponsType;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public long getCouponActivityId() {
        return couponActivityId;
    }

    public void setCouponActivityId(long couponActivityId) {
        this.couponActivityId = couponActivityId;
    }

    public String getCouponActivityName() {
        return couponActivityName;
    }

    public void setCouponActivityName(String couponActivityName) {
        this.couponActivityName = couponActivityName;
    }

    public long getCouponReceiveId() {
        return couponReceiveId;
    }

    public void setCouponReceiveId(long couponReceiveId) {
        this.couponReceiveId = couponReceiveId;
    }

    public List<DiscountGoodsDTOListBean> getDiscountGoodsDTOList() {
        return discountGoodsDTOList;
    }

    public void setDiscountGoodsDTOList(List<DiscountGoodsDTOListBean> discountGoodsDTOList) {
        this.discountGoodsDTOList = discountGoodsDTOList;
    }

    /**
     * Discount of one order line.
     */
    public static class DiscountGoodsDTOListBean {
        /**
         * These fields mirror the item discount row model but add discountAmount and drop
         * totalAmount and the selection flag. Nothing here converts between the two types, so
         * values have to be copied across field by field.
         */
        private int id;
        private int comboGoodsId;
        private String comboGoodsName;
        private int comboGoodsNum;
        private double salePrice;
        /**
         * Each line has its own discountType, separate from the outer one, so lines in one list
         * can each use a different type.
         */
        private int discountType;
        private double discountRate;
        private double rebateAmount;
        /**
         * Per-line discountAmount is not summed into the outer discountAmount here; totals across
         * lines must be added up wherever they are needed.
         */
        private double discountAmount;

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

        public int getComboGoodsNum() {
            return comboGoodsNum;
        }

        public void setComboGoodsNum(int comboGoodsNum) {
            this.comboGoodsNum = comboGoodsNum;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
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

        public double getRebateAmount() {
            return rebateAmount;
        }

        public void setRebateAmount(double rebateAmount) {
            this.rebateAmount = rebateAmount;
        }

        public double getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(double discountAmount) {
            this.discountAmount = discountAmount;
        }
    }
}
