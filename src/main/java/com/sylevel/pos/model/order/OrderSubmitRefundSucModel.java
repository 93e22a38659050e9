package com.sylevel.pos.model.order;

/**
 * Reply of a refund: the id of the order to print as refund slip.
 */
public class OrderSubmitRefundSucModel {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
