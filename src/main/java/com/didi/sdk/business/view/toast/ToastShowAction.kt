/*
 * Builds and shows a horizontally centered custom toast when invoked as a function. A null or
 * empty message stops it early. Otherwise it uses the first non-null of the given factory,
 * defaultFactory() and fallbackFactory() to create a provider, fills the provider's text and
 * optional icon views, and shows the provider's content view through CustomToast with the stored
 * duration.
 */
package com.didi.sdk.business.view.toast

import android.view.Gravity
import android.view.View
import com.didi.sdk.business.api.ToastProvider
import com.didi.sdk.tools.imageloader.ImageLoader
import com.didi.sdk.tools.utils.TextFormatter

private class ToastShowAction(
    private val msg: String?,
    private val factory: ToastProvider.Factory?,
    private val iconResId: Int?,
    private val duration: Int
) : () -> Unit {
    override fun invoke() {
        // A null message or one judged empty returns before any view is created, so nothing is
        // shown.
        val safeMsg = msg?.takeIf { !TextFormatter.CharSequenceUtil.isEmpty(it) } ?: return
        val safeFactory = factory ?: defaultFactory() ?: fallbackFactory()
        val provider = safeFactory.create(sAppContext)
        provider.textView.text = TextFormatter.CharSequenceUtil.colorize(safeMsg, "#FF3636")
        // 为了无障碍能识别到，设置ContentDescription
        provider.textView.contentDescription = safeMsg
        provider.iconView?.let {
            // 设置Icon
            val resId = iconResId?.let { res -> if (res > 0) res else null }
            if (resId != null) {
                ImageLoader.displayImage(sAppContext, it, resId)
                it.visibility = View.VISIBLE
            } else {
                // The icon view is hidden so no empty space is left beside the text.
                it.visibility = View.GONE
            }
        }

        CustomToast(sAppContext).apply {
            duration = this@ToastShowAction.duration
            view = provider.contentView
            setGravity(Gravity.CENTER_HORIZONTAL, 0, 0)
        }.show()
    }

}
