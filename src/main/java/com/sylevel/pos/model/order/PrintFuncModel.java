/*
 * Serializable holder for three print settings: two Integer codes and a width type held as a
 * String.
 */
package com.sylevel.pos.model.order;

import java.io.Serializable;

public class PrintFuncModel implements Serializable {
    /**
     * Changing this number makes streams written with the old value fail to read back, with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 45647541151234L;
    /**
     * Integer rather than int, so null can mark an unset value apart from 0.
     */
    private Integer type;//打印方式
    private Integer printerType;				// 小票机类型
    private String widthType;//打印纸宽度类型

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPrinterType() {
        return printerType;
    }

    public void setPrinterType(Integer printerType) {
        this.printerType = printerType;
    }

    public String getWidthType() {
        return widthType;
    }

    public void setWidthType(String widthType) {
        this.widthType = widthType;
    }
}
