package com.sylevel.pos.db.bean;

/**
 * The offline cart of one table. data is the JSON array of the cart's order lines
 * (DeskDetailOrderGoodsModel); tableId is unique, one cart per table.
 */
public class ShopCartBean {
    /**
     * Pass null to insert a new row; the database then assigns the key.
     */
    private Long bId;
    private int tableId;
    private String data;

    public ShopCartBean(Long bId, int tableId, String data) {
        this.bId = bId;
        this.tableId = tableId;
        this.data = data;
    }

    public ShopCartBean() {
    }

    public Long getBId() {
        return bId;
    }

    public void setBId(Long bId) {
        this.bId = bId;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
