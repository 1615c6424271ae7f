/*
 * Stores loaded files on disk under config.diskCachePath, one file per key, and get returns that
 * file's absolute path instead of its contents. Eviction happens in removeExpiredData. It first
 * deletes entries whose last access is older than config.expireTime. Then, if more than
 * config.maxDiskCount entries remain, it deletes half of them. clear and eviction run on the IO
 * dispatcher.
 */
package com.didi.casper.core.loader.cache

import android.system.Os
import com.didi.casper.core.base.util.isFileExist
import com.didi.casper.core.config.CACasperCacheConfig
import com.didi.casper.core.loader.protocol.CALoaderDiskCacheProtocol
import com.didi.casper.core.util.createCacheFile
import com.didi.casper.core.util.getCacheDir
import com.didi.casper.core.util.getCacheFile
import com.didi.casper.core.util.saveBytes
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Casper 加载模块磁盘缓存
 */
class CALoaderDiskCache(override var config: CACasperCacheConfig)  :
    CALoaderDiskCacheProtocol {
    override suspend fun clear() {
        withContext(Dispatchers.IO) {
            getCacheDir(config.diskCachePath).deleteRecursively()
        }
    }

    override fun get(key: String): String? {
        return getCacheFile(config.diskCachePath, key)?.absolutePath
    }

    override fun isExistJS(key: String): Boolean {
        return isFileExist(getCacheFile(config.diskCachePath, key))
    }

    override suspend fun save(key: String, fileData: ByteArray?): File? {
        return saveBytes(fileData, createCacheFile(config.diskCachePath, key))
    }

    override fun remove(key: String) {
        // The existence check means delete is only attempted on a file that is there.
        if (isExistJS(key)) {
            getCacheFile(config.diskCachePath, key)?.delete()
        }
    }

    /**
     * Expiry subtracts the file's last access time (seconds × 1000) from the current time in
     * milliseconds, so config.expireTime is in milliseconds.
     */
    override suspend fun removeExpiredData() {
        withContext(Dispatchers.IO) {
            // 删除过期的
            getCacheDir(config.diskCachePath).listFiles()?.toList()?.filter { file ->
                isExpired(file)
            }?.forEach { it.deleteRecursively() }

            // 数量超限时删除一半
            getCacheDir(config.diskCachePath).listFiles()?.toList()?.run {
                // With integer division, 11 entries and a maxDiskCount of 10 delete the first 5 in
                // FileTimeComparator order. The list is read again after the expiry pass, so only
                // survivors are counted.
                if (size > config.maxDiskCount) {
                    sortedWith(FileTimeComparator()).take(size / 2).forEach { it.deleteRecursively() }
                }
            }
        }
    }

    override fun size(): Int {
        // Returns 0 when the directory cannot be listed, for example when it does not exist.
        return getCacheDir(config.diskCachePath).listFiles()?.size ?: 0
    }

    // 最后访问时间（秒）距今超过 expireTime 视为过期
    private fun isExpired(file: File) = System.currentTimeMillis() - Os.lstat(file.absolutePath).st_atime * 1000 > config.expireTime
}
