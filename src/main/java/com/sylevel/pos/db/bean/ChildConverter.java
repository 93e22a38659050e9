/*
 * Converts a list of DeskCategoryModel.ChildrenBean to a JSON string for a greenDAO column and
 * back, with Gson doing both directions.
 */
package com.sylevel.pos.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevel.pos.model.desk.DeskCategoryModel;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ChildConverter implements PropertyConverter<List<DeskCategoryModel.ChildrenBean>, String> {
    @Override
    public List<DeskCategoryModel.ChildrenBean> convertToEntityProperty(String databaseValue) {
        // 先检查传入的属性值是否有效，任何时候这都是必须的
        if (databaseValue == null) {
            return null;
        }
        // 利用Gson将String类型转换为集合
        TypeToken<List<DeskCategoryModel.ChildrenBean>> token = new TypeToken<List<DeskCategoryModel.ChildrenBean>>() {};
        List<DeskCategoryModel.ChildrenBean> child = new Gson().fromJson(databaseValue, token.getType());
        return child;
    }

    @Override
    public String convertToDatabaseValue(List<DeskCategoryModel.ChildrenBean> arrays) {
        // 先检查传入的属性值是否有效，
        if (arrays == null || arrays.size() == 0) {
            // An empty list is stored the same way as a null one, so after reading it comes back
            // as null.
            return "";
        } else {
            // 集合转化为String型
            String json = new Gson().toJson(arrays);
            return json;
        }
    }
}
