/*
 * Returns a new Handler that posts to the main looper on every call.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper

object MainThreadHandlerProvider : () -> Handler {

    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
