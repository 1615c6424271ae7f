/*
 * Receives push messages of one registered type and passes each message body's backParams to
 * SafetyCollectManager to start a collection.
 */
package com.didi.sdk.business.core.safety.collect.push

import android.util.Log

import com.didi.sdk.business.api.push.DmcDiPushListener
import com.didi.sdk.business.api.dmc.message.DmcMessage
import com.didi.sdk.business.core.safety.collect.core.SafetyCollectManager
import com.didi.sdk.business.core.safety.collect.model.CollectCmdMsg

class SafetyCollectDmcDiPushListener : DmcDiPushListener<CollectCmdMsg> {

    override fun onReceived(dmcMsg: DmcMessage<CollectCmdMsg>) {
        Log.d("SafetyCollect", "收到安全采集指令: backParams=${dmcMsg.body.backParams}")
        // A null backParams becomes an empty string, so startCollect always gets a non-null value.
        SafetyCollectManager.startCollect(backParams = dmcMsg.body.backParams ?: "")
    }

    override fun getTargetMsgTypes(): IntArray {
        return intArrayOf(991006)
    }

}
