package com.sylevel.pos.model.desk;

import java.util.List;

/**
 * A top goods category with its subcategories. Stored in DESK_CATEGORY_MODEL for offline
 * ordering; the children are kept in one text column through ChildConverter.
 */
public class DeskCategoryModel {
    private Long bId;
    private int id;
    private String className;
    /**
     * The offline sync copies this value into id before saving.
     */
    private int classificationType;
    private List<ChildrenBean> children;

    public DeskCategoryModel(Long bId, int id, String className, int classificationType, List<ChildrenBean> children) {
        this.bId = bId;
        this.id = id;
        this.className = className;
        this.classificationType = classificationType;
        this.children = children;
    }

    public DeskCategoryModel() {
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

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassificationType() {
        return classificationType;
    }

    public void setClassificationType(int classificationType) {
        this.classificationType = classificationType;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * A subcategory chip on the ordering and stock screens. The JSON keys isDailySpecials and
     * isSales land in the two flags below.
     */
    public static class ChildrenBean {
        private int id;
        private String className;
        private boolean isDailySpecials;
        private boolean isSales;
        private boolean isClick;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public boolean isDailySpecials() {
            return isDailySpecials;
        }

        public void setDailySpecials(boolean dailySpecials) {
            isDailySpecials = dailySpecials;
        }

        public boolean isSales() {
            return isSales;
        }

        public void setSales(boolean sales) {
            isSales = sales;
        }

        public boolean isClick() {
            return isClick;
        }

        public void setClick(boolean click) {
            isClick = click;
        }
    }
}
