/*
 * Shows whether this app may post notifications and lets the user go to the system settings to
 * change that. actionStart opens the screen from any context. Each onStart reads the current
 * permission through NotificationHelper and passes it to refreshView, which sets the status and
 * description texts. A tap on the title view calls openSettings with a fallback lambda.
 */
package com.peltelin.driver.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.didi.sdk.business.api.AppBridge
import com.didi.sdk.business.api.ContextProviderService
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.tools.NotificationHelper
import com.didi.sdk.tools.widgets.KfTextView
import com.peltelin.driver.R

class NotificationSettingsActivity : BaseRawActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun actionStart(context: Context?) {
            // Without a caller context the application context is used, which needs a new task to start an activity
            val appContext = context ?: ContextProviderService.getInstance().getAppContext()

            val intent = Intent(appContext, NotificationSettingsActivity::class.java)
            // An Activity context keeps the new screen in the caller's task, so the flag is added
            // only for other contexts.
            if (appContext !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            appContext.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        config = BaseRawActivity.Config.Builder().setSwipeBack(true).build()
        setContentView(R.layout.activity_notification_settings)
        titleBar.setTitleHasBack(getString(R.string.notification_msg), BackClickListener(this))

        findViewById<KfTextView>(R.id.titleView).setOnClickListener(this)
    }

    override fun onStart() {
        super.onStart()

        // This is read in onStart rather than onCreate, so the texts are refreshed when the user
        // comes back from the system settings.
        val isAllow = NotificationHelper.isNotificationEnabled()
        refreshView(isAllow)
    }

    /**
     * Both views are always set from the same flag, so the status and the description cannot
     * disagree.
     */
    private fun refreshView(isAllow: Boolean) {
        if (isAllow) {
            findViewById<KfTextView>(R.id.statusView).setText(R.string.opened_already)
            findViewById<KfTextView>(R.id.descView).setText(R.string.notification_allow_tips)
        } else {
            findViewById<KfTextView>(R.id.statusView).setText(R.string.closed_already)
            findViewById<KfTextView>(R.id.descView).setText(R.string.notification_disallow_tips)
        }
    }

    /**
     * Only the title view registers this listener, so v is not checked.
     */
    override fun onClick(v: View?) {
        NotificationHelper.openSettings(this) {
            AppBridge.getInstance().show(this, getString(R.string.notification_msg))
        }
    }
}
