/*
 * Holds one coupon offered to a desk, with its discount terms, scope and validity as payload
 * fields, plus a client-side selection flag.
 */
package com.sylevel.pos.model.desk;

/**
 * Not Serializable, unlike the charging and cooking models, so it cannot be put in a Bundle as a
 * Serializable.
 */
public class DeskCouponModel {
    /**
     * id : 1
     * activityId : 3
     * couponId : 1
     * couponsType : 1
     * receiveStatus : 1
     * discountAmount : 10
     * discountRate : 0
     * thresholdAmount : 0
     * applyGoodsType : 1
     * name : 优惠券
     * couponShops : 15
     * applyGoods : 1,2
     * status : 1
     * activityName : 积分兑换优惠券
     * effectiveCycle : 2020-07-29~2020-08-31
     */

    private long id;
    /**
     * The ids are long, so large id values from the payload fit.
     */
    private long activityId;
    private long couponId;
    /**
     * Sample 1; an int code stored without checks.
     */
    private int couponsType;
    private int receiveStatus;
    /**
     * In the sample, the amount is 10 while the rate and threshold are 0. All three are stored,
     * and nothing here decides which one applies.
     */
    private double discountAmount;
    private double discountRate;
    private double thresholdAmount;
    private int applyGoodsType;
    private String name;
    /**
     * Kept as a string (sample "15"), not as a number.
     */
    private String couponShops;
    /**
     * A comma-separated id list in the sample ("1,2"), kept as one string; callers must split it.
     */
    private String applyGoods;
    private int status;
    private String activityName;
    /**
     * The validity range is one string with a tilde between its start and end, kept unparsed.
     */
    private String effectiveCycle;

    /**
     * Not in the sample payload; the isClick/setClick pair forms a bean property named click.
     */
    private boolean isClick;

    public long getCouponId() {
        return couponId;
    }

    public void setCouponId(long couponId) {
        this.couponId = couponId;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getApplyGoods() {
        return applyGoods;
    }

    public void setApplyGoods(String applyGoods) {
        this.applyGoods = applyGoods;
    }

    public int getApplyGoodsType() {
        return applyGoodsType;
    }

    public void setApplyGoodsType(int applyGoodsType) {
        this.applyGoodsType = applyGoodsType;
    }

    public String getCouponShops() {
        return couponShops;
    }

    public void setCouponShops(String couponShops) {
        this.couponShops = couponShops;
    }

    public int getCouponsType() {
        return couponsType;
    }

    public void setCouponsType(int couponsType) {
        this.couponsType = couponsType;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public String getEffectiveCycle() {
        return effectiveCycle;
    }

    public void setEffectiveCycle(String effectiveCycle) {
        this.effectiveCycle = effectiveCycle;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns 0.0 when the payload has no threshold or the threshold is zero; both cases look the
     * same.
     */
    public double getThresholdAmount() {
        return thresholdAmount;
    }

    public void setThresholdAmount(double thresholdAmount) {
        this.thresholdAmount = thresholdAmount;
    }
}
