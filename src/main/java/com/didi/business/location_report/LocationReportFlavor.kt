/*
 * Gathers location-report settings behind static accessors, which @JvmStatic also exposes to Java
 * callers as plain static methods. The toggle-backed getters look up a key from the nested Apollo
 * holder in ToggleService and use its value only when the toggle is allowed, otherwise returning a
 * fixed default. The business type comes from AppInfoService, while car level and state ext are
 * fixed at zero.
 */
package com.didi.business.location_report

import com.didi.sdk.business.api.AppInfoService
import com.didi.sdk.business.api.ToggleService

class LocationReportFlavor {
    companion object {
        const val ACTION_UPLOAD_BASIC_COLLECT_INFO = "HH_ACTION_UPLOAD_BASIC_COLLECT_INFO"
        const val ACTION_UPLOAD_COLLECT_INFO = "HH_ACTION_UPLOAD_COLLECT_INFO"

        @JvmStatic
        fun getBizType(): Int? = AppInfoService.getInstance().getBizType()

        @JvmStatic
        fun getCarLevel(): Int = 0

        @JvmStatic
        fun getStateExt(): Int = 0

        @JvmStatic
        fun getPointCountForEachUpload(): Int {
            // Falls back to 500 when the toggle is missing, not allowed or has no experiment;
            // otherwise it reads the "upload_max" param, which also defaults to 500.
            return ToggleService.getInstance()
                .getToggle(Apollo.DRIVER_UPLOAD_LOCATION_MAX_NUMBER)
                ?.takeIf { it.allow() }?.experiment
                ?.getParam(Apollo.DRIVER_UPLOAD_LOCATION_MAX_NUMBER_PARAMS_MAX, 500) ?: 500
        }

        @JvmStatic
        fun getMaxLocAgeInSeconds(): Int {
            // Returns Int.MAX_VALUE unless the toggle is allowed and its experiment supplies a
            // "loc_age_v2" value.
            return ToggleService.getInstance()
                .getToggle(Apollo.HHDRIVER_LOCATION_REPORT_VALIDATE).takeIf { it?.allow()!! }
                ?.experiment
                ?.getParam("loc_age_v2", Int.MAX_VALUE) ?: Int.MAX_VALUE
        }

        /**
         * Returns the toggle's allow() result directly, with no fallback value.
         */
        @JvmStatic
        fun shouldAppendPhoneInBillInfo(): Boolean =
            ToggleService.getInstance()
                .getToggle(Apollo.HHDRIVER_LOCATION_REPORTER_BILLING_NO_PHONE).allow()

        @JvmStatic
        fun isCollectStatusFilterEnable(): Boolean =
            ToggleService.getInstance().getToggle(Apollo.HHDRIVER_COLLECT_FILTER_SWITCH).allow()
    }

    class Apollo {
        companion object {
            const val HHDRIVER_LOCATION_REPORTER_BILLING_NO_PHONE =
                "hhdriver_location_reporter_billing_no_phone"
            internal const val DRIVER_UPLOAD_LOCATION_MAX_NUMBER = "driver_upload_location_max_number"
            const val HHDRIVER_LOCATION_REPORT_VALIDATE = "hhdriver_location_report_validate"
            const val HHDRIVER_COLLECT_FILTER_SWITCH = "hhdriver_collect_filter_switch"

            internal const val DRIVER_UPLOAD_LOCATION_MAX_NUMBER_PARAMS_MAX = "upload_max"
        }
    }
}
