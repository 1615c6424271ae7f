package com.didi.sdk.foundation.push.didi.listener.base

/**
 * Receives the payload as UTF-8 text.
 */
abstract class AbsStringDiPushListener : AbsDiPushListener<String>() {
    /**
     * Malformed UTF-8 bytes become replacement characters rather than an error.
     */
    final override fun parse(payload: ByteArray): String = String(payload, Charsets.UTF_8)
}
