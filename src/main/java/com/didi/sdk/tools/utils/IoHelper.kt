package com.didi.sdk.tools.utils

import java.io.Closeable
import java.io.IOException

object IoHelper {

    /**
     * Closes the stream, ignoring a failure to close; returns it.
     */
    @JvmStatic
    fun closeQuietly(closeable: Closeable?): Closeable? {
        try {
            // A null closeable is returned as is; only IOException is swallowed, other exceptions
            // still throw.
            closeable?.close()
        } catch (ignored: IOException) {
        }
        return closeable
    }
}
