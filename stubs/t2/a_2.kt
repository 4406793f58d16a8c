// Stand-in for ktoml's Toml decoder (com.akuleshov7:ktoml-core, not served), under the name the
// app's code imports it by; c() decodes a TOML document (tables, key = value with strings, numbers,
// booleans and arrays) into a @Serializable class.
package t2

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Decodes TOML by splitting it into lines, building nested maps and lists from table headers and
 * key = value pairs, turning that tree into a JSON element and handing it to
 * kotlinx.serialization. The c_2 flags decide whether unknown keys, empty values and null are
 * accepted. This stub reads less than the TOML standard: array-of-tables headers, inline tables in
 * braces, triple-quoted multi-line strings and date-time values all throw IllegalArgumentException
 * here, though TOML defines them.
 */
class a_2(private val inputConfig: c_2 = c_2()) {

    fun <T> c(deserializer: DeserializationStrategy<T>, toml: String): T {
        val json = Json { ignoreUnknownKeys = inputConfig.ignoreUnknownNames }
        return json.decodeFromJsonElement(deserializer, toJson(parse(toml)))
    }

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is Map<*, *> -> JsonObject(value.entries.associate { it.key as String to toJson(it.value) })
        is List<*> -> JsonArray(value.map { toJson(it) })
        is String -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        else -> throw IllegalArgumentException("Unsupported TOML value $value")
    }

    private fun parse(toml: String): Map<String, Any?> {
        val root = linkedMapOf<String, Any?>()
        var table = root
        val lines = toml.lines()
        var i = 0
        while (i < lines.size) {
            var line = stripComment(lines[i]).trim()
            i++
            if (line.isEmpty()) continue
            if (line.startsWith("[")) {
                if (!line.endsWith("]") || line.startsWith("[[")) throw IllegalArgumentException("Bad table header: $line")
                table = root
                line.substring(1, line.length - 1).split('.').map { unquoteKey(it.trim()) }.forEach { key ->
                    @Suppress("UNCHECKED_CAST")
                    table = table.getOrPut(key) { linkedMapOf<String, Any?>() } as? LinkedHashMap<String, Any?>
                        ?: throw IllegalArgumentException("$key is not a table")
                }
                continue
            }
            val eq = line.indexOf('=')
            if (eq <= 0) throw IllegalArgumentException("Expected key = value: $line")
            val key = unquoteKey(line.substring(0, eq).trim())
            var valueText = line.substring(eq + 1).trim()
            while (valueText.startsWith("[") && depth(valueText) > 0 && i < lines.size) {
                valueText += " " + stripComment(lines[i]).trim()
                i++
            }
            if (valueText.isEmpty() && !inputConfig.allowEmptyValues) throw IllegalArgumentException("Empty value for $key")
            if (table.containsKey(key)) throw IllegalArgumentException("Duplicate key $key")
            table[key] = Reader(valueText).value()
        }
        return root
    }

    private fun depth(text: String): Int {
        var d = 0
        var quote: Char? = null
        for (ch in text) {
            if (quote != null) { if (ch == quote) quote = null; continue }
            when (ch) { '"', '\'' -> quote = ch; '[' -> d++; ']' -> d-- }
        }
        return d
    }

    private fun stripComment(line: String): String {
        var quote: Char? = null
        line.forEachIndexed { idx, ch ->
            if (quote != null) { if (ch == quote && line.getOrNull(idx - 1) != '\\') quote = null }
            else if (ch == '"' || ch == '\'') quote = ch
            else if (ch == '#') return line.substring(0, idx)
        }
        return line
    }

    private fun unquoteKey(key: String): String =
        if (key.length >= 2 && (key.first() == '"' || key.first() == '\'') && key.last() == key.first()) key.substring(1, key.length - 1)
        else if (key.isNotEmpty() && key.all { it.isLetterOrDigit() || it == '_' || it == '-' }) key
        else throw IllegalArgumentException("Bad key: $key")

    private inner class Reader(private val text: String) {
        private var pos = 0

        fun value(): Any? {
            val v = readValue()
            skipSpaces()
            if (pos != text.length) throw IllegalArgumentException("Unexpected text after value: $text")
            return v
        }

        private fun skipSpaces() { while (pos < text.length && text[pos].isWhitespace()) pos++ }

        private fun readValue(): Any? {
            skipSpaces()
            if (pos >= text.length) return if (inputConfig.allowEmptyValues) "" else throw IllegalArgumentException("Missing value")
            return when (text[pos]) {
                '"' -> readBasicString()
                '\'' -> { val end = text.indexOf('\'', pos + 1); if (end < 0) throw IllegalArgumentException("Unterminated string"); text.substring(pos + 1, end).also { pos = end + 1 } }
                '[' -> readArray()
                else -> readScalar()
            }
        }

        private fun readBasicString(): String {
            val sb = StringBuilder()
            pos++
            while (pos < text.length) {
                val ch = text[pos++]
                when (ch) {
                    '"' -> return sb.toString()
                    '\\' -> {
                        val esc = text.getOrNull(pos++) ?: break
                        sb.append(when (esc) { 'n' -> '\n'; 't' -> '\t'; 'r' -> '\r'; '"' -> '"'; '\\' -> '\\'
                            else -> throw IllegalArgumentException("Bad escape \\$esc") })
                    }
                    else -> sb.append(ch)
                }
            }
            throw IllegalArgumentException("Unterminated string: $text")
        }

        private fun readArray(): List<Any?> {
            pos++
            val items = mutableListOf<Any?>()
            while (true) {
                skipSpaces()
                if (pos < text.length && text[pos] == ']') { pos++; return items }
                items += readValue()
                skipSpaces()
                when (text.getOrNull(pos)) {
                    ',' -> pos++
                    ']' -> { pos++; return items }
                    else -> throw IllegalArgumentException("Bad array: $text")
                }
            }
        }

        private fun readScalar(): Any? {
            val start = pos
            while (pos < text.length && text[pos] != ',' && text[pos] != ']' && !text[pos].isWhitespace()) pos++
            val word = text.substring(start, pos).replace("_", "")
            return when {
                word == "true" -> true
                word == "false" -> false
                word == "null" && inputConfig.allowNullValues -> null
                word.toLongOrNull() != null -> word.toLong()
                word.toDoubleOrNull() != null -> word.toDouble()
                else -> throw IllegalArgumentException("Bad value: $word")
            }
        }
    }
}
