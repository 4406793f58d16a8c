/*
 * Decodes a single b_2 key-value node: K returns rootNode.value.a(), L returns the node itself,
 * and x always reports element index 0.
 */
package fenveto.decode

import com.akuleshov7.fenveto.tree.nodes.TomlKeyValue
import com.akuleshov7.fenveto.tree.nodes.b_2
import de.e_2
import de.g_2
import kotlinx.serialization.descriptors.SerialDescriptor
import fenveto.decode.a_2

internal class TomlValueDecoder(private val rootNode: b_2) : a_2() {
    private val attributes: e_2 = g_2.a()

    override fun K(): Any? = rootNode.value.a()

    override fun L(): TomlKeyValue = rootNode

    override fun a(): e_2 = attributes

    override fun x(descriptor: SerialDescriptor): Int = 0
}
