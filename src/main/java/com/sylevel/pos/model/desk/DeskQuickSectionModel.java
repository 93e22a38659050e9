package com.sylevel.pos.model.desk;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Row of the quick order list: a category header (isHeader) or a goods line of that category.
 * The header text is unused; classId/className and goodsModel carry the row data.
 */
public class DeskQuickSectionModel extends SectionEntity<DeskDetailOrderGoodsModel> {
    public DeskQuickSectionModel(boolean isHeader, String header) {
        super(isHeader, header);
    }

    private int classId;
    private String className;
    private DeskDetailOrderGoodsModel goodsModel;
    private boolean isClick;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public DeskDetailOrderGoodsModel getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(DeskDetailOrderGoodsModel goodsModel) {
        this.goodsModel = goodsModel;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        this.isClick = click;
    }
}
