/*
 * Holds one print function's settings as two lists: category rows, each covering a whole category
 * or naming single goods, and printer type rows. Accessors store and return the lists by reference
 * with no copy, so changes made through a returned list show up in this object.
 */
package com.sylevel.pos.model.mine.print;

import java.util.List;

/**
 * Detail of a print function: the categories it prints and the printer types it uses.
 */
public class PrintFunctionAreaDetailModel {
    private String functionName;
    /**
     * Null on a fresh bean; iterating it before a setter or parsing fills it throws
     * NullPointerException.
     */
    private List<PrinterClassRelDTOListBean> printerClassRelDTOList;
    private List<PrinterRelDTOListBean> printerRelDTOList;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public List<PrinterClassRelDTOListBean> getPrinterClassRelDTOList() {
        return printerClassRelDTOList;
    }

    public void setPrinterClassRelDTOList(List<PrinterClassRelDTOListBean> printerClassRelDTOList) {
        this.printerClassRelDTOList = printerClassRelDTOList;
    }

    public List<PrinterRelDTOListBean> getPrinterRelDTOList() {
        return printerRelDTOList;
    }

    public void setPrinterRelDTOList(List<PrinterRelDTOListBean> printerRelDTOList) {
        this.printerRelDTOList = printerRelDTOList;
    }

    /**
     * A category of the function. isAllGoods 1 = whole category, 2 = the goods in classGoodsRelList.
     */
    public static class PrinterClassRelDTOListBean {
        private int comboGoodsClassId;
        private String comboGoodsClassName;
        /**
         * The default 0 matches neither documented code, and nothing here checks this value
         * against what classGoodsRelList holds.
         */
        private int isAllGoods;
        /**
         * May be null or empty, and its size is not tied to isAllGoods by any code here; a
         * whole-category row can still carry items.
         */
        private List<PrintSubmitFunctionGoodsModel> classGoodsRelList;

        public int getComboGoodsClassId() {
            return comboGoodsClassId;
        }

        public void setComboGoodsClassId(int comboGoodsClassId) {
            this.comboGoodsClassId = comboGoodsClassId;
        }

        public String getComboGoodsClassName() {
            return comboGoodsClassName;
        }

        public void setComboGoodsClassName(String comboGoodsClassName) {
            this.comboGoodsClassName = comboGoodsClassName;
        }

        public int getIsAllGoods() {
            return isAllGoods;
        }

        public void setIsAllGoods(int isAllGoods) {
            this.isAllGoods = isAllGoods;
        }

        public List<PrintSubmitFunctionGoodsModel> getClassGoodsRelList() {
            return classGoodsRelList;
        }

        public void setClassGoodsRelList(List<PrintSubmitFunctionGoodsModel> classGoodsRelList) {
            this.classGoodsRelList = classGoodsRelList;
        }
    }

    /**
     * A printer type of the function: 1 kitchen, 2 bar.
     */
    public static class PrinterRelDTOListBean {
        /**
         * Defaults to 0, outside both codes, and the setter stores any int unchanged.
         */
        private int printerType;

        public int getPrinterType() {
            return printerType;
        }

        public void setPrinterType(int printerType) {
            this.printerType = printerType;
        }
    }
}
