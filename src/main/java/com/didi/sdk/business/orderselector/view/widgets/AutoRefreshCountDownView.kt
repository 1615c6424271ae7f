/*
 * Text view that shows either a theme-coloured countdown text or a spinning loading ring. Both
 * countdown methods call hideLoading first, so the ring is removed and stopped before new text
 * appears.
 */
package com.didi.sdk.business.orderselector.view.widgets

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.core.graphics.drawable.DrawableCompat
import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.orderselector.R
import com.didi.sdk.tools.utils.TextFormatter
import com.didi.sdk.tools.widgets.KfTextView

class AutoRefreshCountDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : KfTextView(context, attrs, defStyle) {

    private var mLoadingDrawable: Drawable?=null

    init {
        // The ring is loaded and tinted once with the theme colour, then reused by every
        // showLoading call.
        mLoadingDrawable = resources.getDrawable(R.drawable.ic_loading_ring_animated).apply {
            DrawableCompat.setTint(this, AppInfoService.getInstance().themeColor)
        }
    }

    override fun onDetachedFromWindow() {
        // Stops a running ring animation when the view leaves the window.
        hideLoading()
        super.onDetachedFromWindow()
    }


    fun showAutoRefreshCountDown(durationInSecond: Long, descSuffix: String) {
        hideLoading()
        // With 5 and suffix "s" the string is "5s" before TextFormatter formats it with the theme
        // colour.
        val refreshText = "$durationInSecond${descSuffix}"
        text = TextFormatter.format(refreshText, AppInfoService.getInstance().themeColor)
    }

    fun showCloseCountDown(durationInSecond: Long, descSuffix: String) {
        hideLoading()
        val refreshText = "$durationInSecond${descSuffix}"
        text = TextFormatter.format(refreshText, AppInfoService.getInstance().themeColor)
    }


    fun showLoading() {
        text = resources.getString(R.string.auto_refreshing)
        setCompoundDrawablesWithIntrinsicBounds(mLoadingDrawable, null, null, null)
        mLoadingDrawable?.let {
            // Only starts the animation when idle, so repeated calls don't restart it.
            if (it is Animatable && !it.isRunning) {
                it.start()
            }
        }
    }

    fun hideLoading() {
        text = ""
        setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        mLoadingDrawable?.let {
            if (it is Animatable && it.isRunning) {
                it.stop()
            }
        }
    }

    fun clear() {
        hideLoading()
    }
}
