package com.didi.sdk.business.core.safety.collect.model

/**
 * The body of a safety-collect command push.
 */
class CollectCmdMsg {
    /**
     * Null by default.
     */
    var backParams: String? = null
}
