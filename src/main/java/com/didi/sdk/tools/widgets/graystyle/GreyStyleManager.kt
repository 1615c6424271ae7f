/*
 * Applies grey page styling at startup from the flag stored on an earlier run, then requests the
 * current flag and stores it so it only takes effect on the next launch. The page list is set on
 * NormalGreyStyleStrategy before apply runs; an empty list skips both the styling and the request.
 */
package com.didi.sdk.tools.widgets.graystyle

import android.app.Application
import com.didi.sdk.tools.widgets.graystyle.storage.GreyStyleFlagStorage
import com.didi.sdk.tools.widgets.graystyle.net.GreyStyleFlagRequest
import com.didi.sdk.tools.widgets.graystyle.strategy.normal.NormalGreyStyleStrategy

object GreyStyleManager {

    fun init(app: Application, requestCallback: GreyStyleFlagRequest, storeCallback: GreyStyleFlagStorage, whitePage: List<String>) {
        // 1. 如果白名单页面没有，则直接返回
        if (whitePage.isNullOrEmpty()) return

        // 2. 设置需要灰色的页面
        NormalGreyStyleStrategy.setWhitePage(whitePage)

        // 3. 读取本次之前保存的灰色标志位，本次生效
        if (storeCallback.getGreyStyleEnabled()) {
            getGreyStyleStrategy().apply(app)
        }

        // 4. 进行网络请求，并将最新的标志位保存到本地，下次生效
        requestCallback.request(object : GreyStyleFlagRequest.Callback {
            override fun onNeedApplyGreyStyle() {
                storeCallback.setGreyStyleEnabled(true)
            }

            override fun onNoNeedApplyGreyStyle() {
                storeCallback.setGreyStyleEnabled(false)
            }
        })
    }

    /**
     * Returns a new NormalGreyStyleStrategy on each call.
     */
    private fun getGreyStyleStrategy(): GreyStyleStrategy {
        return NormalGreyStyleStrategy()
    }
}
