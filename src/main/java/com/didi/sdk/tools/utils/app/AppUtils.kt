package com.didi.sdk.tools.utils.app

import android.content.Context
import com.didi.sdk.business.api.AppStateServiceProvider

/**
 * The app's state as a whole.
 */
object AppUtils {

    /** True when no activity of the app is started. */
    @JvmStatic
    fun isInBackground(context: Context): Boolean = AppStateServiceProvider.getInstance().isInBackground
}
