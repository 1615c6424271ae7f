/*
 * Handles openbrowse links by opening their target in an external viewer and logging each match
 * with a fixed tag. The string overload parses the link, then hands it to the Uri overload.
 */
package com.peltelin.driver.other.privacy

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.didi.sdk.business.api.BusinessLogger

/**
 * @Description 隐私合规协议管理
 */
object PrivacyProtocolManager {
    const val TAG = "PrivacyProtocolManager -> "

    fun log(msg: String) {
        BusinessLogger.getInstance().log(TAG, msg)
    }

    /**
     * web跳转配置
     */
    class WebHandler {

        fun handleUrlLoading(context: Context, url: String?): Boolean {
            // A string that fails to parse becomes null, so the Uri overload returns false.
            return handleUrlLoading(context, runCatching { url?.let { Uri.parse(it) } }.getOrNull())
        }

        fun handleUrlLoading(context: Context, uri: Uri?): Boolean {
            // Only openbrowse links with a non-blank uri query parameter are handled; that
            // parameter is the page to open.
            if (uri?.scheme == "openbrowse") {
                uri.getQueryParameter("uri")?.takeIf { it.isNotBlank() }?.let { jumpUrl ->
                    log("handleUrlLoading url = $uri, jumpUrl = $jumpUrl")
                    runCatching { Uri.parse(jumpUrl) }.getOrNull()?.let {
                        // NEW_TASK lets a non-activity context start the viewer; with no viewer for
                        // the target nothing opens.
                        runCatching { context.startActivity(Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(it)) }
                        // True means the link was consumed, whether or not an activity started.
                        return true
                    }
                }
            }
            return false
        }
    }

    val webHandler: WebHandler by lazy {
        WebHandler()
    }

}
