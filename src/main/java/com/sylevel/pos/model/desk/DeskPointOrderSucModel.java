package com.sylevel.pos.model.desk;

/**
 * Reply of an order submission: the id of the order the lines went to.
 */
public class DeskPointOrderSucModel {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
