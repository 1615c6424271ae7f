/*
 * Shows a two-button dialog, cancel (type 2) and highlighted confirm (type 1), titled for
 * contacting customer service, with the customer service phone number from the server config as
 * its content. The dialog is attached to the top activity, while the strings and the dial intent
 * use the context passed in. When the callback's onAccess runs, the dialer opens with that number.
 * If no app can handle the intent, the failure is logged instead of being thrown.
 */
package com.didi.sdk.business.statedetect

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.didi.sdk.business.api.BusinessLogger
import com.didi.sdk.business.api.ConfigurationManager as ConfigService
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.DialogServiceProvider.InterceptCallbackAdapter

class StateDetectUtil {
    companion object {
        @JvmStatic
        fun call400(context: Context) {
            // The number is read once per call, so the dialog text and the dialed number are
            // always the same value.
            val customerPhone = ConfigService.getInstance().serverConfig.customerServicePhone
            DialogServiceManager.getInstance()
                .show(
                    ContextProviderService.getInstance().topActivity,
                    DialogInfo.Builder()
                        .title(context.getString(R.string.state_detect_connect_customer))
                        .content(customerPhone)
                        .addButton(
                            DialogButtonInfo.Builder()
                                .type(2)
                                .text(context.getString(R.string.cancel)).build()
                        )
                        .addButton(
                            DialogButtonInfo.Builder()
                                .type(1)
                                .highlight(true).text(context.getString(R.string.confirm))
                                .build()
                        ).build(),
                    object : InterceptCallbackAdapter<Any?>() {
                        // Only onAccess is overridden; every other callback keeps the adapter's
                        // behaviour.
                        override fun onAccess(dialogOrderId: String?, data: Any?, key: String?) {
                            try {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call. For example, a number 12345 becomes the URI
                                // tel:12345.
                                val intent = Intent(Intent.ACTION_DIAL, (Uri.parse("tel:$customerPhone")))
                                context.startActivity(intent)
                            } catch (exception: ActivityNotFoundException) {
                                BusinessLogger.getInstance().logError(Log.getStackTraceString(exception))
                            }
                        }

                    })
        }
    }
}
