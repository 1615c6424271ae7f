/*
 * Serves the PushService interface without state of its own, forwarding start, stop, release,
 * listener registration and sending to DiPushCenter. DPush and TPush client, receiver, alias and
 * intent calls are empty, as are pause and resume. isActive and isStarted report false whatever
 * the connection is doing; only isConnected reflects DiPushCenter. getPushToken always returns
 * null.
 */
package com.didi.sdk.foundation.push.didi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.fortythreedacqvkid.PushService
import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.push.OnStartPushListener
import com.didi.sdk.dpush.DPushClient
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.tpush.TPushClient
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.squareup.wire.Message
import java.math.BigInteger

/**
 * PushService over the push centre, found by PushServiceDelegate through the service locator.
 * Calls the centre has no counterpart for do nothing.
 */
@ServiceProvider(PushService::class)
class DiPushService : PushService {

    override fun init(application: Context) = DiPushCenter.init(application)

    override fun registerDPush(client: DPushClient?) {}

    override fun unregisterDPush(client: DPushClient?) {}

    override fun registerTPush(client: TPushClient?) {}

    override fun unregisterTPush(client: TPushClient?) {}

    /**
     * Common, DMC and start-push listeners go straight to DiPushCenter's matching register and
     * unregister calls, null passed through as is.
     */
    override fun registerCommonListener(listener: CommonDiPushListener?) = DiPushCenter.registerCommonPushListener(listener)

    override fun unregisterCommonListener(listener: CommonDiPushListener?) = DiPushCenter.unregisterCommonPushListener(listener)

    override fun registerListener(listener: DmcDiPushListener<*>?) = DiPushCenter.registerDmcPushListener(listener)

    override fun unregisterListener(listener: DmcDiPushListener<*>?) = DiPushCenter.unregisterDmcPushListener(listener)

    override fun registerReceiver(receiver: BroadcastReceiver?) {}

    override fun unregisterReceiver(receiver: BroadcastReceiver?) {}

    override fun registerEvent(eventClient: OnStartPushListener?) {
        DiPushCenter.registerOnStartPushListener(eventClient)
    }

    override fun unregisterEvent(eventClient: OnStartPushListener?) {
        DiPushCenter.unregisterOnStartPushListener(eventClient)
    }

    /**
     * start and stop forward directly, with no check of login or connection state here.
     */
    override fun start() = DiPushCenter.start()

    override fun stop() = DiPushCenter.stop()

    override fun destroy() = DiPushCenter.release()

    override fun flush() {}

    override fun sync() {}

    override fun setAlias(alias: String?) {}

    override fun handleIntent(intent: Intent?) {}

    override fun pause() {}

    override fun resume() {}

    override fun reconnect() {}

    /**
     * Fixed false, unlike isConnected below, so this and isStarted say nothing about the live
     * connection.
     */
    override fun isActive(): Boolean = false

    override fun clear() {}

    override fun isStarted(): Boolean = false

    override fun refresh() {}

    override fun getPushToken(ctx: Context?, pushRegion: String?): String? = null

    override fun isConnected(): Boolean = DiPushCenter.isConnected()

    /**
     * The four send overloads differ only in how the payload is given: a MsgType enum with a Wire
     * message, an int type with a Wire message, a BinaryMsg or raw bytes; each returns
     * DiPushCenter's BigInteger unchanged.
     */
    override fun sendTyped(msgType: MsgType, message: Message): BigInteger = DiPushCenter.sendMessage(msgType, message)

    override fun sendProto(msgType: Int, message: Message): BigInteger = DiPushCenter.sendMessage(msgType, message)

    override fun sendMessage(msgType: Int, message: BinaryMsg): BigInteger = DiPushCenter.sendMessage(msgType, message)

    override fun sendRaw(msgType: Int, bytes: ByteArray): BigInteger = DiPushCenter.sendMessage(msgType, bytes)

    override fun setDebugMode(debugMode: Boolean) {}

    /**
     * Ignored, like setDebugMode, so neither flag changes anything through this service.
     */
    override fun setPushEnabled(enable: Boolean) {}
}
