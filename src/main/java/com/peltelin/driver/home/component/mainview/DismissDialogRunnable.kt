/*
 * Dismisses the loading dialog on the main activity, then clears the fragment's pageLoadingDialog
 * so no stale handle remains.
 */
package com.peltelin.driver.home.component.mainview

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceManager
import com.peltelin.driver.home.main.MainActivity

internal class DismissDialogRunnable(private val fragment: HomeFragment) : Runnable {

    override fun run() {
        DialogServiceManager.getInstance().dismiss(MainActivity.getInstance() as Activity)
        fragment.pageLoadingDialog = null
    }
}
