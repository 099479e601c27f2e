/*
 * Static reflection helpers that find a declared field or a public no-argument method and make it
 * accessible, and that copy field values between two objects. A failed lookup prints its stack
 * trace and returns null rather than throwing.
 */
package com.example.riki.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflexUtil {

    public static Field getField(Class clazz, String fieldName) {
        Field targetField = null;
        try {
            targetField = clazz.getDeclaredField(fieldName);
            targetField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return targetField;
    }

    public static Method getMethod(Class clazz, String methodName, String... parameter) {
        Method targetMethod = null;
        try {
            targetMethod = clazz.getMethod(methodName);
            targetMethod.setAccessible(true);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return targetMethod;
    }

    public static <T> void copyTo(T source, T destination) throws Exception {
        // If either argument is null, a NullPointerException is thrown, because that is what throw
        // null raises.
        if (source == null || destination == null) throw null;
        // Only fields declared on the source's runtime class are copied, so inherited fields in
        // the destination keep their values.
        for (Field field : getFields(source.getClass())) {
            field.setAccessible(true);
            field.set(destination, field.get(source));
        }
    }

    private static Field[] getFields(Class clazz) {
        Field[] fields = null;
        try {
            fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                field.setAccessible(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fields;
    }
}
