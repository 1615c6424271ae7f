/*
 * Reads the status bar height, display width and height, and scaled density, from the system-wide
 * Resources or from a given Context or Activity. Only the system status bar height is cached, in a
 * companion field; every other value is read fresh on each call.
 */
package com.didi.sdk.tools.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect

class ScreenUtil private constructor() {

    companion object {

        private var sStatusBarHeight = 0

        @JvmStatic
        fun getStatusBarHeight(): Int {
            // A cached 0 means "not read yet", so if the resource itself resolves to 0, the lookup
            // repeats on every call.
            return if (sStatusBarHeight == 0) {
                val statusBarHeight = Resources.getSystem()
                    .getDimensionPixelSize(com.android.internal.R.dimen.status_bar_height)
                sStatusBarHeight = statusBarHeight
                statusBarHeight
            } else {
                sStatusBarHeight
            }
        }

        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            val rect = Rect()
            val window = activity.window
            // The visible display frame begins below the status bar, so its top edge is returned
            // as the bar's height.
            window.decorView.getWindowVisibleDisplayFrame(rect)
            return rect.top
        }

        fun getWindowWidth(): Int {
            return Resources.getSystem().displayMetrics?.widthPixels ?: 0
        }

        fun getWindowWidth(context: Context): Int {
            return context.resources.displayMetrics.widthPixels
        }

        fun getWindowHeight(): Int {
            return Resources.getSystem().displayMetrics?.heightPixels ?: 0
        }

        fun getWindowHeight(context: Context): Int {
            return context.resources.displayMetrics.heightPixels
        }

        fun getScreenDensity(): Any {
            val dm = Resources.getSystem().displayMetrics
            // Returns the scaled density as a Float, or the Int 1 when the system metrics are
            // null, so callers receive Any and must check the type.
            return dm?.scaledDensity ?: 1
        }

        fun getScreenDensity(context: Context): Float {
            val dm = Resources.getSystem().displayMetrics
            return dm.scaledDensity
        }
    }
}
