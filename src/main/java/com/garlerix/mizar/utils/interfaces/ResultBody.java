package com.garlerix.mizar.utils.interfaces;

import java.io.Serializable;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/***
 * 可使用注解@ResultBody，标示客户端java对象
 * 该注解应该声明在apiFactory中的retrofit method上
 */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ResultBody {

    //服务端返回的json数据会被映射为该类的对象
    Class<? extends Serializable>  resultBody();

    //In or from which part of code should this request be executed
    String eventType() default "";
}
