/*
 * Runnable that loads the fragment's banner URL into the inner web view, reading the URL when it
 * runs.
 */
package com.peltelin.driver.home.banner.internal.fragment

import com.didi.onehybrid.container.FusionWebView

class LoadUrlRunnable internal constructor(
    private val webView: FusionWebView,
    private val fragment: PopupBannerWebFragment
) :
    Runnable {
    override fun run() {
        webView.webView.loadUrl(fragment.data.url)
    }

}
