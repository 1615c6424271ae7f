/*
 * Keeps one entry per live activity, keyed by its hash code and holding its class name and latest
 * lifecycle state. After each change it tells every registered observer whether the whole app is
 * now in the background. Registering the platform callbacks in init starts the tracking, and
 * unregisterObserver detaches them. Create, start, resume, pause, stop and save overwrite the
 * entry, while destroy removes it.
 */
package com.lorretro.libdynamic.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.SparseArray

object ActivityLifecycleManager {
    const val CREATE = "onActivityCreated"
    const val STARTED = "onActivityStarted"
    const val RESUMED = "onActivityResumed"
    const val PAUSED = "onActivityPaused"
    const val STOPPED = "onActivityStopped"
    const val SAVE = "onActivitySaveInstanceState"

    /**
     * Each value is the class name and state joined by "|", e.g. "MainActivity|onActivityStopped".
     */
    private val stack: SparseArray<String> = SparseArray()
    /**
     * Kept free of duplicates by registerObserver and notified in insertion order.
     */
    private val observers = arrayListOf<OnBackgroundObserver>()

    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        LifecycleCallbacks()

    private fun changeItem(code: Int, className: String, state: String) {
        pushItem(code, className, state)
    }

    /**
     * SparseArray.put replaces any earlier value for the same key, so one activity never has two
     * entries; observers get the live array, which later callbacks keep changing.
     */
    private fun pushItem(code: Int, className: String, state: String) {
        stack.put(code, "$className|$state") //入栈
        observers.forEach {
            it.onActivityChanged(stack, isBackground())
        }
    }

    private fun removeItem(code: Int, className: String) {
        stack.remove(code)//出栈
        observers.forEach {
            it.onActivityChanged(stack, isBackground())
        }
    }

    fun init(
        application: Application,
        observer: OnBackgroundObserver? = null
    ) {
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        observer?.also {
            registerObserver(it)
        }
    }

    /**
     * True only when at least one activity is tracked and every entry is stopped or saved; an
     * empty array gives false. For example, A stopped and B resumed returns false at B, while A
     * stopped and B saved returns true.
     */
    private fun isBackground(): Boolean {
        val hasChildren = stack.size() != 0
        for (i in 0 until stack.size()) {
            val key = stack.keyAt(i)
            val item = stack[key]
            // Any activity whose last recorded state is not stopped means the app is visible; a
            // saved-state entry, which follows stop on newer Android, counts as stopped.
            if (!item.contains(STOPPED) && !item.contains(SAVE)) {
                return false
            }
        }
        return hasChildren
    }

    private fun registerObserver(observer: OnBackgroundObserver) {
        if (!observers.contains(observer)) {
            observers.add(observer)
        }
    }

    /**
     * Detaches the lifecycle callbacks for the whole application even when no observer is passed,
     * so no observer hears further changes until init is called again.
     */
    fun unregisterObserver(
        application: Application,
        observer: OnBackgroundObserver? = null
    ) {
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        observer?.let {
            observers.remove(it)
        }
    }

    private class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            pushItem(activity.hashCode(), activity.javaClass.name, CREATE)
        }

        override fun onActivityStarted(activity: Activity) {
            changeItem(activity.hashCode(), activity.javaClass.name, STARTED)
        }

        override fun onActivityResumed(activity: Activity) {
            changeItem(activity.hashCode(), activity.javaClass.name, RESUMED)
        }

        override fun onActivityPaused(activity: Activity) {
            changeItem(activity.hashCode(), activity.javaClass.name, PAUSED)
        }

        override fun onActivityStopped(activity: Activity) {
            changeItem(activity.hashCode(), activity.javaClass.name, STOPPED)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            changeItem(activity.hashCode(), activity.javaClass.name, SAVE)
        }

        override fun onActivityDestroyed(activity: Activity) {
            removeItem(activity.hashCode(), activity.javaClass.name)
        }
    }
}
