/*
 * Plain holder of the three text cells of one printed line, each with a getter and setter.
 */
package com.sylevel.pos.model.shop;

/**
 * One three-column line of the day-close printout, built in code.
 */
public class ShopPrintTemplateModel {
    /**
     * The three cells are separate Strings; an unset cell stays null rather than empty.
     */
    private String value_1;
    private String value_2;
    private String value_3;

    public String getValue_1() {
        return value_1;
    }

    public void setValue_1(String value_1) {
        this.value_1 = value_1;
    }

    public String getValue_2() {
        return value_2;
    }

    public void setValue_2(String value_2) {
        this.value_2 = value_2;
    }

    public String getValue_3() {
        return value_3;
    }

    public void setValue_3(String value_3) {
        this.value_3 = value_3;
    }
}
