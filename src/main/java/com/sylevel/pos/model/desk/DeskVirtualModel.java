/*
 * Carries a table type code together with an area name and a table name for a virtual table, as
 * plain mutable fields with no checks. The two strings start as null and the type as 0 until set.
 */
package com.sylevel.pos.model.desk;

public class DeskVirtualModel {

    /**
     * A plain int code; no values are defined or checked here.
     */
    private int orderTableType;

    private String virtualTableAreaName;
    private String virtualTableName;


    public int getOrderTableType() {
        return orderTableType;
    }

    public void setOrderTableType(int orderTableType) {
        this.orderTableType = orderTableType;
    }

    public String getVirtualTableAreaName() {
        return virtualTableAreaName;
    }

    public void setVirtualTableAreaName(String virtualTableAreaName) {
        this.virtualTableAreaName = virtualTableAreaName;
    }

    public String getVirtualTableName() {
        return virtualTableName;
    }

    public void setVirtualTableName(String virtualTableName) {
        this.virtualTableName = virtualTableName;
    }
}
