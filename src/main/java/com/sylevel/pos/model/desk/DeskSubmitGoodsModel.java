/*
 * Describes one goods line for submission as a tree of serializable beans. The top-level line
 * carries identity, quantity, price, spec, practice, charge, refund and gift fields, plus a list
 * of combo groups (ComboBean) and a list of charge entries. Each combo group in turn holds a list
 * of chosen combo items (ComboGoodsBean). Every accessor is a plain read or write, and the list
 * getters hand back the stored list itself, so changes made to a returned list show up in this
 * object.
 */
package com.sylevel.pos.model.desk;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only if the runtime list types and their elements, including the
 * DeskChargingModel entries, are serializable too; ComboBean and ComboGoodsBean are declared so.
 * With no explicit serialVersionUID the JVM derives one from the class shape, so adding or
 * removing a field changes it and earlier streams no longer read back.
 */
public class DeskSubmitGoodsModel implements Serializable {
    /**
     * Separate from comboGoodsId below. Nothing here keeps the two equal, so callers set each one
     * themselves.
     */
    private int id;                                             //商品id
    private int classId;                                        //分類id
    private String className;                                   //分類名稱
    private int comboGoodsId;                                   //商品id
    private String comboGoodsName;                              //商品名稱
    /**
     * Plain int with no bounds checked here.
     */
    private int comboGoodsNum;                                  //商品數量
    /**
     * An int field starts at 0, so the -1 marker appears only when a caller sets it explicitly.
     */
    private int infoSpecRelId;                                  //商品沒設置規格默認-1
    /**
     * Binary double, so sums can drift, for example 0.1 + 0.2 gives 0.30000000000000004. Round
     * before totalling or comparing.
     */
    private double salePrice;                                   //商品售價
    private String remarkInfo;                                  //商品備註
    private int sourceType;                                     //商品來源  1:前台选单 2:快捷下单3:特价商品
    private String specName;                                    //規格名字
    /**
     * A single charge id and name sit alongside the charge list below. Nothing here keeps the
     * single values and the list in step.
     */
    private int chargingId;                                     //收費id
    private String chargingName;                                //收費名稱名字
    private int practiceId;                                     //做法id
    private String practiceName;                                //做法名稱
    /**
     * Refund and gift counts are independent ints. Nothing here limits them by comboGoodsNum or by
     * each other.
     */
    private int refundNum;                                      //退菜數量
    private int refundReasonId;                                 //退菜原因id
    private int giveNum;                                        //贈菜數量
    private int giveReasonId;                                   //贈菜原因id
    /**
     * Free text stored next to the numeric reason ids; neither one is checked against the other.
     */
    private String customReasons;                               //自定义退菜原因(退菜与赠菜提交需要)
    /**
     * An int here, while DeskOrderGoodsListModel keeps the same flag as a boolean, so copying
     * between the two models needs an explicit conversion between boolean and int.
     */
    private int isDailySpecials;                                //特價或商品
    private int dailySpecialsId;
    private int comboGoodsCasherType;
    private double originalPrice;

    /**
     * No empty list is created, so this is null until set. Code that loops over it must check for
     * null first.
     */
    private List<ComboBean> orderInfoGoodsSpecRelDTOList;       //商品組
    /**
     * Also null until set, for the same reason.
     */
    private List<DeskChargingModel> orderInfoGoodsChargingList; //此份商品所選擇的收費
    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getDailySpecialsId() {
        return dailySpecialsId;
    }

    public void setDailySpecialsId(int dailySpecialsId) {
        this.dailySpecialsId = dailySpecialsId;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<DeskChargingModel> getOrderInfoGoodsChargingList() {
        return orderInfoGoodsChargingList;
    }

    /**
     * Stores the given reference, so later changes the caller makes to that list are seen here.
     */
    public void setOrderInfoGoodsChargingList(List<DeskChargingModel> orderInfoGoodsChargingList) {
        this.orderInfoGoodsChargingList = orderInfoGoodsChargingList;
    }

    public int getIsDailySpecials() {
        return isDailySpecials;
    }

    public void setIsDailySpecials(int isDailySpecials) {
        this.isDailySpecials = isDailySpecials;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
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

    public int getInfoSpecRelId() {
        return infoSpecRelId;
    }

    public void setInfoSpecRelId(int infoSpecRelId) {
        this.infoSpecRelId = infoSpecRelId;
    }

    public String getRemarkInfo() {
        return remarkInfo;
    }

    public void setRemarkInfo(String remarkInfo) {
        this.remarkInfo = remarkInfo;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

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

    public int getChargingId() {
        return chargingId;
    }

    public void setChargingId(int chargingId) {
        this.chargingId = chargingId;
    }

    public String getChargingName() {
        return chargingName;
    }

    public void setChargingName(String chargingName) {
        this.chargingName = chargingName;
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

    public int getRefundNum() {
        return refundNum;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public int getRefundReasonId() {
        return refundReasonId;
    }

    public void setRefundReasonId(int refundReasonId) {
        this.refundReasonId = refundReasonId;
    }

    public int getGiveNum() {
        return giveNum;
    }

    public void setGiveNum(int giveNum) {
        this.giveNum = giveNum;
    }

    public int getGiveReasonId() {
        return giveReasonId;
    }

    public void setGiveReasonId(int giveReasonId) {
        this.giveReasonId = giveReasonId;
    }

    public String getCustomReasons() {
        return customReasons;
    }

    public void setCustomReasons(String customReasons) {
        this.customReasons = customReasons;
    }

    public int getComboGoodsCasherType() {
        return comboGoodsCasherType;
    }

    public void setComboGoodsCasherType(int comboGoodsCasherType) {
        this.comboGoodsCasherType = comboGoodsCasherType;
    }

    /**
     * Returns the stored list itself, so adding or removing groups through it changes this line.
     */
    public List<ComboBean> getOrderInfoGoodsSpecRelDTOList() {
        return orderInfoGoodsSpecRelDTOList;
    }

    public void setOrderInfoGoodsSpecRelDTOList(List<ComboBean> orderInfoGoodsSpecRelDTOList) {
        this.orderInfoGoodsSpecRelDTOList = orderInfoGoodsSpecRelDTOList;
    }

    /**
     * One combo group in the line: group id and name, an order-source code, and the chosen items.
     * It is a static nested class, so it holds no reference to an outer DeskSubmitGoodsModel and
     * can be built on its own.
     */
    public static class ComboBean implements Serializable {
        private int comboGroupId;
        private String comboGroupName;
        /**
         * Exists both on the group and on each item inside it; nothing here keeps the two equal.
         */
        private int orderSource;
        /**
         * Null until set, like the other list fields.
         */
        private List<ComboGoodsBean> orderInfoComboGoodsRelDTOList;

        public int getComboGroupId() {
            return comboGroupId;
        }

        public void setComboGroupId(int comboGroupId) {
            this.comboGroupId = comboGroupId;
        }

        public String getComboGroupName() {
            return comboGroupName;
        }

        public void setComboGroupName(String comboGroupName) {
            this.comboGroupName = comboGroupName;
        }

        public int getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(int orderSource) {
            this.orderSource = orderSource;
        }

        /**
         * Returns the stored item list itself, not a copy.
         */
        public List<ComboGoodsBean> getOrderInfoComboGoodsRelDTOList() {
            return orderInfoComboGoodsRelDTOList;
        }

        public void setOrderInfoComboGoodsRelDTOList(List<ComboGoodsBean> orderInfoComboGoodsRelDTOList) {
            this.orderInfoComboGoodsRelDTOList = orderInfoComboGoodsRelDTOList;
        }

        /**
         * One item within a combo group: which goods and how many, plus its own spec, charge,
         * practice, price and unit choices. It is static, so it holds no reference to its
         * ComboBean.
         */
        public static class ComboGoodsBean implements Serializable {
            private int goodsId;
            private String goodsName;
            private int goodsNum;
            private int infoSpecRelId;
            /**
             * Kept as ints rather than booleans; their codes are not interpreted anywhere in these
             * models.
             */
            private int isChoose;
            private int isDefault;
            private int orderSource;
            private double salePrice;
            private String specName;
            private int chargingId;
            private String chargingName;
            private int practiceId;
            private String practiceName;
            /**
             * Stored apart from salePrice. Nothing here adds the two together, so any combined
             * amount is computed by the caller.
             */
            private double increasePrice;
            /**
             * Separate from goodsNum; nothing here relates the two.
             */
            private int sellingNum;
            /**
             * A long here, while DeskOrderGoodsListModel keeps unitId as an int. Copying from that
             * model widens safely, but copying back needs a cast that corrupts any value above
             * 2147483647.
             */
            private long unitId;
            private String unitName;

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

            public int getSellingNum() {
                return sellingNum;
            }

            public void setSellingNum(int sellingNum) {
                this.sellingNum = sellingNum;
            }

            /**
             * Returns the stored value with no rounding.
             */
            public double getIncreasePrice() {
                return increasePrice;
            }

            public void setIncreasePrice(double increasePrice) {
                this.increasePrice = increasePrice;
            }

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

            public int getGoodsNum() {
                return goodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                this.goodsNum = goodsNum;
            }

            public int getInfoSpecRelId() {
                return infoSpecRelId;
            }

            public void setInfoSpecRelId(int infoSpecRelId) {
                this.infoSpecRelId = infoSpecRelId;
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

            public int getOrderSource() {
                return orderSource;
            }

            public void setOrderSource(int orderSource) {
                this.orderSource = orderSource;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public String getSpecName() {
                return specName;
            }

            public void setSpecName(String specName) {
                this.specName = specName;
            }

            public int getChargingId() {
                return chargingId;
            }

            public void setChargingId(int chargingId) {
                this.chargingId = chargingId;
            }

            public String getChargingName() {
                return chargingName;
            }

            public void setChargingName(String chargingName) {
                this.chargingName = chargingName;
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
        }
    }
}
