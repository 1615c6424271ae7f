/*
 * Calls the fragment's countdown-end handler only while the fragment is added and not being
 * removed.
 */
package com.didi.sdk.business.orderselector.view.timefence

class DisallowCountDownEndRunnable(private val fragment: TimeFenceInterceptFragment): Runnable {
    override fun run() {
        if (fragment.isAdded && !fragment.isRemoving) fragment.onDisallowCountDownEnd()
    }
}
