package com.velvovik.internal.http

import com.velvovik.internal.ErrorLogger
import com.velvovik.internal.services.AdServices
import com.velvovik.mediation.DebugUnit
import com.velvovik.mediation.MediationLog
import com.velvovik.mediation.api.MediationAdContentFactory
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import ee.s_2
import ee.t_2
import ee.u_2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import okhttp3.Callback

internal fun s_2.a_2.applyUserAgent() = apply {
    AdServices.device.userAgent?.let {
        i("User-Agent", it)
    }
}

internal fun s_2.a_2.execute(logger: DebugUnit): u_2 {
    // This is the blocking variant. It adds fixed language and charset headers, builds the request
    // and returns the response on the calling thread.
    i("Accept-Language", "en-US")
    i("Accept-Charset", "UTF-8")
    c(ee.c_2.o)
    val request = b()
    if (MediationAdContentFactory.instance.isDebugLogging()) {
        MediationLog.log(logger, "(D) Request: ${request.l()}", 2)
    }
    return FirebasePerfOkHttpClient.execute(AdServices.httpClient.a(request))
}

/**
 * Returns null when the response has no body. Status and elapsed milliseconds are logged only when
 * level 2 is loggable.
 */
internal fun u_2.readBody(): String? {
    val logger = AdServices
    if (MediationLog.isLoggable(logger, 2)) {
        MediationLog.log(
            logger, "Http response ${m()} from ${d0().l().i()}" +
                    " [${System.currentTimeMillis() - e0()} ms]", 2
        )
    }
    val body = d() ?: return null
    if (p("content-encoding") == "gzip") {
        // A body marked gzip is read whole into memory. Without the magic header its bytes are
        // decoded as received.
        var bytes = body.bytes()
        // Decompress only when the GZip magic header is present
        if (bytes.size >= 2 && bytes[0] == 0x1f.toByte() && bytes[1]  == 0x8b.toByte()) {
            bytes = GZIPInputStream(ByteArrayInputStream(bytes)).use {
                val buffer = ByteArrayOutputStream()
                val data = ByteArray(1024)
                var count: Int
                // read returns -1 at end of stream, which ends the loop.
                while (it.read(data).also { count = it } > 0) {
                    buffer.write(data, 0, count)
                }
                buffer.toByteArray()
            }
        }
        // The charset comes from the content type and falls back to UTF-8.
        return String(bytes, body.contentType()?.c(fe.d_2.UTF_8) ?: fe.d_2.UTF_8)
    }
    return body.string()
}

/**
 * In aMode the body is gzipped. Content-Encoding is set only after compression succeeds, so on
 * failure the plain bytes go out without it.
 */
internal fun s_2.a_2.setJsonBody(body: String, aMode: Boolean) {
    val bytes = body.toByteArray()
    val data: ByteArray
    if (aMode) {
        val logger = AdServices
        data = try {
            val compressed = bytes.compress()
            i("Content-Encoding", "gzip")
            compressed
        } catch (e: Throwable) {
            ErrorLogger.logError(e, StringBuilder("GZip body "), logger, 6)
            bytes
        }
    } else {
        data = bytes
    }
    i("Content-Type", "application/json; charset=utf-8")
    i("Accept", "application/json")
    m(t_2.create(null, data))
}

/**
 * Adds the same headers as execute, but enqueues the call. The result arrives on callback.
 */
internal fun s_2.a_2.asyncExecute(callback: Callback, logger: DebugUnit) {
    i("Accept-Language", "en-US")
    i("Accept-Charset", "UTF-8")
    c(ee.c_2.o)
    val request = b()
    if (MediationAdContentFactory.instance.isDebugLogging()) {
        MediationLog.log(logger, "(D) Request: ${request.l()}", 2)
    }
    FirebasePerfOkHttpClient.enqueue(AdServices.httpClient.a(request), callback)
}
