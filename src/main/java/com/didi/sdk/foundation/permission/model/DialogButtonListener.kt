/*
 * Adapts a dialog button callback to two optional Runnables and picks one by button type.
 */
package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.DialogServiceProvider

/**
 * 弹窗的按钮点击事件监听器：按钮类型为1时执行positiveAction，否则执行negativeAction
 */
internal class DialogButtonListener(
    private val positiveAction: Runnable?,
    private val negativeAction: Runnable?
) :
    DialogServiceProvider.DialogButtonCallback {

    override fun onClick(type: Int, index: Int, buttonName: String?) {
        // Only type 1 runs the positive action, and every other type runs the negative one. The
        // index and button name are ignored.
        when (type) {
            1 -> positiveAction?.run()
            else -> negativeAction?.run()
        }
    }
}
