/*
 * Runtime method annotation naming the SingleCacheModel subclass that stores a method's single
 * result, with an isPublic flag and an id column that defaults to empty.
 */
package com.garlerix.mizar.cache.annotation;

import com.garlerix.mizar.cache.bean.SingleCacheModel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 单一数据缓存
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SingleCache {

    boolean isPublic() default false;

    String idColumn() default "";

    Class<? extends SingleCacheModel> value();
}
