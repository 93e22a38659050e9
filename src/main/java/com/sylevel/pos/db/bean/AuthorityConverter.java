/*
 * greenDAO property converter that stores a list of User.AuthorityBean as one JSON text column,
 * using Gson in both directions; a null column reads back as null.
 */
package com.sylevel.pos.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class AuthorityConverter implements PropertyConverter<List<User.AuthorityBean>, String> {
    @Override
    public List<User.AuthorityBean> convertToEntityProperty(String databaseValue) {
        // 先检查传入的属性值是否有效，任何时候这都是必须的
        if (databaseValue == null) {
            return null;
        }
        // 利用Gson将String类型转换为集合
        TypeToken<List<User.AuthorityBean>> token = new TypeToken<List<User.AuthorityBean>>() {};
        List<User.AuthorityBean> child = new Gson().fromJson(databaseValue, token.getType());
        return child;
    }

    @Override
    public String convertToDatabaseValue(List<User.AuthorityBean> arrays) {
        // 先检查传入的属性值是否有效，
        if (arrays == null || arrays.size() == 0) {
            // Null and empty lists are both stored as an empty string, which Gson reads back as
            // null rather than as an empty list.
            return "";
        } else {
            // 集合转化为String型
            String json = new Gson().toJson(arrays);
            return json;
        }
    }
}
