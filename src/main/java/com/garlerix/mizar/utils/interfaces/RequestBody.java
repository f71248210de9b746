package com.garlerix.mizar.utils.interfaces;

import com.garlerix.mizar.logic.uimodels.PagerModel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 可使用注解@RequestBody，标示客户端请求业务数据
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface RequestBody {

    //所有retrofit API的工厂类
    Class<?> apiFactory();

    //列表请求的分页模型
    Class<? extends PagerModel> pagerModel();
}
