/*
 * A no-argument factory that returns a new WebUtils on every call.
 */
package com.didi.sdk.foundation.hybrid

internal object WebUtilsInstanceInitializer : Function0<WebUtils> {
    override fun invoke(): WebUtils {
        return WebUtils()
    }
}
