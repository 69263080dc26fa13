/*
 * Static JSON helpers that share one Gson instance, which is thread-safe.
 */
package com.elvofen.vip.utils.tool;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Gson 工具
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    /** 对象转 JSON */
    public static String GsonString(Object object) {
        return gson.toJson(object);
    }

    /** JSON 转对象 */
    public static <T> T GsonToBean(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /** JSON 对象转 Map */
    public static Map<String, String> GsonToMaps(String json) {
        // The anonymous TypeToken keeps the Map<String, String> type at runtime. A nested object
        // or array value makes parsing throw.
        return gson.fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }

    /** 是否为 JSON 对象或数组 */
    public static boolean isJson(String json) {
        if (json == null) {
            return false;
        }
        try {
            JsonElement element = new JsonParser().parse(json);
            // Only objects and arrays count, so "123" or malformed text gives false.
            return element.isJsonObject() || element.isJsonArray();
        } catch (Exception e) {
            return false;
        }
    }
}
