/*
 * Holds the counts from an offline order upload and the codes of the orders that failed; values
 * are stored as given, with no check that they add up.
 */
package com.sylevel.pos.model.desk;

import java.util.List;

/**
 * Reply of the offline order upload. errList names the orders that were not accepted.
 */
public class UploadOrderListResultModel {
    /**
     * Nothing here ties the counts together: successCount + failCount is not forced to equal
     * totalCount, and failCount is not forced to match the size of errList.
     */
    private int totalCount;
    private int successCount;
    private int failCount;
    /**
     * Null when unset, so a caller reading the codes must guard against null as well as an empty
     * list.
     */
    private List<ErrListDTO> errList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public List<ErrListDTO> getErrList() {
        return errList;
    }

    public void setErrList(List<ErrListDTO> errList) {
        this.errList = errList;
    }

    /**
     * An order that failed to upload.
     */
    public static class ErrListDTO {
        private String orderCode;

        public String getOrderCode() {
            return orderCode;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }
    }
}
