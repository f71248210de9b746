/*
 * Copies property values from one object to another by name, through reflection. reflectionAttr
 * walks the source class's own declared fields, reads each one through a get-prefixed method, and
 * writes the value through the matching set-prefixed method on the destination. The NO_VALUE
 * sentinel separates a failed read from a getter that returns null, and a null result is still
 * copied.
 */
package com.garlerix.mizar.logic.apiutils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BeanUtils {

    /**
     * No getter can return this private object, so an identity comparison against it is
     * unambiguous.
     */
    private static final Object NO_VALUE = new Object();

    public static void reflectionAttr(Object srcBean, Object desBean) {
        Class srcClass = null;
        Class desClass = null;
        try {
            srcClass = Class.forName(srcBean.getClass().getName());
            desClass = Class.forName(desBean.getClass().getName());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // If the class lookup failed, the array is empty and nothing is copied. getDeclaredFields
        // skips inherited fields, so superclass properties are never copied.
        Field[] srcFields = srcClass != null  ? srcClass.getDeclaredFields() : new Field[]{};
        Field[] desFields = desClass != null ? desClass.getDeclaredFields() : new Field[]{};
        for (Field srcField : srcFields) {
            // The id field is never copied, so the destination keeps its own id value.
            if (srcField.getName().equals("id")) {
                continue;
            }
            // If a getter fails, the field is skipped and the destination keeps its value.
            Object value = invokeGetMethod(srcBean, srcField.getName(), null);
            if (value == NO_VALUE) {
                continue;
            }
            for (Field desField : desFields) {
                // A setter is tried only for a destination field with exactly the same name; for
                // example, the source field name leads to setName on the destination.
                if (srcField.getName().equals(desField.getName())) {
                    Object[] obj = new Object[]{value};
                    invokeSetMethod(desBean, desField.getName(), obj);
                }
            }
        }
    }

    private static Object invokeGetMethod(Object clazz, String name, Object[] value) {
        // Capitalises the first letter, so a field named count becomes getCount.
        String methodName = name.substring(0, 1).toUpperCase() + name.substring(1);
        try {
            Class cla = Class.forName(clazz.getClass().getName());
            // getDeclaredMethod finds only methods declared on the exact class. An inherited
            // getter or an is-prefixed boolean getter therefore throws here, and the method
            // returns NO_VALUE.
            Method method = cla.getDeclaredMethod("get" + methodName);
            return method.invoke(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return NO_VALUE;
    }

    private static Object invokeSetMethod(Object clazz, String name, Object[] value) {
        String methodName = name.substring(0, 1).toUpperCase() + name.substring(1);
        try {
            // The setter's parameter type is the destination field's declared type. If no such
            // setter exists or the value does not fit that type, the exception is swallowed and
            // the field keeps its value.
            Class[] methodNames = new Class[]{Class.forName(clazz.getClass().getName()).getDeclaredField(name).getType()};
            Class cla = Class.forName(clazz.getClass().getName());
            Method method = cla.getDeclaredMethod("set" + methodName, methodNames);
            return method.invoke(clazz, value);
        } catch (Exception e) {
        }
        return "";
    }


}
