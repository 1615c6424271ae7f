/*
 * Both tech-tracking hooks have empty bodies, so calling them records nothing and returns at once.
 */
package com.didi.sdk.business.broadorder.track

class BroadOrderTechOmegaUtil {
    companion object {

        // no-op
        @JvmStatic
        fun techTrackBroadOrderShown(isOpenFromBackground: Boolean) {
        }

        // no-op
        @JvmStatic
        fun techTrackPullOrderSucceed(isFloatWindowVisible: Boolean, isAppBackGround: Boolean) {
        }
    }
}
