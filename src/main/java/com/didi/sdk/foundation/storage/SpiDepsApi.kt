/*
 * Static helpers that give storage code the application from ContextProviderService and send log
 * messages to BusinessLogger.
 */
package com.didi.sdk.foundation.storage

import android.app.Application
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ContextProviderService

class SpiDepsApi {
    companion object {
        @JvmStatic
        fun getApp(): Application {
            val service: ContextProviderService = ContextProviderService.getInstance()
            return service.app
        }

        @JvmStatic
        @JvmOverloads
        fun logDebug (msg: String?, throwable: Throwable? = null) {
            BusinessLogger.getInstance().debug(msg)
        }

        @JvmStatic
        @JvmOverloads
        fun logWarning (msg: String?, throwable: Throwable? = null) {
            // Passes the message and the throwable, which may be null, to the warning log.
            BusinessLogger.getInstance().warn(msg, throwable)
        }
    }
}
