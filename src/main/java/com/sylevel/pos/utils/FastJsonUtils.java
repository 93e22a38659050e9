package com.sylevel.pos.utils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.util.List;

/**
 * JSON helpers. Parsing goes through fastjson, which fills a model through its setters (keys are
 * matched loosely, unknown keys are ignored). Text that cannot be parsed gives null rather than an
 * exception, because every response body passes through here, including ResponseInterceptor's.
 */
public class FastJsonUtils {

    /**
     * Parses a JSON object into clazz. Returns null for null, empty or malformed text.
     */
    public static <T> T getObject(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a JSON array into a list of clazz. Returns null for null, empty or malformed text.
     */
    public static <T> List<T> getObjects(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes an object, map or list as JSON with fastjson: properties come from the getters and
     * null values are left out.
     */
    public static String getJsonString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * Writes an object as JSON with Gson: properties come from the fields, named by their
     * {@code @SerializedName}, as OrderDetailLocalModel (the offline order upload) declares them.
     */
    public static String getJsonString2(Object object) {
        return new Gson().toJson(object);
    }
}
