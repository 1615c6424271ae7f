package com.didi.sdk.tools.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's task bus: runTask runs a task on a background thread, and so does register with a
 * registration task.
 */
object EventBus2 {

    private val worker: ExecutorService = Executors.newCachedThreadPool()

    @JvmStatic
    fun runTask(task: () -> Unit) {
        worker.execute(InvokeRunnable(task))
    }

    @JvmStatic
    fun register(task: () -> Unit) {
        worker.execute(InvokeRunnable(task))
    }
}
