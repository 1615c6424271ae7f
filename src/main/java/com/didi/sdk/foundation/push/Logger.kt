/*
 * Forwards push log lines to the shared BusinessLogger: i as info, e as error, tag and message
 * unchanged.
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.BusinessLogger

/**
 * Push logging in the short form.
 */
object Logger {
    @JvmStatic
    fun i(tag: String, msg: String) {
        BusinessLogger.getInstance().info(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String) {
        BusinessLogger.getInstance().error(tag, msg)
    }
}
