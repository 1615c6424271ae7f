/*
 * Handles the close button by dropping any deferred button action, dismissing the fragment and
 * stopping the auto-dismiss timer, then calling closeCallback unless the fragment intercepts the
 * click.
 */
package com.didi.sdk.business.view.dialog.fragment

import android.view.View
import com.didi.sdk.tools.utils.FastClickGuard

/**
 * 关闭按钮点击监听实现，回调点击回调中的点击逻辑
 *
 */
internal class CloseClickListener(
        private val fragment: AbsDialogFragment,
        private val dismissOnClick: Boolean
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (FastClickGuard.isFastClick()) {
            return
        }

        // 用户点击了关闭按钮，阻止延时事件的回调执行
        fragment.pendingAction = null
        fragment.dismissAllowingStateLoss()
        // 用户点击后，移除自动关闭计时器
        fragment.dismissTimer?.cancel()
        fragment.dismissTimer = null
        // 拦截点击事件
        if (fragment.interceptCloseClick(view)) {
            return
        }
        fragment.closeCallback?.onClose()
    }
}
