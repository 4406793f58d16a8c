package app.emitter

/** Writes the pieces of a TOML key: plain parts, quoted parts and the dots between them. */
abstract class Emitter {
    protected abstract fun emit(text: String)

    fun writeSeparator() = emit(".")

    fun writePlain(text: String) = emit(text)

    /** A literal part keeps its text as is between single quotes; a basic one goes between double quotes. */
    fun writeQuoted(text: String, isLiteral: Boolean = false) = emit(if (isLiteral) "'$text'" else "\"$text\"")
}
