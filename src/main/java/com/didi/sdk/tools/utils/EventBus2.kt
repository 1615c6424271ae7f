package com.didi.sdk.tools.utils

import android.os.Looper
import java.util.concurrent.Executors

/**
 * Runs work on the main thread (now, or after a delay) or on a background thread.
 */
object EventBus2 {

    private val mainHandler by lazy(MainThreadHandlerProvider)

    private val background by lazy { Executors.newCachedThreadPool() }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    fun runOnUiThread(function: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            function.invoke()
        } else {
            mainHandler.post(InvokeRunnable(function))
        }
    }

    fun runInBackground(function: () -> Unit) {
        background.execute(InvokeRunnable(function))
    }

    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    fun removeCallbacks(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }

    /**
     * The same as removeCallbacks.
     */
    fun removeCallback(runnable: Runnable) {
        removeCallbacks(runnable)
    }
}
