/*
 * greenDAO column converter for a list of PrinterUploadBean.BasicPrinterFunctionClassRelList. It
 * writes the list as Gson JSON text and reads it back into typed objects; a null column yields
 * null.
 */
package com.sylevel.pos.db.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevel.pos.model.order.PrinterUploadBean;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class DeskPrintConverter implements PropertyConverter<List<PrinterUploadBean.BasicPrinterFunctionClassRelList>, String> {
    @Override
    public List<PrinterUploadBean.BasicPrinterFunctionClassRelList> convertToEntityProperty(String databaseValue) {
        // 先检查传入的属性值是否有效，任何时候这都是必须的
        if (databaseValue == null) {
            return null;
        }
        // 利用Gson将String类型转换为集合
        TypeToken<List<PrinterUploadBean.BasicPrinterFunctionClassRelList>> token = new TypeToken<List<PrinterUploadBean.BasicPrinterFunctionClassRelList>>() {};
        List<PrinterUploadBean.BasicPrinterFunctionClassRelList> child = new Gson().fromJson(databaseValue, token.getType());
        return child;
    }

    @Override
    public String convertToDatabaseValue(List<PrinterUploadBean.BasicPrinterFunctionClassRelList> arrays) {
        // 先检查传入的属性值是否有效，
        if (arrays == null || arrays.size() == 0) {
            // Null and empty lists both map to an empty string. On load that string parses to
            // null, so callers see null rather than an empty list.
            return "";
        } else {
            // 集合转化为String型
            String json = new Gson().toJson(arrays);
            return json;
        }
    }
}
