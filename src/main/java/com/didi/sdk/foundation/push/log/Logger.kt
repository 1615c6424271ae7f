/*
 * Forwards push log lines to the shared BusinessLogger under long method names: info to info,
 * error to error.
 */
package com.didi.sdk.foundation.push.log

import com.didi.sdk.business.api.BusinessLogger

/**
 * Push logging in the long form.
 */
object Logger {
    @JvmStatic
    fun info(tag: String, msg: String) {
        BusinessLogger.getInstance().info(tag, msg)
    }

    @JvmStatic
    fun error(tag: String, msg: String) {
        BusinessLogger.getInstance().error(tag, msg)
    }
}
