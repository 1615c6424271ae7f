package com.didi.sdk.foundation.push.thirdparty

/**
 * Handles the body of a vendor pass-through message itself; true keeps the default notification
 * from showing. ThirdPartyPushCenter looks it up through the service loader.
 */
interface ThirdPartyPushListener {
    /**
     * body may be null; returning false lets the default notification show.
     */
    fun handle(body: String?): Boolean
}
