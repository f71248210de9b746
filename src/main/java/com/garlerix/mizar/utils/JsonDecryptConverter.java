/*
 * Converts a response whose JSON body holds an encrypted "data" string. It reads the body, pulls
 * out that string, decrypts it with AESUtils.decryptForContent, and parses the plaintext JSON into
 * the Type given at construction.
 */
package com.garlerix.mizar.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.garlerix.mizar.utils.encrypt.AESUtils;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class JsonDecryptConverter<T extends Serializable> implements Converter<ResponseBody, T> {

    private Type type;


    public JsonDecryptConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the body, so it can be read only once per response.
        String json = value.string();
        JSONObject jsonObject = JSON.parseObject(json);
        String data = jsonObject.getString("data");
        String plainData = AESUtils.decryptForContent(data);
        Logger.d("NetRP result =" + plainData);
        return JSON.parseObject(plainData, type);
    }
}
