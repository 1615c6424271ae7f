/*
 * Locates an APK signing block and splits it into id-value pairs. findSigningBlock uses
 * centralDirOffset to find the ZIP end-of-central-directory record, then checks the 24 bytes
 * before the central directory (block size plus magic) and reads the whole block. It returns the
 * region between the block's leading size field and its trailing size and magic, which
 * parseIdValuePairs then walks. Every file read goes through read and comes back little-endian.
 */
package com.meituan.android.walle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Finds an APK's signing block (v2 scheme: just before the ZIP central directory, ending with
 * the magic "APK Sig Block 42") and reads its id-value pairs.
 */
final class ApkSigningBlockLocator {

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long MAGIC_LO = 0x20676953204b5041L;
    private static final long MAGIC_HI = 0x3234206b636f6c42L;

    private ApkSigningBlockLocator() {
    }

    /**
     * The signing block's pairs (between its two size fields) and the block's offset in the file.
     */
    static Pair<ByteBuffer, Long> findSigningBlock(FileChannel channel) throws IOException, SignatureNotFoundException {
        long centralDirOffset = centralDirOffset(channel);
        // The 24-byte footer plus the block's leading 8-byte size field need at least 32 bytes
        // before the central directory.
        if (centralDirOffset < 32) {
            throw new SignatureNotFoundException("no room for an APK signing block");
        }
        ByteBuffer footer = read(channel, centralDirOffset - 24, 24);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new SignatureNotFoundException("no APK signing block before the central directory");
        }
        long blockSize = footer.getLong(0);
        // The size field counts every byte after the leading size field, so a central directory at
        // 100000 and a size of 4096 give offset 95896 and a 4104-byte read.
        long blockOffset = centralDirOffset - blockSize - 8;
        // 24 bytes is the trailing size plus magic; the upper bound keeps blockSize + 8 within an
        // int.
        if (blockSize < 24 || blockOffset < 0 || blockSize > Integer.MAX_VALUE - 8) {
            throw new SignatureNotFoundException("APK signing block size out of range: " + blockSize);
        }
        ByteBuffer block = read(channel, blockOffset, (int) (blockSize + 8));
        if (block.getLong(0) != blockSize) {
            throw new SignatureNotFoundException("APK signing block sizes differ");
        }
        block.position(8);
        // Of the blockSize + 8 bytes read, the last 24 are the trailing size and magic, so the
        // pairs end at index blockSize - 16.
        block.limit((int) blockSize - 16);
        return Pair.of(block.slice().order(ByteOrder.LITTLE_ENDIAN), blockOffset);
    }

    /**
     * Each pair: its length (uint64, counting the id), its id (uint32), then the value.
     */
    static Map<Integer, ByteBuffer> parseIdValuePairs(ByteBuffer pairs) throws SignatureNotFoundException {
        Map<Integer, ByteBuffer> result = new LinkedHashMap<>();
        while (pairs.remaining() >= 8) {
            long length = pairs.getLong();
            // Length 4 means an id with an empty value. One bad length fails the whole parse.
            // Fewer than 8 leftover bytes end the loop without error, and a repeated id replaces
            // the earlier value.
            if (length < 4 || length > pairs.remaining()) {
                throw new SignatureNotFoundException("APK signing block pair of bad length " + length);
            }
            int end = pairs.position() + (int) length;
            int id = pairs.getInt();
            ByteBuffer value = pairs.slice();
            value.limit((int) length - 4);
            result.put(id, value);
            pairs.position(end);
        }
        return result;
    }

    private static long centralDirOffset(FileChannel channel) throws IOException, SignatureNotFoundException {
        long size = channel.size();
        int tail = (int) Math.min(size, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer end = read(channel, size - tail, tail);
        // Scans backward from the last place the 22-byte record fits. A candidate counts only if
        // its comment length equals the bytes that follow it, which is 0 for a file without a
        // comment. A file under 22 bytes never enters the loop.
        for (int i = tail - EOCD_MIN_SIZE; i >= 0; i--) {
            if (end.getInt(i) == EOCD_SIGNATURE && end.getShort(i + 20) == tail - EOCD_MIN_SIZE - i) {
                return end.getInt(i + 16) & 0xffffffffL;
            }
        }
        throw new SignatureNotFoundException("not a ZIP file: no end of central directory");
    }

    private static ByteBuffer read(FileChannel channel, long offset, int length) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(length).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            // Positional reads leave the channel's own position unchanged. A short read loops
            // again, and reaching the end of the file first fails.
            if (channel.read(buffer, offset + buffer.position()) < 0) {
                throw new IOException("unexpected end of file");
            }
        }
        buffer.flip();
        return buffer;
    }
}
