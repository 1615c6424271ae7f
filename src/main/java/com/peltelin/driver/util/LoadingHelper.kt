/*
 * Singleton whose hideLoading calls DialogServiceManager directly; because the constructor is
 * private, getInstance is the only way to reach it.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.DialogServiceManager

/**
 * Ends the page loading that DialogServiceManager shows.
 */
class LoadingHelper private constructor() {

    fun hideLoading() {
        DialogServiceManager.getInstance().hideLoading()
    }

    companion object {
        private val INSTANCE = LoadingHelper()

        @JvmStatic
        fun getInstance(): LoadingHelper = INSTANCE
    }
}
