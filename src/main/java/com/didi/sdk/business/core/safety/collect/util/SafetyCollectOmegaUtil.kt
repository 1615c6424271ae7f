/*
 * Sends one analytics event through BusinessOmega, named the same as its function, with the
 * collect type and timeout seconds under collect_type and timeout_second.
 */
package com.didi.sdk.business.core.safety.collect.util

import com.didi.sdk.business.api.BusinessOmega

object SafetyCollectOmegaUtil {

    @JvmStatic
    fun hh_safety_collect_timeout_bt(collectType: Int, timeoutSecond: Long) {
        BusinessOmega.getInstance().trackEvent(
            "hh_safety_collect_timeout_bt",
            mapOf(
                "collect_type" to collectType,
                "timeout_second" to timeoutSecond
            )
        )
    }
}
