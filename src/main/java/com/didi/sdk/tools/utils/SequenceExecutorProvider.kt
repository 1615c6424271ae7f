/*
 * Each call returns a new single-thread executor that runs tasks one by one, in submission order.
 */
package com.didi.sdk.tools.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object SequenceExecutorProvider : () -> ExecutorService {

    override fun invoke(): ExecutorService {
        return Executors.newSingleThreadExecutor(SequenceThreadFactoryHolder)
    }
}
