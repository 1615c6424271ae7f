/*
 * Wraps a ByteArrayOutputStream as a callable that appends part of a buffer.
 */
package com.didi.casper.core.base.util

import java.io.ByteArrayOutputStream

internal class ByteArrayWriter(private val stream: ByteArrayOutputStream) {

    /**
     * Copies buffer[0 until count]; count must lie within 0..buffer.size.
     */
    operator fun invoke(buffer: ByteArray, count: Int) {
        stream.write(buffer, 0, count)
    }
    
}
