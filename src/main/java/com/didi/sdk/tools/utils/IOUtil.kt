/*
 * Provides static helpers for files and streams: opening content URIs, deleting files whose
 * modification time a predicate accepts, saving bytes or streams to a path, copying streams,
 * resolving a URI to a filesystem path, and reading a text file. The byte-array save wraps the
 * bytes in a stream and passes it to the stream save, which writes through the shared copy.
 * readAsString goes through readFully, which closes the reader, and readFullyNoClose, which does
 * the chunked reading. Most failures come back as null or false, but copy throws IOException to
 * its caller.
 */
package com.didi.sdk.tools.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Reader
import java.io.StringWriter

class IOUtil {

    class Stream {
        companion object {

            /**
             * 安静的关闭流
             * @param s 被关闭的流
             */
            @JvmStatic
            fun closeQuietly(s: Closeable?): Closeable? {
                return IoHelper.closeQuietly(s)
            }

            /**
             * A FileNotFoundException from the resolver becomes null, while other exceptions reach
             * the caller, who must close the returned stream.
             */
            @JvmStatic
            fun getInputStream(context: Context, uri: Uri): InputStream? {
                return try {
                    context.contentResolver.openInputStream(uri)
                } catch (e: FileNotFoundException) {
                    null
                }
            }
        }
    }

    class File {

        companion object {

            /**
             * Walks the tree depth-first and tests only regular files, passing each one's
             * lastModified millis to acceptAction; directories are never deleted, and a null or
             * missing file does nothing.
             */
            @JvmStatic
            fun deleteExpired(file: java.io.File?, acceptAction: (Long) -> Boolean) {
                file?.takeIf {
                    it.exists()
                }?.run {
                    if (isDirectory) {
                        // listFiles can return null, and then the directory is skipped.
                        listFiles()?.forEach {
                            deleteExpired(it, acceptAction)
                        }
                    } else {
                        deleteExpiredFile(this, acceptAction)
                    }
                }
            }

            @JvmStatic
            private fun deleteExpiredFile(file: java.io.File, acceptAction: (Long) -> Boolean) {
                if (file.exists() && acceptAction(file.lastModified())) {
                    file.delete()
                }
            }

            @JvmStatic
            fun save(uri: Uri, data: ByteArray?): Boolean {
                try {
                    // The stream is closed even when the write fails, and false tells the caller
                    // that nothing was saved; uri.path is used directly, so only file paths work.
                    val bos = BufferedOutputStream(FileOutputStream(uri.path))
                    bos.use {
                        bos.write(data)
                        bos.flush()
                    }
                    return true
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return false
            }

            /**
             * Returns false if either argument is null or anything fails; the input stream is left
             * open for the caller, and a failed copy can leave a partial file.
             */
            @JvmStatic
            fun save(`in`: InputStream?, fileName: String?): Boolean {
                var result = false
                if (`in` != null && fileName != null) {
                    runCatching {
                        FileOutputStream(fileName).use {
                            copy(`in`, it)
                            // Set only after copy returns, so an exception inside copy leaves the
                            // result false.
                            result = true
                        }
                    }
                }
                return result
            }

            /**
             * Null bytes give a null stream, so the call returns false without creating the file.
             */
            @JvmStatic
            fun save(bytes: ByteArray?, fileName: String?): Boolean {
                return save(bytes?.let { ByteArrayInputStream(it) }, fileName)
            }
        }
    }

    companion object {
        /**
         * Copies in 8192-byte chunks until read returns -1 and returns the total byte count; if
         * each read fills the buffer, 20000 bytes arrive as 8192 + 8192 + 3616. It flushes out
         * even when a read or write throws, and it closes neither stream.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun copy(`in`: InputStream, out: OutputStream): Int {
            val buffer = ByteArray(8192)
            var count = 0
            try {
                var n: Int
                while (`in`.read(buffer).also { n = it } != -1) {
                    count += n
                    out.write(buffer, 0, n)
                }
            } finally {
                out.flush()
            }
            return count
        }

        /**
         * A file URI gives its path directly; any other scheme queries the resolver, and the
         * result is null when the cursor is null or has no rows.
         */
        @JvmStatic
        fun getFilePath(context: Context, uri: Uri): String? {
            var path: String? = null
            if ("file" == uri.scheme) {
                path = uri.path
            } else {
                val cursor = context.contentResolver.query(uri, null, null, null, null)
                if (null != cursor) {
                    path = try {
                        // the data column of the first row
                        if (cursor.moveToFirst()) cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) else null
                    } finally {
                        // The cursor is closed even if the column lookup throws.
                        cursor.close()
                    }
                }
            }
            return path
        }

        @JvmStatic
        fun readAsString(path: String): String? {
            // Any failure, including a missing file, yields null; the text is trimmed at both
            // ends.
            return runCatching {
                readFully(FileReader(path))?.trim()
            }.getOrNull()
        }

        @Throws(IOException::class)
        private fun readFully(reader: Reader): String? {
            return reader.use {
                readFullyNoClose(reader)
            }
        }

        @Throws(IOException::class)
        private fun readFullyNoClose(reader: Reader): String? {
            val builder = StringWriter()
            reader.apply {
                val buffer = CharArray(1024)
                var read: Int
                while (read(buffer).also { read = it } != -1) {
                    builder.write(buffer, 0, read)
                }
            }
            return builder.toString()
        }
    }
}
