/*
 * Adds a commit to the provider's storage contract, reporting its boolean result through Callback.
 */
package com.didi.sdk.foundation.storage

import com.didi.sdk.business.api.KVStorageServiceProvider

interface KVStorage : KVStorageServiceProvider.Storage {
    fun commit(callback: Callback?)

    interface Callback {
        fun done(result: Boolean)
    }
}
