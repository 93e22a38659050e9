package com.sylevel.pos.model;

/**
 * EventBus message. flag names the event; value and value_2 carry any payload (String, Integer,
 * Boolean, a model or a list) and are cast back by the receiver, so both stay Object.
 */
public class BaseEventModel {
    private String flag;
    private Object value;
    private Object value_2;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getValue_2() {
        return value_2;
    }

    public void setValue_2(Object value_2) {
        this.value_2 = value_2;
    }
}
