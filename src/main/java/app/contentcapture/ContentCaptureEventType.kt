package app.contentcapture

/** Whether a ContentCaptureEvent tells of a view that appeared or one that disappeared. */
enum class ContentCaptureEventType {
    VIEW_APPEAR,
    VIEW_DISAPPEAR
}
