/*
 * Describes one extra charge on a desk, such as the sample's room fee, as a serializable bean.
 */
package com.sylevel.pos.model.desk;

import java.io.Serializable;

/**
 * Serializable, so instances can be passed in a Bundle or Intent or written out as a whole.
 */
public class DeskChargingModel implements Serializable {

    /**
     * A fixed id keeps previously serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = 7247714751080613254L;
    /**
     * chargeId : 3
     * chargeMoney : 50
     * chargeName : 包间费
     * id : 62
     * ChargeCategoryId : 0
     * chargeIsRefund : 0
     */

    private int chargeId;
    private double chargeMoney;
    private String chargeName;
    private int id;
    /**
     * The field name starts with a capital letter, as does the sample key; its accessors are
     * getChargeCategoryId and setChargeCategoryId.
     */
    private int ChargeCategoryId;

    /**
     * Declared above its field; in Java, member order within a class does not matter.
     */
    public int getChargeIsRefund() {
        return chargeIsRefund;
    }

    public void setChargeIsRefund(int chargeIsRefund) {
        this.chargeIsRefund = chargeIsRefund;
    }

    /**
     * Sample 0; an int flag returned raw.
     */
    private int chargeIsRefund;

    public int getChargeId() {
        return chargeId;
    }

    public void setChargeId(int chargeId) {
        this.chargeId = chargeId;
    }

    public double getChargeMoney() {
        return chargeMoney;
    }

    public void setChargeMoney(double chargeMoney) {
        this.chargeMoney = chargeMoney;
    }

    public String getChargeName() {
        return chargeName;
    }

    public void setChargeName(String chargeName) {
        this.chargeName = chargeName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChargeCategoryId() {
        return ChargeCategoryId;
    }

    public void setChargeCategoryId(int chargeCategoryId) {
        ChargeCategoryId = chargeCategoryId;
    }
}
