package app.parser

import app.exceptions.InvalidKeyException

/** Splits TOML keys at the dots that lie outside quotes; each part keeps its quotes. */
object KeyParser {
    /**
     * For example `a."b.c".'d'` gives [a, "b.c", 'd']. [index] is the line the key stands on, for the
     * error message.
     */
    fun parseKeys(rawContent: String, index: Int): List<String> {
        val parts = mutableListOf<String>()
        val current = StringBuilder()
        var quote: Char? = null
        var escaped = false
        for (ch in rawContent.trim()) {
            when {
                escaped -> escaped = false
                quote == '"' && ch == '\\' -> escaped = true
                quote != null -> if (ch == quote) quote = null
                ch == '"' || ch == '\'' -> quote = ch
                ch == '.' -> {
                    parts.add(current.toString().trim())
                    current.clear()
                    continue
                }
            }
            current.append(ch)
        }
        if (quote != null) throw InvalidKeyException("Line $index: the key <$rawContent> has an unclosed quote.")
        parts.add(current.toString().trim())
        return parts
    }

    /** The key without its surrounding quotes, if it has a matching pair. */
    fun unwrap(key: String): String =
        if (key.length >= 2 && (key.first() == '"' || key.first() == '\'') && key.last() == key.first()) {
            key.substring(1, key.lastIndex)
        } else {
            key
        }
}
