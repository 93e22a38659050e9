package com.sylevel.pos.db.bean;

import com.sylevel.pos.model.desk.DeskOrderGoodsListModel;

import java.util.List;

/**
 * One top category of the offline goods response. Its children are the subcategories, and each
 * subcategory carries its goods. Only parsed, never stored as such: the goods are stored one by
 * one as DeskOrderGoodsListModel rows.
 */
public class GoodsBean {
    private List<Goods> children;

    public List<Goods> getChildren() {
        return children;
    }

    public void setChildren(List<Goods> children) {
        this.children = children;
    }

    /**
     * A subcategory with its goods.
     */
    public static class Goods {
        private List<DeskOrderGoodsListModel> goodsList;

        public List<DeskOrderGoodsListModel> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<DeskOrderGoodsListModel> goodsList) {
            this.goodsList = goodsList;
        }
    }
}
