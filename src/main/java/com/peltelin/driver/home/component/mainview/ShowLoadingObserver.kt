/*
 * Drives the page loading dialog and the delayed location check from the loading flag. True
 * cancels any pending check and opens a dialog unless one is still alive. False schedules the
 * check after a delay of 1000.
 */
package com.peltelin.driver.home.component.mainview

import androidx.lifecycle.Observer
import com.didi.sdk.business.api.DialogServiceManager
import com.didi.sdk.foundation.tools.FragmentUtils
import com.didi.sdk.tools.utils.UiThreadUtil
import com.peltelin.driver.R
import com.peltelin.driver.home.HomeViewModel
import com.peltelin.driver.home.main.MainActivity

internal class ShowLoadingObserver(private val viewModel: HomeViewModel, private val fragment: HomeFragment) : Observer<Boolean> {
    override fun onChanged(isShowLoading: Boolean?) {
        // A null value throws here, so the flag must hold true or false.
        if (isShowLoading!!) {
            // Cancelling first stops a check posted by an earlier false value from running while
            // loading.
            UiThreadUtil.removeCallbacks(fragment.checkLocRunnable)
            // Keep the current dialog if it is still alive
            if (fragment.pageLoadingDialog?.isDismissed() == false && fragment.pageLoadingDialog?.getDialog() != null) {
                return
            }
            fragment.also {
                it.pageLoadingDialog = DialogServiceManager.getInstance().showLoading(MainActivity.getInstance(), FragmentUtils.getString(R.string.loading))
            }
        } else {
            UiThreadUtil.postDelayed(fragment.checkLocRunnable, 1000)
        }
    }
}
