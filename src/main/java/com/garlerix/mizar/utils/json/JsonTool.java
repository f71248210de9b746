/*
 * Converts between JSON text and Java objects through fastjson. Parse and serialization exceptions
 * are caught, so callers get null, an empty list or an empty string instead of an exception.
 */
package com.garlerix.mizar.utils.json;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.garlerix.mizar.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class JsonTool {

    /**
     * Returns null when the input is null or empty, or when fastjson throws a JSONException. Other
     * exception types still propagate.
     */
    public static <T> T jsonToEntity(String strJson, Class<T> objClass) {
        T obj = null;
        if (!TextUtils.isEmpty(strJson)) {
            try {
                obj = JSON.parseObject(strJson, objClass);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return obj;
    }

    /**
     * Empty or null input and a JSONException both give a new mutable empty list instead of an
     * exception.
     */
    public static <T> List<T> jsonToArrayEntity(String strJson, Class<T> objClass) {
        List<T> list = null;
        if (TextUtils.isEmpty(strJson)) {
            list = new ArrayList<T>();
        } else {
            try {
                list = JSON.parseArray(strJson, objClass);
            } catch (JSONException e) {
                e.printStackTrace();
                list = new ArrayList<T>();
            }
        }

        return list;
    }

    /**
     * Same contract as jsonToArrayEntity, with the element type fixed to String.
     */
    public static List<String> jsonToStringArrayEntity(String strJson) {
        List<String> list = null;
        if (TextUtils.isEmpty(strJson)) {
            list = new ArrayList<String>();
        } else {
            try {
                list = JSON.parseArray(strJson, String.class);
            } catch (JSONException e) {
                e.printStackTrace();
                list = new ArrayList<String>();
            }
        }
        return list;
    }

    /**
     * Null input and a JSONException during serialization both yield the empty string. The
     * exception goes to Logger rather than being printed.
     */
    public static String entityToJson(Object obj) {
        String result = "";
        try {
            if (obj == null) {
                result = "";
            } else {
                result = JSON.toJSONString(obj);
            }
        } catch (JSONException e) {
            Logger.e(e);
        }
        return result;
    }
}
