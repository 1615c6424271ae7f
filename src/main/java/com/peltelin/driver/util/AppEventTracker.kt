/*
 * Each public method formats its arguments into one event string and hands it to send, which
 * stores it in lastEvent and logs it with a "track " prefix. For example, trackClick("home", "7")
 * gives "popup_click page=home id=7".
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.BusinessLogger

/**
 * The app's analytics events. No analytics SDK is here: each event is logged and kept as the
 * last one sent.
 */
object AppEventTracker {

    /**
     * Null until the first event; only send sets it.
     */
    @JvmStatic
    var lastEvent: String? = null
        private set

    private fun send(event: String) {
        lastEvent = event
        BusinessLogger.getInstance().info("track $event")
    }

    @JvmStatic
    fun track() {
        // The no-argument form always sends this one fixed event name.
        send("home_reward_all_click")
    }

    @JvmStatic
    fun track(eventId: String, type: Int, value: String?) {
        // A null value appears as "value=null" in the event string.
        send("$eventId type=$type value=$value")
    }

    @JvmStatic
    fun trackEvent(eventId: String, type: Int, trackId: String?) {
        send("$eventId type=$type track_id=$trackId")
    }

    @JvmStatic
    fun trackClick(page: String, id: String?) {
        send("popup_click page=$page id=$id")
    }

    @JvmStatic
    fun trackClose(page: String, id: String?) {
        send("popup_close page=$page id=$id")
    }

    @JvmStatic
    fun trackShow(page: String, id: String?) {
        send("popup_show page=$page id=$id")
    }

    @JvmStatic
    fun trackPermissionStatus(name: String, status: String) {
        send("permission_status name=$name status=$status")
    }

    @JvmStatic
    fun trackToggle(on: Boolean, eventId: String) {
        send("$eventId toggle=$on")
    }
}
