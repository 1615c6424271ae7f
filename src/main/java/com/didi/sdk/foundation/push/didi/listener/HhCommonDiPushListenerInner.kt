/*
 * Receives common hh-push JSON, reads its recommend_type and recommend_msg, and passes the message
 * text to each registered listener whose target type matches. Listeners live in one set guarded by
 * the instance lock and are filled through addListener or addListeners. init also hands a
 * LoadHhCommonListeners built on this instance to UiThreadUtil.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.business.api.push.CommonDiPushListener
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.Logger
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.UiThreadUtil
import org.json.JSONObject

/** Dispatches common hh-push messages to the listeners registered for their recommend_type. */
internal class HhCommonDiPushListenerInner : HhAbsNormalDiPushListener() {

    companion object {
        private const val TAG = "HhCommonDiPushListenerInner"
    }

    /**
     * LinkedHashSet drops duplicate listeners and keeps dispatch in registration order.
     */
    private val _listeners: MutableSet<CommonDiPushListener> = LinkedHashSet()

    override fun getHhPushDataType(): Int = PushMessageType.kPushMessageTypeCommonMsgReq.value

    init {
        // Registers the available common listeners once the callback runs
        UiThreadUtil.register(LoadHhCommonListeners(this))
    }

    override fun onReceive(data: JSONObject?) {
        data?.apply {
            // optInt yields 0 when recommend_type is missing or not a number, so such a message
            // goes to listeners targeting type 0.
            val commonType = optInt("recommend_type")
            // Null when recommend_msg is absent or not a JSON object; otherwise listeners get that
            // object's JSON text.
            val commonData = optJSONObject("recommend_msg")?.toString()
            if (commonData != null) {
                dispatch(commonType, commonData)
            } else {
                Logger.e(TAG, "illegal common hh-push msg.(empty recommend_msg, which's recommend_type is $commonType)")
            }
        } ?: Logger.e(TAG, "illegal common hh-push msg.(empty recommend_type)")
    }

    /**
     * When no listener matches, the empty list becomes null and the error branch runs; for
     * example, type 3 with listeners for types 1 and 2 only logs "No listener".
     */
    private fun dispatch(msgType: Int, msgContent: String) {
        // Filtering into a new list, under the writers' lock, lets a listener unregister itself
        // during the callback without a concurrent modification.
        synchronized(this) { _listeners.filter { it.getTargetMsgType() == msgType } }.takeIf { it.isNotEmpty() }?.let {
            Logger.i(TAG, "common push msg: $msgType $msgContent")
            // Callbacks run outside the lock, on the caller's thread.
            it.forEach { listener -> listener.onReceived(msgContent) }
        } ?: kotlin.run {
            Logger.e(TAG, "No listener was found for common msg: $msgType")
        }
    }

    @Synchronized
    fun addListener(listener: CommonDiPushListener) {
        _listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: CommonDiPushListener) {
        _listeners.remove(listener)
    }

    @Synchronized
    fun addListeners(listeners: Iterable<CommonDiPushListener>) {
        listeners.forEach {
            addListener(it)
        }
    }
}
