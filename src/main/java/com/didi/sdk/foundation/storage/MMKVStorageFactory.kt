/*
 * Builds MMKVStorage instances from an application context that init captures once; init also
 * initializes MMKV and logs its root directory. init must run before create, because create reads
 * the lateinit context and would throw if it were unset.
 */
package com.didi.sdk.foundation.storage

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

// KVStorageServiceProvider 的 factory
open class MMKVStorageFactory : KVStorageFactoryI {
    companion object {
        @JvmStatic
        protected lateinit var mContext: Context
        @Volatile
        private var mInit = false

        @JvmStatic
        fun init(appContext: Application) {
            // Later init calls do nothing, so the context from the first Application is the one
            // kept.
            if (!mInit) {
                mInit = true
                mContext = appContext.applicationContext
                val mmkvInitRootDir = MMKV.initialize(appContext)
                SpiDepsApi.logDebug("MMKVStorageFactory mmkv init: $mmkvInitRootDir")
            } else Unit
        }
    }

    override fun create(name: String): KVStorage {
        return MMKVStorage(name, mContext)
    }
}
