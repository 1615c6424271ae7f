/*
 * Wraps a ZipOutputStream as a callable that writes part of a buffer into the entry currently
 * open.
 */
package com.didi.casper.core.base.util

import java.util.zip.ZipOutputStream

internal class ZipChunkWriter(private val zos: ZipOutputStream, private val baseFolder: String) {

    /**
     * Callers must have called putNextEntry first, or ZipOutputStream throws a ZipException.
     */
    operator fun invoke(buffer: ByteArray, count: Int) {
        zos.write(buffer, 0, count)
    }

}
