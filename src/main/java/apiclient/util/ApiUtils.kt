package apiclient.util

import ee.p_2
import ee.t_2
import org.json.JSONObject
import java.io.InputStream
import java.nio.charset.Charset
import java.util.Locale
import kotlin.text.u0

internal val jsonMediaType: p_2 = p_2.a("application/json; charset=utf-8")

internal fun String.formatUuid(): String {
    val chars = this.replace(Regex("[^0-9a-fA-F]"), "")
    val unified = chars.u0(32, '0').take(32).uppercase(Locale.ROOT)
    return buildString {
        append(unified.substring(0, 8));  append('-')
        append(unified.substring(8, 12)); append('-')
        append(unified.substring(12, 16)); append('-')
        append(unified.substring(16, 20)); append('-')
        append(unified.substring(20, 32))
    }
}

internal inline fun buildJsonBody(crossinline builder: JSONObject.() -> Unit): t_2 {
    val jo = JSONObject().apply(builder)
    return t_2.Companion.h(jo.toString(), jsonMediaType)
}

internal fun String.hashString(): String = HashUtils.hashString(this)

internal fun InputStream.readStreamText(charset: Charset = Charsets.UTF_8): String =
    bufferedReader(charset).use { it.readText() }
