/*
 * Holds a goods sales report as nested plain holders: the outer class keeps report totals and one
 * SaleGoodsPageBean, which in turn keeps a List of ResultBean rows and an int totalCount. Nothing
 * is computed or checked; every field is read and written through its own getter and setter. A
 * caller reaching rows goes through getSaleGoodsPage().getResult(), and either step returns null
 * while its field is unset, because no field is given an initial value.
 */
package com.sylevel.pos.model.sheet;

import java.util.List;

/**
 * Goods sales report: totals per kind plus one page of per-goods rows.
 */
public class SheetGoodsSaleModel {
    /**
     * Totals come as five pairs of an int quantity and a double amount: sale, return, give,
     * unlimited and couponGive; no code here relates one pair to another.
     */
    private int saleQuantity;
    private double saleAmount;
    private int returnQuantity;
    private double returnAmount;
    private int giveQuantity;
    private double giveAmount;
    private int unlimitedQuantity;
    /**
     * Amounts are doubles, so sums of them can carry binary rounding error such as
     * 0.30000000000000004; round before display.
     */
    private double unlimitedAmount;
    private int couponGiveQuantity;
    private double couponGiveAmount;
    /**
     * Null until set; a fresh report has no page object, so getSaleGoodsPage() then returns null.
     */
    private SaleGoodsPageBean saleGoodsPage;

    public int getSaleQuantity() {
        return saleQuantity;
    }

    public void setSaleQuantity(int saleQuantity) {
        this.saleQuantity = saleQuantity;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public int getReturnQuantity() {
        return returnQuantity;
    }

    public void setReturnQuantity(int returnQuantity) {
        this.returnQuantity = returnQuantity;
    }

    public double getReturnAmount() {
        return returnAmount;
    }

    public void setReturnAmount(double returnAmount) {
        this.returnAmount = returnAmount;
    }

    public int getGiveQuantity() {
        return giveQuantity;
    }

    public void setGiveQuantity(int giveQuantity) {
        this.giveQuantity = giveQuantity;
    }

    public double getGiveAmount() {
        return giveAmount;
    }

    public void setGiveAmount(double giveAmount) {
        this.giveAmount = giveAmount;
    }

    public int getUnlimitedQuantity() {
        return unlimitedQuantity;
    }

    public void setUnlimitedQuantity(int unlimitedQuantity) {
        this.unlimitedQuantity = unlimitedQuantity;
    }

    public double getUnlimitedAmount() {
        return unlimitedAmount;
    }

    public void setUnlimitedAmount(double unlimitedAmount) {
        this.unlimitedAmount = unlimitedAmount;
    }

    public int getCouponGiveQuantity() {
        return couponGiveQuantity;
    }

    public void setCouponGiveQuantity(int couponGiveQuantity) {
        this.couponGiveQuantity = couponGiveQuantity;
    }

    public double getCouponGiveAmount() {
        return couponGiveAmount;
    }

    public void setCouponGiveAmount(double couponGiveAmount) {
        this.couponGiveAmount = couponGiveAmount;
    }

    public SaleGoodsPageBean getSaleGoodsPage() {
        return saleGoodsPage;
    }

    public void setSaleGoodsPage(SaleGoodsPageBean saleGoodsPage) {
        this.saleGoodsPage = saleGoodsPage;
    }

    /**
     * One page of per-goods rows.
     */
    public static class SaleGoodsPageBean {
        /**
         * Null until set, so an unset page has no list to iterate.
         */
        private List<ResultBean> result;
        /**
         * Kept beside the list as a separate int; nothing here ties it to result.size().
         */
        private int totalCount;

        /**
         * Returns the stored list reference itself, not a copy, so changes made through it show in
         * this page.
         */
        public List<ResultBean> getResult() {
            return result;
        }

        /**
         * Stores the list reference it is given; later changes to that list show here too.
         */
        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Sales of one goods/spec.
         */
        public static class ResultBean {
            /**
             * Names are plain text and stay null when unset.
             */
            private String goodsName;
            private String specName;
            private String unitName;
            /**
             * saleCount and totalSaleQuantity are separate ints; no code here derives one from the
             * other.
             */
            private int saleCount;
            private int totalSaleQuantity;
            private double totalSaleAmount;
            /**
             * Per-row return and give figures match the kinds of the outer totals, but nothing
             * here adds the rows up into those totals.
             */
            private int returnQuantity;
            private double returnAmount;
            private int giveQuantity;
            private double giveAmount;

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public int getSaleCount() {
                return saleCount;
            }

            public void setSaleCount(int saleCount) {
                this.saleCount = saleCount;
            }

            public int getTotalSaleQuantity() {
                return totalSaleQuantity;
            }

            public void setTotalSaleQuantity(int totalSaleQuantity) {
                this.totalSaleQuantity = totalSaleQuantity;
            }

            public double getTotalSaleAmount() {
                return totalSaleAmount;
            }

            public void setTotalSaleAmount(double totalSaleAmount) {
                this.totalSaleAmount = totalSaleAmount;
            }

            public int getReturnQuantity() {
                return returnQuantity;
            }

            public void setReturnQuantity(int returnQuantity) {
                this.returnQuantity = returnQuantity;
            }

            public double getReturnAmount() {
                return returnAmount;
            }

            public void setReturnAmount(double returnAmount) {
                this.returnAmount = returnAmount;
            }

            public int getGiveQuantity() {
                return giveQuantity;
            }

            public void setGiveQuantity(int giveQuantity) {
                this.giveQuantity = giveQuantity;
            }

            public double getGiveAmount() {
                return giveAmount;
            }

            /**
             * Like every setter here, stores the value as given, zero or negative included.
             */
            public void setGiveAmount(double giveAmount) {
                this.giveAmount = giveAmount;
            }
        }
    }
}
