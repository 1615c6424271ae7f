/*
 * Keeps one lazily created instance per class, built by reflection through its no-argument
 * constructor, even a private one. Lookup uses double-checked locking: a lock-free map read, then
 * a second read under a lock on the Class object, so concurrent first calls for one class build it
 * once.
 */
package com.kf.universal.base.instance;

import java.lang.reflect.Constructor;
import java.util.concurrent.ConcurrentHashMap;

public class InstanceManager {
    private static final ConcurrentHashMap<Class<?>, Object> instances = new ConcurrentHashMap<>();

    public static <T> T getInstance(Class<T> clazz) {
        T instance = (T) instances.get(clazz);
        if (instance != null) {
            return instance;
        }
        synchronized (clazz) {
            instance = (T) instances.get(clazz);
            if (instance != null) {
                return instance;
            }
            try {
                Constructor<T> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                instance = constructor.newInstance();
                instances.put(clazz, instance);
            } catch (Exception ignored) {
            }
            // If construction throws, the exception is swallowed and null is returned with nothing
            // cached, so the next call tries again.
            return instance;
        }
    }

    public static void remove(Class<?> clazz) {
        instances.remove(clazz);
    }

    public static void clear() {
        instances.clear();
    }
}
