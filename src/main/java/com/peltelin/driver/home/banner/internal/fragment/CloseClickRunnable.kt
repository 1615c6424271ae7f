/*
 * Runnable that, when run, tells the listener's fragment to close.
 */
package com.peltelin.driver.home.banner.internal.fragment

class CloseClickRunnable internal constructor(private val host: WebViewClickListener) :
    Runnable {
    override fun run() {
        host.fragment.close()
    }

}
