/*
 * Hands a url to UrlRouter to open; a null url is ignored without error.
 */
package com.didi.sdk.foundation.hybrid

import android.content.Context
import com.didi.sdk.business.api.UrlRouter

/**
 * Opens a web page.
 */
object HybridPageOpener {

    @JvmStatic
    fun open(context: Context, url: String?) {
        url?.let { UrlRouter.getInstance().open(context, it) }
    }
}
