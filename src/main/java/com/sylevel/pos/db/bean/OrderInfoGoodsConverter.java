/*
 * Persists a list of OrderDetailModel.OrderInfoGoodsVOListBean as one JSON column for greenDAO,
 * serialising with Gson on write and parsing on read; a null column gives null.
 */
package com.sylevel.pos.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevel.pos.model.order.OrderDetailModel;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class OrderInfoGoodsConverter implements PropertyConverter<List<OrderDetailModel.OrderInfoGoodsVOListBean>, String> {
    @Override
    public List<OrderDetailModel.OrderInfoGoodsVOListBean> convertToEntityProperty(String databaseValue) {
        // 先检查传入的属性值是否有效，任何时候这都是必须的
        if (databaseValue == null) {
            return null;
        }
        // 利用Gson将String类型转换为集合
        TypeToken<List<OrderDetailModel.OrderInfoGoodsVOListBean>> token = new TypeToken<List<OrderDetailModel.OrderInfoGoodsVOListBean>>() {};
        List<OrderDetailModel.OrderInfoGoodsVOListBean> child = new Gson().fromJson(databaseValue, token.getType());
        return child;
    }

    @Override
    public String convertToDatabaseValue(List<OrderDetailModel.OrderInfoGoodsVOListBean> arrays) {
        // 先检查传入的属性值是否有效，
        if (arrays == null || arrays.size() == 0) {
            // A null or empty list is written as an empty string, which Gson parses back to null.
            return "";
        } else {
            // 集合转化为String型
            String json = new Gson().toJson(arrays);
            return json;
        }
    }
}
