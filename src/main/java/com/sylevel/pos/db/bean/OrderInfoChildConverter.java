/*
 * greenDAO converter that stores a list of OrderDetailModel.OrderInfoGoodsVOListBean.ChildrenBean
 * as JSON text and restores it with Gson; a null column stays null.
 */
package com.sylevel.pos.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevel.pos.model.order.OrderDetailModel;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class OrderInfoChildConverter implements PropertyConverter<List<OrderDetailModel.OrderInfoGoodsVOListBean.ChildrenBean>, String> {
    @Override
    public List<OrderDetailModel.OrderInfoGoodsVOListBean.ChildrenBean> convertToEntityProperty(String databaseValue) {
        // 先检查传入的属性值是否有效，任何时候这都是必须的
        if (databaseValue == null) {
            return null;
        }
        // 利用Gson将String类型转换为集合
        TypeToken<List<OrderDetailModel.OrderInfoGoodsVOListBean.ChildrenBean>> token = new TypeToken<List<OrderDetailModel.OrderInfoGoodsVOListBean.ChildrenBean>>() {};
        List<OrderDetailModel.OrderInfoGoodsVOListBean.ChildrenBean> child = new Gson().fromJson(databaseValue, token.getType());
        return child;
    }

    @Override
    public String convertToDatabaseValue(List<OrderDetailModel.OrderInfoGoodsVOListBean.ChildrenBean> arrays) {
        // 先检查传入的属性值是否有效，
        if (arrays == null || arrays.size() == 0) {
            // Empty and null lists share the empty-string form, so after a save and load an empty
            // list becomes null.
            return "";
        } else {
            // 集合转化为String型
            String json = new Gson().toJson(arrays);
            return json;
        }
    }
}
