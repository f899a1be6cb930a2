package org.cocos2dx.javascript.utils;

import java.lang.reflect.Field;

public class ClassUtils {
    /**
     * The named field declared by the object's class or one of its superclasses, made accessible.
     */
    public static Field getField(Object object, String name) throws NoSuchFieldException {
        // Searches from the object's own class up to Object. The first match wins, so a subclass
        // field hides a superclass field of the same name.
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        // Thrown only after every class in the chain lacked the field.
        throw new NoSuchFieldException(name);
    }

    public static Object getPropertyValue(Object object, String name) throws NoSuchFieldException, IllegalAccessException {
        return getField(object, name).get(object);
    }
}
