/*
 * Chooses a popup source text from the remote toggle. It returns empty when the toggle is off, and
 * otherwise prefers the server value before the experiment's "zx_act_main_part" param.
 */
package com.didi.sdk.business.api.popup

import com.didichuxing.apollo.sdk.Apollo

object MarketPopupUtil {

    private const val KFDRIVER_POP_SOURCE_CONFIG = "kfdriver_pop_source_config"

    /**
     *@param serverSource value used when the toggle's "use_service" param is 1
     */
    fun getSourceTxt(serverSource: String?): String {
        val toggle = Apollo.getToggle(KFDRIVER_POP_SOURCE_CONFIG)
        if (toggle.allow()) {
            val experiment = toggle.getExperiment()
            // If "use_service" is 1 but serverSource is null or empty, execution falls through to
            // the zx param.
            if (experiment.getParam("use_service", 0) == 1) {
                if (!serverSource.isNullOrEmpty()) {
                    return serverSource
                }
            }
            val zxSource = toggle.getExperiment().getParam("zx_act_main_part", "")
            if (!zxSource.isNullOrEmpty()) {
                return zxSource
            }

        }
        return ""
    }
}
