/*
 * Presents one SoLoader's context as a bound, writable property reference, so callers can read or
 * swap the loader's Context through the KMutableProperty0 interface.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

// Bound mutable reference to the loader's context property.
internal class SoLoaderContextReference(loader: SoLoader) : MutablePropertyReference0(loader) {
    override fun get() = (receiver as SoLoader).context

    /**
     * The non-null cast makes setting null or a non-Context value throw before anything is
     * assigned.
     */
    override fun set(value: Any?) {
        (receiver as SoLoader).context = value as Context
    }

    override fun getName(): String = "context"

    override fun getSignature(): String = "getContext()Landroid/content/Context;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(SoLoader::class.java)

}
