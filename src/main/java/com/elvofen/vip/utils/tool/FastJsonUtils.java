/*
 * Parses a JSON string into an instance of the given class with fastjson.
 */
package com.elvofen.vip.utils.tool;

import com.alibaba.fastjson.JSON;

/**
 * JSON 转对象（fastjson）
 */
public class FastJsonUtils {

    public static <T> T toBean(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }
}
