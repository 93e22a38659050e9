/*
 * Holds one record: its id, status, handover time and user name, an order count, per-channel
 * expense amounts, discounts, total and actual income, and imprest, deposit and cash-stock figures
 * with their last* or actual* counterparts. All values are stored and returned unchanged through
 * getters and setters, with no derived field and no validation. Numbers default to zero and
 * strings to null until set.
 */
package com.sylevel.pos.model.shop;

public class ShopConnectHistoryModel {
    /// 实收净额
    private double actualAllIncome;

    /// 微信支付
    private double wechatExpense;

    /**
     * Returns the id field declared further down. An unset id reads 0.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /// 订单数
    private int orderNum;

    /**
     * orderNum is an independent count, not tied to any of the amounts below.
     */
    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public double getWechatExpense() {
        return wechatExpense;
    }

    public void setWechatExpense(double wechatExpense) {
        this.wechatExpense = wechatExpense;
    }

    public double getAlipayExpense() {
        return alipayExpense;
    }

    public void setAlipayExpense(double alipayExpense) {
        this.alipayExpense = alipayExpense;
    }

    public double getBalanceExpense() {
        return balanceExpense;
    }

    public void setBalanceExpense(double balanceExpense) {
        this.balanceExpense = balanceExpense;
    }

    public double getDiscountsAmount() {
        return discountsAmount;
    }

    public void setDiscountsAmount(double discountsAmount) {
        this.discountsAmount = discountsAmount;
    }

    public double getCashExpense() {
        return cashExpense;
    }

    public void setCashExpense(double cashExpense) {
        this.cashExpense = cashExpense;
    }

    public double getAllIncome() {
        return allIncome;
    }

    public void setAllIncome(double allIncome) {
        this.allIncome = allIncome;
    }

    /**
     * handoverTime is a plain String, so its format is not parsed or checked here.
     */
    public String getHandoverTime() {
        return handoverTime;
    }

    public void setHandoverTime(String handoverTime) {
        this.handoverTime = handoverTime;
    }

    public double getActualAllIncome() {
        return actualAllIncome;
    }

    public void setActualAllIncome(double actualAllIncome) {
        this.actualAllIncome = actualAllIncome;
    }

    /**
     * status is a bare int with no named constants in this class, which gives no meaning to its
     * values. It reads 0 when unset.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getHandoverUserName() {
        return handoverUserName;
    }

    public void setHandoverUserName(String handoverUserName) {
        this.handoverUserName = handoverUserName;
    }

    private int id;

    /// 支付宝
    private double alipayExpense;

    /// 余额抵扣
    private double balanceExpense;

    /// 优惠
    private double discountsAmount;

    /// 现金
    private double cashExpense;

    /// 总收入
    private double allIncome;

    /// 交班时间
    private String handoverTime;

    private int status;
    private String handoverUserName;

    /**
     * imprest with actualImprest, and cashTakeStock with actualCashTakeStock, are stored side by
     * side. No difference between the plain and actual value is computed.
     */
    public double getImprest() {
        return imprest;
    }

    public void setImprest(double imprest) {
        this.imprest = imprest;
    }

    public double getActualImprest() {
        return actualImprest;
    }

    public void setActualImprest(double actualImprest) {
        this.actualImprest = actualImprest;
    }

    public double getActualCashTakeStock() {
        return actualCashTakeStock;
    }

    public void setActualCashTakeStock(double actualCashTakeStock) {
        this.actualCashTakeStock = actualCashTakeStock;
    }

    public double getCashTakeStock() {
        return cashTakeStock;
    }

    public void setCashTakeStock(double cashTakeStock) {
        this.cashTakeStock = cashTakeStock;
    }

    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    /**
     * lastDeposit and lastImprest are set like any other field. Nothing copies the current deposit
     * or imprest into them.
     */
    public double getLastDeposit() {
        return lastDeposit;
    }

    public void setLastDeposit(double lastDeposit) {
        this.lastDeposit = lastDeposit;
    }

    public double getLastImprest() {
        return lastImprest;
    }

    public void setLastImprest(double lastImprest) {
        this.lastImprest = lastImprest;
    }

    /**
     * All seven trailing doubles start at 0.0, so a record where a figure is truly zero looks the
     * same as one where it was never set.
     */
    private double imprest;
    private double actualImprest;
    private double actualCashTakeStock;
    private double cashTakeStock;
    private double deposit;
    private double lastDeposit;
    private double lastImprest;
}
