/*
 * Initializes the dynamic SDK with this module's bridge, file and page delegates, so dynamic pages
 * reach host services through BridgeDelegate.
 */
package com.peltelin.driver.fortythreedacqvkid

import android.app.Application
import com.lorretro.libdynamic.DynamicConfig
import com.lorretro.libdynamic.DynamicSdk

object DynamicHelper {

    fun init(app: Application) {
        DynamicSdk.init(DynamicConfig.Builder(app) // 提供app
                .setBridgeDelegate(BridgeDelegate())
                .setFileDelegate(DynamicFileDelegate())
                .setPageDelegate(DynamicPageDelegate())
                .build())
    }

}
