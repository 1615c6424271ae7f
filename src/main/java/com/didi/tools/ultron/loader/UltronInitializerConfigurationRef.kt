/*
 * Wraps one UltronInitializer's configuration as a bound, writable property reference, so code can
 * read or replace the Configuration through the KMutableProperty0 interface with name, getter
 * signature and owner identifying the property.
 */
package com.didi.tools.ultron.loader

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound mutable reference to the initializer's configuration property.
internal class UltronInitializerConfigurationRef(initializer: UltronInitializer) : MutablePropertyReference0(initializer) {
    override fun get() = (receiver as UltronInitializer).configuration

    /**
     * Only a non-null UltronInitializer.Configuration passes the cast; anything else throws.
     */
    override fun set(value: Any?) {
        (receiver as UltronInitializer).configuration = value as UltronInitializer.Configuration
    }

    override fun getName(): String = "configuration"

    /**
     * The $ separates the outer class from the nested Configuration class in the JVM type
     * descriptor.
     */
    override fun getSignature(): String = "getConfiguration()Lcom/didi/tools/ultron/loader/UltronInitializer\$Configuration;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(UltronInitializer::class.java)
}
