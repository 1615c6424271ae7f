/*
 * Checks two IOUtil helpers against a test content provider and the cache folder. The provider
 * answers every query with one row whose data column comes after two other columns, so getFilePath
 * must find that column by name. Saving through a file Uri returns true and writes the bytes, and
 * it returns false when the parent folder does not exist.
 */
package com.didi.sdk.tools.utils

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class IOUtilTest {

    /** A provider whose rows carry the file path in the data column, after other columns. */
    class FilesProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns the same single row, whatever the URI, projection or selection.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
                MatrixCursor(arrayOf("_id", "_display_name", MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(1, "a.jpg", "/sdcard/DCIM/a.jpg")) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun aContentUriGivesItsDataPathAndASaveTellsWhetherItWrote() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(FilesProvider::class.java, "files.test")
        assertEquals("/sdcard/DCIM/a.jpg", IOUtil.getFilePath(app, Uri.parse("content://files.test/images/1")))

        val file = File(app.cacheDir, "saved.bin")
        assertTrue(IOUtil.File.save(Uri.fromFile(file), byteArrayOf(1, 2, 3)))
        assertEquals(listOf<Byte>(1, 2, 3), file.readBytes().toList())
        // The folder no-such-folder is never created, so the save cannot open its file and returns
        // false.
        assertFalse(IOUtil.File.save(Uri.fromFile(File(app.cacheDir, "no-such-folder/saved.bin")), byteArrayOf(1)))
    }
}
