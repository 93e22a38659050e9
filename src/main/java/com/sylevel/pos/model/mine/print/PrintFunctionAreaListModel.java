package com.sylevel.pos.model.mine.print;

/**
 * One print function area of the function list. Stored in PRINT_FUNCTION_AREA_LIST_MODEL so the
 * list can be shown offline.
 */
public class PrintFunctionAreaListModel {
    private Long bId;
    private int id;
    private String functionName;

    public PrintFunctionAreaListModel(Long bId, int id, String functionName) {
        this.bId = bId;
        this.id = id;
        this.functionName = functionName;
    }

    public PrintFunctionAreaListModel() {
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

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
