/*
 * Holds an explanatory text and a List of ListBean shifts, each shift keeping shop name, times,
 * status and the name of the user who handed over. Nothing is derived or checked, so the open and
 * handed-over meanings given on ListBean hold only as far as the stored values follow them.
 */
package com.sylevel.pos.model.shop;

import java.util.List;

/**
 * Shifts since the last day close, with an explanatory text.
 */
public class ShopCloseAccountListModel {
    private String explain;
    /**
     * Null until set; getList returns the stored list itself, not a copy.
     */
    private List<ListBean> list;

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One shift. handoverTime is empty while open; status 1 = not yet handed over.
     */
    public static class ListBean {
        private String shopName;
        private String createTime;
        /**
         * A fresh instance holds null here, not the empty string that marks an open shift, so
         * calling isEmpty() on it throws NullPointerException.
         */
        private String handoverTime;
        /**
         * A fresh instance reads 0 here, which differs from 1, the value for a shift not yet
         * handed over.
         */
        private int status;
        private String handoverUserName;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getHandoverTime() {
            return handoverTime;
        }

        public void setHandoverTime(String handoverTime) {
            this.handoverTime = handoverTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getHandoverUserName() {
            return handoverUserName;
        }

        public void setHandoverUserName(String handoverUserName) {
            this.handoverUserName = handoverUserName;
        }
    }
}
