/*
 * Tears down web views: destroyWebView pauses page media, detaches the view from its parent and
 * destroys it, while destroyFusionWebView runs that same teardown and then calls release on the
 * FusionWebView.
 */
package com.didi.sdk.foundation.hybrid.fortythreedacqvkid

import android.view.ViewGroup
import android.webkit.WebView
import com.didi.onehybrid.container.FusionWebView

class WebViewUtils {

    companion object {
        /**
         * 销毁前先暂停页面中所有的音视频，再从父布局移除并销毁WebView
         */
        @JvmStatic fun destroyWebView(view : WebView?): Boolean {
            if (view == null) {
                return false
            }
            // The injected script gathers all audio and video elements and pauses each one,
            // logging any exception so one failing element does not stop the rest.
            view.loadUrl("javascript:(function(){" +
                    "Array.prototype.slice.call(document.getElementsByTagName('audio')).concat(Array.prototype.slice.call(document.getElementsByTagName('video'))).forEach(function(av){" +
                    "try{" +
                    "av.pause();" +
                    "}catch(e){" +
                    "console.log(e.stack);" +
                    "}" +
                    "});" +
                    "})();")

            view.clearFocus()
            val parent = view.getParent()
            (parent as? ViewGroup)?.removeView(view)
            view.removeAllViews()
            view.destroy()

            return true
        }

        @JvmStatic fun destroyFusionWebView(view : FusionWebView?): Boolean {
            if (view == null) {
                return false
            }
            destroyWebView(view)
            view.release()
            
            return true
        }
    }
    
    
}
