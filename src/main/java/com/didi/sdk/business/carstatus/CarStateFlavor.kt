/*
 * Applies a get-online-status response to local state: when errno is 0 and data is present, it
 * either forces an offline status update or records the online flag, sets a success status code
 * and sends a broadcast.
 */
package com.didi.sdk.business.carstatus

import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.OnlineStatusCodeController
import com.didi.sdk.foundation.tools.BroadcastUtil

class CarStateFlavor {

    companion object {

        @JvmStatic
        fun handleGetOnlineResponse(resp: OnlineStateServiceProvider.GetOnlineStatusResponse?) = resp?.takeIf {
            it.errno == 0
        }?.data?.run {
            val manager = OnlineStatusManager.getInstance()
            if (needOffline == 1) {
                manager.updateStatus(false
                        , OnlineStateServiceProvider.StatusCode.STATUS_3
                        , OnlineStateServiceProvider.SceneCode.SCENE_99
                        , true
                        , false
                        , false)
            } else {
                manager.setOnline(isOnline == 1)
                // 更新状态码
                val successCode = if (manager.isStartOff) 9999 else 10000
                OnlineStatusCodeController.getInstance().setStatusCode(successCode)
                val broadcast = if (manager.isStartOff) "action_start_off_success" else "action_car_status_off"
                // The broadcast carries isRecordPermission as its recordProtocolFlag extra.
                BroadcastUtil.sendBroadcast(broadcast) { intent ->
                    intent.putExtra("recordProtocolFlag", isRecordPermission)
                }
            }
        }
    }
}
