/*
 * Request helpers that reshape a hex identifier into uppercase 8-4-4-4-12 form, turn org.json
 * builder lambdas into OkHttp UTF-8 JSON bodies, read a whole stream as text and forward string
 * hashing to HashUtils.
 */
package apiclient.util

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Locale

object ApiUtils {
    @PublishedApi internal val jsonMediaType: MediaType = "application/json; charset=utf-8".toMediaType()

    /**
     * Non-hex characters are dropped, and the rest is padded with '0' or cut to 32 digits, so
     * "ab-12" becomes "AB120000-0000-0000-0000-000000000000".
     */
    fun formatUuid(value: String): String {
        val chars = value.replace(Regex("[^0-9a-fA-F]"), "")
        val unified = chars.padEnd(32, '0').take(32).uppercase(Locale.ROOT)
        return buildString {
            append(unified.substring(0, 8));  append('-')
            append(unified.substring(8, 12)); append('-')
            append(unified.substring(12, 16)); append('-')
            append(unified.substring(16, 20)); append('-')
            append(unified.substring(20, 32))
        }
    }

    inline fun buildJsonBody(crossinline builder: JSONObject.() -> Unit): RequestBody {
        val jo = JSONObject().apply(builder)
        return jo.toString().toRequestBody(jsonMediaType)
    }

    /**
     * Gives the same result as buildJsonBody under another name.
     */
    inline fun jsonRequestBody(crossinline builder: JSONObject.() -> Unit): RequestBody = buildJsonBody(builder)

    fun hashString(value: String): String = HashUtils.hashString(value)

    fun readStreamText(stream: InputStream, charset: Charset = Charsets.UTF_8): String =
        stream.bufferedReader(charset).use { it.readText() }
}
