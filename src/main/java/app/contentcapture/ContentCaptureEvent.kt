/*
 * Holds one captured content event: its id, timestamp, type and optional view structure.
 */
package app.contentcapture

import androidx.core.view.ViewStructureCompat as StructureCompat

public data class ContentCaptureEvent(
    public val id: Int,
    public val timestamp: Long,
    public val type: ContentCaptureEventType,
    public val structureCompat: StructureCompat?
)
