/*
 * Row bean for a multi-item list: getItemType returns the constant 2 for each instance, and the
 * fields carry the row's key, label, two selection flags and, for categories, its goods.
 */
package com.sylevel.pos.model.mine.print;

import java.util.List;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Selectable option row (item type 2) under a PrintOptionTitleModel. For categories, goodsList
 * holds its goods and partSelect marks a category with only some goods chosen.
 */
public class PrintOptionContentModel implements MultiItemEntity {
    @Override
    public int getItemType() {
        // Has to differ from the title row's type 1 so a multi-item adapter can tell the two row
        // kinds apart.
        return 2;
    }

    private int key;
    private String value;
    private boolean isSelect;
    /**
     * Independent of isSelect: each setter changes only its own flag, so keeping the pair
     * consistent falls to the caller.
     */
    private boolean isPartSelect;
    private List<PrintCategoryGoodsModel> goodsList;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        this.isSelect = select;
    }

    public boolean isPartSelect() {
        return isPartSelect;
    }

    public void setPartSelect(boolean partSelect) {
        this.isPartSelect = partSelect;
    }

    public List<PrintCategoryGoodsModel> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<PrintCategoryGoodsModel> goodsList) {
        this.goodsList = goodsList;
    }
}
