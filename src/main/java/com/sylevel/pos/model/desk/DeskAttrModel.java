/*
 * Holds the options of one goods item as plain mutable state: price and source for the item, then
 * a list of spec groups that each carry their selectable attribute values, and a separate list of
 * combo groups. Nothing is computed here, and callers read and write the fields through getters
 * and setters. The list getters return the held list itself, so a change made through one holder
 * is seen by every other holder of this object. Unset lists stay null and unset numbers stay 0.
 */
package com.sylevel.pos.model.desk;

import java.util.List;

/**
 * Spec and combo options of one goods item. itemSpecVOs holds the spec groups of a single dish,
 * itemComboGroupRelApiVOList the groups of a combo. Also built in code from offline goods data.
 */
public class DeskAttrModel {
    private int goodsId;
    private String goodsName;
    /**
     * salePrice and originalPrice are doubles and are never rounded here, so sums of them can pick
     * up binary fraction error, such as 0.1 + 0.2 giving 0.30000000000000004. Round them where
     * amounts are shown or compared.
     */
    private double salePrice;
    private double originalPrice;
    private int goodsSource;
    /**
     * Either list can be null when the field was never set, so check it before iterating.
     */
    private List<ItemSpecVOsBean> itemSpecVOs;
    private List<DeskAttrComboModel> itemComboGroupRelApiVOList;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getGoodsSource() {
        return goodsSource;
    }

    public void setGoodsSource(int goodsSource) {
        this.goodsSource = goodsSource;
    }

    /**
     * Returns the held list itself, not a copy, so adding to it or clearing it changes this model.
     */
    public List<ItemSpecVOsBean> getItemSpecVOs() {
        return itemSpecVOs;
    }

    public void setItemSpecVOs(List<ItemSpecVOsBean> itemSpecVOs) {
        this.itemSpecVOs = itemSpecVOs;
    }

    public List<DeskAttrComboModel> getItemComboGroupRelApiVOList() {
        return itemComboGroupRelApiVOList;
    }

    public void setItemComboGroupRelApiVOList(List<DeskAttrComboModel> itemComboGroupRelApiVOList) {
        this.itemComboGroupRelApiVOList = itemComboGroupRelApiVOList;
    }

    /**
     * One spec group (e.g. size) with its attribute values. status 1 = shown.
     */
    public static class ItemSpecVOsBean {
        private int id;
        private String specName;
        /**
         * An unset status is 0, not 1, so a group built in code stays hidden under that rule until
         * setStatus(1) is called.
         */
        private int status;
        private List<ItemSpecRelListBean> itemSpecRelList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<ItemSpecRelListBean> getItemSpecRelList() {
            return itemSpecRelList;
        }

        public void setItemSpecRelList(List<ItemSpecRelListBean> itemSpecRelList) {
            this.itemSpecRelList = itemSpecRelList;
        }

        /**
         * One attribute value of a spec group. select is the choice made in the dialog;
         * salesSellingStatus 2 = sold out.
         */
        public static class ItemSpecRelListBean {
            private int id;
            private int specId;
            private String specAttribute;
            private int salesSellingId;
            /**
             * An unset salesSellingStatus is 0, not 2, so a value built in code without a status
             * reads as not sold out.
             */
            private int salesSellingStatus;
            /**
             * Starts false on a new object, so nothing is chosen until a caller sets it.
             */
            private boolean isSelect;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSpecId() {
                return specId;
            }

            public void setSpecId(int specId) {
                this.specId = specId;
            }

            public String getSpecAttribute() {
                return specAttribute;
            }

            public void setSpecAttribute(String specAttribute) {
                this.specAttribute = specAttribute;
            }

            public int getSalesSellingId() {
                return salesSellingId;
            }

            public void setSalesSellingId(int salesSellingId) {
                this.salesSellingId = salesSellingId;
            }

            public int getSalesSellingStatus() {
                return salesSellingStatus;
            }

            public void setSalesSellingStatus(int salesSellingStatus) {
                this.salesSellingStatus = salesSellingStatus;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                this.isSelect = select;
            }
        }
    }
}
