/*
 * Holds a three-level nested payload. At the top is one goods ID and a list of ComboBean groups.
 * Each group carries a related ID and a list of ComboGoodsBean entries, and each entry holds a
 * single goods ID. The field names match the keys of the JSON sample in the class comment, so a
 * name-based serializer can map the sample onto this structure field for field.
 */
package com.sylevel.pos.model.desk;

import java.util.List;

public class DeskSubmitQuickModel {

    /**
     * orderInfoGoodsId : 1136326143885090817
     * orderInfoGoodsPushGroupList : [{"orderInfoGoodsRelId":1136326143885090817,"orderInfoGoodsPushGroupGoodsDTOS":[{"orderInfoComboGoodsId":1136326143885090817}]}]
     */

    private int orderInfoGoodsId;
    /**
     * Null until set. The getter returns the stored list itself, so a caller that adds groups to
     * it changes this model.
     */
    private List<ComboBean> orderInfoGoodsPushGroupList;

    public int getOrderInfoGoodsId() {
        return orderInfoGoodsId;
    }

    public void setOrderInfoGoodsId(int orderInfoGoodsId) {
        this.orderInfoGoodsId = orderInfoGoodsId;
    }

    public List<ComboBean> getOrderInfoGoodsPushGroupList() {
        return orderInfoGoodsPushGroupList;
    }

    public void setOrderInfoGoodsPushGroupList(List<ComboBean> orderInfoGoodsPushGroupList) {
        this.orderInfoGoodsPushGroupList = orderInfoGoodsPushGroupList;
    }

    /**
     * One group in the outer list: a related ID plus the goods entries under it. It is static, so
     * it can be created without an enclosing DeskSubmitQuickModel.
     */
    public static class ComboBean {
        /**
         * orderInfoGoodsRelId : 1136326143885090817
         * orderInfoGoodsPushGroupGoodsDTOS : [{"orderInfoComboGoodsId":1136326143885090817}]
         */

        private int orderInfoGoodsRelId;
        private List<ComboGoodsBean> orderInfoGoodsPushGroupGoodsDTOS;

        public int getOrderInfoGoodsRelId() {
            return orderInfoGoodsRelId;
        }

        public void setOrderInfoGoodsRelId(int orderInfoGoodsRelId) {
            this.orderInfoGoodsRelId = orderInfoGoodsRelId;
        }

        public List<ComboGoodsBean> getOrderInfoGoodsPushGroupGoodsDTOS() {
            return orderInfoGoodsPushGroupGoodsDTOS;
        }

        public void setOrderInfoGoodsPushGroupGoodsDTOS(List<ComboGoodsBean> orderInfoGoodsPushGroupGoodsDTOS) {
            this.orderInfoGoodsPushGroupGoodsDTOS = orderInfoGoodsPushGroupGoodsDTOS;
        }

        /**
         * Innermost level, with exactly one goods ID per entry.
         */
        public static class ComboGoodsBean {
            /**
             * orderInfoComboGoodsId : 1136326143885090817
             */

            private int orderInfoComboGoodsId;

            public int getOrderInfoComboGoodsId() {
                return orderInfoComboGoodsId;
            }

            public void setOrderInfoComboGoodsId(int orderInfoComboGoodsId) {
                this.orderInfoComboGoodsId = orderInfoComboGoodsId;
            }
        }
    }
}
