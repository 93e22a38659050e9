/*
 * Gathers the figures of an account summary together with a shop name, printer number, creator and
 * time strings. It holds per-channel amounts with pay and refund counts, refund breakdowns, income
 * totals and their difference, order and activity money, and diner and table counts with averages.
 * Everything is plain storage behind getters and setters. No value is computed from another, so
 * totals, the difference and the averages stay exactly as the caller set them even when their
 * inputs change. Numbers default to zero and strings to null.
 */
package com.sylevel.pos.model.shop;

public class ShopAccountPrintModel {

    /**
     * Each channel uses the same triple: a double amount, a PayNum count and a RefundNum count,
     * shown here for offlineCashExpense. The counts are independent ints and are not derived from
     * the amount.
     */
    private double offlineCashExpense;

    public double getOfflineCashExpense() {
        return offlineCashExpense;
    }

    public void setOfflineCashExpense(double offlineCashExpense) {
        this.offlineCashExpense = offlineCashExpense;
    }

    /**
     * Returns the stored count only. Nothing here increments it when an amount changes.
     */
    public int getOfflineCashExpensePayNum() {
        return offlineCashExpensePayNum;
    }

    public void setOfflineCashExpensePayNum(int offlineCashExpensePayNum) {
        this.offlineCashExpensePayNum = offlineCashExpensePayNum;
    }

    public int getOfflineCashExpenseRefundNum() {
        return offlineCashExpenseRefundNum;
    }

    public void setOfflineCashExpenseRefundNum(int offlineCashExpenseRefundNum) {
        this.offlineCashExpenseRefundNum = offlineCashExpenseRefundNum;
    }

    /**
     * The counts are primitive ints, so a channel with no activity and one never filled both read
     * 0.
     */
    private int offlineCashExpensePayNum;
    private int offlineCashExpenseRefundNum;

    /**
     * posExpense follows the same triple. Its count fields are declared after their accessors,
     * which Java resolves regardless of position.
     */
    private double posExpense;

    public double getPosExpense() {
        return posExpense;
    }

    public void setPosExpense(double posExpense) {
        this.posExpense = posExpense;
    }

    public int getPosExpensePayNum() {
        return posExpensePayNum;
    }

    public void setPosExpensePayNum(int posExpensePayNum) {
        this.posExpensePayNum = posExpensePayNum;
    }

    public int getPosExpenseRefundNum() {
        return posExpenseRefundNum;
    }

    public void setPosExpenseRefundNum(int posExpenseRefundNum) {
        this.posExpenseRefundNum = posExpenseRefundNum;
    }

    private int posExpensePayNum;
    private int posExpenseRefundNum;

    /**
     * douyinExpense is one more triple of the same shape. A further channel would need all three
     * fields and their six accessors added together.
     */
    private double douyinExpense;

    public double getDouyinExpense() {
        return douyinExpense;
    }

    public void setDouyinExpense(double douyinExpense) {
        this.douyinExpense = douyinExpense;
    }

    public int getDouyinExpensePayNum() {
        return douyinExpensePayNum;
    }

    public void setDouyinExpensePayNum(int douyinExpensePayNum) {
        this.douyinExpensePayNum = douyinExpensePayNum;
    }

    public int getDouyinExpenseRefundNum() {
        return douyinExpenseRefundNum;
    }

    public void setDouyinExpenseRefundNum(int douyinExpenseRefundNum) {
        this.douyinExpenseRefundNum = douyinExpenseRefundNum;
    }

    private int douyinExpensePayNum;
    private int douyinExpenseRefundNum;



    /**
     * partRefund and partRefundNum form an amount-and-count pair outside the per-channel triples.
     * The class does not add them into refund or refundNum.
     */
    private double partRefund;                      //部分退款
    private int partRefundNum;                      //部分退款数

    /**
     * Stored as given. presented and discountTotal are not combined with any other figure by this
     * class.
     */
    private double presented;

    public double getPresented() {
        return presented;
    }

    public void setPresented(double presented) {
        this.presented = presented;
    }

    public double getDiscountTotal() {
        return discountTotal;
    }

    public void setDiscountTotal(double discountTotal) {
        this.discountTotal = discountTotal;
    }

    private double discountTotal;

    public double getPartRefund() {
        return partRefund;
    }

    public void setPartRefund(double partRefund) {
        this.partRefund = partRefund;
    }

    public int getPartRefundNum() {
        return partRefundNum;
    }

    public void setPartRefundNum(int partRefundNum) {
        this.partRefundNum = partRefundNum;
    }

    /**
     * Primitive int, so an unset id reads 0.
     */
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private String shopName;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Held as a String, so any leading zeros or letters in the number are kept exactly as set.
     * Nothing checks it is non-null.
     */
    private String printerNo;

    public String getPrinterNo() {
        return printerNo;
    }

    public void setPrinterNo(String printerNo) {
        this.printerNo = printerNo;
    }

    /**
     * createTime and startTime are plain Strings with no parsing, so their format is whatever the
     * setter received and comparing them is left to callers.
     */
    private String createTime;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    private String createName;

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    /// 交班时间
    private String startTime;


    /// 净收入(真实)
    private double actualAllIncomeTotal;

    /// 净收入
    private double allIncomeTotal;

    //交班次数
    private int handoverNum;

    /**
     * Returns only the stored difference, which is not recomputed from actualAllIncomeTotal and
     * allIncomeTotal. If those are set to 120.0 and 100.0, this getter still returns whatever
     * setActualAllIncomeTotalDifference last stored, or 0.0 if it was never called.
     */
    public double getActualAllIncomeTotalDifference() {
        return actualAllIncomeTotalDifference;
    }

    public void setActualAllIncomeTotalDifference(double actualAllIncomeTotalDifference) {
        this.actualAllIncomeTotalDifference = actualAllIncomeTotalDifference;
    }

    //净收入差额
    private double actualAllIncomeTotalDifference;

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

    public double getCashExpense() {
        return cashExpense;
    }

    public void setCashExpense(double cashExpense) {
        this.cashExpense = cashExpense;
    }

    public double getBalanceExpense() {
        return balanceExpense;
    }

    public void setBalanceExpense(double balanceExpense) {
        this.balanceExpense = balanceExpense;
    }

    /**
     * The pay and refund counts for each channel are set separately, so changing an amount does
     * not change any count automatically.
     */
    public int getWechatExpensePayNum() {
        return wechatExpensePayNum;
    }

    public void setWechatExpensePayNum(int wechatExpensePayNum) {
        this.wechatExpensePayNum = wechatExpensePayNum;
    }

    public int getWechatExpenseRefundNum() {
        return wechatExpenseRefundNum;
    }

    public void setWechatExpenseRefundNum(int wechatExpenseRefundNum) {
        this.wechatExpenseRefundNum = wechatExpenseRefundNum;
    }

    public int getAlipayExpensePayNum() {
        return alipayExpensePayNum;
    }

    public void setAlipayExpensePayNum(int alipayExpensePayNum) {
        this.alipayExpensePayNum = alipayExpensePayNum;
    }

    public int getAlipayExpenseRefundNum() {
        return alipayExpenseRefundNum;
    }

    public void setAlipayExpenseRefundNum(int alipayExpenseRefundNum) {
        this.alipayExpenseRefundNum = alipayExpenseRefundNum;
    }

    public int getCashExpensePayNum() {
        return cashExpensePayNum;
    }

    public void setCashExpensePayNum(int cashExpensePayNum) {
        this.cashExpensePayNum = cashExpensePayNum;
    }

    public int getCashExpenseRefundNum() {
        return cashExpenseRefundNum;
    }

    public void setCashExpenseRefundNum(int cashExpenseRefundNum) {
        this.cashExpenseRefundNum = cashExpenseRefundNum;
    }

    public int getBalanceExpensePayNum() {
        return balanceExpensePayNum;
    }

    public void setBalanceExpensePayNum(int balanceExpensePayNum) {
        this.balanceExpensePayNum = balanceExpensePayNum;
    }

    public int getBalanceExpenseRefundNum() {
        return balanceExpenseRefundNum;
    }

    public void setBalanceExpenseRefundNum(int balanceExpenseRefundNum) {
        this.balanceExpenseRefundNum = balanceExpenseRefundNum;
    }

    public int getActualAllIncomePayNum() {
        return actualAllIncomePayNum;
    }

    public void setActualAllIncomePayNum(int actualAllIncomePayNum) {
        this.actualAllIncomePayNum = actualAllIncomePayNum;
    }

    public int getActualAllIncomeRefundNum() {
        return actualAllIncomeRefundNum;
    }

    public void setActualAllIncomeRefundNum(int actualAllIncomeRefundNum) {
        this.actualAllIncomeRefundNum = actualAllIncomeRefundNum;
    }

    /**
     * These per-channel amounts and their PayNum/RefundNum counts mirror the triples above. No
     * total across channels is kept or checked.
     */
    private double wechatExpense;
    private double alipayExpense;
    private double cashExpense;

    private double balanceExpense;

    private int wechatExpensePayNum;
    private int wechatExpenseRefundNum;
    private int alipayExpensePayNum;
    private int alipayExpenseRefundNum;
    private int cashExpensePayNum;
    private int cashExpenseRefundNum;

    private int balanceExpensePayNum;
    private int balanceExpenseRefundNum;



    /**
     * Counts for the actual income figure. They are independent of salesNum, refundNum and the
     * per-channel counts.
     */
    private int actualAllIncomePayNum;
    private int actualAllIncomeRefundNum;



    public double getActualAllIncomeTotal() {
        return actualAllIncomeTotal;
    }

    public void setActualAllIncomeTotal(double actualAllIncomeTotal) {
        this.actualAllIncomeTotal = actualAllIncomeTotal;
    }

    /**
     * The number of handovers, stored as given. The class does not count entries itself.
     */
    public int getHandoverNum() {
        return handoverNum;
    }

    public void setHandoverNum(int handoverNum) {
        this.handoverNum = handoverNum;
    }

    /**
     * Paired with actualAllIncomeTotal. Setting either one leaves actualAllIncomeTotalDifference
     * untouched.
     */
    public double getAllIncomeTotal() {
        return allIncomeTotal;
    }

    public void setAllIncomeTotal(double allIncomeTotal) {
        this.allIncomeTotal = allIncomeTotal;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Stores the string as passed, with no check that it comes before createTime.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    //订单金额
    private double orderMoney;
    //活动金额
    private double activityMoney;
    //总实收
    private double allMoney;

    /**
     * orderMoney, activityMoney and allMoney are three separate values, and allMoney is not
     * computed from the other two. A change to one must be matched by the caller.
     */
    public double getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    public double getActivityMoney() {
        return activityMoney;
    }

    public void setActivityMoney(double activityMoney) {
        this.activityMoney = activityMoney;
    }

    public double getAllMoney() {
        return allMoney;
    }

    public void setAllMoney(double allMoney) {
        this.allMoney = allMoney;
    }

    /**
     * Amounts here are doubles and counts are ints. salesOrRefundTotal and salesOrRefundNumTotal
     * are stored, not summed from sales, refund, partRefund and fullRefund.
     */
    private double sales;                       //正常销售订单
    private int salesNum;                       //正常销售订单数
    private double refund;                      //退款
    private int refundNum;                      //退款数
    private double fullRefund;                  //全额退款
    private int fullRefundNum;                  //全额退款数
    private double salesOrRefundTotal;          //销售或退款总额
    private int salesOrRefundNumTotal;          //销售或退款总数
    /**
     * repastNum is stored alongside discountAfterCustomerPrice, but the class divides nothing and
     * the price is set directly. A repastNum of 0 therefore causes no error here and leaves the
     * stored price as given.
     */
    private int repastNum;                      //就餐人数
    private double discountAfterCustomerPrice;  //折后单客价

    public double getSales() {
        return sales;
    }

    public void setSales(double sales) {
        this.sales = sales;
    }

    public int getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }

    public double getRefund() {
        return refund;
    }

    public void setRefund(double refund) {
        this.refund = refund;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public double getFullRefund() {
        return fullRefund;
    }

    public void setFullRefund(double fullRefund) {
        this.fullRefund = fullRefund;
    }

    public int getFullRefundNum() {
        return fullRefundNum;
    }

    public void setFullRefundNum(int fullRefundNum) {
        this.fullRefundNum = fullRefundNum;
    }

    public double getSalesOrRefundTotal() {
        return salesOrRefundTotal;
    }

    public void setSalesOrRefundTotal(double salesOrRefundTotal) {
        this.salesOrRefundTotal = salesOrRefundTotal;
    }

    public int getSalesOrRefundNumTotal() {
        return salesOrRefundNumTotal;
    }

    public void setSalesOrRefundNumTotal(int salesOrRefundNumTotal) {
        this.salesOrRefundNumTotal = salesOrRefundNumTotal;
    }

    public int getRepastNum() {
        return repastNum;
    }

    public void setRepastNum(int repastNum) {
        this.repastNum = repastNum;
    }

    /**
     * Returns the stored price unrounded. Any rounding for display is left to callers.
     */
    public double getDiscountAfterCustomerPrice() {
        return discountAfterCustomerPrice;
    }

    public void setDiscountAfterCustomerPrice(double discountAfterCustomerPrice) {
        this.discountAfterCustomerPrice = discountAfterCustomerPrice;
    }

    public double getDiscountAfterOrderAveragePrice() {
        return discountAfterOrderAveragePrice;
    }

    public void setDiscountAfterOrderAveragePrice(double discountAfterOrderAveragePrice) {
        this.discountAfterOrderAveragePrice = discountAfterOrderAveragePrice;
    }

    /**
     * tableNum is stored on its own, and the two table averages below are not derived from it.
     */
    public int getTableNum() {
        return tableNum;
    }

    public void setTableNum(int tableNum) {
        this.tableNum = tableNum;
    }

    public double getDiscountBeforeTableAveragePrice() {
        return discountBeforeTableAveragePrice;
    }

    public void setDiscountBeforeTableAveragePrice(double discountBeforeTableAveragePrice) {
        this.discountBeforeTableAveragePrice = discountBeforeTableAveragePrice;
    }

    public double getDiscountAfterTableAveragePrice() {
        return discountAfterTableAveragePrice;
    }

    public void setDiscountAfterTableAveragePrice(double discountAfterTableAveragePrice) {
        this.discountAfterTableAveragePrice = discountAfterTableAveragePrice;
    }

    private double discountAfterOrderAveragePrice;  //折后单均
    private int tableNum;                           //台位数

    /**
     * The before-discount and after-discount table averages are independent doubles. Neither is
     * checked against the other.
     */
    private double  discountBeforeTableAveragePrice;    //折前桌均
    private double  discountAfterTableAveragePrice;     //折后桌均

    /**
     * umsExpense completes the same amount/PayNum/RefundNum pattern as the other channels.
     */
    public double getUmsExpense() {
        return umsExpense;
    }

    public void setUmsExpense(double umsExpense) {
        this.umsExpense = umsExpense;
    }

    public int getUmsExpensePayNum() {
        return umsExpensePayNum;
    }

    public void setUmsExpensePayNum(int umsExpensePayNum) {
        this.umsExpensePayNum = umsExpensePayNum;
    }

    public int getUmsExpenseRefundNum() {
        return umsExpenseRefundNum;
    }

    public void setUmsExpenseRefundNum(int umsExpenseRefundNum) {
        this.umsExpenseRefundNum = umsExpenseRefundNum;
    }

    /**
     * Declared after the accessors that use them, which Java allows. All three start at zero.
     */
    private double umsExpense;
    private int umsExpensePayNum;
    private int umsExpenseRefundNum;

}
