/*
 * Stores a list of DeskChargingModel in a single greenDAO text column as Gson JSON and rebuilds
 * the list when the entity is loaded.
 */
package com.sylevel.pos.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevel.pos.model.desk.DeskChargingModel;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DeskChargeConverter implements PropertyConverter<List<DeskChargingModel>, String> {
    @Override
    public List<DeskChargingModel> convertToEntityProperty(String databaseValue) {
        // 先检查传入的属性值是否有效，任何时候这都是必须的
        if (databaseValue == null) {
            return null;
        }
        // 利用Gson将String类型转换为集合
        TypeToken<List<DeskChargingModel>> token = new TypeToken<List<DeskChargingModel>>() {};
        // Text that is not valid JSON for this list makes Gson throw, so a damaged column shows up
        // as an exception when the entity is loaded.
        List<DeskChargingModel> child = new Gson().fromJson(databaseValue, token.getType());
        return child;
    }

    @Override
    public String convertToDatabaseValue(List<DeskChargingModel> arrays) {
        // 先检查传入的属性值是否有效，
        if (arrays == null || arrays.size() == 0) {
            // Writing an empty list yields an empty string, which reads back as null.
            return "";
        } else {
            // 集合转化为String型
            String json = new Gson().toJson(arrays);
            return json;
        }
    }
}
