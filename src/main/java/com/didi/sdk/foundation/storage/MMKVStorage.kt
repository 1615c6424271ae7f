package com.didi.sdk.foundation.storage

import android.content.Context
import com.didi.sdk.tools.utils.UiThreadUtil
import com.tencent.mmkv.MMKV

/**
 * A KVStorage in the MMKV file of the given name; MMKV writes each value at once.
 */
class MMKVStorage(name: String, context: Context) : KVStorage {

    private val mmkv: MMKV = MMKV.mmkvWithID(name)

    override fun putBoolean(key: String, value: Boolean) {
        mmkv.encode(key, value)
    }

    override fun commit(callback: KVStorage.Callback?) {
        // encode already stored each value; the callback is posted to the main thread and always
        // reports success.
        callback?.let { UiThreadUtil.post { it.done(true) } }
    }
}
