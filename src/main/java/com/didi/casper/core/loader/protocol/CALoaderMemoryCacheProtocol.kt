package com.didi.casper.core.loader.protocol

import com.didi.casper.core.config.CACasperCacheConfig

/**
 * Keys and values are both strings, and get returns null when nothing is stored under the key. The
 * config property can be replaced at runtime, since it is declared as var.
 */
interface CALoaderMemoryCacheProtocol {

    /**
     * Memory cache configuration
     */
    var config: CACasperCacheConfig

    /**
     * Save a value to the cache
     */
    fun save(key: String, value: String)

    /**
     * Get a value from the cache
     */
    fun get(key: String): String?

    /**
     * Remove a value from the cache
     */
    fun remove(key: String)

    /**
     * Clear the cache
     */
    fun clear()

    /**
     * Get the size of the cache
     */
    fun size(): Int
}
