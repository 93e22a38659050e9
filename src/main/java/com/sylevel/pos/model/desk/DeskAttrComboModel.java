/*
 * Models one combo group and its list of selectable goods options, as fields mirroring a JSON
 * payload plus client-side selection flags.
 */
package com.sylevel.pos.model.desk;

import java.util.List;

/**
 * A combo group row. isClick does not appear in the sample payload, so it stays false unless set
 * in code.
 */
public class DeskAttrComboModel {

    /**
     * comboId : 1
     * groupName : 优惠组合
     * optionalNum : 3
     * salesSellingId : 0
     * salesSellingStatus : 0
     * sorting : 0
     * sortingUnder : 0
     * totalAmount : 0.03
     * itemComboGoodsRelVOList : []
     */

    private int id;

    /**
     * Held separately from id; in the sample comboId is 1, and id is not in the sample at all.
     */
    private int comboId;
    private String groupName;
    /**
     * Plain int copied from the payload (sample 3); no method here checks it against the size of
     * itemComboGoodsRelVOList.
     */
    private int optionalNum;
    private int salesSellingId;
    private int salesSellingStatus;
    private int sorting;
    private int sortingUnder;
    /**
     * Stored as given (sample 0.03); nothing here recomputes it from the option prices.
     */
    private double totalAmount;
    /**
     * May be null when not set; the getter returns the field as is, with no empty-list default.
     */
    private List<ItemComboGoodsRelVOListBean> itemComboGoodsRelVOList;
    /**
     * The isClick/setClick pair forms a bean property named click, not isClick.
     */
    private boolean isClick;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getComboId() {
        return comboId;
    }

    public void setComboId(int comboId) {
        this.comboId = comboId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getOptionalNum() {
        return optionalNum;
    }

    public void setOptionalNum(int optionalNum) {
        this.optionalNum = optionalNum;
    }

    public int getSorting() {
        return sorting;
    }

    public void setSorting(int sorting) {
        this.sorting = sorting;
    }

    public int getSortingUnder() {
        return sortingUnder;
    }

    public void setSortingUnder(int sortingUnder) {
        this.sortingUnder = sortingUnder;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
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

    /**
     * Returns the same list the model holds, so changes made through it change this model.
     */
    public List<ItemComboGoodsRelVOListBean> getItemComboGoodsRelVOList() {
        return itemComboGoodsRelVOList;
    }

    public void setItemComboGoodsRelVOList(List<ItemComboGoodsRelVOListBean> itemComboGoodsRelVOList) {
        this.itemComboGoodsRelVOList = itemComboGoodsRelVOList;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * One goods option inside the group. It is static, so it can be created without an outer combo
     * instance.
     */
    public static class ItemComboGoodsRelVOListBean {
        /**
         * Neither this nor dailySales appears in the sample payload; both read 0 until set.
         */
        private int currentNum;
        private int dailySales;
        /**
         * id : 1
         * comboGroupId : 1
         * goodsId : 1
         * specRelId : 1
         * isChoose : 0
         * isDefault : 1
         * increasePrice : 0
         * sellingNum : 0
         * salesSellingStatus : 0
         * salesSellingId : 0
         * className : null
         * goodsComboName : 商品2
         * isCheck : 1
         * salePrice : null
         * skuCode : null
         * specInfo : null
         * unitId : 875505925998411776
         * unitName : 台
         * specName : null
         */

        private int id;
        private int salesSellingId;
        private int salesSellingStatus;
        /**
         * Client-side selection flag, like the outer isClick; its setter is setClick.
         */
        private boolean isClick;
        private int goodsId;
        private String goodsComboPicture;
        private String goodsComboName;
        /**
         * Needs long: the sample value 875505925998411776 is far above the int maximum of
         * 2147483647.
         */
        private long unitId;
        private String unitName;
        /**
         * isChoose, isDefault and isCheck are ints with sample values 0, 1 and 1, returned raw by
         * their getters, not as booleans.
         */
        private int isChoose;
        private int isDefault;
        private int isCheck;
        /**
         * Sample 0; stored separately from salePrice, and nothing here adds the two.
         */
        private double increasePrice;
        private int sellingNum;
        /**
         * A primitive double cannot hold the sample's null, so it reads 0.0 when not set.
         */
        private double salePrice;
        /**
         * Typed as Object, like className and specInfo, so any value can be stored; callers must
         * check the type before casting.
         */
        private Object skuCode;
        private Object className;
        private Object specInfo;
        private String specName;
        /**
         * Sample 1; held as int like goodsId, unlike the long unitId.
         */
        private int specRelId;

        public int getCurrentNum() {
            return currentNum;
        }

        public void setCurrentNum(int currentNum) {
            this.currentNum = currentNum;
        }

        public int getDailySales() {
            return dailySales;
        }

        public void setDailySales(int dailySales) {
            this.dailySales = dailySales;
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

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsComboPicture() {
            return goodsComboPicture;
        }

        public void setGoodsComboPicture(String goodsComboPicture) {
            this.goodsComboPicture = goodsComboPicture;
        }

        public String getGoodsComboName() {
            return goodsComboName;
        }

        public void setGoodsComboName(String goodsComboName) {
            this.goodsComboName = goodsComboName;
        }

        /**
         * Returns the long unit id; assigning it to an int would truncate sample-sized values.
         */
        public long getUnitId() {
            return unitId;
        }

        public void setUnitId(long unitId) {
            this.unitId = unitId;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public Object getSkuCode() {
            return skuCode;
        }

        public void setSkuCode(Object skuCode) {
            this.skuCode = skuCode;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public Object getClassName() {
            return className;
        }

        public void setClassName(Object className) {
            this.className = className;
        }

        public Object getSpecInfo() {
            return specInfo;
        }

        public void setSpecInfo(Object specInfo) {
            this.specInfo = specInfo;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public int getSpecRelId() {
            return specRelId;
        }

        public void setSpecRelId(int specRelId) {
            this.specRelId = specRelId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public double getIncreasePrice() {
            return increasePrice;
        }

        public void setIncreasePrice(double increasePrice) {
            this.increasePrice = increasePrice;
        }

        /**
         * Sample 0; a plain copy of the payload value, not updated here when currentNum changes.
         */
        public int getSellingNum() {
            return sellingNum;
        }

        public void setSellingNum(int sellingNum) {
            this.sellingNum = sellingNum;
        }
    }
}
