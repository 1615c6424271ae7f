package com.didi.sdk.foundation.hybrid.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.peltelin.driver.R

/**
 * A web page in a fragment: loads the "webview_url" argument in a WebView placed in web_container.
 */
open class HybridFragment : Fragment() {

    lateinit var webView: WebView
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_hybrid_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // a subclass with a layout of its own may have no page
        val container = view.findViewById<FrameLayout?>(R.id.web_container) ?: return
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView = WebView(view.context).apply { webViewClient = WebViewClient() }
        container.addView(webView,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Without a url argument the page stays blank.
        arguments?.getString(KEY_URL)?.let { webView.loadUrl(it) }
    }

    override fun onDestroyView() {
        // webView is set only when the layout has web_container, so there may be nothing to
        // destroy.
        if (this::webView.isInitialized) webView.destroy()
        super.onDestroyView()
    }

    companion object {
        const val KEY_URL = "webview_url"
    }
}
