/*
 * Persists a list of DeskSubmitGoodsModel as one JSON string through greenDAO, using Gson to
 * serialise on write and parse on read.
 */
package com.sylevel.pos.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevel.pos.model.desk.DeskSubmitGoodsModel;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DeskSubmitGoodsModelConverter implements PropertyConverter<List<DeskSubmitGoodsModel>, String> {
    @Override
    public List<DeskSubmitGoodsModel> convertToEntityProperty(String databaseValue) {
        // 先检查传入的属性值是否有效，任何时候这都是必须的
        if (databaseValue == null) {
            return null;
        }
        // 利用Gson将String类型转换为集合
        TypeToken<List<DeskSubmitGoodsModel>> token = new TypeToken<List<DeskSubmitGoodsModel>>() {};
        // Malformed JSON in the column makes Gson throw here instead of returning a partial list.
        List<DeskSubmitGoodsModel> child = new Gson().fromJson(databaseValue, token.getType());
        return child;
    }

    @Override
    public String convertToDatabaseValue(List<DeskSubmitGoodsModel> arrays) {
        // 先检查传入的属性值是否有效，
        if (arrays == null || arrays.size() == 0) {
            // An empty list is saved as an empty string, which loads as null.
            return "";
        } else {
            // 集合转化为String型
            String json = new Gson().toJson(arrays);
            return json;
        }
    }
}
