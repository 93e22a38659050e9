package com.sylevel.pos.model.desk;

/**
 * A table area: one tab of the desk list and one row of the quick check area list. Stored in
 * DESK_AREA_MODEL so the tabs can be built offline; the area id is unique there, so saving the
 * same area again replaces its row.
 */
public class DeskAreaModel {
    private Long bId;
    private int id;
    private String areaName;
    /**
     * Selection state of the row in the quick check dialog.
     */
    private boolean click;

    public DeskAreaModel(Long bId, int id, String areaName, boolean click) {
        this.bId = bId;
        this.id = id;
        this.areaName = areaName;
        this.click = click;
    }

    public DeskAreaModel() {
    }

    public Long getBId() {
        return bId;
    }

    public void setBId(Long bId) {
        this.bId = bId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
