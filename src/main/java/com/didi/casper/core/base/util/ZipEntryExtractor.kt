/*
 * Extracts one ZIP entry beneath a target folder and rejects any entry whose resolved path leaves
 * that folder. It then creates missing parent directories and either makes a directory or replaces
 * any existing file with the entry's bytes. Callers must keep the ZipFile open.
 */
package com.didi.casper.core.base.util

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

internal class ZipEntryExtractor(
    private val targetParentFile: File,
    private val zipFile: ZipFile
) {
    operator fun invoke(entry: ZipEntry) {
        val destinationFile = File(targetParentFile, entry.name)
        val basePath = targetParentFile.canonicalPath
        val destinationPath = destinationFile.canonicalPath
        // Canonical paths resolve ".." segments, and the separator suffix stops a sibling such as
        // /out2 from passing as inside /out.
        if (destinationPath != basePath && !destinationPath.startsWith(basePath + File.separator)) {
            throw IOException("Entry is outside of the target dir: ${entry.name}")
        }
        val parent = destinationFile.parentFile
        if (parent != null && !parent.exists()) parent.mkdirs()

        if (entry.isDirectory) {
            if (!destinationFile.exists()) destinationFile.mkdirs()
        } else {
            // Removes any old file first, so the entry's bytes fully replace it.
            if (destinationFile.exists()) destinationFile.delete()
            FileOutputStream(destinationFile).use { fos ->
                zipFile.getInputStream(entry).use { it.copyTo(fos) }
                fos.flush()
            }
        }
    }

}
