/*
 * Reads ahead in an upstream BufferedSource without consuming it: each read asks upstream to
 * buffer at least one byte past pos, then copies from that shared buffer starting at offset pos.
 * The head segment and its read position are remembered, so reads fail once upstream has been
 * consumed, and close only marks this source closed.
 */
package app.io

import okio.Buffer
import okio.BufferedSource
import okio.Source
import app.io.Timeout

internal class PeekSource(
    private val upstream: BufferedSource
) : Source {
    private val buffer: Buffer = upstream.buffer
    private var pos = 0L
    private var expectedSegment = buffer.head
    private var expectedPos = expectedSegment?.pos ?: -1
    private var closed = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }

        val expected = expectedSegment
        // This source is valid only while the upstream head segment and its read position are unchanged.
        // Reading upstream directly invalidates it.
        check(expected == null || (expected == buffer.head && expectedPos == buffer.head?.pos)) {
            "Peek source is invalid because upstream source was used"
        }

        if (byteCount == 0L) return 0L
        if (!upstream.request(pos + 1)) return -1L
        // An empty buffer at construction has no head, so the snapshot is taken after the first
        // successful request.
        if (expectedSegment == null) {
            expectedSegment = buffer.head
            expectedPos = buffer.head?.pos ?: -1
        }

        val toCopy = minOf(byteCount, buffer.size - pos)
        buffer.copyTo(sink, pos, toCopy)
        pos += toCopy
        return toCopy
    }

    override fun timeout(): Timeout = upstream.timeout()

    override fun close() {
        closed = true
    }
}
