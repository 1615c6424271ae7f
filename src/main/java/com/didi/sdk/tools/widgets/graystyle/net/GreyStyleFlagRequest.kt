/*
 * Fetches whether grey styling applies now, answering through one of two Callback methods.
 */
package com.didi.sdk.tools.widgets.graystyle.net

interface GreyStyleFlagRequest {

    fun request(callback: Callback)

    interface Callback {

        /**
         * 当前时间段需要处理灰色样式
         */
        fun onNeedApplyGreyStyle()

        /**
         * 当前时间段不需要处理灰色样式
         */
        fun onNoNeedApplyGreyStyle()
    }
}
