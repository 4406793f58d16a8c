/*
 * Gzip-compresses a byte array in memory, and use closes the stream so the gzip trailer is written
 * before the buffer is read.
 */
package com.velvovik.internal.http

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

internal fun ByteArray.compress(): ByteArray {
    val buffer = ByteArrayOutputStream(size)
    val gzipWriter = GZIPOutputStream(buffer)
    gzipWriter.use {
        it.write(this@compress)
    }
    return buffer.toByteArray()
}
