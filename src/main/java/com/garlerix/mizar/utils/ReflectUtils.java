/*
 * Looks up a public method, including inherited ones, by name and exact parameter types, and reads
 * one annotation from it. A missing method raises NoSuchMethodException, and a method without the
 * annotation gives null.
 */
package com.garlerix.mizar.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public class ReflectUtils {

    public static Method getMethod(Class clazz, String methodName, Class<?>[] parameterTypes) throws NoSuchMethodException {
        return clazz.getMethod(methodName, parameterTypes);
    }

    /**
     * 获取注解
     */
    public static Annotation getAnnotation(Class clazz, String methodName, Class<?>[] parameterTypes, Class<? extends Annotation> annotationClass) throws NoSuchMethodException {
        Method method = getMethod(clazz, methodName, parameterTypes);
        return method.getAnnotation(annotationClass);
    }
}
