/*
 * Initializes MMKV once and builds named key-value stores, choosing an MMKV-backed or a
 * preferences-backed implementation from a toggle on each create call. init must run before
 * create, because create reads the lateinit context and throws if it was never set.
 */
package com.didi.sdk.foundation.storage

import android.content.Context
import android.util.Log
import com.tencent.mmkv.MMKV

/**
 * 子模块初始化factory
 */
open class KVStorageFactory : KVStorageFactoryI {

    companion object {
        private lateinit var mContext: Context
        @Volatile
        private var mInit: Boolean = false

        @JvmStatic
        fun init(appContext: Context) {
            if (!mInit) {
                Log.e("zby", "KVStorageFactory init")
                mInit = true
                // Keeps the application context rather than the caller's context, and every store
                // built later uses it.
                mContext = appContext.applicationContext
                val result = MMKV.initialize(mContext)
                SpiDepsApi.logDebug("KVStorageFactory mmkv init: $result")
            }
        }
    }

    override fun create(name: String): KVStorage {
        // The toggle is read on each call, so one name can get a different backend if the toggle
        // changes.
        return if (Toggles.shouldSwitchToMMKV()) {
            val storage = MMKVStorage(name, mContext)
            Log.e("zby", "KVStorageFactory create MmkvStorage: $name")
            storage
        } else {
            val storage = PreferenceKVStorage(name, mContext)
            Log.e("zby", "KVStorageFactory create SharedPreferencesStorage: $name")
            storage
        }
    }
}
