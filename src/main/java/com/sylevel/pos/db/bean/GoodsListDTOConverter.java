/*
 * Converts a list of OrderDetailLocalModel.GoodsListDTO between entity form and a JSON text column
 * for greenDAO. Gson handles both directions, and a null column passes through as null.
 */
package com.sylevel.pos.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevel.pos.model.order.OrderDetailLocalModel;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class GoodsListDTOConverter implements PropertyConverter<List<OrderDetailLocalModel.GoodsListDTO>, String> {
    @Override
    public List<OrderDetailLocalModel.GoodsListDTO> convertToEntityProperty(String databaseValue) {
        // 先检查传入的属性值是否有效，任何时候这都是必须的
        if (databaseValue == null) {
            return null;
        }
        // 利用Gson将String类型转换为集合
        TypeToken<List<OrderDetailLocalModel.GoodsListDTO>> token = new TypeToken<List<OrderDetailLocalModel.GoodsListDTO>>() {};
        List<OrderDetailLocalModel.GoodsListDTO> child = new Gson().fromJson(databaseValue, token.getType());
        return child;
    }

    @Override
    public String convertToDatabaseValue(List<OrderDetailLocalModel.GoodsListDTO> arrays) {
        // 先检查传入的属性值是否有效，
        if (arrays == null || arrays.size() == 0) {
            // An empty list and null are both saved as an empty string, which reads back as null.
            return "";
        } else {
            // 集合转化为String型
            String json = new Gson().toJson(arrays);
            return json;
        }
    }
}
