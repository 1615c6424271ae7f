/*
 * Reads id-keyed entries from an APK's signing block. readIdValueBuffers opens the file read-only
 * and has ApkSigningBlockLocator find the block and split it into an id-to-buffer map. It closes
 * the channel and file in its finally block. readEntryBytes picks one id and copies its bytes, and
 * readEntryString decodes them as UTF-8. An I/O error, a missing signing block or an absent id
 * each yield null instead of an exception.
 */
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class ApkPayloadReader {
    private ApkPayloadReader() {
    }

    public static String readEntryString(File apkFile, int entryId) {
        byte[] entryBytes = readEntryBytes(apkFile, entryId);
        if (entryBytes == null) {
            return null;
        }
        try {
            return new String(entryBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] readEntryBytes(File apkFile, int entryId) {
        Map<Integer, ByteBuffer> entries = readIdValueBuffers(apkFile);
        if (entries == null) {
            return null;
        }
        ByteBuffer entryBuffer = entries.get(entryId);
        if (entryBuffer == null) {
            return null;
        }
        return copyBufferBytes(entryBuffer);
    }

    private static byte[] copyBufferBytes(ByteBuffer buffer) {
        byte[] array = buffer.array();
        int offset = buffer.arrayOffset();
        // Copies just the readable window, from position+arrayOffset to limit+arrayOffset; e.g.
        // arrayOffset 8, position 4, limit 20 copies array[12..28). array() requires an
        // array-backed buffer.
        return Arrays.copyOfRange(array, buffer.position() + offset, offset + buffer.limit());
    }

    private static Map<Integer, ByteBuffer> readIdValueBuffers(File apkFile) {
        RandomAccessFile randomAccessFile = null;
        FileChannel channel = null;
        try {
            randomAccessFile = new RandomAccessFile(apkFile, "r");
            channel = randomAccessFile.getChannel();
            // getFirst() takes the signing block buffer out of the Pair the locator returns.
            return ApkSigningBlockLocator.parseIdValuePairs(ApkSigningBlockLocator.findSigningBlock(channel).getFirst());
        } catch (IOException e) {
            return null;
        } catch (SignatureNotFoundException e) {
            return null;
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException e) {
                }
            }
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
