package com.didi.sdk.tools.utils

/**
 * Sets a field by name, looked up on the object's class and its superclasses.
 */
object ReflectUtils {
    @JvmStatic
    fun setField(target: Any, name: String, value: Any?) {
        var cls: Class<*>? = target.javaClass
        while (cls != null) {
            try {
                cls.getDeclaredField(name).apply { isAccessible = true }.set(target, value)
                return
            } catch (e: NoSuchFieldException) {
                // Walks up until found; when no class declares the name, nothing is set. A value
                // of the wrong type still throws.
                cls = cls.superclass
            }
        }
    }
}
