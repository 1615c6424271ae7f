package com.didi.sdk.tools.utils

import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The app's task bus: runs work on a background thread (runTask, runInBackground, and register
 * with a registration task) or on the main thread (now, or after a delay).
 */
object UiThreadUtil {

    /**
     * A cached pool starts threads as needed with no upper bound and ends those idle for a minute.
     */
    private val worker: ExecutorService = Executors.newCachedThreadPool()

    private val mainHandler by lazy(MainThreadHandlerProvider)

    @JvmStatic
    fun runTask(task: () -> Unit) {
        worker.execute(InvokeRunnable(task))
    }

    /**
     * The same as runTask.
     */
    @JvmStatic
    fun runInBackground(function: () -> Unit) {
        runTask(function)
    }

    /**
     * Runs at once when already on the main thread, otherwise posts to it.
     */
    @JvmStatic
    fun runOnUiThread(function: () -> Unit) {
        // Runs inline on the main thread, so it may run before work already queued there, unlike
        // post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            function.invoke()
        } else {
            mainHandler.post(InvokeRunnable(function))
        }
    }

    /**
     * Runs on the main thread after what is already queued there.
     */
    @JvmStatic
    fun post(function: () -> Unit) {
        // Wrapped in a new InvokeRunnable each time, so it cannot be taken back with
        // removeCallbacks.
        mainHandler.post(InvokeRunnable(function))
    }

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    @JvmStatic
    fun removeCallbacks(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }

    /**
     * The same as removeCallbacks.
     */
    @JvmStatic
    fun removeCallback(runnable: Runnable) {
        removeCallbacks(runnable)
    }

    @JvmStatic
    fun register(task: () -> Unit) {
        worker.execute(InvokeRunnable(task))
    }
}
