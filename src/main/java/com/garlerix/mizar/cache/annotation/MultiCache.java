/*
 * Runtime method annotation naming the MultiCacheModel subclass that caches a method's list data,
 * with a refresh flag, an isPublic flag and an owner id column.
 */
package com.garlerix.mizar.cache.annotation;

import com.garlerix.mizar.cache.bean.MultiCacheModel;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 多数据缓存
 */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MultiCache {
    /**
     * 是否可用于缓存刷新方案
     */
    boolean canRefresh() default false;

    boolean isPublic() default false;

    /**
     * An empty default names no owner column.
     */
    String ownerIdColumn() default "";

    /**
     * 缓存类
     */
    Class<? extends MultiCacheModel> value();
}
