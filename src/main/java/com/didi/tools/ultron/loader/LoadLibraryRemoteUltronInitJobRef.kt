/*
 * Binds one SoLoader and forwards reads and writes of its ultronInitJob for the remote load,
 * letting that code treat the job slot as a KMutableProperty0 with a fixed receiver.
 */
package com.didi.tools.ultron.loader

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import kotlinx.coroutines.Job

// Bound mutable reference to the loader's init job, used by the remote library load.
internal class LoadLibraryRemoteUltronInitJobRef(loader: SoLoader) : MutablePropertyReference0(loader) {
    override fun get(): Job? = (receiver as SoLoader).ultronInitJob

    /**
     * Null is accepted and stored, so a later get returns null until a job is set again.
     */
    override fun set(value: Any?) {
        (receiver as SoLoader).ultronInitJob = value as Job?
    }

    override fun getName(): String = "ultronInitJob"

    override fun getSignature(): String = "getUltronInitJob\$runtime_loader_release()Lkotlinx/coroutines/Job;"

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(SoLoader::class.java)
}
