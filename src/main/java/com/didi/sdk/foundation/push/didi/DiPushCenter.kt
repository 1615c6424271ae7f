/*
 * Connects the app's push channel to login and online state and routes both incoming and outgoing
 * push messages. Login and online-state callbacks start or stop PushConnService and refresh its
 * notifications. Receive listeners are registered with DPushManager, connection listeners with
 * TPushManager, and outgoing messages go through TPushManager. init must run first, because it
 * creates the connection-state listener and registers every listener; release undoes those
 * registrations and stops the connection. Outgoing BinaryMsg payloads get the current city and
 * country stamped on when a city id is available, and each send returns its 8-byte id as a
 * non-negative BigInteger.
 */
package com.didi.sdk.foundation.push.didi

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import com.didi.sdk.business.api.DriverInfoServiceProvider
import com.didi.sdk.business.api.OnlineStateServiceProvider
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.OnStartPushListener
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.DPushManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.PushNotification
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.manager.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.didichuxing.foundation.spi.ServiceLoader
import com.didichuxing.foundation.spi.annotation.Implementation
import com.squareup.wire.Message
import com.squareup.wire.Wire
import java.math.BigInteger
import java.util.concurrent.CopyOnWriteArraySet
import kotlin.jvm.JvmStatic

/**
 * PUSH中心
 */
object DiPushCenter : OnlineStateServiceProvider.OnlineStateListener, DriverInfoServiceProvider.LoginStateChangedListener {

    /**
     * Each of these four listeners is registered with DPushManager in registerAllListeners, and
     * every common or DMC consumer is added to both members of its pair.
     */
    private val commonPushListener by lazy(DiPushCenterCommonPushListener)
    private val commonPushListenerHh by lazy(DiPushCenterCommonPushListenerHh)
    private val dmcPushListener by lazy(DiPushCenterDmcPushListener)
    private val dmcPushListenerHh by lazy(DiPushCenterDmcPushListenerHh)
    /**
     * The set ignores duplicate listeners, and iteration runs over a snapshot, so a listener can
     * unregister inside its own callback without breaking notifyOnStartDiPush.
     */
    private val onStartPushListeners: CopyOnWriteArraySet<OnStartPushListener> = CopyOnWriteArraySet<OnStartPushListener>()

    /**
     * Stays null until init; the register and unregister methods ignore null, so calling release
     * before init skips only this listener.
     */
    private var connectionListener: PushConnStateListener? = null

    /**
     * Looked up once when the object is first used; when no implementation exists, listeners are
     * registered unwrapped.
     */
    private val PUSH_HANDLER: PushHandler? = ServiceLoader(PushHandler::class.java, null).get()

    private const val TAG = "PushCenter -> "

    fun init(context: Context) {
        val app = context.applicationContext
        connectionListener = PushConnStateListener(app)
        PushNotification.registerLoginListener(this)
        PushNotification.registerOnlineListener(this)
        PushLog.setLevel(if (PushNotification.isDebug()) 3 else 8)
        // Runs last, after connectionListener exists, so registerConnectStateListener receives a
        // non-null listener.
        registerAllListeners()
    }

    fun release() {
        PushNotification.unregisterLoginListener(this)
        PushNotification.unregisterOnlineListener(this)
        unregisterAllListeners()
        stop()
    }

    fun start() {
        start(false)
    }

    /**
     * Does nothing while logged out, and starts PushConnService only when TPushManager reports no
     * connection, so repeated calls while connected are no-ops.
     */
    fun start(isOffline: Boolean) {
        if (!PushNotification.isLogin()) {
            PushNotification.i(TAG, " startPush cancelled. (logout)")
            return
        }

        val connected = isConnected()
        PushNotification.i(TAG, " startPush. connected = $connected")

        if (!connected) {
            // Fall back to an online start if the requested start fails
            runCatching { PushConnService.start(isOffline) }.getOrNull()
                    ?: runCatching { PushConnService.start(false) }
        }
    }

    /**
     * Unlike start, stop does not check login state.
     */
    fun stop() {
        PushConnService.stop()
    }

    fun registerPushListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            // A PushHandler found through ServiceLoader may wrap the listener; the wrapper is what
            // gets registered, and unregisterPushListener resolves the same wrapper to remove it.
            DPushManager.getInstance().registerPushListener(PUSH_HANDLER?.resolve(listener) ?: listener)
        }
    }

    /**
     * resolve runs before remove, so the handler can still hand back the wrapper it registered
     * before dropping it.
     */
    fun unregisterPushListener(listener: AbsPushRcvDataListener?) {
        listener?.let {
            DPushManager.getInstance().unregisterPushListener(PUSH_HANDLER?.resolve(listener) ?: listener)
            PUSH_HANDLER?.remove(listener)
        }
    }

    /**
     * Adding to both objects of the pair means unregisterCommonPushListener must remove from both,
     * or one of them keeps delivering.
     */
    fun registerCommonPushListener(listener: CommonDiPushListener?) {
        listener?.let {
            commonPushListener.addListener(it)
            commonPushListenerHh.addListener(it)
        }
    }

    fun unregisterCommonPushListener(listener: CommonDiPushListener?) {
        listener?.let {
            commonPushListener.removeListener(it)
            commonPushListenerHh.removeListener(it)
        }
    }

    fun registerDmcPushListener(listener: DmcDiPushListener<*>?) {
        listener?.let {
            dmcPushListener.addListener(it)
            dmcPushListenerHh.addListener(it)
        }
    }

    fun unregisterDmcPushListener(listener: DmcDiPushListener<*>?) {
        listener?.let {
            dmcPushListener.removeListener(it)
            dmcPushListenerHh.removeListener(it)
        }
    }

    fun registerConnectStateListener(listener: IConnectionRspListener?) {
        listener?.let {
            TPushManager.getInstance().addConnectionRspListener(it)
        }
    }

    fun unregisterConnectStateListener(listener: IConnectionRspListener?) {
        listener?.let {
            TPushManager.getInstance().removeConnectionRspListener(it)
        }
    }

    /**
     * Returns the Boolean from the set (false for a duplicate) or Unit for a null listener, which
     * is why the return type is Any.
     */
    fun registerOnStartPushListener(listener: OnStartPushListener?): Any {
        return listener?.let { onStartPushListeners.add(it) } ?: Unit
    }

    fun unregisterOnStartPushListener(listener: OnStartPushListener?): Any {
        return listener?.let { onStartPushListeners.remove(it) } ?: Unit
    }

    /**
     * Runs the callbacks on the caller's thread, in the set's insertion order.
     */
    fun notifyOnStartDiPush(isOffline: Boolean) {
        for (listener in onStartPushListeners) {
            listener.onStartPush(isOffline)
        }
    }

    private fun registerAllListeners() {
        registerPushListener(commonPushListener)
        registerPushListener(commonPushListenerHh)
        registerPushListener(dmcPushListener)
        registerPushListener(dmcPushListenerHh)

        // Only DiPushListener implementations that are also AbsPushRcvDataListener can be
        // registered; the others are skipped.
        val diListeners = ServiceLoader.load(DiPushListener::class.java)
        for (listener in diListeners) {
            if (listener is AbsPushRcvDataListener) {
                registerPushListener(listener)
            }
        }
        val pushListeners = ServiceLoader.load(AbsPushRcvDataListener::class.java)
        for (pushListener in pushListeners) {
            registerPushListener(pushListener)
        }
        registerConnectStateListener(connectionListener)

        val startListeners: MutableIterable<OnStartPushListener> = ServiceLoader.load(OnStartPushListener::class.java)
        for (listener in startListeners) {
            registerOnStartPushListener(listener)
        }
    }

    /**
     * Repeats the same ServiceLoader lookups as registerAllListeners, so removal only works if
     * those lookups yield the listeners that were registered.
     */
    private fun unregisterAllListeners() {
        unregisterPushListener(commonPushListener)
        unregisterPushListener(commonPushListenerHh)
        unregisterPushListener(dmcPushListener)
        unregisterPushListener(dmcPushListenerHh)

        val diListeners = ServiceLoader.load(DiPushListener::class.java)
        for (listener in diListeners) {
            if (listener is AbsPushRcvDataListener) {
                unregisterPushListener(listener)
            }
        }
        val pushListeners = ServiceLoader.load(AbsPushRcvDataListener::class.java)
        for (pushListener in pushListeners) {
            unregisterPushListener(pushListener)
        }
        unregisterConnectStateListener(connectionListener)

        val startListeners: MutableIterable<OnStartPushListener> = ServiceLoader.load(OnStartPushListener::class.java)
        for (listener in startListeners) {
            unregisterOnStartPushListener(listener)
        }
    }

    fun isConnected(): Boolean {
        return TPushManager.getInstance().isConnected
    }

    fun showPushConnectedNotification() {
        PushConnService.showConnectedNotification()
    }

    fun showPushConnectingNotification() {
        PushConnService.showConnectingNotification()
    }

    fun clearAllPushNotification() {
        PushConnService.clearAllNotification()
    }

    /**
     * Returns Unit after registering and null for a null receiver, which lets the caller tell
     * whether anything was registered.
     */
    fun registerPushOnlineReceiver(receiver: BroadcastReceiver?): Unit? {
        return if (receiver != null) {
            BroadcastUtil.registerReceiver(receiver, "action_link_state_online")
            Unit
        } else {
            null
        }
    }

    fun registerPushOfflineReceiver(receiver: BroadcastReceiver?): Unit? {
        return if (receiver != null) {
            BroadcastUtil.registerReceiver(receiver, "action_link_state_offline")
            Unit
        } else {
            null
        }
    }

    @JvmStatic
    fun sendMessage(type: MsgType, msg: Message): BigInteger {
        return sendMessage(type.value, msg)
    }

    @JvmStatic
    fun sendMessage(msgType: Int, msg: Message): BigInteger {
        // A BinaryMsg goes to the overload that can stamp the city; any other message is sent as
        // serialized, unchanged.
        return when (msg) {
            is BinaryMsg -> sendMessage(msgType, msg)
            else -> {
                // TPushManager fills this 8-byte buffer with the message id; signum 1 makes the
                // BigInteger non-negative, so an all-0xFF array reads as 2^64−1 rather than −1.
                val bytes = ByteArray(8)
                TPushManager.getInstance().sendMessage(msgType, msg.toByteArray(), bytes)
                BigInteger(1, PushNotification.fixedBytes(bytes))
            }
        }
    }

    @JvmStatic
    fun sendMessage(msgType: Int, binaryMsg: BinaryMsg): BigInteger {
        val bytes = ByteArray(8)

        // A message with no city, or with the default one, takes the current city; a message that
        // already names a city gets −1, so it is sent untouched.
        val cid = if (binaryMsg.city_id == null || BinaryMsg.DEFAULT_CITY_ID == binaryMsg.city_id) {
            PushNotification.cityId()
        } else {
            -1
        }
        // A negative current city also skips stamping. Example: city_id null and cityId() 5 gives
        // city_id 5, location_cityid "5" and the current country.
        if (cid >= 0) {
            // The copying builder keeps all other fields of the original message.
            val builder = BinaryMsg.Builder(binaryMsg)
                    .city_id(cid.toLong())
                    .location_country(PushNotification.country())
                    .location_cityid(cid.toString())
            TPushManager.getInstance().sendMessage(msgType, builder.build().toByteArray(), bytes)

        } else {
            TPushManager.getInstance().sendMessage(msgType, binaryMsg.toByteArray(), bytes)
        }

        return BigInteger(1, PushNotification.fixedBytes(bytes))
    }

    @JvmStatic
    fun sendMessage(msgType: Int, payload: ByteArray): BigInteger {
        // Unlike the BinaryMsg overload, this one replaces any existing city id whenever the
        // current city is non-negative.
        val pack = PushNotification.cityId()
        val newPayload = if (pack >= 0) {
            val binaryMsg = try {
                Wire().parseFrom(payload, BinaryMsg::class.java)
            } catch (e: Exception) {
                null
            }

            if (binaryMsg == null) {
                payload
            } else {
                // Only type and payload are copied from the parsed message; any other fields it
                // carried are not in the rebuilt payload.
                BinaryMsg.Builder()
                        .type(binaryMsg.type)
                        .payload(binaryMsg.payload)
                        .city_id(pack.toLong())
                        .location_country(PushNotification.country())
                        .location_cityid(pack.toString())
                        .build()
                        .toByteArray()
            }

        } else {
            payload
        }
        val bytes = ByteArray(8)
        TPushManager.getInstance().sendMessage(msgType, newPayload, bytes)
        return BigInteger(1, PushNotification.fixedBytes(bytes))
    }

    /**
     * start checks PushNotification.isLogin again, so a login callback that arrives before that
     * state updates results in no start.
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        if (isLogin) {
            start()
        } else {
            stop()
            // Clearing follows stop so that no connection notification remains after logout.
            clearAllPushNotification()
        }
    }

    /**
     * Ending and starting the off state both refresh the connected notification.
     */
    override fun onEndOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        showPushConnectedNotification()
    }

    override fun onStartOff(triggeredBySetOnline: Boolean, extras: Bundle?) {
        showPushConnectedNotification()
    }

    /**
     * resolve must return the same wrapper for a given listener until remove is called, since
     * registration and unregistration each call resolve separately.
     */
    @Implementation
    interface PushHandler {
        fun resolve(listener: AbsPushRcvDataListener): AbsPushRcvDataListener

        fun remove(listener: AbsPushRcvDataListener)
    }
}
