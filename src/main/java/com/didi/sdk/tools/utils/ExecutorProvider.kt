/*
 * Creates a new CPU-sized thread pool on each call.
 */
package com.didi.sdk.tools.utils

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ExecutorProvider : () -> ThreadPoolExecutor {
    override fun invoke(): ThreadPoolExecutor {
        // Threads above the core count start only when the 128-slot queue is full, and they exit
        // after one idle second.
        return ThreadPoolExecutor(Schedulers.cpuCount() + 1,
            Schedulers.maxThreads(), 1, TimeUnit.SECONDS,
            LinkedBlockingQueue(128), ExecutorThreadFactoryHolder, ExecutorRejectHandlerHolder
        )
    }
}
