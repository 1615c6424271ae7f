/*
 * Sends a config request for the given API name with fixed version, apptype and ostype values plus
 * the driver's phone. The request is handed to NetManager inside a task passed to
 * UiThreadUtil.runTask. Any callback receives a String response on the thread type set by
 * CALLBACK_THREAD_TYPE.
 */
package com.didi.sdk.business.config.api

import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.foundation.net.NetManager
import com.didi.sdk.foundation.net.NetRequest
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.UiThreadUtil
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * 用来获取业务中台的配置项
 */
class BizServerConfigBiz {
    companion object{
        private const val DEFAULT_CONFIG_VERSION = "0.1";

        private const val APP_TYPE_ANDROID = 2;

        private const val APP_TYPE_IOS = 1;

        /**
         * Applied to every request through threadType.
         */
        private val CALLBACK_THREAD_TYPE = ThreadType.WORKER


        @JvmOverloads
        fun doGetConfig(apiName: String, callback: NetRequestCallback<String>? = null){
            // The phone number is read when this task runs, not when doGetConfig is called.
            UiThreadUtil.runTask {
                NetManager.getInstance().execute(NetRequest.Builder()
                    .url(apiName)
                    .param("version",DEFAULT_CONFIG_VERSION)
                    .param("apptype", APP_TYPE_ANDROID)
                    .param("ostype", APP_TYPE_ANDROID)
                    .param("phone", DriverInfoService.getInstance().phone)
                    .threadType(CALLBACK_THREAD_TYPE).build(),callback)
            }
        }
    }
}
