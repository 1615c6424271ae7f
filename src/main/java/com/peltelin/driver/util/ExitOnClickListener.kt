/*
 * Dialog button callback that ends the app: any button click kills the current process, then calls
 * System.exit.
 */
package com.peltelin.driver.util

import android.os.Process
import com.didi.sdk.business.api.DialogServiceProvider

internal object ExitOnClickListener : DialogServiceProvider.DialogButtonCallback {
    override fun onClick(buttonIndex: Int, flags: Int, key: String?) {
        Process.killProcess(Process.myPid())
        java.lang.System.exit(0)
    }
}
