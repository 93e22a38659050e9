/*
 * Models one combo group recorded on an order, with its goods lines; fastjson maps either of two
 * payload keys onto the goods list.
 */
package com.sylevel.pos.model.desk;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so an order combo can be passed between screens as one object, along with its
 * goods list.
 */
public class DeskDetailOrderGoodsComboModel implements Serializable {

    /**
     * comboGroupId : 875983180067729408
     * comboGroupName : 菜品商品
     * createTime : 2021-01-08 18:12:37
     * id : 982818577175629824
     * orderSource : 1
     * orderInfoComboGoodsRelList : [{"changePrice":0,"comboName":"规格2kg","comboPrice":1,"goodsId":875876657210343424,"id":982818577175629824,"hikeNumber":0,"goodsName":"商品z0107","unitName":"斤","quantity":1,"orderInfoSpecs":[{"specName":"规格2kg","specsValuePrice":0},{"specName":"名字底下的","specsValuePrice":0},{"specName":"一二一","specsValuePrice":0}]}]
     */

    private int comboGroupId;
    private String comboGroupName;
    /**
     * Kept as the raw timestamp string from the payload.
     */
    private String createTime;
    /**
     * Needs long: the sample value 982818577175629824 is far above the int maximum.
     */
    private long id;
    private int orderSource;
    /**
     * alternateNames lets fastjson fill this list from either the field's own key or
     * orderInfoComboGoodsRelList, so one class reads both payload shapes.
     */
    @JSONField(alternateNames = "orderInfoComboGoodsRelList")
    private List<DeskDetailOrderComboGoodsModel> itemComboGoodsRelVOList;

    public int getComboGroupId() {
        return comboGroupId;
    }

    public void setComboGroupId(int comboGroupId) {
        this.comboGroupId = comboGroupId;
    }

    public String getComboGroupName() {
        return comboGroupName;
    }

    public void setComboGroupName(String comboGroupName) {
        this.comboGroupName = comboGroupName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * Returns null when neither JSON key was present.
     */
    public List<DeskDetailOrderComboGoodsModel> getItemComboGoodsRelVOList() {
        return itemComboGoodsRelVOList;
    }

    public void setItemComboGoodsRelVOList(List<DeskDetailOrderComboGoodsModel> itemComboGoodsRelVOList) {
        this.itemComboGoodsRelVOList = itemComboGoodsRelVOList;
    }
}
