/*
 * Parses the whole response body as JSON into the Type given at construction, with no decryption;
 * CommonConverterFactory uses it for the raw ApiModel type.
 */
package com.garlerix.mizar.utils;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class PlainJsonConverter<T extends Serializable> implements Converter<ResponseBody, T> {

    private Type type;

    public PlainJsonConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String json = value.string();
        return JSON.parseObject(json, type);
    }
}
