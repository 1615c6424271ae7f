/*
 * Builds PreferenceKVStorage instances from an application context that a one-time init stores;
 * init also initializes MMKV. Calling create before init throws, because the lateinit context is
 * still unset.
 */
package com.didi.sdk.foundation.storage

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

class PreferenceKVStorageFactory : KVStorageFactoryI {

    companion object {
        @JvmStatic
        private lateinit var mContext: Context
        @Volatile
        private var mInit = false

        @JvmStatic
        fun init(appContext: Application) {
            if (!mInit) {
                mInit = true
                mContext = appContext.applicationContext
            } else return
            // Only the first init reaches this point; repeat calls return early and never
            // initialize MMKV again.
            val initRootDir = MMKV.initialize(appContext)
            SpiDepsApi.logDebug("PreferenceKVStorageFactory mmkv init: $initRootDir")
        }
    }

    override fun create(name: String): KVStorage {
        return PreferenceKVStorage(name, mContext)
    }
}
