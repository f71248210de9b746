/*
 * Deprecated generic contract: implementations are Serializable and produce a value of type T.
 */
package com.garlerix.mizar.cache.interfaces;

import java.io.Serializable;

@Deprecated
public interface Cacheable<T> extends Serializable {

    /**
     * 将缓存模型转换为页面显示模型。
     * @return 页面模型对象
     */
    public T convertFromItem();
}
