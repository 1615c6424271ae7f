/*
 * Constants for location reporting: two defaults, a maximum location age and a per-order upload
 * cap, and two request codes, each followed by a parameter-key string.
 */
package com.didi.sdk.business.location_report

class LocationReportConstants {

    companion object {
        /**
         * 默认的位置信息最大时间
         */
        const val DEFAULT_MAX_LOC_AGE = 0x7fffffff

        /**
         * 默认的单订单上传定位信息的最大数量
         */
        const val DEFAULT_UPLOAD_LOCATION_MAX_NUMBER = 500

        const val REQ_UP_ORDR_TRACK      = 10
        const val PARAM_COLLECT_INFO     = "param_collect_info"

        const val REQ_UP_BASIC_INFO      = 12
        const val PARAMS_OID             = "params_oid"
    }
}
