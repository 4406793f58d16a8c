/*
 * Holds one decoded archive entry: server id, protocol and plain text.
 */
package app.archive

import com.jalvonia.android.model.VpnConfigProtocol

data class ExtractedConfig(val serverId: Int, val protocol: VpnConfigProtocol, val content: String)
