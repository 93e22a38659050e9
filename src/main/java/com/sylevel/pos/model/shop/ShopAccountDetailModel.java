/*
 * Carries an account summary: a set of top-level totals, a creator name and time, an id, and a
 * list of DetailListBean rows with their own income, expense, imprest and stock figures. Data goes
 * in only through setters and comes out through getters. The totals are stored values and are
 * never summed from detailList, so whoever fills the object must keep them consistent. Every
 * number starts at zero and every reference at null until set.
 */
package com.sylevel.pos.model.shop;

import java.util.List;

public class ShopAccountDetailModel {
    /**
     * Three of the totals have an actual* counterpart: cashTakeStockTotal, imprestTotal and
     * allIncomeTotal. cashExpenseTotal has none. The class stores both sides of each pair but
     * computes no difference between them.
     */
    private double cashTakeStockTotal;
    private double actualCashTakeStockTotal;
    private double imprestTotal;
    private double actualImprestTotal;
    private double actualAllIncomeTotal;
    private double allIncomeTotal;
    private double cashExpenseTotal;
    private String createName;
    /**
     * Kept as a plain String with no format parsed or enforced, so ordering or comparing times is
     * up to the caller.
     */
    private String createTime;
    /**
     * Primitive int, so an unset id reads as 0 and cannot be told apart from a real id of 0.
     */
    private int id;

    public double getCashTakeStockTotal() {
        return cashTakeStockTotal;
    }

    public void setCashTakeStockTotal(double cashTakeStockTotal) {
        this.cashTakeStockTotal = cashTakeStockTotal;
    }

    public double getActualCashTakeStockTotal() {
        return actualCashTakeStockTotal;
    }

    public void setActualCashTakeStockTotal(double actualCashTakeStockTotal) {
        this.actualCashTakeStockTotal = actualCashTakeStockTotal;
    }

    public double getImprestTotal() {
        return imprestTotal;
    }

    public void setImprestTotal(double imprestTotal) {
        this.imprestTotal = imprestTotal;
    }

    public double getActualImprestTotal() {
        return actualImprestTotal;
    }

    public void setActualImprestTotal(double actualImprestTotal) {
        this.actualImprestTotal = actualImprestTotal;
    }

    public double getActualAllIncomeTotal() {
        return actualAllIncomeTotal;
    }

    public void setActualAllIncomeTotal(double actualAllIncomeTotal) {
        this.actualAllIncomeTotal = actualAllIncomeTotal;
    }

    public double getAllIncomeTotal() {
        return allIncomeTotal;
    }

    public void setAllIncomeTotal(double allIncomeTotal) {
        this.allIncomeTotal = allIncomeTotal;
    }

    public double getCashExpenseTotal() {
        return cashExpenseTotal;
    }

    public void setCashExpenseTotal(double cashExpenseTotal) {
        this.cashExpenseTotal = cashExpenseTotal;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, or null if setDetailList was never called. Changes made
     * through the returned list show up in this object.
     */
    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailListBean> detailList) {
        this.detailList = detailList;
    }

    private List<DetailListBean> detailList;

    /**
     * One row of the detail list. Because it is static, rows are created without an outer
     * ShopAccountDetailModel and know nothing of its totals.
     */
    public static class DetailListBean {

        /**
         * Returns this row's own id field, declared further down, not the outer class's id.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * As in the outer class, several figures come in a plain and an actual* form: allIncome
         * with actualAllIncome, cashExpense with actualCashExpense, and cashTakeStock with
         * actualCashTakeStock. None is computed from another.
         */
        private double actualAllIncome;
        private double actualCashExpense;
        private double alipayExpense;
        private double allIncome;

        public double getImprest() {
            return imprest;
        }

        public void setImprest(double imprest) {
            this.imprest = imprest;
        }

        /**
         * imprest sits next to lastImprest, and deposit next to lastDeposit. Both members of each
         * pair are set independently, so the class does not carry a previous value forward on its
         * own.
         */
        private double imprest;
        private double balanceExpense;
        private double cashExpense;
        private double discountsAmount;
        private int id;
        /**
         * A count kept as an int alongside the double amounts. It is not tied to the size of any
         * list.
         */
        private int orderNum;
        /**
         * The expense fields wechatExpense, alipayExpense, balanceExpense and cashExpense, along
         * with discountsAmount, are separate doubles. Their sum is not checked against allIncome
         * here.
         */
        private double wechatExpense;
        private double actualCashTakeStock;
        private double cashTakeStock;
        private double deposit;
        private double lastDeposit;
        private double lastImprest;


        public double getActualAllIncome() {
            return actualAllIncome;
        }

        public void setActualAllIncome(double actualAllIncome) {
            this.actualAllIncome = actualAllIncome;
        }

        public double getActualCashExpense() {
            return actualCashExpense;
        }

        public void setActualCashExpense(double actualCashExpense) {
            this.actualCashExpense = actualCashExpense;
        }

        public double getAlipayExpense() {
            return alipayExpense;
        }

        public void setAlipayExpense(double alipayExpense) {
            this.alipayExpense = alipayExpense;
        }

        public double getAllIncome() {
            return allIncome;
        }

        public void setAllIncome(double allIncome) {
            this.allIncome = allIncome;
        }

        public double getBalanceExpense() {
            return balanceExpense;
        }

        public void setBalanceExpense(double balanceExpense) {
            this.balanceExpense = balanceExpense;
        }

        public double getCashExpense() {
            return cashExpense;
        }

        public void setCashExpense(double cashExpense) {
            this.cashExpense = cashExpense;
        }

        public double getDiscountsAmount() {
            return discountsAmount;
        }

        public void setDiscountsAmount(double discountsAmount) {
            this.discountsAmount = discountsAmount;
        }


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

        public double getLastDeposit() {
            return lastDeposit;
        }

        public void setLastDeposit(double lastDeposit) {
            this.lastDeposit = lastDeposit;
        }

        /**
         * Like every other getter in this row, this returns 0.0 when its setter was never called.
         */
        public double getLastImprest() {
            return lastImprest;
        }

        public void setLastImprest(double lastImprest) {
            this.lastImprest = lastImprest;
        }
    }
}
