/*
 * Supplies the session id that peers communicate with, or null.
 */
package com.didi.sdk.business.orderselector.view

interface SessionIdProvider {

    /**
     * 获得彼此之间互相通信的session_id
     */
    fun acquireSessionId(): String?
}
