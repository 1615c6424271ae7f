package com.didi.sdk.foundation.push.didi.listener.base

/**
 * Receives the payload as raw bytes.
 */
abstract class AbsBytesDiPushListener : AbsDiPushListener<ByteArray>() {
    /**
     * The bytes are handed on as they came, with no copy made here.
     */
    final override fun parse(payload: ByteArray): ByteArray = payload
}
