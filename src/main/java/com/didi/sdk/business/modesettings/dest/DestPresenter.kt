/*
 * Presents the destination mode settings screen and keeps the companion's shared PREFER_DISTANCE
 * threshold. Constructing a presenter reads a remote toggle to set that threshold. The nested
 * DistanceFilter, handed a distance by the map service, compares it against the threshold and
 * shows a notice dialog for distances that are too short. A POI picker result arriving through
 * onActivityResult is parsed and passed to the view. Until a presenter is constructed the
 * threshold stays 0, so the filter only stops distances of zero or less.
 */
package com.didi.sdk.business.modesettings.dest

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.modesettings.ModeSettingsHelper
import com.didi.sdk.business.modesettings.R
import com.didi.sdk.business.modesettings.model.ListenModeResponse
import com.didi.sdk.business.modesettings.view.base.BaseModePresenter
import com.didichuxing.apollo.sdk.Apollo

class DestPresenter(context: Context, view: DestView) :
    BaseModePresenter<DestView>(context, view) {

    companion object {
        /**
         * Fallback threshold in metres-like units, used whenever the toggle or its experiment
         * yields nothing.
         */
        private val DEFAULT_PREFER_DISTANCE = 3000f

        /**
         * Shared by all instances and read by every DistanceFilter; the latest constructed
         * presenter overwrites it.
         */
        var PREFER_DISTANCE = 0f

        class DistanceFilter : MapServiceProvider.DistanceFilter {
            override fun onFilterDistance(
                context: Context?,
                distance: Int,
                requestCode: Int
            ): Boolean {

                // With the threshold at 3000, a distance of 2500 shows the dialog with "3.0" in
                // its text and returns true, while 3500 returns false and shows nothing.
                if (distance <= (PREFER_DISTANCE)) {
                    val dialogInfo = ModeSettingsHelper.appContext().resources.run {
                        DialogServiceProvider.DialogInfo.Builder()
                                .trackEvent(DialogServiceProvider.DialogInfo.TrackEvent("kf_direct_route_near_card_sw"))
                                .content(
                                        getString(
                                                R.string.setting_mode_prefer_distant_order_desc,
                                                (PREFER_DISTANCE / 1000).toString()
                                        )
                                )
                                .button(
                                        DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                                .type(2)
                                                .text(getString(R.string.i_know))
                                                .dismissOnClick(true)
                                                .trackEvent(DialogServiceProvider.DialogInfo.TrackEvent("kf_direct_route_near_card_ck"))
                                                .build()
                                )
                                .build()
                    }
                    ModeSettingsHelper.showDialog(context, dialogInfo)
                    return true
                }

                return false
            }
        }
    }

    init {
        // Uses the experiment's "distance" parameter only when the toggle is allowed and has an
        // experiment; otherwise, or when the parameter is missing, 3000 is used.
        PREFER_DISTANCE =
            Apollo.getToggle("kfdriver_order_settings_prefer_distance").let { toggle ->
                if (toggle.allow()) toggle.experiment?.run {
                    getParam("distance", DEFAULT_PREFER_DISTANCE).toFloat()
                } ?: DEFAULT_PREFER_DISTANCE else DEFAULT_PREFER_DISTANCE
            }

    }

    override fun initView(listenModeResponse: ListenModeResponse?) {
        // A null response or null data leaves the screen untouched.
        val data = (listenModeResponse?.data ?: return)
        val fiterOrder = data.fiterOrder

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The base class handles the result first, before this request code is checked.
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode== Activity.RESULT_OK&&data!=null){
            // result of the POI picker
            if (requestCode==1001){
                // A picker result that cannot be parsed into a POI is dropped without updating the
                // view.
                val poi = ModeSettingsHelper.parsePoi(data)
                if (poi!=null){
                    updateUI(poi)
                }
            }
        }
    }

    fun updateUI(poi:MapServiceProvider.Poi){
        mView.updateUI(poi)
    }

}
