/*
 * Converts between JSON text and objects through one shared Gson instance, which can safely be
 * used from several threads.
 */
package com.calnotor.doctor_pro.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson的json与对象互转
 */
public class GsonUtil {

    private static Gson gson = new Gson();

    public static <T> T GsonToBean(String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, cls);
    }

    public static String createJsonString(Object object) {
        return gson.toJson(object);
    }

    /**
     * The anonymous TypeToken keeps the List<String> element type, which a Class object cannot
     * carry. A null string gives null.
     */
    public static List<String> json2StringArray(String json) {
        return gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }
}
