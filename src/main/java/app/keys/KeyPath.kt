package app.keys

import app.emitter.Emitter
import app.emitter.StringBuilderEmitter
import app.exceptions.InvalidKeyException
import app.options.WriterOptions
import app.parser.KeyParser

/**
 * [KeyPath] contains an ordered list of keys represented as a [String].
 *
 *
 * Two [KeyPath] instances are equal if their contained and ordered list of
 * keys are equal.
 */
class KeyPath(val keyParts: List<String>) {
    val multiPart: Boolean = keyParts.size > 1

    /**
     * Creates a new [KeyPath] instance with the given raw content, parsing it to key parts.
     *
     * @param rawContent the raw key content to parse.
     * @param index the position passed on to the parser.
     */
    constructor(rawContent: String, index: Int) : this(
        KeyParser.parseKeys(
            rawContent,
            index,
        ),
    ) {
    }

    val firstKey: String
        /**
         * Returns the first key part/key inside this key path, unwrapped and trimmed.
         *
         * @see keyParts
         * @see KeyParser.unwrap
         */
        get() = KeyParser.unwrap(keyParts.first()).trim()

    /**
     * Writes the raw key parts of this `KeyPath` using the given [Emitter].
     *
     * @param emitter the raw key part encoder
     * @throws InvalidKeyException if there are no key parts or one of them is empty
     * @see keyParts
     */
    fun writeTo(emitter: Emitter) {
        // Validation runs before the loop, so an invalid key throws before the emitter receives
        // any output.
        val hasEmptyPart = keyParts.any(String::isEmpty)
        if (keyParts.isEmpty() || hasEmptyPart) {
            throw InvalidKeyException("Empty keys are not allowed: key <$keyParts> is empty or has an empty key part.")
        }
        var n = 0
        for (part in keyParts) {
            // Separators go only between parts, so three parts produce two separators.
            if (n > 0) {
                emitter.writeSeparator()
            }
            // Drops the first and last character, so the part "\"a b\"" is written quoted as a b;
            // single-quoted parts pass true instead.
            if (part.startsWith('"') && part.endsWith('"')) {
                emitter.writeQuoted(part.substring(1, part.lastIndex))
            } else if (part.startsWith('\'') && part.endsWith('\'')) {
                emitter.writeQuoted(part.substring(1, part.lastIndex), true)
            } else {
                emitter.writePlain(part)
            }
            n++
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is KeyPath) {
            return false
        }
        // Comparison is ordered, so ["a", "b"] and ["b", "a"] are different paths; hashCode uses
        // the same list to stay consistent.
        return keyParts == other.keyParts
    }

    override fun hashCode(): Int {
        return keyParts.hashCode()
    }

    /**
     * Returns this `KeyPath` in a properly escaped/quoted string form.
     *
     * @return a properly escaped and quoted string representing this `KeyPath`
     */
    override fun toString(): String {
        val sb = StringBuilder()
        // Uses default writer options and throws InvalidKeyException for the same inputs as
        // writeTo.
        val emitter = StringBuilderEmitter(sb, WriterOptions())
        writeTo(emitter)
        return sb.toString()
    }
}
