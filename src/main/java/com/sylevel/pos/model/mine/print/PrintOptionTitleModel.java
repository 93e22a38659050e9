/*
 * Group header row whose child list and expanded state are kept by the library base class; this
 * class adds only a key and a label and fixes its item type at 1 and its level at 0.
 */
package com.sylevel.pos.model.mine.print;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Expandable group row (item type 1, level 0) whose sub items are PrintOptionContentModel rows.
 */
public class PrintOptionTitleModel extends AbstractExpandableItem<PrintOptionContentModel> implements MultiItemEntity {
    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    private int key;
    private String value;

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
}
