/*
 * Supplies Retrofit with response-body converters, chosen by the declared return type and served
 * as one shared instance from getInstance. A parameterized ApiModel<X> gets a fresh
 * ApiModelConverter for X, and the raw ApiModel gets a PlainJsonConverter. Every other type gets a
 * JsonDecryptConverter, cached per type in a concurrent map. Request bodies are left to the base
 * factory.
 */
package com.garlerix.mizar.utils;

import com.garlerix.mizar.logic.apimodels.ApiModel;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class CommonConverterFactory extends Converter.Factory {

    /**
     * Cache of decrypting converters keyed by Type; only the last branch of responseBodyConverter
     * reads or writes it.
     */
    private ConcurrentMap<Type, Converter<ResponseBody, ? extends Serializable>> converterMap = new ConcurrentHashMap<>();

    public static CommonConverterFactory getInstance(){
        return SingletonHolder.instance;
    }
    private CommonConverterFactory() {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Converter converter;
        // Matching on the raw type means ApiModel<User> lands here, and its first type argument,
        // User, is what the converter receives.
        if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType().equals((ApiModel.class))) {//如果是返回ApiModel类型的
            Type subType = ((ParameterizedType) type).getActualTypeArguments()[0];
            converter = new ApiModelConverter(subType);
        } else if (ApiModel.class.equals(type)) {
            converter = new PlainJsonConverter(type);
        } else {
            converter = converterMap.get(type);
            if (converter == null) {
                Converter<ResponseBody, ? extends Serializable> newConverter = new JsonDecryptConverter(type);
                // putIfAbsent keeps one converter per type when two threads miss the cache
                // together; the thread that loses the race adopts the winner's instance.
                Converter<ResponseBody, ? extends Serializable> oldConverter = converterMap.putIfAbsent(type, newConverter);
                if (oldConverter != null) {
                    converter = oldConverter;
                } else {
                    converter = newConverter;
                }
            }
        }
        return converter;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return super.requestBodyConverter(type,parameterAnnotations,methodAnnotations,retrofit);
    }

    /**
     * The holder class defers building the instance until getInstance first touches it, and class
     * initialisation makes that build happen once.
     */
    static class SingletonHolder {
        static CommonConverterFactory instance = new CommonConverterFactory();
    }
}
