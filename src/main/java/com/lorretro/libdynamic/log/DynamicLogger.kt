/*
 * Routes the SDK's internal log calls to a host-supplied delegate when one is set, and otherwise
 * to android.util.Log, always tagging them with the fixed TAG.
 */
package com.lorretro.libdynamic.log

import android.util.Log

object DynamicLogger {
    private const val TAG = "[跨端SDK] -> "

    var logDelegate: LogDelegate? = null

    /**
     * Prefixes the message with TAG and one space.
     */
    internal fun String.formatAsBDLog(): String {
        return TAG + "".plus(" ").plus(this)
    }

    internal fun logInfo(msg: String, tr: Throwable? = null) {
        // The elvis fallback runs only when logDelegate is null, since the delegate methods return
        // Unit, which is never null.
        logDelegate?.info(TAG, msg, tr) ?: Log.i(TAG, msg, tr)
    }

    internal fun logDebug(msg: String, tr: Throwable? = null) {
        logDelegate?.debug(TAG, msg, tr) ?: Log.d(TAG, msg, tr)
    }

    internal fun logWarn(msg: String, tr: Throwable? = null) {
        logDelegate?.warn(TAG, msg, tr) ?: Log.w(TAG, msg, tr)
    }

    internal fun logError(msg: String, tr: Throwable? = null) {
        logDelegate?.error(TAG, msg, tr) ?: Log.e(TAG, msg, tr)
    }

    interface LogDelegate {
        fun info(tag: String?, msg: String? = null, tr: Throwable? = null)
        fun debug(tag: String?, msg: String? = null, tr: Throwable? = null)
        fun warn(tag: String?, msg: String? = null, tr: Throwable? = null)
        fun error(tag: String?, msg: String? = null, tr: Throwable? = null)
    }
}
