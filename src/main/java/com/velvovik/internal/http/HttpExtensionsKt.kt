/*
 * Provides OkHttp helpers that add the device user agent, post JSON with optional gzip, and send
 * requests through the shared client with fixed language and charset headers and no cache. They
 * also read response bodies, decoding gzip by hand. Setup helpers such as applyUserAgent and
 * setJsonBody must run on the builder before execute or asyncExecute, because those call build.
 */
package com.velvovik.internal.http

import com.velvovik.internal.ErrorLogger
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdContentFactory
import okhttp3.CacheControl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import okhttp3.Callback

internal fun Request.Builder.applyUserAgent() = apply {
    // With no known user agent, no header is added and the builder is returned unchanged.
    AdServices.deviceInfo.userAgent?.let {
        header("User-Agent", it)
    }
}

internal fun Request.Builder.execute(logger: DebugUnit): Response {
    header("Accept-Language", "en-US")
    header("Accept-Charset", "UTF-8")
    // FORCE_NETWORK skips any HTTP cache, so every call goes to the server.
    cacheControl(CacheControl.FORCE_NETWORK)
    val request = build()
    if (MediationAdContentFactory.isDebugMode()) {
        MediationLog.log(logger, "(D) Request: ${request.url}", 2)
    }
    // Blocks the calling thread until the response arrives, and the caller owns the returned
    // Response and must close it.
    return AdServices.httpClient.newCall(request).execute()
}

internal fun Response.readBody(): String? {
    val logger = AdServices
    // Elapsed time is now minus sentRequestAtMillis, so a request sent at 1000 and logged at 1250
    // shows 250 ms.
    if (MediationLog.isLoggable(logger, 2)) {
        MediationLog.log(
            logger, "Http response $code from ${request.url.host}" +
                    " [${System.currentTimeMillis() - sentRequestAtMillis} ms]", 2
        )
    }
    // A missing body gives null rather than an empty string.
    val body = body ?: return null
    if (header("content-encoding") == "gzip") {
        // A body marked gzip but lacking the magic bytes is passed through undecoded.
        var bytes = body.bytes()
        // Decompress only when the GZip magic header is present
        if (bytes.size >= 2 && bytes[0] == 0x1f.toByte() && bytes[1]  == 0x8b.toByte()) {
            bytes = GZIPInputStream(ByteArrayInputStream(bytes)).use {
                val buffer = ByteArrayOutputStream()
                val data = ByteArray(1024)
                var count: Int
                // read returns -1 at end of stream, so the loop stops there, and each pass copies
                // up to 1024 bytes, meaning a 2500-byte payload takes three reads.
                while (it.read(data).also { count = it } > 0) {
                    buffer.write(data, 0, count)
                }
                buffer.toByteArray()
            }
        }
        // Uses the charset from the Content-Type header if present, otherwise UTF-8.
        return String(bytes, body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8)
    }
    return body.string()
}

internal fun Request.Builder.setJsonBody(body: String, aMode: Boolean) {
    val bytes = body.toByteArray()
    val data: ByteArray
    if (aMode) {
        val logger = AdServices
        data = try {
            val compressed = bytes.compress()
            // The header is added only after compression succeeds, so a failed compression never
            // labels a plain body as gzip.
            header("Content-Encoding", "gzip")
            compressed
        } catch (e: Throwable) {
            // On failure the error is logged at level 6 and the uncompressed bytes are sent
            // instead.
            ErrorLogger.logError(e, StringBuilder("GZip body "), logger, 6)
            bytes
        }
    } else {
        data = bytes
    }
    header("Content-Type", "application/json; charset=utf-8")
    header("Accept", "application/json")
    // The body gets no media type of its own, so the Content-Type header above is what describes
    // it.
    post(data.toRequestBody(null))
}

/**
 * Same setup as execute, but the call is enqueued and the callback is invoked later on OkHttp's
 * threads rather than the caller's.
 */
internal fun Request.Builder.asyncExecute(callback: Callback, logger: DebugUnit) {
    header("Accept-Language", "en-US")
    header("Accept-Charset", "UTF-8")
    cacheControl(CacheControl.FORCE_NETWORK)
    val request = build()
    if (MediationAdContentFactory.isDebugMode()) {
        MediationLog.log(logger, "(D) Request: ${request.url}", 2)
    }
    AdServices.httpClient.newCall(request).enqueue(callback)
}
