/*
 * Decodes a TOML table as a map by giving each entry of rootNode.n() two element indices: an even
 * one for the key and an odd one for the value. x hands these out from offset and sets index to
 * offset / 2, and q reads the entry at index. i_2 entries are skipped by moving index by one and
 * offset by two, so the two counters stay aligned. Nested j_2 tables go through a new
 * TomlMapDecoder, unless the descriptor kind calls for a copy under a fresh z2.c_2 root.
 */
package fenveto.decode

import Yd.l_2
import com.akuleshov7.fenveto.tree.nodes.TomlKeyValue
import de.e_2
import de.g_2
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import fenveto.decode.d_2
import z2.h_2
import z2.i_2
import z2.j_2

internal class TomlMapDecoder(
    private val rootNode: h_2,
    private val path: A2.a_2,
    private val config: t2.c_2,
    private var index: Int,
    private var offset: Int,
) : u2.a_2() {
    private val attributes: e_2 = g_2.a()

    override fun a(): e_2 = attributes

    constructor(rootNode: j_2, config: t2.c_2, index: Int = 0, offset: Int = 0) :
            this(rootNode, rootNode.D(), config, index, offset)

    constructor(rootNode: z2.c_2, config: t2.c_2, index: Int = 0, offset: Int = 0) :
            this(rootNode, A2.a_2(listOf("")), config, index, offset)

    /**
     * Always throws, because a map node cannot be read as a single key-value.
     */
    override fun L(): TomlKeyValue = throw w2.a_2("""
            You are trying to decode a nested Table $path with a <Map> type to some primitive type.
            For example: 
            [a]
              [a.b]
                  a = 2
                  
            should be decoded to Map<String, Map<String, Long>>, but not to Map<String, Long>
            """, rootNode.e())

    /**
     * Kind l_2.c_2 is handled by this decoder's H; for other kinds the node is wrapped in a new
     * z2.c_2 root and passed to d_2.a.
     */
    fun decodeValue(node: h_2, deserializer: DeserializationStrategy<*>): Any? {
        return if (deserializer.descriptor.kind == l_2.c_2) {
            H(deserializer)
        } else {
            val root = z2.c_2().apply { this.i(node) }
            d_2.a(deserializer, root, config)
        }
    }

    fun decodeTable(node: j_2, deserializer: DeserializationStrategy<*>): Any? =
        if (deserializer.descriptor.kind == l_2.a_2) {
            val rootNode = z2.c_2().apply { this.n().addAll(node.n()) }
            d_2.a(deserializer, rootNode, config)
        } else TomlMapDecoder(node, config).H(deserializer)

    /**
     * Needs index below the list size, since the entry is looked up before any check.
     */
    fun skipSeparator() {
        if (rootNode.n()[index] is i_2) {
            index++
            offset += 2
        }
    }

    override fun q(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<*>,
        previousValue: Any?
    ): Any? {
        skipSeparator()
        val node = rootNode.n()[this.index]
        return when (node) {
            is TomlKeyValue -> {
                // Both indices of a pair reach the same entry, because index is offset / 2.
                if (index % 2 == 0) {
                    node.key.toString()
                } else {
                    decodeValue(node, deserializer)
                }
            }
            is j_2 -> {
                if (index % 2 == 0) {
                    node.p()
                } else {
                    decodeTable(node, deserializer)
                }
            }
            else -> {
                throw w2.c_2("Trying to decode ${node.w()} with " +
                        "TomlMapDecoder, but faced an unknown type of Node")
            }
        }
    }

    override fun x(descriptor: SerialDescriptor): Int {
        if (rootNode.n()[index] is i_2) {
            skipSeparator()
        } else {
            // With two entries, offsets 0–1 map to index 0 and 2–3 map to index 1; offset 4 gives
            // index 2, which equals the size, so -1 ends decoding.
            index = offset / 2
        }
        // every child has been decoded
        if (index == rootNode.n().size) return -1
        return offset++
    }

    companion object Factory2 {
        fun decodeFrom(deserializer: DeserializationStrategy<*>, rootNode: z2.c_2, config: t2.c_2): Any? =
            TomlMapDecoder(rootNode, config).H(deserializer)
    }
}
