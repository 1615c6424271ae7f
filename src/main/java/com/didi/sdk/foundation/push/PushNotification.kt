package com.didi.sdk.foundation.push

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.WebServiceProvider
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.tools.GlobalContext
import com.didi.sdk.messagecenter.MessageCenter
import com.peltelin.driver.R
import java.util.concurrent.CopyOnWriteArraySet

/**
 * What the push centre reads from the app: the driver's login state and token, the online-state
 * listeners, the debug flag, the push host and the driver's city; and what the third-party push
 * centre uses to show a vendor message and open its link.
 */
object PushNotification {

    /**
     * Copy-on-write: iterating while listeners are added or removed sees a snapshot and never
     * throws ConcurrentModificationException.
     */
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
        // Set semantics: adding the same listener twice keeps one entry, so a single unregister
        // removes it.
        onlineListeners.add(listener)
    }

    fun unregisterOnlineListener(listener: OnlineStateServiceProvider.OnlineStateListener) {
        onlineListeners.remove(listener)
    }

    fun isDebug(): Boolean = GlobalContext.isDebuggable()

    fun isLogin(): Boolean = DriverInfoService.getInstance().isLogin

    /**
     * May be null; config passes it on unchanged.
     */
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

    /**
     * Country of the device's default locale, unrelated to cityId; the string is empty when the
     * locale has no country.
     */
    fun country(): String = java.util.Locale.getDefault().country

    /** Shows a vendor pass-through message as a notification. */
    fun messageHandler() = MessageCenter.NotificationHandler(R.drawable.push_conn_notification_icon)

    /** The message centre connects to the push host with the driver's token. */
    fun config(): MessageCenter.Config = object : MessageCenter.Config {
        // Not cached: each call reads the current base URL.
        override fun host(): String = Logger.pushHost()

        // The qualifier is required: a bare token() here would call this override itself and
        // recurse.
        override fun token(): String? = this@PushNotification.token()
    }

    fun context(): Context = ContextProviderService.getInstance().context

    fun openWebPage(context: Context, url: String) = WebServiceProvider.getInstance().openUrl(context, url)

    /** Opens the app's page with the link as its data. */
    fun openPage(link: String) {
        // createIntent throws NullPointerException when the package has no launch intent;
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an Activity.
        context().startActivity(createIntent(context()).setData(Uri.parse(link)))
    }

    /** The scheme of the app's own links: its package name. */
    fun scheme(): String = context().packageName

    /** The app's launch intent, in a new task. */
    fun createIntent(context: Context): Intent =
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    /**
     * A different object from com.didi.sdk.foundation.push.Logger; refer to it as
     * PushNotification.Logger.
     */
    object Logger {
        /**
         * The backend host that push reports and the push connection go to.
         */
        @JvmStatic
        fun pushHost(): String = NetRequestManager.getBaseUrl()
    }
}
