package com.didi.sdk.foundation.push

import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.tools.GlobalContext
import java.util.concurrent.CopyOnWriteArraySet

/**
 * What the push centre reads from the app: the driver's login state and token, the online-state
 * listeners, the debug flag, the push host and the driver's city.
 */
object PushNotification {

    private val onlineListeners = CopyOnWriteArraySet<OnlineStateServiceProvider.OnlineStateListener>()

    fun registerLoginListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) {
        DriverInfoService.getInstance().addLoginStateChangedListener(listener)
    }

    fun unregisterLoginListener(listener: DriverInfoServiceProvider.LoginStateChangedListener) {
        DriverInfoService.getInstance().removeLoginStateChangedListener(listener)
    }

    /**
     * The online-state machine tells these listeners when the driver starts or ends being off.
     */
    fun registerOnlineListener(listener: OnlineStateServiceProvider.OnlineStateListener) {
        onlineListeners.add(listener)
    }

    fun unregisterOnlineListener(listener: OnlineStateServiceProvider.OnlineStateListener) {
        onlineListeners.remove(listener)
    }

    fun isDebug(): Boolean = GlobalContext.isDebuggable()

    fun isLogin(): Boolean = DriverInfoService.getInstance().isLogin

    fun token(): String? = DriverInfoService.getInstance().token

    /**
     * Push is enabled for a logged-in driver.
     */
    fun isPushEnabled(): Boolean = isLogin()

    fun i(tag: String, msg: String) {
        BusinessLogger.getInstance().info(tag, msg)
    }

    fun logError(tag: String, msg: String) {
        BusinessLogger.getInstance().error(tag, msg)
    }

    /**
     * The connection writes a message id little-endian; BigInteger reads big-endian.
     */
    fun fixedBytes(bytes: ByteArray): ByteArray = bytes.reversedArray()

    /**
     * The driver's city, or -1 when none is known.
     */
    fun cityId(): Int = DriverInfoService.getInstance().registeredCity?.toIntOrNull() ?: -1

    fun country(): String = java.util.Locale.getDefault().country

    object Logger {
        /**
         * The backend host that push reports and the push connection go to.
         */
        @JvmStatic
        fun pushHost(): String = NetRequestManager.getBaseUrl()
    }
}
