/*
 * Sets up the Casper dynamic-page runtime from a KfDynamicConfig. init registers a runtime config
 * and the Kf protocol implementations with CasperServiceRegistry, starts a cache preload on the IO
 * dispatcher, and attaches a foreground/background observer when an application is present. The
 * registrations run synchronously, so they finish before the preload coroutine is launched.
 */
package com.lorretro.libdynamic.casper.init

import android.util.SparseArray
import android.app.Application
import android.content.Context
import com.didi.casper.core.base.protocol.CasperConfigProtocol
import com.didi.casper.core.base.protocol.CasperFileProtocol
import com.didi.casper.core.business.CACasperPreviewManager
import com.didi.casper.core.business.CACasperPreviewRequestModel
import com.didi.casper.core.fragment.CasperFragmentFactory
import com.didi.casper.core.config.CasperPageConfig
import com.didi.casper.core.config.CasperRuntimeConfig
import com.didi.casper.core.service.CasperServiceRegistry
import com.didi.casper.core.loader.cache.CasperCache
import com.didi.casper.core.network.download.CasperHttpHandler
import com.didi.casper.hummermodule.CasperHummerModule
import com.lorretro.libdynamic.KfDynamicConfig
import com.lorretro.libdynamic.casper.KfCasperConfigProtocol
import com.lorretro.libdynamic.casper.KfCasperFileProtocol
import com.lorretro.libdynamic.casper.KfCasperFragmentFactory
import com.lorretro.libdynamic.casper.KfCasperHttpHandler
import com.lorretro.libdynamic.lifecycle.ActivityLifecycleManager
import com.lorretro.libdynamic.lifecycle.OnBackgroundObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

object CasperInitHelper {
    @JvmStatic
    fun init(config: KfDynamicConfig) {
        // run makes the registry the receiver, so each register call below goes to
        // CasperServiceRegistry.
        CasperServiceRegistry.run {
            register(
                CasperRuntimeConfig(
                    context = config.application,
                    pageConfig = CasperPageConfig(
                        casperHost = config.casperConfig?.casperHost.orEmpty()
                    )
                )
            )
            CasperHummerModule().register()
            // Each implementation is registered under its Casper interface class, so lookups by
            // that interface return the Kf class.
            register(KfCasperConfigProtocol(config), CasperConfigProtocol::class.java)
            register(KfCasperHttpHandler(), CasperHttpHandler::class.java)
            register(KfCasperFragmentFactory(), CasperFragmentFactory::class.java)
            register(KfCasperFileProtocol(config), CasperFileProtocol::class.java)
        }
        // GlobalScope ties the preload to no lifecycle, and init returns without waiting for it.
        GlobalScope.launch(Dispatchers.IO) {
            CasperCache.preload()
        }
        // 设置 App 前后台切换监听
        config.application?.let {
            // This whole block is skipped when application is null.
            ActivityLifecycleManager.init(it, object : OnBackgroundObserver {
                override fun onActivityChanged(stack: SparseArray<String>, background: Boolean) {
                    GlobalScope.launch {
                    }
                }
            })
        }
    }

    /**
     * 预览下载
     */
    private fun casperCardsPreviewDownload() {
        // fetchPreview receives a lambda that builds a new CACasperPreviewRequestModel with
        // default arguments.
        GlobalScope.launch(Dispatchers.IO) {
            CACasperPreviewManager.fetchPreview {
                CACasperPreviewRequestModel()
            }
        }
    }
}
