package app.emitter

import app.options.WriterOptions

/** An [Emitter] that appends to [sb]. */
class StringBuilderEmitter(private val sb: StringBuilder, val options: WriterOptions) : Emitter() {
    override fun emit(text: String) {
        sb.append(text)
    }
}
