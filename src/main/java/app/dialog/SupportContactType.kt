package app.dialog

/**
 * How SendMethodDialog hands the logs to support: by e-mail or uploaded by the app.
 */
enum class SupportContactType {
    EMAIL,
    APP
}
