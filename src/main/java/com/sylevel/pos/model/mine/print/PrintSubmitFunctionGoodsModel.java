/*
 * Describes one goods item submitted under a printer function: the goods ID and name, the record
 * ID, the class relation ID and the printer function ID. The goods and record IDs are held as
 * long, while the relation and function IDs are int.
 */
package com.sylevel.pos.model.mine.print;

public class PrintSubmitFunctionGoodsModel {
    /**
     * comboGoodsId : 1200667261743243266
     * comboGoodsName : 1
     * functionClassRelId : 0
     * id : 1200667242452586497
     */

    private long comboGoodsId;
    private String comboGoodsName;
    /**
     * The sample shows 0 here, which is also what this field holds when it is never set.
     */
    private int functionClassRelId;
    private long id;
    /**
     * Not in the class comment's sample; it stays 0 unless set.
     */
    private int printerFunctionId;

    public long getComboGoodsId() {
        return comboGoodsId;
    }

    public void setComboGoodsId(long comboGoodsId) {
        this.comboGoodsId = comboGoodsId;
    }

    public String getComboGoodsName() {
        return comboGoodsName;
    }

    public void setComboGoodsName(String comboGoodsName) {
        this.comboGoodsName = comboGoodsName;
    }

    public int getFunctionClassRelId() {
        return functionClassRelId;
    }

    public void setFunctionClassRelId(int functionClassRelId) {
        this.functionClassRelId = functionClassRelId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getPrinterFunctionId() {
        return printerFunctionId;
    }

    public void setPrinterFunctionId(int printerFunctionId) {
        this.printerFunctionId = printerFunctionId;
    }
}
