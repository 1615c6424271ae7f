/*
 * Callback for the banner list request that updates HomeBanner's shared state. Success shows the
 * banners, while an error may retry loading and tracks a popup event.
 */
package com.peltelin.driver.home.banner

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.FragmentUtils
import com.peltelin.driver.R
import com.peltelin.driver.home.main.MainActivity
import com.peltelin.driver.splash.model.BannerResponse
import com.peltelin.driver.util.AppEventTracker

/**
 * banner接口callback
 */
class BannerRequestCallback : NetRequestCallback<ArrayList<BannerResponse.Data>?> {

    override fun onReceiveError(id: String?, response: BaseNetResponse) {
        // Retries through the loader only when no banner is attached, a loader exists and
        // MainActivity is the top activity.
        if (!HomeBanner.isAttached && HomeBanner.loader != null && BaseRawActivity.getTopActivity() is MainActivity) {
            HomeBanner.loader!!.load()
        }
        val errMsg = response.errmsg
        // Local network errors are not tracked, and every other error message records
        // d_swan_popup.
        if (FragmentUtils.getString(R.string.driver_sdk_local_err_network) != errMsg) {
            AppEventTracker.track("d_swan_popup", 2, null)
        }
    }

    override fun onReceiveResponse(id: String?, response: ArrayList<BannerResponse.Data>?) {
        if (!HomeBanner.isAttached && response != null) {
            if (BusinessApi.getInstance().canShow(BaseRawActivity.getCurrentActivity())) {
                // loading is cleared only when banners are actually shown. A null response or a
                // blocked activity leaves it unchanged.
                HomeBanner.loading = false
                HomeBanner.showBanners(response)
            }
        }
    }
}
