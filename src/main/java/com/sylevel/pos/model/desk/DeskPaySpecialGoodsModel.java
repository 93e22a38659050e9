package com.sylevel.pos.model.desk;

import java.util.List;

/**
 * Reply of the daily-special quota check: how many of each goods the member may still buy.
 */
public class DeskPaySpecialGoodsModel {
    private List<GoodsInfoDTOListBean> goodsInfoDTOList;

    public List<GoodsInfoDTOListBean> getGoodsInfoDTOList() {
        return goodsInfoDTOList;
    }

    public void setGoodsInfoDTOList(List<GoodsInfoDTOListBean> goodsInfoDTOList) {
        this.goodsInfoDTOList = goodsInfoDTOList;
    }

    /**
     * Quota of one goods/spec. goodsId comes as text and is compared as text.
     */
    public static class GoodsInfoDTOListBean {
        private String goodsId;
        private int specificationsId;
        private int canBuy;
        private String goodsName;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public int getSpecificationsId() {
            return specificationsId;
        }

        public void setSpecificationsId(int specificationsId) {
            this.specificationsId = specificationsId;
        }

        public int getCanBuy() {
            return canBuy;
        }

        public void setCanBuy(int canBuy) {
            this.canBuy = canBuy;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
