/*
 * Converts between JSON text and Java objects using fastjson. Null or empty text gives null for
 * single objects and a new empty list for arrays. A null object serializes to an empty string.
 */
package com.garlerix.mizar.utils.json;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GsonTool {
    public static Object jsonToEntity(String json, Type type) {
        // StringUtils.isEmpty treats null and "" alike, so neither reaches the parser.
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, type);
    }

    public static <T> T jsonToEntity(String json, Class<T> type) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, type);
    }

    public static <T> List<T> jsonToArrayEntity(String json, Class<T> type) {
        if (StringUtils.isEmpty(json)) {
            // Empty input yields a fresh ArrayList instead of null.
            return new ArrayList<>();
        }
        return JSON.parseArray(json, type);
    }

    public static List<String> jsonToStringArrayEntity(String json) {
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, String.class);
    }


    public static String entityToJson(Object object) {

        if (object == null) {
            return "";
        } else {
            return JSON.toJSONString(object);
        }
    }
}
