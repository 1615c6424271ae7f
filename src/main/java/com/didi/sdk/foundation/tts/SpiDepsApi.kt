/*
 * Static bridge from the TTS package to business-layer singletons. It returns the application
 * context, registers login-state listeners with the driver info service, and forwards debug and
 * warning messages to the business logger. Each call looks up its singleton through getInstance()
 * at call time.
 */
package com.didi.sdk.foundation.tts

import android.content.Context
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider

class SpiDepsApi {

    companion object {

        @JvmStatic
        fun getAppContext(): Context {
            return ContextProviderService.getInstance().appContext
        }

        @JvmStatic
        fun addLoginStateChangedListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) {
            DriverInfoService.getInstance().addLoginStateChangedListener(listener)
        }

        @JvmStatic
        @JvmOverloads
        fun logDebug(msg: String?, throwable: Throwable? = null) {
            BusinessLogger.getInstance().debug(msg, throwable)
        }

        // The throwable is accepted but not forwarded to the logger.
        @JvmStatic
        @JvmOverloads
        fun logWarning(msg: String?, throwable: Throwable? = null) {
            BusinessLogger.getInstance().warning(msg)
        }
    }
}
