/*
 * Keeps key-to-string entries in an androidx LruCache. Every method delegates to it directly, so a
 * get refreshes an entry's recency and a save beyond capacity evicts the least recently used
 * entry.
 */
package com.didi.casper.core.loader.cache

import androidx.collection.LruCache
import com.didi.casper.core.config.CACasperCacheConfig
import com.didi.casper.core.loader.protocol.CALoaderMemoryCacheProtocol

/**
 * Casper 加载模块内存缓存
 */
class CALoaderMemoryCache(override var config: CACasperCacheConfig) : CALoaderMemoryCacheProtocol {
    /**
     * With LruCache's default sizeOf of 1, maxMemorySize is an entry count. It is read once, so
     * replacing config later does not resize the cache.
     */
    private val cache = LruCache<String, String>(config.maxMemorySize)

    override fun get(key: String): String? {
        return cache.get(key)
    }

    override fun save(key: String, value: String) {
        cache.put(key, value)
    }

    override fun remove(key: String) {
        cache.remove(key)
    }

    override fun clear() {
        cache.evictAll()
    }

    override fun size(): Int {
        return cache.size()
    }
}
