/*
 * Groups one printer function submission: a flag for whether all goods apply, a list of
 * PrintSubmitFunctionGoodsModel items, the class-printer ID, a type code and a printer type code.
 * The list is held by reference, so the items set here are the same objects later read back.
 */
package com.sylevel.pos.model.mine.print;

import java.util.List;

public class PrintSubmitFunctionModel {
    /**
     * isAllGoods : 1
     * classGoodsRelList : [{"comboGoodsId":1200667261743243266,"comboGoodsName":"1","functionClassRelId":0,"id":1200667242452586497}]
     * comboGoodsClassPrinterId : 1200667326680371202
     * type : 1
     */

    private int isAllGoods;
    /**
     * Null until set. Nothing here ties this list to isAllGoods, so it may carry items whatever
     * that flag says.
     */
    private List<PrintSubmitFunctionGoodsModel> classGoodsRelList;
    private int comboGoodsClassPrinterId;
    private int type;
    /**
     * Extra to the sample payload; it stays 0 unless set.
     */
    private int printerType;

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

    public int getComboGoodsClassPrinterId() {
        return comboGoodsClassPrinterId;
    }

    public void setComboGoodsClassPrinterId(int comboGoodsClassPrinterId) {
        this.comboGoodsClassPrinterId = comboGoodsClassPrinterId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPrinterType() {
        return printerType;
    }

    public void setPrinterType(int printerType) {
        this.printerType = printerType;
    }
}
