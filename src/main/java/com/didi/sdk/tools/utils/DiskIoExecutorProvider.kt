/*
 * Builds a new single-thread executor for disk work each time it is invoked.
 */
package com.didi.sdk.tools.utils

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object DiskIoExecutorProvider : () -> ThreadPoolExecutor {

    override fun invoke(): ThreadPoolExecutor {
        // Core and max are both one; once 1024 tasks wait, more go to the reject handler.
        return ThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS, LinkedBlockingQueue(1024),
                DiskIoThreadFactoryHolder, DiskIoRejectHandlerHolder
        )
    }

}
