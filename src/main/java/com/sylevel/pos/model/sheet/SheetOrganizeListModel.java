/*
 * Two-level holder for the store picker: an organisation keeps its name, a List of StoreListBean
 * and its own click flag, and each store keeps an id, a name and a click flag. Nothing here clears
 * the other entries when one flag is set, so more than one can be true at once.
 */
package com.sylevel.pos.model.sheet;

import java.util.List;

/**
 * An organisation with its stores, for the store picker. click marks the chosen entry.
 */
public class SheetOrganizeListModel {
    private String name;
    /**
     * Null until set; getStoreList returns the stored list itself, not a copy.
     */
    private List<StoreListBean> storeList;
    private boolean isClick;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<StoreListBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<StoreListBean> storeList) {
        this.storeList = storeList;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        this.isClick = click;
    }

    /**
     * A store of the organisation.
     */
    public static class StoreListBean {
        /**
         * The store id is a long, while the organisation has no id field here; a fresh store reads
         * id 0.
         */
        private long id;
        private String name;
        private boolean isClick;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            this.isClick = click;
        }
    }
}
