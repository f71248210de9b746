/*
 * Converts a response body into an ApiModel. It reads the whole body as text, parses it with
 * fastjson, and passes the code, the message, the raw data string and subType to the ApiModel
 * constructor.
 */
package com.garlerix.mizar.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.garlerix.mizar.logic.apimodels.ApiModel;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Reads the API reply {"code": .., "message": .., "data": ".."} into an ApiModel; the ApiModel
 * decrypts data and parses it as subType.
 */
public class ApiModelConverter<T> implements Converter<ResponseBody, ApiModel<T>> {

    private final Type subType;

    public ApiModelConverter(Type subType) {
        this.subType = subType;
    }

    @Override
    public ApiModel<T> convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory at once and can be called only once per body.
        String json = value.string();
        JSONObject reply;
        try {
            reply = JSON.parseObject(json);
        } catch (JSONException e) {
            // Bad JSON is rethrown as IOException, the only checked exception convert may throw,
            // with the parser's exception kept as the cause.
            throw new IOException("reply is not JSON", e);
        }
        // A null parse result also becomes an IOException, so an ApiModel is never built from
        // nothing.
        if (reply == null) {
            throw new IOException("empty reply");
        }
        // getIntValue gives 0 for a missing code, and getString gives null for a missing message
        // or data.
        return new ApiModel<>(reply.getIntValue("code"), reply.getString("message"), reply.getString("data"), subType);
    }
}
