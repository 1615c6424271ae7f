/*
 * Adapts a Kotlin lambda into a Runnable, discarding its result.
 */
package com.didi.sdk.tools.utils

internal class InvokeRunnable(private val function: () -> Unit?) : Runnable {

    override fun run() {
        function.invoke()
    }
}
