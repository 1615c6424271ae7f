// Stand-in of the foundation SDK's util (outside code): reads a generic type argument. See README, stubs/.
package com.didichuxing.foundation.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeResolver {
    private TypeResolver() {
    }

    /**
     * The first concrete type argument that the object's class gives a generic supertype or
     * interface, searched from the class upward.
     */
    public static Type resolveType(Object object) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            Type found = firstArgument(c.getGenericSuperclass());
            for (Type t : c.getGenericInterfaces()) {
                if (found == null) {
                    found = firstArgument(t);
                }
            }
            if (found != null) {
                return found;
            }
        }
        throw new IllegalArgumentException("No type argument on " + object.getClass());
    }

    private static Type firstArgument(Type type) {
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                return arg;
            }
        }
        return null;
    }
}
