/*
 * Bridges third-party push messages from MessageCenter into the app. init sets the config,
 * registers this object as the ExternalMessage handler and as a login listener; release undoes
 * both registrations. start and stop connect and disconnect, and a login reconnects with the
 * stored token. Pass-through messages go first to an optional listener and fall back to the base
 * handler, while clicks and launch intents pass the payload JSON to handlePageJump for navigation.
 */
package com.didi.sdk.foundation.push.thirdparty

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.foundation.push.PushNotification
import com.didi.sdk.messagecenter.MessageCenter
import com.didi.sdk.messagecenter.model.ExternalMessage
import com.didi.sdk.tools.utils.TextFormatter
import com.didichuxing.foundation.service.ServiceLocator
import org.json.JSONObject

internal object ThirdPartyPushCenter : ExternalMessage.Handler(PushNotification.messageHandler()),
        DriverInfoServiceProvider.LoginStateChangedListener {

    private const val TAG = "ThirdPartyPushCenter ->"

    private const val PORTAL_TYPE_WEB = 10

    /**
     * Looked up once, when the object is initialized. If it is null, every pass-through message
     * takes the default path.
     */
    private var _listener: ThirdPartyPushListener? =
            ServiceLocator.getProvider(ThirdPartyPushListener::class.java).get()

    fun init(context: Context) {
        MessageCenter.init(context)
        MessageCenter.setConfig(PushNotification.config())
        // Registers for the ExternalMessage type; release unregisters the same type.
        MessageCenter.with(this).bind(ExternalMessage::class.java).register(this)

        PushNotification.registerLoginListener(this)
    }

    fun release() {
        MessageCenter.unregister(ExternalMessage::class.java)

        PushNotification.unregisterLoginListener(this)
    }

    fun start() {
        // Skips connect when a connection already exists.
        if (!isConnected()) {
            MessageCenter.connect()
        }
    }

    fun stop() {
        MessageCenter.disconnect()
    }

    fun isConnected(): Boolean {
        return MessageCenter.isConnected()
    }

    /**
     * A logout does nothing here, so the connection is not dropped.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            MessageCenter.connect(MessageCenter.getToken())
        }
    }

    override fun onPassThroughMessageArrive(message: ExternalMessage<*>) {
        // The `!= true` check treats both a missing listener and a false result as unhandled.
        if (_listener?.handle(message.body) != true) {
            PushNotification.i(TAG, "onPassThroughMessageArrive -> show default title and content.")
            super.onPassThroughMessageArrive(message)
        }
    }

    override fun onMessageClick(message: ExternalMessage<*>) {
        handlePageJump(message.body)
    }

    /**
     * 处理推送内容
     *
     * @param msgJsonStr
     * @return 消息非空时返回原消息, 否则返回 null
     */
    @JvmStatic
    fun handlePageJump(msgJsonStr: String?): String? {
        // Only null or empty input returns null; every other path, including a parse failure,
        // returns the input unchanged.
        if (msgJsonStr == null || TextFormatter.isEmpty(msgJsonStr)) return null

        try {
            PushNotification.i(TAG, "handleThirdPartyJump: $msgJsonStr")

            // undertake didi push message
            val info = JSONObject(msgJsonStr).optJSONObject("GulfstreamDriverSysPush") ?: run {
                PushNotification.i(TAG, "Failed to handleThirdPartyJump. (GulfstreamDriverSysPush didn't found)")
                return msgJsonStr
            }
            val pushLink = info.optString("android_push_link")
            if (TextFormatter.isEmpty(pushLink)) {
                PushNotification.i(TAG, "Failed to processPayloadMsg. (pushLink is null)")
                return msgJsonStr
            }

            // When an activity is in the foreground, PushNotification's helpers navigate;
            // otherwise an intent is built and started from the application context.
            if (ContextProviderService.getInstance().topActivity != null) {
                if (info.optInt("portalType") == PORTAL_TYPE_WEB) {
                    PushNotification.openWebPage(PushNotification.context(), pushLink)
                } else {
                    PushNotification.openPage(pushLink)
                }
            } else {
                val data = if (info.optInt("portalType") == PORTAL_TYPE_WEB) Uri.parse(PushNotification.scheme() + "://web?url=" + Uri.encode(pushLink)) else Uri.parse(pushLink)
                val intent = PushNotification.createIntent(PushNotification.context())
                intent.data = data
                PushNotification.context().startActivity(intent)
            }
            return msgJsonStr
        } catch (t: Throwable) {
            PushNotification.i(TAG, "Failed to processPayloadMsg. ${t.localizedMessage}")
            return msgJsonStr
        }
    }

    @JvmStatic
    fun handlePageJump(intent: Intent?) {
        // Reads the "payload" extra. A null intent or missing extras yield null, which the String
        // overload returns on at once.
        var msg: String? = null
        val extras = intent?.extras
        if (extras != null) {
            msg = extras.getString("payload")
        }

        handlePageJump(msg)
    }
}
