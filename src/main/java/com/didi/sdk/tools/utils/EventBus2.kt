package com.didi.sdk.tools.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's task bus: register runs a registration task on a background thread.
 */
object EventBus2 {

    private val worker: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun register(task: () -> Unit) {
        worker.execute(InvokeRunnable(task))
    }
}
