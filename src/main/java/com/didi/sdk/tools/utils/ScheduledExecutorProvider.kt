/*
 * Creates a new scheduled pool on each invocation.
 */
package com.didi.sdk.tools.utils

import java.util.concurrent.ScheduledThreadPoolExecutor

object ScheduledExecutorProvider : () -> ScheduledThreadPoolExecutor {
    override fun invoke(): ScheduledThreadPoolExecutor {
        // The queue is unbounded, so the reject handler mostly sees tasks submitted after
        // shutdown.
        return ScheduledThreadPoolExecutor(
            Schedulers.maxThreads(),
            ScheduledThreadFactoryHolder, ScheduledRejectHandlerHolder
        )
    }
}
