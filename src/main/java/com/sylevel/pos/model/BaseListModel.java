package com.sylevel.pos.model;

/**
 * Page wrapper inside a response's data: {result, totalCount, totalPage}. Callers turn result back
 * into text with toString() and parse it again into their row type, so result is kept as the
 * parsed JSON value (a fastjson JSONArray), not a typed list.
 */
public class BaseListModel {
    private Object result;
    private int totalCount;
    private int totalPage;

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
