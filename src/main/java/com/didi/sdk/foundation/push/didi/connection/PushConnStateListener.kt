/*
 * Maps each connection result code onto the service's notification: 0 shows connected, every other
 * code shows connecting; each code is logged first, and nothing happens beyond logging while the
 * service is not running.
 */
package com.didi.sdk.foundation.push.didi.connection

import android.content.Context
import com.didi.sdk.foundation.push.PushNotification
import com.didi.sdk.tpush.IConnectionRspListener

/**
 * 长连接状态变化时刷新前台通知：连上显示已连接，其他情况显示连接中
 */
class PushConnStateListener(private val context: Context) : IConnectionRspListener {

    override fun onConnection(code: Int) {
        PushNotification.i(TAG, "connection state changed. code = $code")
        if (code == 0) {
            PushConnService.showConnectedNotification()
        } else {
            PushConnService.showConnectingNotification()
        }
    }

    companion object {
        private const val TAG = "PushConnStateListener -> "
    }
}
