/*
 * Maps a list of DeskDetailOrderComboGoodsModel to a JSON string column for greenDAO and parses it
 * back with Gson; a null column gives a null list.
 */
package com.sylevel.pos.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevel.pos.model.desk.DeskDetailOrderComboGoodsModel;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DeskDetailOrderComboGoodsModelConverter implements PropertyConverter<List<DeskDetailOrderComboGoodsModel>, String> {
    @Override
    public List<DeskDetailOrderComboGoodsModel> convertToEntityProperty(String databaseValue) {
        // 先检查传入的属性值是否有效，任何时候这都是必须的
        if (databaseValue == null) {
            return null;
        }
        // 利用Gson将String类型转换为集合
        TypeToken<List<DeskDetailOrderComboGoodsModel>> token = new TypeToken<List<DeskDetailOrderComboGoodsModel>>() {};
        List<DeskDetailOrderComboGoodsModel> child = new Gson().fromJson(databaseValue, token.getType());
        return child;
    }

    @Override
    public String convertToDatabaseValue(List<DeskDetailOrderComboGoodsModel> arrays) {
        // 先检查传入的属性值是否有效，
        if (arrays == null || arrays.size() == 0) {
            // Empty input is written as an empty string, so a save and load turns an empty list
            // into null.
            return "";
        } else {
            // 集合转化为String型
            String json = new Gson().toJson(arrays);
            return json;
        }
    }
}
