package com.peltelin.driver.settings

import android.app.Activity
import android.view.View

/**
 * The title bar's back button: closes the page.
 */
class BackClickListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // This calls finish directly, so any onBackPressed handling of the page does not run.
        activity.finish()
    }
}
