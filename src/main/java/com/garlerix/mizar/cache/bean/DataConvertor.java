/*
 * Converts between a cache model's stored form and the API model T, in both directions.
 */
package com.garlerix.mizar.cache.bean;

/**
 * 数据转换器
 */
public interface DataConvertor<T> {
    T readFromThisModel();
    void writeToThisModel(T apiModel);
}
