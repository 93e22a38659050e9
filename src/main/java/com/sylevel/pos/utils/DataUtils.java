/*
 * Converts a locally stored order's goods list into the order-detail bean list by copying fields
 * one at a time. Each item's cooking-model entries are rebuilt as charging models. The method
 * builds and returns a new list, and a null or empty goods list gives an empty list rather than
 * null.
 */
package com.sylevel.pos.utils;

import com.blankj.utilcode.util.CollectionUtils;
import com.sylevel.pos.model.desk.DeskChargingModel;
import com.sylevel.pos.model.desk.DeskCookingModel;
import com.sylevel.pos.model.order.OrderDetailLocalModel;
import com.sylevel.pos.model.order.OrderDetailModel;

import java.util.ArrayList;
import java.util.List;

public class DataUtils {

    /**
     * mLocalModel itself must be non-null, because getGoodsList is called on it before any check
     * is made.
     */
    public static List<OrderDetailModel.OrderInfoGoodsVOListBean> getOrderInfoGoodsVOList(OrderDetailLocalModel mLocalModel) {
        List<OrderDetailLocalModel.GoodsListDTO> goodsList = mLocalModel.getGoodsList();
        List<OrderDetailModel.OrderInfoGoodsVOListBean> list = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(goodsList)) {
            for (OrderDetailLocalModel.GoodsListDTO dto : goodsList) {
                OrderDetailModel.OrderInfoGoodsVOListBean bean = new OrderDetailModel.OrderInfoGoodsVOListBean();

                bean.setClassificationId(dto.getClassificationId());
                bean.setComboGoodsId(dto.getComboGoodsId());
                bean.setComboGoodsName(dto.getComboGoodsName());
                bean.setComboGoodsNum(dto.getComboGoodsNum());
                bean.setInfoSpecRelId(dto.getInfoSpecRelId());
                // The local model's practice price goes into the bean's practice money field; the
                // names differ between the two models.
                bean.setPracticeMoney(dto.getPracticePrice());
                bean.setPracticeName(dto.getPracticeName());
                bean.setPracticeMoney(dto.getPracticePrice());
                bean.setSalePrice(dto.getSalePrice());
                bean.setSourceType(dto.getSourceType());
                bean.setSpecName(dto.getSpecName());
                bean.setRemarkInfo(dto.getRemarkInfo());
                bean.setComboGoodsCasherType(dto.getComboGoodsCasherType());
                bean.setCustomReasons(dto.getCustomReasons());
                bean.setOrderInfoGoodsChargingSum(dto.getOrderInfoGoodsChargingSum());
                bean.setIncreasePriceTotal(dto.getIncreasePriceTotal());

                // The charging list is set only when the source has entries; otherwise
                // setOrderInfoGoodsChargingList is never called for this bean.
                if (CollectionUtils.isNotEmpty(dto.getChargingList())) {
                    List<DeskChargingModel> chargingList = new ArrayList<>();
                    for (DeskCookingModel cookingModel : dto.getChargingList()) {
                        DeskChargingModel chargingModel = new DeskChargingModel();
                        // Fields are renamed across models: each cooking entry's processing
                        // category id, change price, processing info name and id become the charge
                        // category id, charge money, charge name and charge id.
                        chargingModel.setChargeCategoryId(cookingModel.getProcessingCategoryId());
                        chargingModel.setChargeMoney(cookingModel.getChangePrice());
                        chargingModel.setChargeName(cookingModel.getProcessingInfoName());
                        chargingModel.setChargeId(cookingModel.getId());
                        chargingList.add(chargingModel);
                    }

                    bean.setOrderInfoGoodsChargingList(chargingList);
                }

                list.add(bean);
            }
        }

        return list;
    }

}
