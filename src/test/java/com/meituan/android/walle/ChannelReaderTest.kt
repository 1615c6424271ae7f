/*
 * Writes a one-entry ZIP to a temp file, with an optional APK signing block holding one ID-value
 * pair placed before the central directory. It points the application's sourceDir at that file and
 * reads the channel back through ChannelHelper.
 */
package com.meituan.android.walle

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * The channel comes from the APK's signing block: an APK made here with a channel entry gives it
 * back through ChannelHelper, one without a signing block gives none.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelReaderTest {

    private fun apk(channelJson: String?): File {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { it.putNextEntry(ZipEntry("classes.dex")); it.write(ByteArray(64) { 7 }); it.closeEntry() }
        var bytes = zip.toByteArray()
        if (channelJson != null) {
            // The end-of-central-directory record is the last 22 bytes because ZipOutputStream
            // writes no archive comment; its offset 16 holds where the central directory starts.
            val eocd = bytes.size - 22
            val centralDir = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(eocd + 16)
            val value = channelJson.toByteArray()
            // The size excludes the leading size field: 8 for the pair length, 4 for the id, the
            // value, 8 for the repeated size and 16 for the magic. For the 41-byte JSON below that
            // gives 77, and the allocated block is 85 bytes.
            val size = 8 + 4 + value.size + 8 + 16L
            val block = ByteBuffer.allocate((size + 8).toInt()).order(ByteOrder.LITTLE_ENDIAN)
                .putLong(size).putLong(4L + value.size).putInt(0x71777777).put(value).putLong(size).put("APK Sig Block 42".toByteArray())
            bytes = bytes.copyOfRange(0, centralDir) + block.array() + bytes.copyOfRange(centralDir, bytes.size)
            // The inserted block moves the central directory later by the block's length, so the
            // EOCD offset is rewritten to point past it.
            ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).putInt(bytes.size - 22 + 16, centralDir + block.capacity())
        }
        return File.createTempFile("channel", ".apk").apply { writeBytes(bytes); deleteOnExit() }
    }

    @Test
    fun channelIsReadFromTheSigningBlockAndAbsentWithoutOne() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.sourceDir = apk("""{"channel":"store-7","campaign":"spring"}""").path
        assertEquals("store-7", ChannelHelper.getChannel(app))
        assertEquals("spring", ChannelHelper.getChannelValue(app, "campaign"))

        app.applicationInfo.sourceDir = apk(null).path
        assertNull(ChannelHelper.getChannel(app))
        assertEquals("none", ChannelHelper.getChannelOrDefault(app, "none"))
    }
}
