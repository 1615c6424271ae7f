/*
 * Handles a dialog button tap by cancelling the fragment's auto-dismiss timer, tracking the click,
 * and finishing the button action either at once or, after a handled scheme jump, through the
 * fragment's pendingAction. A notice is posted last when notice parameters exist.
 */
package com.didi.sdk.business.view.dialog.fragment

import android.view.View
import android.widget.TextView
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogTracker
import com.didi.sdk.business.api.NoticeManager
import com.didi.sdk.tools.utils.FastClickGuard
import com.didi.sdk.tools.utils.TextFormatter

/**
 * 按钮点击监听实现，回调点击回调中的点击逻辑，并统计点击事件
 *
 */
internal class ButtonClickListener(
    private val button: TextView,
    private val info: DialogInfo.DialogButtonInfo,
    private val fragment: AbsDialogFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (FastClickGuard.isFastClick()) {
            return
        }
        // 设置了按钮点击事件，则移除自动关闭计时器
        fragment.dismissTimer?.cancel()
        fragment.dismissTimer = null
        // A click event with an empty id is treated as absent, so nothing is tracked.
        val clickEvent = info.clickEvent?.takeIf {
            !TextFormatter.isEmpty(it.id)
        }
        if (clickEvent != null) {
            // 点击埋点
            DialogTracker.instance().track(clickEvent.id, clickEvent.params)
        }
        // With scheme_type 0 the scheme is never handled, so the action finishes immediately.
        val schemeHandled = if (info.scheme_type == 0)
            false else AbsDialogFragment.handleButtonScheme(fragment.requireActivity(), info)
        if (schemeHandled) { // 如果处理了scheme跳转，则点击回调延时执行
            fragment.pendingAction = Runnable {
                AbsDialogFragment.finishButtonAction(
                    fragment,
                    button,
                    info
                )
            }
        } else { // 执行点击后续的操作
            AbsDialogFragment.finishButtonAction(fragment, button, info)
        }
        // This runs whether the action finished at once or was deferred.
        if (info.hasNotice() && info.noticeParam?.isNullOrEmpty() == false) {
            // 回调外层监听的notice事件
            NoticeManager.instance().postNotice(info.noticeParam)
        }
    }
}
