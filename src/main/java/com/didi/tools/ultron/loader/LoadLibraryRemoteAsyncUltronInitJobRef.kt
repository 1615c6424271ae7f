/*
 * Gives the asynchronous remote load a bound, writable handle on one SoLoader's ultronInitJob, so
 * the job can be read, replaced or cleared through the KMutableProperty0 interface.
 */
package com.didi.tools.ultron.loader

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.coroutines.Job

// Bound mutable reference to the loader's init job, used by the asynchronous remote library load.
internal class LoadLibraryRemoteAsyncUltronInitJobRef(loader: SoLoader) : MutablePropertyReference0(loader) {
    override fun get(): Job? = (receiver as SoLoader).ultronInitJob

    /**
     * The cast is to nullable Job, so setting null clears the stored job rather than throwing.
     */
    override fun set(value: Any?) {
        (receiver as SoLoader).ultronInitJob = value as Job?
    }

    override fun getName(): String = "ultronInitJob"

    /**
     * The getter is internal, so its JVM name carries a module suffix, and this string must match
     * it.
     */
    override fun getSignature(): String = "getUltronInitJob\$runtime_loader_release()Lkotlinx/coroutines/Job;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(SoLoader::class.java)
}
