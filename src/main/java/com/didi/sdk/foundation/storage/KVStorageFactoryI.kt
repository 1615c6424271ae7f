/*
 * Creates a KVStorage for a given name; each implementation chooses the backing store.
 */
package com.didi.sdk.foundation.storage

interface KVStorageFactoryI {
    fun create(name: String): KVStorage
}
