package com.didi.sdk.business.carstatus

/**
 * Holds the biz code and response codes compared against online-status responses.
 */
class CarStatusConstants {

    companion object {

        /**
         * the biz code of face verify.
         */
        const val START_OFF_FACE_VERITY_BIZ_CODE = 80000

    }

    /**
     * Local start-off/end-off failures use negative codes from -1000 to -1011, while the
     * low-version code is positive 13004.
     */
    class RespCode {
        companion object {

            /**
             * to show account is forbidden
             */
            const val RESPONSE_ACCOUNT_BANNED = -1000

            /**
             * to show last order is in the settlement process.
             */
            const val RESPONSE_DRIVER_PREPARATION = -1001

            /**
             * to show end off and interve
             */
            const val RESPONSE_END_OFF_INTERVENE = -1002

            /**
             * to show need to face verity
             */
            const val RESPONSE_FACE_VERIFY = -1003

            /**
             * to show the grab order num is 0
             */
            const val RESPONSE_GRAB_ORDER_NUM_IS_ZERO = -1004

            /**
             * the order is intercepted on start-off.
             */
            const val RESPONSE_START_OFF_INTERVENE = -1005

            /**
             * to show start off error
             */
            const val RESPONSE_START_OFF_ERROR = -1006

            /**
             * the error while end-off due to need open earnings.
             */
            const val RESPONSE_OFFLINE_RED_ENVELOPE_ERROR = -1007

            /**
             * to show need to confirm service protocol.
             */
            const val RESPONSE_START_OFF_ERR_NEED_CONFIRM_PROTOCOL = -1008

            /**
             * to show need to open record permission.
             */
            const val RESPONSE_START_OFF_ERR_NEED_RECORD_PERMIS = -1009

            /**
             * the error code while need to verify car driver id.
             */
            const val RESPONSE_NEED_VERIFY_ID_CARD = -1010

            /**
             * the error code while occupy failed on start-off.
             */
            const val RESPONSE_START_OFF_OCCUPY_ERROR = -1011

            /**
             * the version if too low
             */
            const val RESPONSE_VERSION_LOW = 13004
        }

    }
}
